package cn.jpush.android.a;

import java.net.MalformedURLException;
import java.net.URL;

/** Stand-in for the push SDK's URL check: an http or https URL passes. */
final class l {
	static boolean a(String url) {
		try {
			String protocol = new URL(url).getProtocol();
			return protocol.equals("http") || protocol.equals("https");
		} catch (MalformedURLException e) {
			return false;
		}
	}
}
