/*
 * Shows a user's points and the ratings they have received. The launching intent supplies company,
 * name and phone, and the company and name are shown at once. A spinner dialog stays up while a
 * background thread asks ServiceContext for the info tied to the phone. The thread passes the raw
 * reply string to the main-thread handler. The handler closes the dialog, parses the JSON, shows
 * the point value and fills the list with one Appraise per apps entry through Appraadapter.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.raldania.fahuobao.adapter.Appraadapter;
import com.raldania.fahuobao.entity.Appraise;
import com.raldania.fahuobao.util.Preference;
import com.raldania.fahuobao.util.ServiceContext;
import com.privirel.zfkj.fhb.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppraiseActivity extends Activity {
	private ServiceContext serviceContext = ServiceContext.getServiceContext();
	private TextView tv_search,tv_getorder,tv_gongsi;
	private ProgressDialog dialog;
	private String company,phone,name;	
	private ListView lv_Info;
	private ArrayList<Appraise> list;
	private Preference service;
	/**
	 * Message code shared by the worker thread and the handler, which ignores any other code.
	 */
	protected static final int HANDLER_GET_MYORDER = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_cappraise);
		// setView must run first, because setData reads company, name and phone and uses the views
		// that setView binds.
		setView();
		setData();
	}

	private void setView() {
		Intent intent = getIntent();
		company = intent.getStringExtra("company");
		name = intent.getStringExtra("name");
		phone = intent.getStringExtra("phone");
		tv_search = (TextView) findViewById(R.id.tv_search);
		tv_getorder = (TextView) findViewById(R.id.tv_getorder);
		tv_gongsi = (TextView) findViewById(R.id.tv_gongsi);
		lv_Info = (ListView) findViewById(R.id.lv_eveInfo);
		service = new Preference(this);
	}

	private void setData() {
		tv_gongsi.setText("公司:"+company );
		tv_getorder.setText("姓名:"+name);
		dialog = new ProgressDialog(this);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setIcon(R.drawable.icon_scale);// 设置提示的title的图标，默认是没有的
		dialog.setMessage("正在加载中...");
		dialog.show();
		new Thread(){
			public  void run() {
				
				// The service call runs off the main thread, so all view updates wait for the
				// handler.
				String res = serviceContext.getInfoOrder(phone);			
				Message msg = new Message();
				msg.what = HANDLER_GET_MYORDER;
				msg.obj = res;
				handler.sendMessage(msg);			
			};
		}.start();
	}
	private Handler handler = new Handler() {
		private String point;
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case HANDLER_GET_MYORDER:
				dialog.cancel();
				String res = (String) msg.obj;
				try {
					
					JSONObject obj = new JSONObject(res);
					point = obj.getString("point");
					tv_search.setText("积分:"+point);
					// apps is read as a string and parsed again. Each element needs rating and
					// content keys. A missing key throws, and the catch then skips setting the
					// adapter, so the list stays unchanged.
					JSONArray ary = new JSONArray(obj.getString("apps"));
					list = new ArrayList<Appraise>();
					for (int i = 0; i < ary.length(); i++) {
						JSONObject o = ary.getJSONObject(i);
						Appraise c=new Appraise();
						// The rating arrives as a double and is narrowed to float for the Appraise
						// entity.
						c.setEmpRat((float) o.getDouble("rating"));
						c.setEmpContent(o.getString("content"));
						
						list.add(c);
					}
					Appraadapter adapter = new Appraadapter(AppraiseActivity.this,list);
					lv_Info.setAdapter(adapter);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
}
