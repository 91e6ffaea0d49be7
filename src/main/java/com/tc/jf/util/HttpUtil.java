package com.tc.jf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts JSON to the backend. The URL is baseUrl followed by the 4-digit command code.
 */
public class HttpUtil {
	/** The backend's address; the setting yk.baseUrl overrides the default, the backend on this machine. */
	public static String baseUrl = System.getProperty("yk.baseUrl", "http://127.0.0.1:2001/yk/Interface");

	/**
	 * Posts json to url and returns the reply text. The cookie ("name=value") goes in the Cookie
	 * header and the token in X-CSRF-Token, each only when not empty.
	 */
	public static HttpResult post(String url, String json, String cookie, String csrfToken) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			if (cookie != null && !cookie.isEmpty()) {
				connection.setRequestProperty("Cookie", cookie);
			}
			if (csrfToken != null && !csrfToken.isEmpty()) {
				connection.setRequestProperty("X-CSRF-Token", csrfToken);
			}
			OutputStream out = connection.getOutputStream();
			out.write(json.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) > 0;) {
				text.write(buffer, 0, n);
			}
			return new HttpResult(text.toString("UTF-8"));
		} finally {
			connection.disconnect();
		}
	}
}
