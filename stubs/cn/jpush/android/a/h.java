package cn.jpush.android.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push SDK's message, with only what i uses: its id (c), its content (ac_2), its
 * kind (f) and access$2400, which hands a message on to be shown.
 */
public class h {
	/** The message's id. */
	String c;
	/** The message's content. */
	final Content ac_2 = new Content();
	/** Whether the page is kept with its own files, in the second folder of k. */
	boolean full;
	/** The messages this one has handed on to be shown. */
	final List<h> shown = new ArrayList<h>();

	static class Content {
		/** The page's URL. */
		String j;
		/** Whether the message is a rich page that is fetched before it is shown. */
		boolean i;
		/** The files that stand beside the page. */
		List<String> k = new ArrayList<String>();
		/** The saved page. */
		String n;
	}

	boolean f() {
		return full;
	}

	static void access$2400(h owner, h entity, Context context) {
		owner.shown.add(entity);
	}
}
