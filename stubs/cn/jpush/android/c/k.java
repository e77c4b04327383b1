package cn.jpush.android.c;

import android.content.Context;

/** Stand-in for the push SDK's folders of a message's files. */
public final class k {
	/** The folder of a rich page. */
	public static String a(Context context, String messageId) {
		return context.getFilesDir() + "/rich/" + messageId + "/";
	}

	/** The folder of a rich page kept with its own files. */
	public static String b(Context context, String messageId) {
		return context.getFilesDir() + "/rich_full/" + messageId + "/";
	}
}
