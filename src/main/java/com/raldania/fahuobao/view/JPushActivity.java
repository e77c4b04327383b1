/*
 * Shows a pushed message passed in the "value" extra. Text that starts with the greeting prefix is
 * shown as is. Any other value gets a fixed headline plus a web page: the value itself when it is
 * an http or https URL, otherwise the server's huodong.html.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldania.fahuobao.util.GlobalConst;
import com.privirel.zfkj.fhb.R;

public class JPushActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_jpush);
		WebView wv = (WebView) findViewById(R.id.wv_huodongtongzhi);
		TextView tv = (TextView) findViewById(R.id.tv_huodongtongzhi);
		
		// The extra must be present; a null value throws at the first startsWith call.
		String value = getIntent().getStringExtra("value");
		if(value.startsWith("尊敬的用户")){
			tv.setText(value);
		}else{
			tv.setText("有新活动!!!");
			if(value.startsWith("http:")||value.startsWith("https:")){
				wv.loadUrl(value);
			}else{
				wv.loadUrl(GlobalConst.SERVER + "/huodong.html");
			}
		}
		
	}
}
