/*
 * Gathers a send request from the form and passes it to ServiceContext.regist on a worker thread,
 * along with the paying way, the last known coordinates and the device's ANDROID_ID. The answer
 * comes back through handler to the hint text. A successful send saves the typed phone in
 * Preference, and that is the number ReceiptFragment lists orders for. tel is written by send and
 * read by the handler, so the phone that gets saved is the one from the latest send.
 */
package com.raldania.fahuobao.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.raldania.fahuobao.util.Preference;
import com.raldania.fahuobao.util.ServiceContext;
import com.privirel.zfkj.fhb.R;

import java.util.List;

/**
 * Sends a parcel request: the user's phone, the pick-up address, the receiver's phone and the way of paying.
 */
public class SendFragment extends Fragment {
	private ServiceContext serviceContext = ServiceContext.getServiceContext();
	protected static final int HANDLER_SEND = 0;
	private EditText et_tel, et_site, et_receiver;
	private RadioButton rab_wangshang;
	private TextView tv_hint;
	private String tel;

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_SEND:
				List<String> res = (List<String>) msg.obj;
				// "err" in first place marks a failure; otherwise the list must hold at least
				// three values, all of which are shown in the hint.
				if ("err".equals(res.get(0))) {
					tv_hint.setText("发送失败");
				} else {
					new Preference(getActivity()).savephone(tel);
					tv_hint.setText("发送成功 " + res.get(0) + "，我的订单：" + res.get(1) + "，待接订单：" + res.get(2));
				}
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_send, container, false);
		et_tel = (EditText) view.findViewById(R.id.editText1);
		et_site = (EditText) view.findViewById(R.id.editText2);
		et_receiver = (EditText) view.findViewById(R.id.editText3);
		rab_wangshang = (RadioButton) view.findViewById(R.id.rab_wangshang);
		tv_hint = (TextView) view.findViewById(R.id.hint);
		view.findViewById(R.id.main_send_msg).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				send();
			}
		});
		return view;
	}

	private void send() {
		// Only an empty phone is refused; the other fields go out as typed, empty or not.
		tel = et_tel.getText().toString();
		if ("".equals(tel)) {
			Toast.makeText(getActivity(), "请输入手机号", Toast.LENGTH_LONG).show();
			return;
		}
		// Every widget is read here on the main thread, before the worker starts, since views may
		// not be touched from another thread; these finals are what the worker sees.
		final String phone = tel;
		final String site = et_site.getText().toString();
		final String receiver = et_receiver.getText().toString();
		// A checked rab_wangshang picks the online payment text; otherwise the request says cash.
		final String fangshi = rab_wangshang.isChecked() ? "网上支付" : "现金";
		final String coords = getCoords();
		final String imei = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		new Thread() {
			public void run() {
				List<String> res = serviceContext.regist(phone, site, coords, imei, fangshi, receiver);
				handler.sendMessage(handler.obtainMessage(HANDLER_SEND, res));
			};
		}.start();
	}

	/** The phone's last known place as "longitude,latitude", or empty where it has none. */
	private String getCoords() {
		try {
			LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
			Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				// Longitude comes first: a fix at longitude 116.4 and latitude 39.9 gives
				// "116.4,39.9".
				return location.getLongitude() + "," + location.getLatitude();
			}
		} catch (SecurityException e) {
			// This is thrown when the location permission is missing; the request still goes out,
			// with empty coordinates.
			e.printStackTrace();
		}
		return "";
	}
}
