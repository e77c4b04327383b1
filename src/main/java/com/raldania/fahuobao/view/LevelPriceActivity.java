/*
 * Loads the server's price.html, under GlobalConst.SERVER, into a full-screen WebView.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import com.raldania.fahuobao.util.GlobalConst;
import com.privirel.zfkj.fhb.R;

public class LevelPriceActivity extends Activity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_levelprice);
		setView();

	}

	private void setView() {
		webView = (WebView) findViewById(R.id.webView1);
		webView.loadUrl(GlobalConst.SERVER + "/price.html");

	}

}
