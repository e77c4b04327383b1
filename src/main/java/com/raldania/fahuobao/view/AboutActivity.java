/*
 * Shows a title-less screen that reads this app's own version name from the package manager in
 * onCreate and puts it into a text view.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.privirel.zfkj.fhb.R;

/**
 * @category 关于版本认识
 * 
 */
public class AboutActivity extends Activity {
	private TextView tvVer;
	private PackageInfo packageInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		
		tvVer = (TextView) findViewById(R.id.tv_version);

		try {
			PackageManager manager = this.getPackageManager();
			// Flag 0 asks for no extra package data, because only versionName is read from the
			// result.
			packageInfo = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		tvVer.setText("当前版本： "+ packageInfo.versionName);
	}
}
