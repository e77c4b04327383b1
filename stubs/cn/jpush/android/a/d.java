package cn.jpush.android.a;

import android.content.Context;

import cn.jpush.android.c.k;
import cn.jpush.android.c.m_2;
import cn.jpush.android.c.n;

import java.util.List;

/** Stand-in for the push SDK's fetch of the files that a rich page lists beside it. */
final class d {
	static boolean a(List<String> files, Context context, String baseUrl, String messageId, boolean full) {
		String folder = full ? k.b(context, messageId) : k.a(context, messageId);
		for (String file : files) {
			String text = n.a(baseUrl + file, 5, 5000L);
			if (n.a(text) || !m_2.a(folder + file, text, context)) {
				return false;
			}
		}
		return true;
	}
}
