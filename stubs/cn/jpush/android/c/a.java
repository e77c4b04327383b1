package cn.jpush.android.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Stand-in for the push SDK's description of a failed download: the URL and the network it was tried on. */
public final class a {
	public static String b(Context context, String url) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return url + " " + (info == null ? "no network" : info.getTypeName());
	}
}
