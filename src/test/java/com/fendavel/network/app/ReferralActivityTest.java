/*
 * Runs the referral screen under Robolectric against a local backend loaded from stubs/data.json.
 * Each test starts its own server, which the @After method stops. Each check signs a user in,
 * builds the activity, then uses waitFor to run the main looper until the reply shows. That is
 * needed because replies arrive on other threads.
 */
package com.fendavel.network.app;

import static com.fendavel.network.app.TestBackend.text;
import static com.fendavel.network.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReferralActivityTest {
	
	private BackendServer backend;
	
	@After
	public void stopBackend() {
		backend.stop();
	}
	
	private ReferralActivity launch(String email) {
		// Signing in first puts this user's email in the login preferences before the activity is
		// built.
		TestBackend.signIn(email);
		return Robolectric.buildActivity(ReferralActivity.class).setup().get();
	}
	
	@Test
	public void showsCodeReferralsAndBonusAndEnablesClaimOnlyWithABonus() throws Exception {
		backend = TestBackend.start(data -> data);
		ReferralActivity demo = launch(TestBackend.DEMO);
		// The demo user's code ORBIT42 is named as referrer by two users and carries a 2.5 bonus,
		// so claiming is enabled; alice's button is expected disabled.
		waitFor(() -> text(demo, R.id.refer_code).equals("ORBIT42"));
		assertEquals("2", text(demo, R.id.totalrefer));
		assertEquals("2.5", text(demo, R.id.referralbonus));
		assertTrue(demo.findViewById(R.id.claim).isEnabled());
		ReferralActivity alice = launch("alice@orbit.example");
		waitFor(() -> text(alice, R.id.refer_code).equals("ALICE7"));
		assertFalse(alice.findViewById(R.id.claim).isEnabled());
	}
	
	@Test
	public void aUserDataReplyThatIsNotJsonLeavesTheScreenAsItWas() throws Exception {
		backend = TestBackend.start(TestBackend::plainTextErrors);
		ReferralActivity referral = launch(TestBackend.DEMO);
		// Read before any reply is handled, so this is the text the screen starts with; settle
		// lets the plain-text error replies arrive, and the text must not change.
		String code = text(referral, R.id.refer_code);
		TestBackend.settle();
		assertEquals(code, text(referral, R.id.refer_code));
	}
	
	@Test
	public void claimShowsTheMessageForEachAnswer() throws Exception {
		backend = TestBackend.start(data -> data);
		// The claims run in order on one server, whose state persists: the demo user's first claim
		// uses up the bonus, so the second gets the no-bonus message.
		String[] emails = {TestBackend.DEMO, TestBackend.DEMO, "bob@orbit.example", "", "nobody@orbit.example"};
		int[] messages = {R.string.claimsuccessful, R.string.noreferralbonusavailable, R.string.youneedtoupgradeyourleveltoclaimmorereferralbonus, R.string.emailmissing, R.string.errorclaimingbonus};
		for (int i = 0; i < emails.length; i++) {
			ReferralActivity referral = launch(emails[i]);
			// Cleared after launch so a toast from an earlier pass cannot satisfy the wait.
			ShadowToast.reset();
			referral.findViewById(R.id.claim).performClick();
			String expected = referral.getString(messages[i]);
			waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		}
	}
	
	@Test
	public void copyAndShareTheCode() throws Exception {
		backend = TestBackend.start(data -> data);
		ReferralActivity referral = launch(TestBackend.DEMO);
		waitFor(() -> text(referral, R.id.refer_code).equals("ORBIT42"));
		referral.findViewById(R.id.linearCopy).performClick();
		ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("ORBIT42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// The expected text keeps its trailing space.
		assertEquals("Referral Code copy ", ShadowToast.getTextOfLatestToast());
		referral.findViewById(R.id.shared).performClick();
		Intent chooser = shadowOf(referral).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ORBIT42"));
	}
}
