package cn.jpush.android.service;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push server's report of a message's code: it keeps what it was told, as
 * "id code" or "id code text".
 */
public class ServiceInterface {
	public static final List<String> reports = new ArrayList<String>();

	public static void a(String messageId, int code, Context context) {
		reports.add(messageId + " " + code);
	}

	public static void a(String messageId, int code, String text, Context context) {
		reports.add(messageId + " " + code + " " + text);
	}
}
