/*
 * Helpers shared by the activity tests. start or unreachable sets the system property
 * RequestNetwork takes its address from, and signIn stores the login the activities read. A test
 * calls these before building its activity.
 */
package com.fendavel.network.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Starts the backend stand-in from stubs/ for one test and points RequestNetwork at it. */
final class TestBackend {
	
	static final String DEMO = "demo@orbit.example";
	
	static BackendServer start(UnaryOperator<String> editData) throws IOException {
		Path file = Files.createTempFile("data", ".json");
		// Edits work on the JSON text. Each call writes a fresh temp file, so every server starts
		// from the unchanged data and keeps later changes in memory.
		Files.writeString(file, editData.apply(Files.readString(Path.of("stubs/data.json"))));
		// Port 0 lets the system choose a free port, read back through port().
		BackendServer server = BackendServer.start(0, file.toString());
		System.setProperty(RequestNetwork.BACKEND_URL, "http://127.0.0.1:" + server.port());
		return server;
	}
	
	/** Points RequestNetwork at a port where nothing listens. */
	static void unreachable() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			// The socket closes when the try block ends, leaving the port free with nothing
			// listening.
			System.setProperty(RequestNetwork.BACKEND_URL, "http://127.0.0.1:" + socket.getLocalPort());
		}
	}
	
	/** Makes the stand-in answer the demo user's calls and the maintenance check with a plain-text error. */
	static String plainTextErrors(String data) {
		// A non-numeric value makes the server's number read throw, so it replies "error: ..." as
		// plain text. replaceFirst changes only the first mining_started_at of 0; replace changes
		// every status of 0.
		return data.replaceFirst("\"mining_started_at\": 0", "\"mining_started_at\": \"x\"").replace("\"status\": 0", "\"status\": \"x\"");
	}
	
	static void signIn(String email) {
		// commit writes synchronously, so the activity built next sees both values.
		RuntimeEnvironment.getApplication().getSharedPreferences("loginData", Context.MODE_PRIVATE).edit().putString("userEmail", email).putString("isloggedin", "true").commit();
	}
	
	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	/** Runs the main looper until the condition holds, as the answers come from other threads. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
	
	/** Runs the main looper for a second, so that the answers already asked for come in. */
	static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 1000;
		// The condition turns true only after one second, well inside waitFor's ten-second limit.
		waitFor(() -> System.currentTimeMillis() > end);
	}
}
