/*
 * Binds Express orders to list rows and gives each row's button an action chosen by the order's
 * state. getView inflates a fresh row on every call and fills its texts from the order. For states
 * 0, 1 and 5 it attaches a listener that calls cancelOrder. For states 2 and 3, the upload, pay
 * and comment states (partly through pingjia) set the button's text and visibility, and the click
 * chooses among EvaluateActivity, AlipayActivity and cancelOrder by that text. cancelOrder
 * confirms in a dialog, cancels on a background thread and posts the result to the handler given
 * at construction.
 */
package com.raldania.fahuobao.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.raldania.fahuobao.entity.Express;
import com.raldania.fahuobao.fragment.ReceiptFragment;
import com.raldania.fahuobao.util.ServiceContext;
import com.raldania.fahuobao.view.AlipayActivity;
import com.raldania.fahuobao.view.EvaluateActivity;
import com.privirel.zfkj.fhb.R;

import java.util.ArrayList;
import java.util.List;

public class ItemInfoAdapter extends BaseAdapter {

	private List<Express> express;
	private Context context;
	private LayoutInflater inflater;
	private boolean isFling;
	public static final int SCAN_CODE = 1;
	/**
	 * Receives cancel results sent from a background thread. It must be non-null before any cancel
	 * is confirmed, or sendMessage fails on that thread.
	 */
	private Handler handler;
	private static int payids;
	private static int payidss;


	/**
	 * A null list becomes an empty ArrayList, so append always has a list to add to.
	 */
	public void setExpress(List<Express> express) {
		if(express != null){
			this.express = express;
		} else {
			this.express = new ArrayList<Express>();
		}

	}

