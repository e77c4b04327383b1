package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the camera scanner, a device that is not rebuilt here: like a scanner with no
 * camera, it reads nothing and answers cancelled.
 */
public class CaptureActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishes at once with RESULT_CANCELED and no data, whereas the ZXing CaptureActivity
		// opens the camera and returns the content it decodes.
		setResult(RESULT_CANCELED);
		finish();
	}
}
