/*
 * Binds a payout account to the user's phone, both of which come from stored preferences, and the
 * stored account prefills the input. On a tap, a worker thread reads the input, saves it locally
 * and then sends it with the phone through ServiceContext. The main-thread handler shows a success
 * toast when the reply is "ok" and a failure toast otherwise.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.raldania.fahuobao.util.Preference;
import com.raldania.fahuobao.util.ServiceContext;
import com.privirel.zfkj.fhb.R;

import java.util.Map;

public class BindAlipayActivity extends Activity {
	private Button button;
	private EditText et_zhifubao;
	private Button bt_bangding;
	private String res,zhanghao,phone;
	protected static final int HANDLER_BANGDING_ZHIFUBAO = 0;
	private ServiceContext serviceContext = ServiceContext.getServiceContext();
	private Preference service;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bindalipay);
		setView();
		setListener();
		
	}

	private void setView() {
		et_zhifubao = (EditText) findViewById(R.id.et_putMoney);
		bt_bangding = (Button) findViewById(R.id.btn_bind);
		service = new Preference(this);
		Map<String, String> map = service.getPreference();
		et_zhifubao.setText(map.get("accont"));
		// The phone is read once here and reused for every bind request from this screen.
		phone = map.get("phone");
	}

	private void setListener() {
		bt_bangding.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v) {
				new Thread(){
					public void run() {
						zhanghao = et_zhifubao.getText().toString();
						// The account is saved before the server call, so it is kept whatever the
						// server replies.
						service.saveaccount(zhanghao); 
						res = serviceContext.bindpayzh(zhanghao,phone);
						// Message.obtain(handler) takes a pooled message that is already targeted
						// at this handler.
						Message msg = Message.obtain(handler);
						msg.what = HANDLER_BANGDING_ZHIFUBAO;
						msg.obj = res;
						handler.sendMessage(msg);
					};
				}.start();
				
			}
			
		});
	}
	private Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			switch(msg.what)
			{
			case HANDLER_BANGDING_ZHIFUBAO:
				res = (String)msg.obj;
				// Only an exact "ok" counts as success; every other reply shows the failure toast.
				if(res.equals("ok"))
				{
					Toast.makeText(BindAlipayActivity.this, "绑定成功", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(BindAlipayActivity.this, "绑定失败", Toast.LENGTH_LONG).show();
				}
				break;
			}
		};
	};
}
