/*
 * Drives BarcodeActivity for order 3 through its scan and upload buttons, answering for the
 * capture screen by hand through Robolectric's activity-for-result shadows.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.raldania.fahuobao.view.BarcodeActivity;
import com.privirel.zfkj.fhb.R;

import kdbserver.KdbServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {
	private KdbServer server;
	private BarcodeActivity barcode;

	@Before
	public void start() throws Exception {
		server = Server.fresh();
		barcode = Robolectric.buildActivity(BarcodeActivity.class, new Intent().putExtra("expID", 3)).setup().get();
	}

	/** Scans through the capture screen, which answers with resultCode and data. */
	private String scan(int resultCode, Intent data) {
		barcode.findViewById(R.id.btn_saomiao).performClick();
		// The scan button must start CaptureActivity for a result; that intent is then answered
		// with the given resultCode and data.
		ShadowActivity.IntentForResult capture = shadowOf(barcode).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), capture.intent.getComponent().getClassName());
		shadowOf(barcode).receiveResult(capture.intent, resultCode, data);
		return ((TextView) barcode.findViewById(R.id.tv_result)).getText().toString();
	}

	@Test
	public void aScannedNumberIsShownAndUploadedToTheOrder() throws Exception {
		// The scan_result extra is the text the screen shows and later uploads to the order.
		assertEquals("YT2026121501", scan(Activity.RESULT_OK, new Intent().putExtra("scan_result", "YT2026121501")));
		barcode.findViewById(R.id.btn_shangchua).performClick();
		// Uploading ends by finishing the screen, so isFinishing marks the server's answer as
		// handled.
		Server.await(() -> barcode.isFinishing());
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		assertEquals("YT2026121501", server.order(3).getString("empExpnum"));
	}

	@Test
	public void theCameraStandInCancelsAndNothingScannedIsNotUploaded() {
		// Uploading before any scan only asks for a scan, with a toast.
		barcode.findViewById(R.id.btn_shangchua).performClick();
		assertEquals("请扫描二维码", ShadowToast.getTextOfLatestToast());
		// Built on its own, CaptureActivity finishes at once with RESULT_CANCELED; that code and
		// its result intent are then passed to scan as the capture answer.
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
		assertEquals("没有扫描出结果", scan(shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent()));
		// A cancelled scan leaves nothing to upload: a second click shows the same prompt, and
		// exactly two toasts in all show that no upload answer came.
		barcode.findViewById(R.id.btn_shangchua).performClick();
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("请扫描二维码", ShadowToast.getTextOfLatestToast());
	}
}
