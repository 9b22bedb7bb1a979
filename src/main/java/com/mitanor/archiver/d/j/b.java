/*
 * Sends one GET on a new thread and reports the outcome to an a callback from that thread. It logs
 * under tag "http" a "GET" line before the request and an "ended" line after it, and the tests
 * count these lines.
 */
package com.mitanor.archiver.d.j;

import android.net.Uri;
import android.util.Log;

import com.mitanor.archiver.d.k.a;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class b {

	private static final String TAG = "http";

	public static void b(HashMap<String, String> params, String url, final a callback) {
		StringBuilder query = new StringBuilder(url);
		for (Map.Entry<String, String> param : params.entrySet()) {
			query.append(query.length() > url.length() ? "&" : "").append(Uri.encode(param.getKey())).append('=').append(Uri.encode(param.getValue()));
		}
		final String request = query.toString();
		Log.i(TAG, "GET " + request);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
					int code = connection.getResponseCode();
					result = code + " " + connection.getResponseMessage();
					if (code == HttpURLConnection.HTTP_OK) {
						result = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
						callback.c(new JSONObject(result));
					} else {
						callback.b(code, result);
					}
				} catch (IOException | JSONException e) {
					result = e.toString();
					callback.b(-1, result);
				}
				// Called after c or b on every path; the log then records the body, the status
				// line or the exception text.
				callback.a();
				Log.i(TAG, "ended " + request + ": " + result);
			}
		}).start();
	}
}
