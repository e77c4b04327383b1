/*
 * Lists the orders of the phone kept in Preference and lets the user act on them. Loading and
 * deleting run on worker threads that call ServiceContext and post the answer to handler, the only
 * place that touches the adapter and shows toasts. The list is loaded again on every resume,
 * whenever the pager shows the page, and after every delete or cancel answer.
 */
package com.raldania.fahuobao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.raldania.fahuobao.adapter.ItemInfoAdapter;
import com.raldania.fahuobao.entity.Express;
import com.raldania.fahuobao.util.Preference;
import com.raldania.fahuobao.util.ServiceContext;
import com.raldania.fahuobao.view.AppraiseActivity;
import com.privirel.zfkj.fhb.R;

import java.util.ArrayList;

/**
 * The orders of the kept phone. A click shows the courier's ratings, a long press deletes the order.
 */
public class ReceiptFragment extends Fragment {
	private ServiceContext serviceContext = ServiceContext.getServiceContext();
	protected static final int HANDLER_GET_MYORDER = 0;
	/** The message with which ItemInfoAdapter sends the result of a cancel. */
	public static final int HANDLER_CANCEL = 7;
	protected static final int HANDLER_DELETE = 8;
	private ItemInfoAdapter adapter;
	private TextView tv_yonghu;

	/**
	 * A Handler made with no looper binds to the thread that creates the fragment, normally the
	 * main thread, so handleMessage may touch views.
	 */
	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_GET_MYORDER:
				adapter.changeData((ArrayList<Express>) msg.obj);
				break;
			case HANDLER_CANCEL:
			case HANDLER_DELETE:
				String res = (String) msg.obj;
				// "ok" turns into a success text; any other answer is shown as the server sent it,
				// and the list is reloaded either way.
				Toast.makeText(getActivity(), "ok".equals(res) ? "操作成功" : res, Toast.LENGTH_LONG).show();
				loadOrders();
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_receipt, container, false);
		tv_yonghu = (TextView) view.findViewById(R.id.tv_yonghu);
		ListView lv = (ListView) view.findViewById(R.id.lv);
		// The adapter starts with no rows; the first load fills it through changeData.
		adapter = new ItemInfoAdapter(getActivity(), null, handler);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Express e = adapter.getItem(position);
				// The clicked order's courier company, name and phone go out under the keys that
				// AppraiseTest also uses.
				Intent intent = new Intent(getActivity(), AppraiseActivity.class);
				intent.putExtra("company", e.getEmpCom());
				intent.putExtra("name", e.getEmpName());
				intent.putExtra("phone", e.getEmpTel());
				startActivity(intent);
			}
		});
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			// id is the row id the ListView takes from the adapter's getItemId, and it goes to
			// sendorder unchanged.
			public boolean onItemLongClick(AdapterView<?> parent, View v, int position, final long id) {
				new Thread() {
					public void run() {
						handler.sendMessage(handler.obtainMessage(HANDLER_DELETE, serviceContext.sendorder(id)));
					};
				}.start();
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadOrders();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// the pager shows its pages without resuming them: load the orders sent since
		if (isVisibleToUser && tv_yonghu != null) {
			// tv_yonghu is set only in onCreateView; the hint can arrive before the view exists,
			// and loadOrders needs both this field and the adapter.
			loadOrders();
		}
	}

	private void loadOrders() {
		// A phone that was never saved reads as the empty string, and that empty string is both
		// shown and sent to getMyOrder.
		final String phone = new Preference(getActivity()).getPreference().get("phone");
		tv_yonghu.setText(phone);
		new Thread() {
			public void run() {
				handler.sendMessage(handler.obtainMessage(HANDLER_GET_MYORDER, serviceContext.getMyOrder(phone)));
			};
		}.start();
	}
}
