/*
 * Shows the about layout, whose one button opens AboutActivity; the view and its listener are
 * built anew each time the fragment's view is created.
 */
package com.raldania.fahuobao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldania.fahuobao.view.AboutActivity;
import com.privirel.zfkj.fhb.R;

public class AboutFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_about, container, false);
		view.findViewById(R.id.bt_about).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startActivity(new Intent(getActivity(), AboutActivity.class));
			}
		});
		return view;
	}
}
