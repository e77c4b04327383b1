/*
 * Drives the launch path and the menu under Robolectric. The launch intent must reach
 * GuidepageActivity, whose three-page pager shows its enter button only after a drag on the last
 * page. MainActivity must then hand over to MenuActivity, whose buttons, entries and options menu
 * are checked in turn. Started screens are checked through the intent the activity's shadow
 * records, not by running them.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.raldania.fahuobao.view.AboutActivity;
import com.raldania.fahuobao.view.BarcodeActivity;
import com.raldania.fahuobao.view.BindAlipayActivity;
import com.raldania.fahuobao.view.CalculateActivity;
import com.raldania.fahuobao.view.GuidepageActivity;
import com.raldania.fahuobao.view.LevelPriceActivity;
import com.raldania.fahuobao.view.MainActivity;
import com.raldania.fahuobao.view.MenuActivity;
import com.privirel.zfkj.fhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class GuideMenuTest {

	/**
	 * Resets the server's state before each test, starting it on first use, so no test sees
	 * another test's orders.
	 */
	@Before
	public void server() throws Exception {
		Server.fresh();
	}

	/**
	 * Passes only when the next recorded start is screen and from is finishing, which means from
	 * handed over rather than staying beneath it. getNextStartedActivity removes what it returns,
	 * so successive calls walk the starts in order.
	 */
	private static void assertOpened(Activity from, Class<?> screen) {
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
		assertTrue(from.isFinishing());
	}

	/**
	 * Resolving through the package manager checks the manifest's launcher entry as well as the
	 * class, and the activity is then built with that same intent.
	 */
	private static GuidepageActivity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(GuidepageActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(GuidepageActivity.class, launch).setup().get();
	}

	@Test
	public void theLastGuidePagesButtonLeadsThroughMainToTheMenu() {
		GuidepageActivity guide = launch();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		View enter = guide.findViewById(R.id.imbt_yindao);
		assertEquals(View.GONE, enter.getVisibility());
		// Index 2 is the last of three pages. Jumping there without animation and dragging 10
		// pixels leftward is the gesture that must reveal the button.
		pager.setCurrentItem(2, false);
		pager.beginFakeDrag();
		pager.fakeDragBy(-10);
		assertEquals(View.VISIBLE, enter.getVisibility());
		enter.performClick();
		assertOpened(guide, MainActivity.class);
		// The recorded intent only names MainActivity, so it is built by hand here, and it must
		// finish into MenuActivity during setup.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertOpened(main, MenuActivity.class);
	}

	@Test
	public void swipingPastTheLastGuidePageOpensMainButAnOrdinarySwipeDoesNot() {
		GuidepageActivity guide = launch();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		pager.setCurrentItem(2, false);
		// A settle followed by idle, the way an ordinary swipe ends, must leave the guide open
		// even on the last page.
		guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
		guide.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		assertFalse(guide.isFinishing());
		pager.beginFakeDrag();
		pager.fakeDragBy(-100);
		pager.endFakeDrag();
		assertOpened(guide, MainActivity.class);
	}

	private static int icon(MenuActivity menu, int button) {
		return shadowOf(((ImageButton) menu.findViewById(button)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theMenuButtonsSwitchPageTitleAndIcons() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		ViewPager pager = (ViewPager) menu.findViewById(R.id.menu_pager);
		Button title = (Button) menu.findViewById(R.id.menu_bt_title);
		assertEquals(menu.getString(R.string.send), title.getText().toString());
		int[] buttons = {R.id.bt_send, R.id.bt_shou, R.id.bt_find, R.id.bt_list};
		int[] titles = {R.string.send, R.string.shou, R.string.find, R.string.about};
		int[] shown = {R.drawable.menu_fahdan1, R.drawable.menu_shouhdan1, R.drawable.menu_find1, R.drawable.menu_about1};
		int[] hidden = {R.drawable.menu_fahdan, R.drawable.menu_shouhdan, R.drawable.menu_find, R.drawable.menu_about};
		// Visits pages 1, 2, 3 and then 0, so the send page is deselected and later reselected.
		// Starting at 0 would check nothing, since that page is already shown.
		for (int page : new int[] {1, 2, 3, 0}) {
			menu.findViewById(buttons[page]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(page, pager.getCurrentItem());
			assertEquals(menu.getString(titles[page]), title.getText().toString());
			for (int i = 0; i < 4; i++) {
				// Exactly one icon is the selected one. At page 2, for example, only the find
				// button shows menu_find1 and the rest show their plain drawables.
				assertEquals(i == page ? shown[i] : hidden[i], icon(menu, buttons[i]));
			}
		}
	}

	@Test
	public void theFindAndAboutPagesOpenTheirScreens() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Showing the last page keeps it attached, and ViewPager's default offscreen limit of one
		// also keeps the find page beside it attached, so the entries on both pages can be found
		// by id.
		menu.findViewById(R.id.bt_list).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int[] entries = {R.id.jisuan, R.id.bianma, R.id.btn_alipay1, R.id.bt_chaxun, R.id.bt_about};
		Class<?>[] screens = {CalculateActivity.class, BarcodeActivity.class, BindAlipayActivity.class, LevelPriceActivity.class, AboutActivity.class};
		for (int i = 0; i < entries.length; i++) {
			menu.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void theOptionsMenusQuitGoesHomeAndEndsTheProcess() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		RoboMenu options = new RoboMenu(menu);
		menu.onCreateOptionsMenu(options);
		assertEquals("退出", options.findItem(1).getTitle().toString());
		shadowOf(menu).clickMenuItem(1);
		// Item 1 must both start the home screen and kill the app's own pid. ShadowProcess only
		// records the kill, so the test JVM keeps running.
		assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