	public ItemInfoAdapter(Context context, List<Express> express,Handler handler) {
		try {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		setExpress(express);
		this.handler = handler;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void changeData(ArrayList<Express> express) {
		setExpress(express);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Guards the case where the constructor threw before setExpress ran, leaving the list
		// null.
		return express == null ? 0 : express.size();
	}
 
	@Override
	public Express getItem(int position) {
		return express.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The order's own id becomes the row id.
		return getItem(position).getId();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// This local shadows the list field; the state 2 and 3 listener reads this order directly.
		Express express = getItem(position);
		// a row is bound only where it is made, so a recycled one would show another order: make each anew
		convertView = null;

		// 当convertView为空的时候，创建布局对象
		if (convertView == null) {
			// 创建ViewHolder实例
			ViewHolder holder = new ViewHolder();
			// 通过LayoutInflater将xml布局文件实例化为一个View对象
			convertView = inflater.inflate(R.layout.item_neirong, null);
			holder.tvSendtime = (TextView) convertView
					.findViewById(R.id.tv_sendtime);
			holder.tvGetTime = (TextView) convertView
					.findViewById(R.id.tv_gettime);

			holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);

			holder.tv_finish = (TextView) convertView
					.findViewById(R.id.tv_finish);
			holder.tvTel = (TextView) convertView.findViewById(R.id.tv_tel);
			holder.tvCom = (TextView) convertView.findViewById(R.id.tv_com);
			holder.btn_info = (Button) convertView
					.findViewById(R.id.btn_info);
			holder.tv_dingdan = (TextView) convertView
					.findViewById(R.id.tv_dingdan);
			holder.tv_danhao = (TextView) convertView
					.findViewById(R.id.tv_danhao);
			holder.tv_dadianhua = (TextView) convertView.findViewById(R.id.tv_dadianhua);
			// 将创建好的视图添加到ViewHolder中

			switch (express.getState()) {
			case 0:
				holder.tvSendtime.setText(""+ express.getTime());
				holder.tvGetTime.setText(""+  express.getGettime());
				holder.tvName.setText(""+  express.getEmpName());
				holder.tvTel.setText(""+  express.getEmpTel());
				holder.tvCom.setText(""+  express.getEmpCom());
				holder.tv_dingdan.setText(""+  express.getFangshi()+"");
				holder.tv_danhao.setText(""+ express.getCusExpnum());
				holder.tv_finish.setText("");
				holder.btn_info.setText("");
				holder.tv_dadianhua.setText("");

				holder.btn_info.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The order is fetched again at click time by position, so the id comes
						// from whatever sits at that position when clicked.
						int id = getItem(position).getId();
						cancelOrder(id);
						
					}
				});

				break;
			case 1:
				holder.tvSendtime.setText(""+ express.getTime());
				holder.tvGetTime.setText(""+  express.getGettime());
				holder.tvName.setText(""+  express.getEmpName());
				holder.tvTel.setText(""+  express.getEmpTel());
				holder.tvCom.setText(""+  express.getEmpCom());
				holder.tv_dingdan.setText(""+  express.getFangshi()+"");
				holder.tv_danhao.setText(""+ express.getCusExpnum());
				holder.tv_finish.setText("");
				holder.btn_info.setText("");
				holder.tv_dadianhua.setText("");
				holder.btn_info.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int id = getItem(position).getId();
						
						cancelOrder(id);
					}
				});
				
				
		
				break;
			case 2: 
			case 3:
				holder.tvSendtime.setText(""+ express.getTime());
				holder.tvGetTime.setText(""+  express.getGettime());
				holder.tvName.setText(""+  express.getEmpName());
				holder.tvTel.setText(""+  express.getEmpTel());                      
				holder.tvCom.setText(""+  express.getEmpCom());
				holder.tv_dingdan.setText(""+  express.getFangshi()+"");
				holder.tv_danhao.setText(""+ express.getCusExpnum());
				holder.btn_info.setText("");
				holder.tv_finish.setText("");
				
				// Only when getEmpUpload() is 1 do the pay and comment states matter; otherwise
				// the button keeps the text set above and stays visible.
				if (express.getEmpUpload() == 1){
					if(express.getFangshi().equals("")){
				// Paystate 0 hides the button, 1 defers to pingjia, 2 sets its own text, and any
				// other value leaves the button unchanged.
				switch(express.getPaystate()){
				case 0:
					holder.btn_info.setVisibility(View.INVISIBLE);
			        break;
				case 1:
					holder.btn_info.setText("");
					holder.tv_danhao.setText(""+ express.getCusExpnum());
				pingjia(holder, express);
		        break;
				case 2:
		        holder.btn_info.setText("");
		        break;
				}
			    }
					else {
						holder.tv_danhao.setText(""+ express.getCusExpnum());
						holder.btn_info.setText("");
				    pingjia(holder, express);
					}
				}

				// A snapshot taken after all text changes; the listener compares this copy, not
				// the button's live text.
				final String btname = holder.btn_info.getText().toString();

				holder.btn_info.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (btname.equals("")) {
							
							
							Intent intent = new Intent(context,
									EvaluateActivity.class);
							// The key "expID" differs in case from the "expid" used for
							// AlipayActivity, so each receiving screen must read its own key.
							intent.putExtra("expID", express.getId());
							context.startActivity(intent);
							
						}else if(btname.equals("")) {
							
							Intent intent = new Intent(context, AlipayActivity.class);
							intent.putExtra("expid", express.getId());
							intent.putExtra("price", express.getPrice());
							context.startActivity(intent);
							
						}
						else if(btname.equals(""))  {
							
							int id = getItem(position).getId();

							cancelOrder(id);
						
						
					    	

						}
					}

					
				});

				break;
			case 5:
				holder.tvSendtime.setText(""+ express.getTime());
				holder.tvGetTime.setText(""+  express.getGettime());
				holder.tvName.setText(""+  express.getEmpName());
				holder.tvTel.setText(""+  express.getEmpTel());
				holder.tvCom.setText(""+  express.getEmpCom());
				holder.tv_dingdan.setText(""+  express.getFangshi()+"");
				holder.tv_danhao.setText(""+ express.getCusExpnum());
				holder.tv_finish.setText("");
				holder.btn_info.setText("");
				holder.tv_dadianhua.setText("");
				
				holder.btn_info.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int id = getItem(position).getId();
						
						cancelOrder(id);
					
					}
				});
			
			
				break;
			case 6:
				// State 6 sets only texts and attaches no click listener, so the button does
				// nothing on click.
				holder.tvSendtime.setText(""+ express.getTime());
				holder.tvGetTime.setText(""+  express.getGettime());
				holder.tvName.setText(""+  express.getEmpName());
				holder.tvTel.setText(""+  express.getEmpTel());
				holder.tvCom.setText(""+  express.getEmpCom());
				holder.tv_dingdan.setText(""+  express.getFangshi()+"");
				holder.tv_danhao.setText(""+ express.getCusExpnum());
				holder.tv_finish.setText("");
				holder.btn_info.setText("");
				holder.tv_dadianhua.setText("长按可以删除");
				break;
			}
		}

		return convertView;

	}
    /**
     * Shows a confirm dialog. Only the positive button starts the cancel, and the negative one
     * just dismisses.
     */
    private void cancelOrder(final int id){

		new AlertDialog.Builder(context)
	     .setTitle("") 
	     .setMessage("") 
	     .setPositiveButton("", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// The cancel call runs off the UI thread. Its String result reaches the UI side
				// only as msg.obj, with what set to ReceiptFragment.HANDLER_CANCEL so the handler
				// can tell it apart.
				new Thread(){
					public void run(){
						
						String result = ServiceContext.getServiceContext().cancelOrder(id);
						Message msg = new Message();
						msg.what = ReceiptFragment.HANDLER_CANCEL;
						msg.obj = result;
						handler.sendMessage(msg);
					};
					
				}.start();
				
			}
		}) 
	     .setNegativeButton("", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();	
			}
		}).create().show();

	
	
}    
   

	 /**
	  * Sets the button from the comment state. States 0 and 2 set its text, 1 and 3 hide it and
	  * show the long-press hint, and any other value changes nothing.
	  */
	 private void pingjia(ViewHolder holder,Express express){
	
		 switch(express.getComment()){
		 case 0:
		 holder.btn_info.setText("");
		 break;
		 case 1:
		 holder.tv_finish.setText("");
		 // INVISIBLE keeps the button's space in the row, so the layout does not shift.
		 holder.btn_info.setVisibility(View.INVISIBLE);
		 holder.tv_dadianhua.setText("长按可以删除");
		 break;
		 case 2:
		 holder.btn_info.setText("");
		 break;
		 case 3:
		
		 holder.tv_finish.setText("");
		 holder.btn_info.setVisibility(View.INVISIBLE);
		 holder.tv_dadianhua.setText("长按可以删除");
		 }
	 
		 
		 
	 }
	
	/**
	 * Used only inside getView, since rows are never reused and the holder is never stored as a
	 * tag.
	 */
	class ViewHolder {
		private Button btn_info;
		private TextView tvSendtime;
		private TextView tvGetTime;
		private TextView tvName;
		private TextView tv_finish;
		private TextView tvTel;
		private TextView tvCom;
		private TextView tv_dingdan;
		private TextView tv_danhao;
		private TextView tv_dadianhua;
	}
	


	public void append(List<Express> express) {
		// Adds to the same list object setExpress stored, so a list the caller passed in grows
		// too.
		this.express.addAll(express);

		this.notifyDataSetChanged();
	}

	public void setFling(boolean fling) {
		isFling = fling;
		this.notifyDataSetChanged();
	}


}
