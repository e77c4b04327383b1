/*
 * Estimates a shipping price and a volumetric weight, then hands the price to the payment screen
 * along with the express id from the intent. The spinner is filled from GlobalConst.country, and
 * its position picks the row of GlobalConst.gedijiage used for pricing. Column 0 of that row is
 * the first-kilogram price and column 1 is the price for each further started kilogram. The price
 * button adds the packing fee when that field is filled. The volume button converts length, width
 * and height to kilograms. The pay button passes the shown price text to AlipayActivity and closes
 * this screen.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.raldania.fahuobao.util.GlobalConst;
import com.privirel.zfkj.fhb.R;

import java.math.BigDecimal;

public class CalculateActivity extends Activity {
	private Button reckon,btn_pay;
	private TextView priceReslut;
	private int expid,po;
	private EditText kilo,chief,centimeters,lasting,broad;
	private String jieguo;
	/**
	 * Static, so the last value is shared across instances, and both the price and the volume
	 * methods overwrite it.
	 */
	private static float jiage;
	private WebView webView;
	private Spinner address;
	private Button computation;
	private TextView kilograms;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_calculate);
		Intent intent = getIntent();
		expid = intent.getIntExtra("expID", 0);
		setView();
		addListener();
		setData();
	}

	
	private void setView() {
		kilo=(EditText) findViewById(R.id.kilo);

		chief = (EditText) findViewById(R.id.chief);

		address = (Spinner) findViewById(R.id.address);

		reckon =(Button) findViewById(R.id.reckon);

		priceReslut = (TextView) findViewById(R.id.priceReslut);

		btn_pay =(Button) findViewById(R.id.btn_pay);
		
		lasting = (EditText) findViewById(R.id.lasting);

		broad = (EditText) findViewById(R.id.broad);

		centimeters = (EditText) findViewById(R.id.centimeters);

		computation =  (Button) findViewById(R.id.computation);

		kilograms = (TextView) findViewById(R.id.kilograms);
	}

	private void addListener() {
		address.setOnItemSelectedListener(new OnItemSelectedListener()
		{

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Used as the row index into gedijiage, so the table needs a row for each spinner
				// entry.
				po = position;
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
			
		});
		
		reckon.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v) {
				if (kilo.getText().toString().equals("")	|| kilo.getText().toString() == null) {
					Toast.makeText(CalculateActivity.this, "请输入重量！",3).show();
				} else if (chief.getText().toString().equals("")|| chief.getText().toString() == null) {
					// An empty packing-fee field prices by weight alone.
					priceReslut.setText("  "+setJiegu());
				} else {
					priceReslut.setText("  "+setJieguo());
				}
			}
			
		});
		
		computation.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v) {
				if(lasting.getText().toString().equals("")||lasting.getText().toString() ==null)
				{

					Toast.makeText(CalculateActivity.this, "请输入快递物品的长！",3).show();
				}else if(broad.getText().toString().equals("")||broad.getText().toString() ==null)
				{

					Toast.makeText(CalculateActivity.this, "请输入快递物品的宽！",3).show();
				}else if(centimeters.getText().toString().equals("")||centimeters.getText().toString() ==null)
				{

					Toast.makeText(CalculateActivity.this, "请输入快递物品的高！",3).show();
				}else{
					kilograms.setText(changkuangaojieguo()+" 公斤");
					
				}
				
			}
			
		});
		btn_pay.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v) {
				// The text passed on still carries the two leading spaces that the price button
				// added.
				jieguo = priceReslut.getText().toString();
				Intent intent = new Intent();
				intent.putExtra("expid", expid);
				intent.putExtra("jiage", jieguo);
				intent.setClass(CalculateActivity.this, AlipayActivity.class);
				startActivity(intent);
				finish();
			}
			
		});
	}

	/**
	 * po stays 0, the first row, until the spinner reports a selection.
	 */
	private void setData() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, GlobalConst.country);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		address.setAdapter(adapter);

	}
	
	protected float changkuangaojieguo() {
		float length = Float.parseFloat(lasting.getText().toString());
		float width = Float.parseFloat(broad.getText().toString());
		float height = Float.parseFloat(centimeters.getText().toString());
		// Dividing cubic centimetres by 6000 gives kilograms, and the float result is rounded
		// half-up to two decimals. For example, 25 x 20 x 15 = 7500, and 7500 / 6000 gives 1.25.
		BigDecimal bd = new BigDecimal(length * height * width / 6000);
		jiage = (bd.setScale(2, BigDecimal.ROUND_HALF_UP)).floatValue();
		return jiage;
	}

	private float setJiegu() {
		float zhongliang = Float.parseFloat(kilo.getText().toString());
			// Anything up to 1 kg, including zero or negative input, costs the first-kilogram
			// rate.
			if (zhongliang <= 1) {
				jiage = GlobalConst.gedijiage[po][0];
			} else {
				// Each started kilogram beyond the first adds the per-kilogram rate. For example,
				// 2.3 kg with rates 10 and 5 gives (3 - 1) x 5 + 10 = 20.
				jiage = (float) ((Math.ceil(zhongliang) - 1) * GlobalConst.gedijiage[po][1]) + GlobalConst.gedijiage[po][0];
			}
		
			return jiage;
	}

	private float setJieguo() {
		float zhongliang = Float.parseFloat(kilo.getText().toString());
		float baozhuangfei = Float.parseFloat(chief.getText().toString());
		if (zhongliang <= 1) {
			// Uses the same tiers as setJiegu with the packing fee added on top. For example, 0.8
			// kg with a first-kilogram rate of 10 and a fee of 2 gives 12.
			jiage = GlobalConst.gedijiage[po][0] + baozhuangfei;
		} else {
			jiage = (float) ((Math.ceil(zhongliang) - 1) * GlobalConst.gedijiage[po][1]) + GlobalConst.gedijiage[po][0]+ baozhuangfei;
		}
		return jiage;
	}

}
