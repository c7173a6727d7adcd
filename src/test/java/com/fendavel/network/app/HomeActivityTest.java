/*
 * Runs HomeActivity against a local test backend whose data text each test may edit first. The
 * tests check balance and profit display, the mining countdown and button state, and maintenance
 * and network-error redirects. They also cover tolerance of non-JSON replies and every link and
 * navigation target.
 */
package com.fendavel.network.app;

import static com.fendavel.network.app.TestBackend.text;
import static com.fendavel.network.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import java.util.function.UnaryOperator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	
	private BackendServer backend;
	
	/**
	 * Stops the per-test server even after a failed assertion, so the next test can start its own.
	 */
	@After
	public void stopBackend() {
		if (backend != null) {
			backend.stop();
		}
	}
	
	/**
	 * The backend is started and the demo login stored before the activity is built, because Home
	 * begins its requests during setup.
	 */
	private HomeActivity launch(UnaryOperator<String> editData) throws Exception {
		backend = TestBackend.start(editData);
		TestBackend.signIn(TestBackend.DEMO);
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}
	
	/**
	 * Consumes the next started Intent and returns its class name, or null when nothing was
	 * started.
	 */
	private static String started(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}
	
	@Test
	public void showsBalanceAndProfitAndStoresReferralCode() throws Exception {
		HomeActivity home = launch(data -> data);
		waitFor(() -> text(home, R.id.txt_balance).equals("125.5"));
		assertEquals("0.0542 ASTRO/hr", text(home, R.id.profitperhour));
		assertEquals("ORBIT42", home.getSharedPreferences("loginData", Context.MODE_PRIVATE).getString("referral_code", ""));
	}
	
	@Test
	public void runningSessionCountsDownOnARedDisabledButton() throws Exception {
		// Epoch seconds one hour back. With a 24-hour session this leaves about 23:00:00, so the
		// countdown reads 22:59 once a second or more has passed.
		long hourAgo = System.currentTimeMillis() / 1000 - 3600;
		HomeActivity home = launch(data -> data.replaceFirst("\"mining_started_at\": 0", "\"mining_started_at\": " + hourAgo));
		waitFor(() -> text(home, R.id.textviewStartmining).matches("22:59:\\d\\d"));
		assertFalse(home.findViewById(R.id.linearStartmining).isEnabled());
		// 0xFFF44336 is the opaque red the running-session button must carry.
		assertEquals(0xFFF44336, ((GradientDrawable) home.findViewById(R.id.linearStartmining).getBackground()).getColor().getDefaultColor());
		assertEquals("active", home.getSharedPreferences("loginData", Context.MODE_PRIVATE).getString("status", ""));
	}
	
	@Test
	public void tappingTheStartTextDuringASessionKeepsOneCountdown() throws Exception {
		long hourAgo = System.currentTimeMillis() / 1000 - 3600;
		HomeActivity home = launch(data -> data.replaceFirst("\"mining_started_at\": 0", "\"mining_started_at\": " + hourAgo));
		waitFor(() -> text(home, R.id.textviewStartmining).matches("22:59:\\d\\d"));
		// A tap on the label during a session must not start a second countdown.
		home.findViewById(R.id.textviewStartmining).performClick();
		TestBackend.settle();
		int left = seconds(text(home, R.id.textviewStartmining));
		Thread.sleep(3000);
		shadowOf(home.getMainLooper()).idle();
		// After 3 seconds of sleep the countdown may drop by at most 4, allowing one tick of
		// slack; a second countdown running at once would exceed that.
		assertTrue(left - seconds(text(home, R.id.textviewStartmining)) <= 4);
	}
	
	/**
	 * Parses "h:m:s": "22:59:30" gives 22*3600 + 59*60 + 30 = 82770.
	 */
	private static int seconds(String countdown) {
		String[] part = countdown.split(":");
		return Integer.parseInt(part[0]) * 3600 + Integer.parseInt(part[1]) * 60 + Integer.parseInt(part[2]);
	}
	
	@Test
	public void startMiningShowsBalanceAndStartsTheCountdown() throws Exception {
		HomeActivity home = launch(data -> data);
		// The stored status turns "inactive" only after the backend answer arrives, so waiting on
		// it ensures the button text is final.
		waitFor(() -> home.getSharedPreferences("loginData", Context.MODE_PRIVATE).getString("status", "").equals("inactive"));
		assertEquals("Start Mining", text(home, R.id.textviewStartmining));
		assertTrue(home.findViewById(R.id.linearStartmining).isEnabled());
		home.findViewById(R.id.linearStartmining).performClick();
		// A fresh session starts near 24 hours, so it shows 23:59 once the first seconds pass; the
		// balance must be left at "125.5".
		waitFor(() -> text(home, R.id.textviewStartmining).matches("23:59:\\d\\d"));
		assertEquals("125.5", text(home, R.id.txt_balance));
	}
	
	@Test
	public void repliesThatAreNotJsonLeaveTheScreenRunning() throws Exception {
		// Every reply becomes plain text. The test passes if parsing failures only toast text
		// starting "error" and start no other screen.
		HomeActivity home = launch(TestBackend::plainTextErrors);
		TestBackend.settle();
		home.findViewById(R.id.linearStartmining).performClick();
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("error"));
		// peek does not consume, so this asserts that no Intent was started at all.
		assertNull(shadowOf(home).peekNextStartedActivity());
	}
	
	@Test
	public void maintenanceOpensMaintenanceScreenWithItsMessage() throws Exception {
		// A status of 1 in the backend data is what sends Home to the maintenance screen.
		HomeActivity home = launch(data -> data.replace("\"status\": 0", "\"status\": 1"));
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(MaintenanceActivity.class.getName(), started(home));
		// A separate MaintenanceActivity shows the backend's message. That proves Home stored it
		// in the preferences the maintenance screen reads.
		MaintenanceActivity maintenance = Robolectric.buildActivity(MaintenanceActivity.class).setup().get();
		assertEquals("Orbit is under maintenance. Please come back later.", text(maintenance, R.id.textview_message));
	}
	
	@Test
	public void unreachableBackendOpensNetworkError() throws Exception {
		// No backend is started, so Home's request fails and must open NetworkErrorActivity.
		TestBackend.unreachable();
		TestBackend.signIn(TestBackend.DEMO);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(NetworkErrorActivity.class.getName(), started(home));
	}
	
	@Test
	public void linksBoostSendAndBottomBarOpenTheirScreens() throws Exception {
		HomeActivity home = launch(data -> data);
		// icons and links are parallel arrays: each icon must open its link at the same index as
		// an ACTION_VIEW Intent.
		int[] icons = {R.id.imageview51, R.id.imageview40, R.id.image, R.id.imageview17, R.id.imageview46};
		String[] links = {"https://x.com/sample_founder", "https://t.me/sample_channel", "https://x.com/sample_project", "https://youtube.com/@sample_channel", "https://vm.tiktok.com/sample_link/"};
		for (int i = 0; i < icons.length; i++) {
			home.findViewById(icons[i]).performClick();
			Intent link = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals(links[i], link.getDataString());
		}
		home.findViewById(R.id.linearBoost).performClick();
		assertEquals(BoostActivity.class.getName(), started(home));
		home.findViewById(R.id.send).performClick();
		assertEquals(WithdrawAmoutActivity.class.getName(), started(home));
		// items and screens are parallel: each bottom-bar item opens the class at the same index.
		int[] items = {R.id.linearprofile, R.id.linearTasks, R.id.linear_referral, R.id.linearwallet};
		Class<?>[] screens = {ProfileActivity.class, EarnActivity.class, ReferralActivity.class, WalletActivity.class};
		for (int i = 0; i < items.length; i++) {
			home.findViewById(items[i]).performClick();
			assertEquals(screens[i].getName(), started(home));
		}
		// Back on Home finishes it instead of returning to an earlier screen.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
