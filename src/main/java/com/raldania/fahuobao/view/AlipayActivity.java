/*
 * Shows the amount to pay. On the pay button, a worker thread asks AlipayStandIn.pay for a trade
 * number; only when one comes back does it call ServiceContext.pay with the order id, trade
 * number, amount and kept phone. The answer returns through handler, whose toast reports success
 * only for "ok".
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import billing.AlipayStandIn;

import com.raldania.fahuobao.util.Preference;
import com.raldania.fahuobao.util.ServiceContext;
import com.privirel.zfkj.fhb.R;

/**
 * Pays an order: the amount comes as "jiage" from the calculator or as "price" from an order. Once
 * the billing service has taken the money, the payment is recorded on the server.
 */
public class AlipayActivity extends Activity {
	private ServiceContext serviceContext = ServiceContext.getServiceContext();
	protected static final int HANDLER_PAY = 0;
	/**
	 * expid and money are set once in onCreate and are only read by the worker after that.
	 */
	private int expid;
	private String money;

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLER_PAY:
				if ("ok".equals(msg.obj)) {
					Toast.makeText(AlipayActivity.this, "支付成功", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(AlipayActivity.this, "支付失败", Toast.LENGTH_LONG).show();
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_alipay);
		Intent intent = getIntent();
		// Defaults to 0 without the extra; the calculator passes 0 as well.
		expid = intent.getIntExtra("expid", 0);
		// The calculator's "  28.0" is trimmed to "28.0", and an order's price of 18.0 becomes
		// "18.0" through String.valueOf.
		money = intent.hasExtra("jiage") ? intent.getStringExtra("jiage").trim() : String.valueOf(intent.getDoubleExtra("price", 0));
		((TextView) findViewById(R.id.textView1)).setText(money + " 元");
		findViewById(R.id.btn_alipay).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Read on the main thread at click time; a phone that was never saved is "".
				final String phone = new Preference(AlipayActivity.this).getPreference().get("phone");
				new Thread() {
					public void run() {
						String tradeNo = AlipayStandIn.pay("运费", money);
						// A null trade number ends as "unpaid" without contacting the server, so
						// nothing is recorded and the toast shows failure.
						String res = tradeNo == null ? "unpaid" : serviceContext.pay(expid, tradeNo, "运费", money, phone);
						handler.sendMessage(Message.obtain(handler, HANDLER_PAY, res));
					};
				}.start();
			}
		});
	}
}
