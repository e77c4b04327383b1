/*
 * Lets the user rate a finished delivery on three rows of four radio buttons, keeps a star total
 * in step with the choices, and submits that rating, the typed text, the "expID" extra and a
 * points figure to the server. One shared click listener keeps each row single-choice by hand. It
 * stores the row's share of the score in x, y or z and sets the bar to a 0.5 base plus the three
 * shares. The submit listener checks that every row has a choice, disables the button, and calls
 * ServiceContext.appraiseinfo on a new thread. The reply goes back through handler, which shows a
 * toast on "ok" and then always leaves the screen.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.raldania.fahuobao.util.ServiceContext;
import com.privirel.zfkj.fhb.R;

public class EvaluateActivity extends Activity {
	private RatingBar ratingBar;
	private TextView tv_pingjia;
	private Button bt_tijiao;
	
	/**
	 * Filled from the bar and text view just before submitting, and read by the worker thread.
	 */
	private String content;
	/**
	 * Id of the item being rated, from the "expID" extra, or -1 when the extra is absent.
	 */
	private int expId;
	private float rating;
	
	private RadioButton rbfw_bmy;
	private RadioButton rbfw_yb;
	private RadioButton rbfw_my;
	private RadioButton rbfw_fcmy;
	
	private RadioButton rbsd_bmy;
	private RadioButton rbsd_yb;
	private RadioButton rbsd_my;
	private RadioButton rbsd_fcmy;
	
	private RadioButton rbjg_bmy;
	private RadioButton rbjg_yb;
	private RadioButton rbjg_my;
	private RadioButton rbjg_fcmy;

	/**
	 * Share of the star total from each row: x for the rbfw row, y for rbsd, z for rbjg. Each is
	 * 0, 0.5, 1 or 1.5, so the total 0.5 + x + y + z runs from 0.5 to 5.
	 */
	private float x;
	private float y;
	private float z;

	private ServiceContext serviceContext = ServiceContext.getServiceContext();

	protected static final int HANDLER_APPRAISE_INFO = 0;
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_APPRAISE_INFO:
				if("ok".equals(msg.obj)){
					Toast.makeText(EvaluateActivity.this, "评价成功", Toast.LENGTH_LONG).show();					
				}
				// Runs whatever the server returned, so a failed submit also closes the screen,
				// only without the success toast.
				onBackPressed();
				break;
				
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appraise);
		setView();
		setListener();

	}

	private void setView() {
		ratingBar = (RatingBar) findViewById(R.id.ratingBar1);
		tv_pingjia = (TextView) findViewById(R.id.tv_pingjiaa);
		bt_tijiao = (Button) findViewById(R.id.bt_submitt);

		rbfw_bmy = (RadioButton) findViewById(R.id.rbfw_bmy);
		rbfw_yb = (RadioButton) findViewById(R.id.rbfw_yb);
		rbfw_my = (RadioButton) findViewById(R.id.rbfw_my);
		rbfw_fcmy = (RadioButton) findViewById(R.id.rbfw_fcmy);

		rbsd_bmy = (RadioButton) findViewById(R.id.rbsd_bmy);
		rbsd_yb = (RadioButton) findViewById(R.id.rbsd_yb);
		rbsd_my = (RadioButton) findViewById(R.id.rbsd_my);
		rbsd_fcmy = (RadioButton) findViewById(R.id.rbsd_fcmy);

		rbjg_bmy = (RadioButton) findViewById(R.id.rbjg_bmy);
		rbjg_yb = (RadioButton) findViewById(R.id.rbjg_yb);
		rbjg_my = (RadioButton) findViewById(R.id.rbjg_my);
		rbjg_fcmy = (RadioButton) findViewById(R.id.rbjg_fcmy);

		// Matches the 0.5 base the click listener adds, so the bar shows the score for "no shares
		// yet".
		ratingBar.setRating(0.5F);
		
		expId = getIntent().getIntExtra("expID", -1);
	}

	private void setListener() {

		// Each case unchecks the other three buttons of its row, because the rows are not managed
		// as radio groups. It then sets that row's share and rebuilds the total from the other two
		// stored shares. Example: rbfw_my gives x = 1, rbsd_yb gives y = 0.5, and rbjg_fcmy then
		// sets the bar to 2 + 0.5 + 1 = 3.5.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {

				case R.id.rbfw_bmy:
					rbfw_yb.setChecked(false);
					rbfw_my.setChecked(false);
					rbfw_fcmy.setChecked(false);
					x = 0;
					ratingBar.setRating(y + 0.5F + z);
					break;
				case R.id.rbfw_yb:
					rbfw_bmy.setChecked(false);
					rbfw_my.setChecked(false);
					rbfw_fcmy.setChecked(false);
					x = 0.5F;
					ratingBar.setRating(y + 1F + z);
					break;
				case R.id.rbfw_my:
					rbfw_bmy.setChecked(false);
					rbfw_yb.setChecked(false);
					rbfw_fcmy.setChecked(false);
					x = 1;
					ratingBar.setRating(y + 1.5F + z);
					break;
				case R.id.rbfw_fcmy:
					rbfw_bmy.setChecked(false);
					rbfw_yb.setChecked(false);
					rbfw_my.setChecked(false);
					x = 1.5F;
					ratingBar.setRating(2F + y + z);
					break;

				case R.id.rbsd_bmy:
					rbsd_yb.setChecked(false);
					rbsd_my.setChecked(false);
					rbsd_fcmy.setChecked(false);
					y = 0;
					ratingBar.setRating(x + 0.5F + z);
					break;
				case R.id.rbsd_yb:
					rbsd_bmy.setChecked(false);
					rbsd_my.setChecked(false);
					rbsd_fcmy.setChecked(false);
					y = 0.5F;
					ratingBar.setRating(x + 1F + z);
					break;
				case R.id.rbsd_my:
					rbsd_yb.setChecked(false);
					rbsd_bmy.setChecked(false);
					rbsd_fcmy.setChecked(false);
					y = 1;
					ratingBar.setRating(x + 1.5F + z);
					break;
				case R.id.rbsd_fcmy:
					rbsd_yb.setChecked(false);
					rbsd_my.setChecked(false);
					rbsd_bmy.setChecked(false);
					y = 1.5F;
					ratingBar.setRating(2F + x + z);
					break;

				case R.id.rbjg_bmy:
					rbjg_yb.setChecked(false);
					rbjg_my.setChecked(false);
					rbjg_fcmy.setChecked(false);
					z = 0;
					ratingBar.setRating(y + 0.5F + x);
					break;
				case R.id.rbjg_yb:
					rbjg_bmy.setChecked(false);
					rbjg_my.setChecked(false);
					rbjg_fcmy.setChecked(false);
					z = 0.5F;
					ratingBar.setRating(y + 1F + x);
					break;
				case R.id.rbjg_my:
					rbjg_yb.setChecked(false);
					rbjg_bmy.setChecked(false);
					rbjg_fcmy.setChecked(false);
					z = 1;
					ratingBar.setRating(y + 1.5F + x);
					break;
				case R.id.rbjg_fcmy:
					rbjg_yb.setChecked(false);
					rbjg_my.setChecked(false);
					rbjg_bmy.setChecked(false);
					z = 1.5F;
					ratingBar.setRating(2F + y + x);
					break;
				}
			}

		};
		rbfw_bmy.setOnClickListener(listener);
		rbfw_yb.setOnClickListener(listener);
		rbfw_my.setOnClickListener(listener);
		rbfw_fcmy.setOnClickListener(listener);

		rbsd_bmy.setOnClickListener(listener);
		rbsd_yb.setOnClickListener(listener);
		rbsd_my.setOnClickListener(listener);
		rbsd_fcmy.setOnClickListener(listener);

		rbjg_bmy.setOnClickListener(listener);
		rbjg_yb.setOnClickListener(listener);
		rbjg_my.setOnClickListener(listener);
		rbjg_fcmy.setOnClickListener(listener);

		bt_tijiao.setOnClickListener(new View.OnClickListener() {
			// These fields belong to the listener object, so they keep their values between
			// clicks.
			private int jifen1 = 0;
			private int jifen2 = 0;
			private int jifen3 = 0;
			private boolean info = false;
			@Override
			public void onClick(View v) {

				// Rows are checked in a fixed order, service then speed then price, and only the
				// first row with no choice gets a toast.
				if(rbfw_bmy.isChecked()==false&&rbfw_yb.isChecked()==false&&
						rbfw_my.isChecked()==false&&rbfw_fcmy.isChecked()==false){
					Toast.makeText(EvaluateActivity.this, "请评价服务态度", Toast.LENGTH_LONG).show();
				}else if(rbsd_bmy.isChecked()==false&&rbsd_yb.isChecked()==false&&
						rbsd_my.isChecked()==false&&rbsd_fcmy.isChecked()==false){
					Toast.makeText(EvaluateActivity.this, "请评价速度", Toast.LENGTH_LONG).show();
				}else if(rbjg_bmy.isChecked()==false&&rbjg_yb.isChecked()==false&&
						rbjg_my.isChecked()==false&&rbjg_fcmy.isChecked()==false){
					Toast.makeText(EvaluateActivity.this, "请评价价格", Toast.LENGTH_LONG).show();
				}else{
					info = true;
				}
				
				// Clears the previous click's deductions so that a changed choice is not counted
				// twice.
				jifen1 = jifen2 = jifen3 = 0;
				if (rbfw_bmy.isChecked()) {
					jifen1 = 10;
				}
				if (rbsd_bmy.isChecked()) {
					jifen2 = 10;
				}
				if (rbjg_bmy.isChecked()) {
					jifen3 = 10;
				}
				rating = ratingBar.getRating();
				content = tv_pingjia.getText().toString();

				// Points are the bar value times 20, less 10 for each row whose rbxx_bmy button is
				// checked. Example: a rating of 3.5 gives 70, and with rbfw_bmy checked it gives
				// 60.
				final int jifen = (int) (rating * 20 - jifen1 - jifen2 - jifen3);
				// 提交服务器，和根据评价赠送积分
				if(info){
					// Blocks repeat submits while the request runs; the handler then leaves the
					// screen instead of enabling it again.
					bt_tijiao.setEnabled(false);
					new Thread(){
						public void run() {

							String res = serviceContext.appraiseinfo(rating,content,expId,jifen);
							Message msg = new Message();
							msg.what = HANDLER_APPRAISE_INFO;
							msg.obj = res;
							handler.sendMessage(msg);
						};
					}.start();
					
				}
				
				

			}
		});
	}

}
