/*
 * Builds each screen from the intent the previous one started, printing every guide page, the
 * revealed enter button and each menu page as one line of text. describe flattens a view tree into
 * its visible texts, hints and image names. shown finds the page a pager has scrolled to.
 */
package com.raldania.fahuobao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldania.fahuobao.view.MenuActivity;
import com.privirel.zfkj.fhb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would, under Robolectric with the kdb_server stand-in running: the
 * launcher activity first, then each screen it leads to up to the menu, printing what each shows.
 * Not a test: the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Server.fresh();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = show(intent);
		ViewPager guide = (ViewPager) screen.findViewById(R.id.viewpager);
		// Jumping without animation places each page at once, so shown can find it by scroll
		// offset.
		for (int page = 0; page < guide.getAdapter().getCount(); page++) {
			guide.setCurrentItem(page, false);
			System.out.println("  guide page " + (page + 1) + ": " + describe(shown(guide)));
		}
		guide.beginFakeDrag();
		guide.fakeDragBy(-10);
		System.out.println("  on the last page: " + describe(screen.findViewById(R.id.imbt_yindao)) + "; tapped");
		screen.findViewById(R.id.imbt_yindao).performClick();
		// Follows each built screen that starts another in turn. The loop stops at the first
		// screen that starts nothing, which the code after it treats as the menu.
		while ((intent = shadowOf(screen).getNextStartedActivity()) != null) {
			screen = show(intent);
		}
		ViewPager pages = (ViewPager) screen.findViewById(R.id.menu_pager);
		int[] buttons = {R.id.bt_send, R.id.bt_shou, R.id.bt_find, R.id.bt_list};
		for (int button : buttons) {
			screen.findViewById(button).performClick();
			// An always-true condition makes await a single idle of the main looper, which lets
			// the click's posted work run before printing.
			Server.await(() -> true);
			System.out.println("  page " + ((TextView) screen.findViewById(R.id.menu_bt_title)).getText() + ": "
					+ describe(MenuActivity.adapter.getItem(pages.getCurrentItem()).getView()) + " | buttons: "
					+ describe((View) screen.findViewById(R.id.bt_send).getParent()));
		}
	}

	/**
	 * Builds the class named by the intent with that same intent, so its extras arrive. A screen
	 * already finishing after setup is marked as one that hands over to the next.
	 */
	private static Activity show(Intent intent) throws Exception {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println(type.getSimpleName() + (screen.isFinishing() ? " (opens the next screen)" : ""));
		return screen;
	}

	/** The page a pager shows. */
	private static View shown(ViewPager pager) throws Exception {
		Server.await(() -> true);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// A ViewPager lays its pages side by side and scrolls between them, so the shown page
			// is the child whose left edge equals the scroll offset.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		return null;
	}

	/** The words and images a view shows. */
	private static String describe(View view) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof ViewGroup) {
			String all = "";
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String part = describe(((ViewGroup) view).getChildAt(i));
				// Only non-empty parts are joined, with " | " between them. For example, children
				// giving "", "[A]", "", "<b>" yield "[A] | <b>", with no stray separators.
				all += all.isEmpty() || part.isEmpty() ? part : " | " + part;
			}
			return all;
		}
		if (view instanceof TextView) {
			// When a hint is set, it follows the text in parentheses.
			return "[" + ((TextView) view).getText() + (((TextView) view).getHint() == null ? "" : "(" + ((TextView) view).getHint() + ")") + "]";
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			return "<" + view.getResources().getResourceEntryName(image) + ">";
		}
		return "";
	}
}
