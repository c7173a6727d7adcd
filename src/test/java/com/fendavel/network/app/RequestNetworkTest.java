/*
 * Checks RequestNetwork against a bare JDK HttpServer on a free local port. The server records
 * each request in seen and always answers 404 with the body "answer". Before each test the backend
 * address property points at this server. The listener writes each callback into answers, noting
 * whether it ran on the main looper. waitFor polls answers while running that looper.
 */
package com.fendavel.network.app;

import static com.fendavel.network.app.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestNetworkTest {
	
	private HttpServer server;
	/**
	 * One line per request: method, URI, Content-Type header and raw UTF-8 body.
	 */
	private final List<String> seen = new ArrayList<>();
	private final List<String> answers = new ArrayList<>();
	private RequestNetwork network;
	
	private final RequestNetwork.RequestListener listener = new RequestNetwork.RequestListener() {
		@Override
		public void onResponse(String tag, String response, HashMap<String, Object> responseHeaders) {
			// The JDK server's Headers stores names with only the first letter upper case, so
			// Content-type is the spelling sent back and looked up here.
			answers.add(tag + ":" + response + ":" + responseHeaders.get("Content-type") + ":" + (Looper.myLooper() == Looper.getMainLooper()));
		}
		
		@Override
		public void onErrorResponse(String tag, String message) {
			answers.add(tag + ":error:" + (Looper.myLooper() == Looper.getMainLooper()));
		}
	};
	
	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = "answer".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "text/plain");
			// A 404, yet the tests expect onResponse with this body rather than onErrorResponse.
			exchange.sendResponseHeaders(404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty(RequestNetwork.BACKEND_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		network = new RequestNetwork(Robolectric.buildActivity(Activity.class).setup().get());
	}
	
	@After
	public void stopServer() {
		server.stop(0);
	}
	
	@Test
	public void postSendsFormFieldsToTheSettingsAddressAndAnswersOnTheUiThread() throws Exception {
		HashMap<String, Object> params = new HashMap<>();
		params.put("email", "a b@c.example");
		network.setParams(params, 0);
		network.startRequestNetwork("POST", "https://orbitmining.example/api/get_user_data.php?v=1", "user", listener);
		waitFor(() -> !answers.isEmpty());
		// The given URL's scheme and host give way to the backend address, but its path and query
		// stay; the space and @ are form-encoded as %20 and %40.
		assertEquals("POST /api/get_user_data.php?v=1 application/x-www-form-urlencoded email=a%20b%40c.example", seen.get(0));
		assertEquals("user:answer:text/plain:true", answers.get(0));
	}
	
	@Test
	public void getSendsParamsAsTheQueryString() throws Exception {
		HashMap<String, Object> params = new HashMap<>();
		params.put("referral_code", "ORBIT42");
		network.setParams(params, 0);
		network.startRequestNetwork("GET", "https://www.google.com", "ss", listener);
		waitFor(() -> !answers.isEmpty());
		// The URL has no path, so the request goes to / with the params as its query.
		assertTrue(seen.get(0).startsWith("GET /?referral_code=ORBIT42 "));
	}
	
	@Test
	public void refusedConnectionCallsOnErrorResponseOnTheUiThread() throws Exception {
		// Overrides the address from startServer with a closed port, so the connection is refused.
		TestBackend.unreachable();
		network.startRequestNetwork("POST", "https://orbitmining.example/get_referrals.php", "team", listener);
		waitFor(() -> !answers.isEmpty());
		assertEquals("team:error:true", answers.get(0));
	}
}
