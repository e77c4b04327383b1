/*
 * Starts MenuActivity and finishes at once, so Back never returns to this empty screen.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, MenuActivity.class));
		finish();
	}
}
