/*
 * Checks the shared bottom bar on three screens. Clicking each item opens its screen, clicking the
 * screen's own item is tolerated, and back finishes.
 */
package com.fendavel.network.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The bottom bar that Profile, Referral and Wallet share (Home's is in HomeActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	
	/**
	 * ITEMS and SCREENS are parallel: ITEMS[i] must open SCREENS[i], starting with linear7 to Home
	 * and linear8 to Profile.
	 */
	private static final int[] ITEMS = {R.id.linear7, R.id.linear8, R.id.linearTasks, R.id.linear_referral, R.id.linearwallet};
	private static final String[] SCREENS = {HomeActivity.class.getName(), ProfileActivity.class.getName(), EarnActivity.class.getName(), ReferralActivity.class.getName(), WalletActivity.class.getName()};
	
	/**
	 * The backend runs because these screens request data on creation; finally stops it even when
	 * an assertion fails.
	 */
	private static void assertBottomBar(Class<? extends Activity> screen) throws Exception {
		BackendServer backend = TestBackend.start(data -> data);
		try {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			for (int i = 0; i < ITEMS.length; i++) {
				activity.findViewById(ITEMS[i]).performClick();
				// A click on the screen's own item may or may not start an Intent, so any started
				// ones are cleared instead of checked, keeping the next index aligned.
				if (SCREENS[i].equals(screen.getName())) {
					shadowOf(activity).clearNextStartedActivities();
				} else {
					assertEquals(SCREENS[i], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
				}
			}
			activity.onBackPressed();
			assertTrue(activity.isFinishing());
		} finally {
			backend.stop();
		}
	}
	
	@Test
	public void profileBottomBar() throws Exception {
		assertBottomBar(ProfileActivity.class);
	}
	
	@Test
	public void referralBottomBar() throws Exception {
		assertBottomBar(ReferralActivity.class);
	}
	
	@Test
	public void walletBottomBar() throws Exception {
		assertBottomBar(WalletActivity.class);
	}
}
