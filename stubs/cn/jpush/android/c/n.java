package cn.jpush.android.c;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for the push SDK's HTTP fetch. */
public final class n {
	/** Fetches the URL, trying up to tries times; null when no try gets it. */
	public static String a(String url, int tries, long timeout) {
		for (int i = 0; i < tries; i++) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout((int) timeout);
				connection.setReadTimeout((int) timeout);
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream in = connection.getInputStream();
					byte[] bytes = in.readAllBytes();
					in.close();
					return new String(bytes, "UTF-8");
				}
				connection.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/** Whether a response tells a failed fetch. */
	public static boolean a(String response) {
		return response == null;
	}
}
