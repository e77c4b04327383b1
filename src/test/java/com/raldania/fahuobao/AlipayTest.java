/*
 * Runs AlipayActivity against a fresh server with phone 13800000000 kept, clicks pay, then checks
 * the toast and the order's stored payment state.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import billing.AlipayStandIn;

import com.raldania.fahuobao.util.Preference;
import com.raldania.fahuobao.view.AlipayActivity;
import com.privirel.zfkj.fhb.R;

import kdbserver.KdbServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlipayTest {
	private KdbServer server;

	@Before
	public void server() throws Exception {
		server = Server.fresh();
		new Preference(RuntimeEnvironment.getApplication()).savephone("13800000000");
	}

	@After
	public void unpaid() {
		// AlipayStandIn's answer is set through a static call and would outlive the test, so it is
		// set back to unpaid after each test.
		AlipayStandIn.answerPaid(false);
	}

	private AlipayActivity pay(Intent intent, String shown) throws Exception {
		AlipayActivity alipay = Robolectric.buildActivity(AlipayActivity.class, intent).setup().get();
		assertEquals(shown, ((TextView) alipay.findViewById(R.id.textView1)).getText().toString());
		alipay.findViewById(R.id.btn_alipay).performClick();
		// The worker's answer shows up as the first toast, so the wait ends when a toast exists.
		Server.await(() -> ShadowToast.getTextOfLatestToast() != null);
		return alipay;
	}

	@Test
	public void anUnpaidAnswerIsAFailedPaymentAndNothingIsRecorded() throws Exception {
		// Mirrors the calculator's extras, leading spaces included, and the screen must show the
		// trimmed amount.
		Intent fromCalculator = new Intent().putExtra("expid", 3).putExtra("jiage", "  28.0");
		pay(fromCalculator, "28.0 元");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		// With an unpaid answer the toast is the failure text and the order's paystate stays 0.
		assertEquals(0, server.order(3).getInt("paystate"));
	}

	@Test
	public void aPaidAnswerIsRecordedOnTheOrder() throws Exception {
		AlipayStandIn.answerPaid(true);
		// A double price is shown and sent as "18.0", which the server keeps in pricesyso together
		// with a trade number starting with "T".
		Intent fromOrder = new Intent().putExtra("expid", 3).putExtra("price", 18.0);
		pay(fromOrder, "18.0 元");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		JSONObject order = server.order(3);
		assertEquals(1, order.getInt("paystate"));
		assertEquals("18.0", order.getString("pricesyso"));
		assertTrue(order.getString("tradeNo").startsWith("T"));
	}
}
