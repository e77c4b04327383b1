/*
 * Feeds a list of Appraise entries to a list view, one row per entry showing its content text and
 * rating. setExpress swaps a null list for an empty one, so getCount and getItem work on an empty
 * list instead of failing. changeData and setFling both redraw through notifyDataSetChanged. While
 * isFling is true, getView returns rows without binding, so a recycled row keeps its old values
 * until setFling(false) redraws the list.
 */
package com.raldania.fahuobao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raldania.fahuobao.entity.Appraise;
import com.privirel.zfkj.fhb.R;

import java.util.ArrayList;
import java.util.List;

public class Appraadapter extends BaseAdapter {
	private List<Appraise> express;
	private Context context;
	private LayoutInflater inflater;
	private boolean isFling;

	public void setExpress(List<Appraise> express) {
		if (express != null) {
			this.express = express;
		} else {
			this.express = new ArrayList<Appraise>();
		}
	}

	public Appraadapter(Context context, List<Appraise> express) {
		try {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			setExpress(express);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Accepts only ArrayList, though setExpress takes any List; null yields an empty list.
	 */
	public void changeData(ArrayList<Appraise> express) {
		setExpress(express);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return express.size();
	}

	@Override
	public Appraise getItem(int position) {
		return express.get(position);
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Appraise e = getItem(position);
		// 当convertView为空的时候，创建布局对象
		if (convertView == null) {
			holder = new ViewHolder();
			// 通过LayoutInflater将xml布局文件实例化为一个View对象
			convertView = inflater.inflate(R.layout.listview_appraise, null);

			// 将创建好的视图添加到ViewHolder中
			holder.tv_contentt = (TextView) convertView

			.findViewById(R.id.tv_connntt);

			holder.rat_bar = (RatingBar) convertView

			.findViewById(R.id.rat_barr);

			// 设置标记
			convertView.setTag(holder);
		} else {
			// A reused row already carries the holder that was attached with setTag when it was
			// built, so no lookups are repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		// 给控件赋值
		if (!isFling) {
			// String concatenation turns any value into text, and a null content shows as "null".
			holder.tv_contentt.setText("" + e.getEmpContent());
			// getEmpRat is cast to float because setRating takes a float.
			holder.rat_bar.setRating((float) e.getEmpRat());
		}
		return convertView;
	}

	public void setFling(boolean fling) {
		isFling = fling;
		this.notifyDataSetChanged();
	}

	private class ViewHolder {
		private TextView tv_contentt;
		public RatingBar rat_bar;
	}

}
