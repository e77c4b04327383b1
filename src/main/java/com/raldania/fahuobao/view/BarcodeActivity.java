/*
 * Lets the user scan a code with the ZXing capture screen and upload it for the express id passed
 * in the intent. The scan button starts CaptureActivity for a result, and onActivityResult writes
 * either the scanned text or a fixed no-result message into the result view. The upload button
 * reads that view back and rejects empty text or the no-result message. Otherwise it sends the
 * text with the express id on a worker thread. The handler shows a success toast and leaves the
 * screen only when the reply is exactly "ok".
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.raldania.fahuobao.util.ServiceContext;
import com.privirel.zfkj.fhb.R;

public class BarcodeActivity extends Activity {
	/**
	 * Request code that ties the capture launch to its result in onActivityResult.
	 */
	public static final int SCAN_CODE = 1;
	private ServiceContext serviceContext = ServiceContext.getServiceContext();
	protected static final int HANDLER_BAR_CODE = 0;
	private Button btn_saomiao,btn_shangchun;
	private TextView tv_jieguo;
	private String counum;
	private int expid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.barcode);
		setView();
		setListener();
	}

	private void setView() {
		Intent intent =getIntent();
		// A missing extra defaults to 0, and that 0 is then sent as the express id.
		expid = intent.getIntExtra("expID", 0);
		btn_saomiao = (Button) findViewById(R.id.btn_saomiao);
		btn_shangchun= (Button) findViewById(R.id.btn_shangchua);
		tv_jieguo = (TextView) findViewById(R.id.tv_result);
	}

	private void setListener() {
		btn_saomiao.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v) {
				Intent intent = new Intent(BarcodeActivity.this,CaptureActivity.class);
				startActivityForResult(intent, SCAN_CODE);
			}
			
		});
		btn_shangchun.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v) {
				// The text sent is whatever onActivityResult last put in the result view, unless no code was read.
				counum = tv_jieguo.getText().toString();
				if(counum==null||"".equals(counum)||"没有扫描出结果".equals(counum)){
					Toast.makeText(BarcodeActivity.this, "请扫描二维码", Toast.LENGTH_LONG).show();
				}else{
					new Thread(){
						public void run() {
							try {
								String res = serviceContext.getCouNum(counum,expid);
								Message msg = new Message();
								msg.what = HANDLER_BAR_CODE;
								msg.obj=res;
								handler.sendMessage(msg);
								
							} catch (Exception e) {
								e.printStackTrace();
							}
							
						};
					}.start();
				}
				
			}
			
		});
	}
	private Handler handler = new Handler()
	{
		public void handleMessage(android.os.Message msg) {
			switch(msg.what)
			{
			case HANDLER_BAR_CODE:
				String res = (String)msg.obj;
				// Any other reply, null included, gives no feedback and keeps the screen open.
				if("ok".equals(res)){
					Toast.makeText(BarcodeActivity.this, "上传成功", Toast.LENGTH_LONG).show();
					onBackPressed();
				}
				break;
			}
			
		}
		
	};
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case SCAN_CODE:
			if (resultCode == RESULT_OK) {
				// The capture screen returns the decoded text under the scan_result extra.
				String result = data.getStringExtra("scan_result");
				tv_jieguo.setText(result);
			}else if (resultCode == RESULT_CANCELED) {
				tv_jieguo.setText("没有扫描出结果");
			}
			break;

		default:
			break;
		}
	};
}
