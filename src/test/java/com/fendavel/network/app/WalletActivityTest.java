/*
 * Checks the wallet screen under Robolectric. It first shows the total cached in the sp
 * preferences, replaces it with the backend's balances, and caches the new total. It keeps the
 * cached total when the reply is not JSON, and each row opens its screen. Tests stop their server
 * in finally blocks, as there is no @After.
 */
package com.fendavel.network.app;

import static com.fendavel.network.app.TestBackend.text;
import static com.fendavel.network.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
	
	@Test
	public void showsCachedTotalThenBalancesAndCachesTheTotal() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("balance", "99.0").commit();
		BackendServer backend = TestBackend.start(data -> data);
		try {
			TestBackend.signIn(TestBackend.DEMO);
			// Only create() runs and the looper has not been pumped, so no reply is handled yet.
			WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).create().get();
			assertEquals("$99.0", text(wallet, R.id.total_balance));
			// 10.0 tether plus 125.5 coins valued at 6.275 gives 10.0 + 6.275 = 16.275.
			waitFor(() -> text(wallet, R.id.total_balance).equals("$16.275"));
			assertEquals("10.0", text(wallet, R.id.textview_tether_usdtbold));
			assertEquals("$10.0", text(wallet, R.id.textview_tether_value));
			assertEquals("125.5", text(wallet, R.id.textviewVLX_balbold));
			assertEquals("$6.275", text(wallet, R.id.textviewVLX_value));
			// Cached without the dollar sign the view adds.
			assertEquals("16.275", wallet.getSharedPreferences("sp", Context.MODE_PRIVATE).getString("balance", ""));
		} finally {
			backend.stop();
		}
	}
	
	@Test
	public void aReplyThatIsNotJsonKeepsTheCachedTotal() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("sp", Context.MODE_PRIVATE).edit().putString("balance", "99.0").commit();
		BackendServer backend = TestBackend.start(TestBackend::plainTextErrors);
		try {
			TestBackend.signIn(TestBackend.DEMO);
			WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
			// settle lets the plain-text error reply arrive first.
			TestBackend.settle();
			assertEquals("$99.0", text(wallet, R.id.total_balance));
		} finally {
			backend.stop();
		}
	}
	
	@Test
	public void assetRowsOpenTheirDetailAndActionsTheirScreens() throws Exception {
		// No backend answers, so the screens show only what they hold without data.
		TestBackend.unreachable();
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
		int[] rows = {R.id.linearBNB, R.id.linearB, R.id.linearC, R.id.linear_pi, R.id.Bitcoin_linear, R.id.linear_usdt, R.id.linear_vlx};
		String[] tickers = {"BNB", "BTC", "SOL", "TRX", "ETH", "USDT", "ASTRO"};
		Intent detail = null;
		for (int i = 0; i < rows.length; i++) {
			wallet.findViewById(rows[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// alone; after the loop, detail is the ASTRO intent.
			detail = shadowOf(wallet).getNextStartedActivity();
			assertEquals(CryptoProfileActivity.class.getName(), detail.getComponent().getClassName());
			assertEquals(tickers[i], detail.getStringExtra("ticker"));
		}
		CryptoProfileActivity asset = Robolectric.buildActivity(CryptoProfileActivity.class, detail).setup().get();
		assertEquals("ASTRO", text(asset, R.id.textview_ticker));
		// The detail screen must match what the wallet's ASTRO row shows.
		assertEquals(text(wallet, R.id.textviewVLX_balbold), text(asset, R.id.textview_balance));
		assertEquals(text(wallet, R.id.textviewVLX_value), text(asset, R.id.textview_value));
		int[] actions = {R.id.linear_swap, R.id.linear_withdraw, R.id.linear_history};
		Class<?>[] screens = {ConvertActivity.class, WithdrawAmoutActivity.class, HistoryActivity.class};
		for (int i = 0; i < actions.length; i++) {
			wallet.findViewById(actions[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
