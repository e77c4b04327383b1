/*
 * Checks screens that only display content. The web views are judged by the URL their Robolectric
 * shadow last loaded, since nothing is rendered, and the about screen is judged by its version
 * text.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldania.fahuobao.util.GlobalConst;
import com.raldania.fahuobao.view.AboutActivity;
import com.raldania.fahuobao.view.JPushActivity;
import com.raldania.fahuobao.view.LevelPriceActivity;
import com.privirel.zfkj.fhb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	/**
	 * Gives null when the WebView was never asked to load a URL.
	 */
	private static String loaded(Activity activity, int webView) {
		return shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl();
	}

	@Test
	public void thePriceListIsLoadedFromTheServer() {
		LevelPriceActivity prices = Robolectric.buildActivity(LevelPriceActivity.class).setup().get();
		assertEquals(GlobalConst.SERVER + "/price.html", loaded(prices, R.id.webView1));
	}

	private static JPushActivity notice(String value) {
		return Robolectric.buildActivity(JPushActivity.class, new Intent().putExtra("value", value)).setup().get();
	}

	private static String text(JPushActivity notice) {
		return ((TextView) notice.findViewById(R.id.tv_huodongtongzhi)).getText().toString();
	}

	@Test
	public void aPushNoticeShowsAGreetingOrLoadsItsPage() {
		JPushActivity greeting = notice("尊敬的用户，您的快递已送达");
		assertEquals("尊敬的用户，您的快递已送达", text(greeting));
		assertNull(loaded(greeting, R.id.wv_huodongtongzhi));
		JPushActivity page = notice("http://127.0.0.1/sale.html");
		assertEquals("有新活动!!!", text(page));
		assertEquals("http://127.0.0.1/sale.html", loaded(page, R.id.wv_huodongtongzhi));
		assertEquals(GlobalConst.SERVER + "/huodong.html", loaded(notice("双十二"), R.id.wv_huodongtongzhi));
	}

	@Test
	public void aboutShowsTheManifestsVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		// The number after the label is the version name that the test build's manifest declares.
		assertEquals("当前版本： 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}
}
