/*
 * Offers four buttons that open CalculateActivity, BarcodeActivity, BindAlipayActivity or
 * LevelPriceActivity; one shared click handler maps the clicked view's id to the screen it starts.
 */
package com.raldania.fahuobao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldania.fahuobao.view.BarcodeActivity;
import com.raldania.fahuobao.view.BindAlipayActivity;
import com.raldania.fahuobao.view.CalculateActivity;
import com.raldania.fahuobao.view.LevelPriceActivity;
import com.privirel.zfkj.fhb.R;

public class FindFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_find, container, false);
		// The fragment itself listens to all four buttons, and onClick tells them apart by view
		// id.
		view.findViewById(R.id.jisuan).setOnClickListener(this);
		view.findViewById(R.id.bianma).setOnClickListener(this);
		view.findViewById(R.id.btn_alipay1).setOnClickListener(this);
		view.findViewById(R.id.bt_chaxun).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		Class<?> screen = null;
		// A switch over R.id values compiles only while they are constants, as in an app module;
		// in a library module these cases would have to become if-else tests.
		switch (v.getId()) {
		case R.id.jisuan:
			screen = CalculateActivity.class;
			break;
		case R.id.bianma:
			screen = BarcodeActivity.class;
			break;
		case R.id.btn_alipay1:
			screen = BindAlipayActivity.class;
			break;
		case R.id.bt_chaxun:
			screen = LevelPriceActivity.class;
			break;
		}
		// Only the four views registered in onCreateView use this listener, so one case has always
		// set screen by this point.
		startActivity(new Intent(getActivity(), screen));
	}
}
