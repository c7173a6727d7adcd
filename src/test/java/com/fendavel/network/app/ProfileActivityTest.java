/*
 * Drives ProfileActivity against the test backend. The tests cover showing and caching the
 * profile, the cached fallback when offline, and the log-out, delete, language and support sheets.
 * They also check the rows that open web pages or the referral screen.
 */
package com.fendavel.network.app;

import static com.fendavel.network.app.TestBackend.text;
import static com.fendavel.network.app.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
	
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
	 * The backend and the demo login come first because the profile is requested during setup.
	 */
	private ProfileActivity launch() throws Exception {
		backend = TestBackend.start(data -> data);
		TestBackend.signIn(TestBackend.DEMO);
		return Robolectric.buildActivity(ProfileActivity.class).setup().get();
	}
	
	/**
	 * Clicks a row, fetches the newest dialog and fails at once if it is not showing.
	 */
	private static Dialog sheet(ProfileActivity profile, int row) {
		profile.findViewById(row).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}
	
	@Test
	public void showsAndCachesTheProfile() throws Exception {
		ProfileActivity profile = launch();
		// Waits because the name arrives from the backend asynchronously.
		waitFor(() -> text(profile, R.id.textview49name).equals("Demo Miner"));
		assertEquals(TestBackend.DEMO, text(profile, R.id.textview50));
		assertEquals("Rookie ", text(profile, R.id.textview48beginner));
		// The profile is cached in the "sp" preferences, which the offline test below relies on.
		SharedPreferences sp = profile.getSharedPreferences("sp", Context.MODE_PRIVATE);
		assertEquals("Demo Miner", sp.getString("name", ""));
		assertEquals("Rookie ", sp.getString("minerlevel", ""));
	}
	
	@Test
	public void showsTheCachedProfileAndReportsNoNetwork() throws Exception {
		// No backend runs, so the profile request fails.
		TestBackend.unreachable();
		Context app = RuntimeEnvironment.getApplication();
		// Cached values are written before the activity is built so they are the ones displayed.
		app.getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("name", "Cached").putString("email", "c@x.example").putString("minerlevel", "Star").commit();
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// Asserted without waiting: the cached profile must appear during setup, before any reply.
		assertEquals("Cached", text(profile, R.id.textview49name));
		assertEquals("c@x.example", text(profile, R.id.textview50));
		assertEquals("Star", text(profile, R.id.textview48beginner));
		// The failed request is then expected to open the network-error screen.
		waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
		assertEquals(NetworkErrorActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void logOutSheetCancelsOrSignsOutToAuth() throws Exception {
		ProfileActivity profile = launch();
		Dialog dialog = sheet(profile, R.id.linearLogout);
		// Cancel only dismisses the sheet and changes nothing.
		dialog.findViewById(R.id.btn_cancel_logout).performClick();
		assertFalse(dialog.isShowing());
		sheet(profile, R.id.linearLogout).findViewById(R.id.btn_confirm_logout).performClick();
		SharedPreferences loginData = profile.getSharedPreferences("loginData", Context.MODE_PRIVATE);
		// A null default makes these checks prove the keys were overwritten with empty strings,
		// not removed.
		assertEquals("", loginData.getString("userEmail", null));
		assertEquals("", loginData.getString("isloggedin", null));
		// The Auth screen is started asynchronously, hence the wait.
		waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
		assertEquals(AuthActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		assertTrue(profile.isFinishing());
	}
	
	@Test
	public void deleteSheetCancelsOrDeletesTheAccountAndCloses() throws Exception {
		ProfileActivity profile = launch();
		Dialog dialog = sheet(profile, R.id.linearDeleteAccount);
		// Cancel only dismisses the sheet.
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());
		sheet(profile, R.id.linearDeleteAccount).findViewById(R.id.btn_delete).performClick();
		// Checked right after the click, before the success toast arrives.
		assertEquals("", profile.getSharedPreferences("loginData", Context.MODE_PRIVATE).getString("userEmail", null));
		// The success toast, then finishing, both arrive asynchronously and are awaited in that
		// order.
		waitFor(() -> "User deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
		waitFor(profile::isFinishing);
	}
	
	@Test
	public void failedDeleteKeepsTheLoginAndTheAppOpen() throws Exception {
		// No backend runs, so the delete request fails.
		TestBackend.unreachable();
		TestBackend.signIn(TestBackend.DEMO);
		ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		sheet(profile, R.id.linearDeleteAccount).findViewById(R.id.btn_delete).performClick();
		// Any toast marks that the failure was handled; settle lets remaining work finish before
		// checking state.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		TestBackend.settle();
		// After a failed delete, the screen stays open and both login values are unchanged.
		assertFalse(profile.isFinishing());
		SharedPreferences loginData = profile.getSharedPreferences("loginData", Context.MODE_PRIVATE);
		assertEquals(TestBackend.DEMO, loginData.getString("userEmail", ""));
		assertEquals("true", loginData.getString("isloggedin", ""));
	}
	
	@Test
	public void languageChoiceIsStoredAppliedAndRestartsTheApp() throws Exception {
		// Locale.getDefault is global to the test JVM, so it is saved here and restored in
		// finally.
		Locale before = Locale.getDefault();
		try {
			ProfileActivity profile = launch();
			Dialog dialog = sheet(profile, R.id.linear_faq);
			// The bottom sheet holds a ListView as its first child.
			ListView list = (ListView) ((ViewGroup) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
			// 28 languages are offered, with English pre-checked.
			assertEquals(28, list.getCount());
			assertEquals("English", list.getItemAtPosition(list.getCheckedItemPosition()));
			// Position 6 must map to the language code "de".
			shadowOf(list).performItemClick(6);
			assertEquals("de", profile.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", ""));
			assertEquals("de", Locale.getDefault().getLanguage());
			// The choice is stored, set as the default Locale and applied to the application
			// resources. The app then restarts at AuthActivity.
			assertEquals("de", profile.getApplicationContext().getResources().getConfiguration().getLocales().get(0).getLanguage());
			Intent restart = shadowOf(profile).getNextStartedActivity();
			assertEquals(AuthActivity.class.getName(), restart.getComponent().getClassName());
			assertTrue(profile.isFinishing());
		} finally {
			// Restores the default so later tests do not run in German.
			Locale.setDefault(before);
		}
	}
	
	@Test
	public void supportSheetOffersEmailAndTelegram() throws Exception {
		ProfileActivity profile = launch();
		// The row id linearlang opens the support sheet; its email button wraps an email Intent in
		// a chooser.
		sheet(profile, R.id.linearlang).findViewById(R.id.btn_email_support).performClick();
		Intent chooser = shadowOf(profile).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The wrapped Intent carries the support address as its EXTRA_EMAIL array.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {"help@portal.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The sheet is opened again for the Telegram button, which opens a link.
		sheet(profile, R.id.linearlang).findViewById(R.id.btn_telegram_support).performClick();
		assertEquals("https://t.me/example_support", shadowOf(profile).getNextStartedActivity().getDataString());
	}
	
	@Test
	public void rowsOpenTheirLinksAndReferral() throws Exception {
		ProfileActivity profile = launch();
		// rows and pages are parallel: each row must open the site page at the same index with an
		// ".html" suffix.
		int[] rows = {R.id.linearfeed, R.id.linear_email, R.id.linearpriv, R.id.linear_whitepaper};
		String[] pages = {"faqs", "privacy-policy", "terms", "whitepaper"};
		for (int i = 0; i < rows.length; i++) {
			profile.findViewById(rows[i]).performClick();
			Intent link = shadowOf(profile).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, link.getAction());
			assertEquals("https://portal.example/" + pages[i] + ".html", link.getDataString());
		}
		// The row id linear_privacypolicy opens ReferralActivity, not a web page.
		profile.findViewById(R.id.linear_privacypolicy).performClick();
		assertEquals(ReferralActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
	}
}
