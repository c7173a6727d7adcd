/*
 * Callers set the params, then call startRequestNetwork. That method encodes the params on the
 * calling thread and runs the blocking exchange on a new thread. It then posts either onResponse
 * or onErrorResponse back through the activity, so listeners may touch views.
 */
package com.fendavel.network.app;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends one HTTP request off the UI thread and hands the answer to its listener on the activity's
 * UI thread. Parameters (type 0) go as form fields in a POST body, or as the query string of any
 * other method. When the system property "backend.url" is set (e.g. http://127.0.0.1:8080),
 * every request goes to that address with the URL's own path and query.
 */
public class RequestNetwork {
	
	public static final String BACKEND_URL = "backend.url";
	
	private HashMap<String, Object> params = new HashMap<>();
	/**
	 * Only type 0 is encoded; any other type gives an empty query, so no parameters are sent at
	 * all.
	 */
	private int requestType = 0;
	private Activity activity;
	
	public RequestNetwork(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Keeps the caller's map itself, so edits made before startRequestNetwork still count; a null
	 * map encodes to nothing.
	 */
	public void setParams(HashMap<String, Object> params, int requestType) {
		this.params = params;
		this.requestType = requestType;
	}
	
	public void startRequestNetwork(final String method, final String url, final String tag, final RequestListener requestListener) {
		// Encoded here, before the thread starts, so a later setParams cannot change a request
		// already under way.
		final String query = encode(params);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL target = new URL(url);
					String base = System.getProperty(BACKEND_URL);
					if (base != null && !base.isEmpty()) {
						// Trailing slashes on the base are stripped and getFile supplies path plus
						// query: base "B//" with path "/a?x=1" becomes "B/a?x=1".
						target = new URL(base.replaceAll("/+$", "") + target.getFile());
					}
					boolean post = method.equals("POST");
					if (!post && !query.isEmpty()) {
						// Non-POST params join any existing query: "/a?x=1" plus "k=v" gives
						// "/a?x=1&k=v", and "/a" gives "/a?k=v".
						target = new URL(target + (target.getQuery() == null ? "?" : "&") + query);
					}
					HttpURLConnection connection = (HttpURLConnection) target.openConnection();
					connection.setRequestMethod(method);
					// Each limit is 15 seconds; running out throws, which ends up in
					// onErrorResponse.
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					if (post) {
						connection.setDoOutput(true);
						connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						try (OutputStream out = connection.getOutputStream()) {
							out.write(query.getBytes("UTF-8"));
						}
					}
					// Status 400 and above reads the error stream, so the server's error body
					// still reaches onResponse rather than onErrorResponse; that stream can be
					// null, hence the check below.
					InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[8192];
						for (int n; (n = in.read(buffer)) != -1; ) {
							body.write(buffer, 0, n);
						}
						in.close();
					}
					// Always decoded as UTF-8 whatever the response charset; empty when there was
					// no stream.
					final String response = body.toString("UTF-8");
					final HashMap<String, Object> headers = new HashMap<>();
					for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
						// HttpURLConnection reports the status line under a null key; skipping it
						// keeps only named headers, each with its values joined by ", ".
						if (header.getKey() != null) {
							headers.put(header.getKey(), TextUtils.join(", ", header.getValue()));
						}
					}
					connection.disconnect();
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							requestListener.onResponse(tag, response, headers);
						}
					});
				} catch (final Exception e) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// String.valueOf turns a null message into the text "null".
							requestListener.onErrorResponse(tag, String.valueOf(e.getMessage()));
						}
					});
				}
			}
		}).start();
	}
	
	/**
	 * Pairs follow HashMap iteration order, not insertion order. Keys and values go through
	 * Uri.encode: {"k": "a b"} gives "k=a%20b", and a null value becomes "k=null".
	 */
	private String encode(HashMap<String, Object> params) {
		StringBuilder query = new StringBuilder();
		if (requestType == 0 && params != null) {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				if (query.length() > 0) {
					query.append('&');
				}
				query.append(Uri.encode(param.getKey())).append('=').append(Uri.encode(String.valueOf(param.getValue())));
			}
		}
		return query.toString();
	}
	
	public interface RequestListener {
		void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
		void onErrorResponse(String tag, String message);
	}
}
