/*
 * Robolectric checks of the login gate: it is the launcher screen, rejects an empty email, and
 * stores a trimmed one. It then hands over to HomeActivity and finishes, and it skips itself when
 * a login is already stored.
 */
package com.fendavel.network.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
	
	/**
	 * Resolves the package's launcher Intent, so the tests start AuthActivity exactly as the
	 * system would.
	 */
	private Intent launcher() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
	}
	
	@Test
	public void launcherSignsInAndOpensHome() throws Exception {
		// The identity function leaves the backend's data unedited; the server must be running
		// before Home requests its balance.
		BackendServer backend = TestBackend.start(data -> data);
		assertEquals(AuthActivity.class.getName(), launcher().getComponent().getClassName());
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, launcher()).setup().get();
		auth.findViewById(R.id.button_signin).performClick();
		// An empty field only toasts; the screen must stay open.
		assertEquals("Enter your email", ShadowToast.getTextOfLatestToast());
		assertFalse(auth.isFinishing());
		((EditText) auth.findViewById(R.id.edittext_email)).setText(" demo@orbit.example ");
		auth.findViewById(R.id.button_signin).performClick();
		SharedPreferences loginData = auth.getSharedPreferences("loginData", Context.MODE_PRIVATE);
		// The spaces typed around the email must be gone in storage.
		assertEquals("demo@orbit.example", loginData.getString("userEmail", ""));
		Intent home = shadowOf(auth).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(auth.isFinishing());
		HomeActivity screen = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		// Home's balance is filled from the backend asynchronously, so the test polls for "125.5"
		// rather than asserting at once.
		TestBackend.waitFor(() -> TestBackend.text(screen, R.id.txt_balance).equals("125.5"));
		backend.stop();
	}
	
	@Test
	public void signedInUserGoesStraightHome() {
		// A stored login for the demo email makes AuthActivity open Home from initializeLogic
		// during setup, with no click.
		TestBackend.signIn(TestBackend.DEMO);
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, launcher()).setup().get();
		assertEquals(HomeActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
		assertTrue(auth.isFinishing());
	}
}
