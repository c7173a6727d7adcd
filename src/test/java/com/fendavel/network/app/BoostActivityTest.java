/*
 * Checks that a Boost tier passes its level, amount and hourly rate to WalletAddressActivity, and
 * that those extras are shown there.
 */
package com.fendavel.network.app;

import static com.fendavel.network.app.TestBackend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoostActivityTest {
	
	@Test
	public void tierOpensWalletAddressWithItsAmountLevelAndRate() {
		BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
		boost.findViewById(R.id.linearupgrade1).performClick();
		Intent tier = shadowOf(boost).getNextStartedActivity();
		// The level keeps its trailing space exactly as Boost sends it. This first tier's target
		// screen is not checked, only its extras.
		assertEquals("Rookie ", tier.getStringExtra("minerlevel"));
		assertEquals("5", tier.getStringExtra("amount"));
		assertEquals("0.0542", tier.getStringExtra("profitperhour"));
		boost.findViewById(R.id.textview76).performClick();
		tier = shadowOf(boost).getNextStartedActivity();
		assertEquals(WalletAddressActivity.class.getName(), tier.getComponent().getClassName());
		// The Intent Boost started is replayed into a real WalletAddressActivity, so the extras'
		// names must match on both sides.
		WalletAddressActivity address = Robolectric.buildActivity(WalletAddressActivity.class, tier).setup().get();
		assertEquals("Legend", text(address, R.id.textview_level));
		assertTrue(text(address, R.id.textview_amount).contains("150"));
		// contains is used because the screen appends a unit suffix to the rate.
		assertTrue(text(address, R.id.textview_rate).contains("2.5000"));
		boost.findViewById(R.id.imageview1).performClick();
		assertTrue(boost.isFinishing());
	}
}
