/*
 * Hosts four fragment tabs in a ViewPager, each with a bottom ImageButton that jumps to its page.
 * Selecting a page hides the soft keyboard, sets the title and swaps the icons so only the current
 * tab shows its highlighted image. The fragment list, btMenu and the onClick and onPageSelected
 * cases share one index order: 0 send, 1 receipt, 2 find, 3 about. paystate and adapter are public
 * statics, refreshed on every onCreate, so other classes can read them. The options menu's single
 * item sends the user to the home screen and kills the process.
 */
package com.raldania.fahuobao.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.raldania.fahuobao.adapter.FragmentAdapter;
import com.raldania.fahuobao.fragment.AboutFragment;
import com.raldania.fahuobao.fragment.FindFragment;
import com.raldania.fahuobao.fragment.ReceiptFragment;
import com.raldania.fahuobao.fragment.SendFragment;
import com.privirel.zfkj.fhb.R;

import java.util.ArrayList;

public class MenuActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener{

	private ViewPager viewPager;
	/**
	 * Index matches the page index in the pager, which the click and selection handlers rely on.
	 */
	ImageButton[] btMenu = new ImageButton[4];
	private Button btTitle;
	/**
	 * Taken from the "getPaystate" extra, or 0 when it is absent.
	 */
	public static int paystate;

	public static FragmentAdapter adapter;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_menu);

		paystate = getIntent().getIntExtra("getPaystate", 0);

		initViews();
		setListeners();

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	private void initViews() {

		btTitle = (Button) findViewById(R.id.menu_bt_title);
		btTitle.setText(R.string.send);

		viewPager = (ViewPager) findViewById(R.id.menu_pager);
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		FindFragment findFragment = new FindFragment();
		SendFragment sendFragment = new SendFragment();
		ReceiptFragment receiptFragment = new ReceiptFragment();
		AboutFragment aboutFragment = new AboutFragment();
		// The add order fixes page indices and must stay in line with btMenu and both switch
		// statements.
		list.add(sendFragment);
		list.add(receiptFragment);
		list.add(findFragment);
		list.add(aboutFragment);

		btMenu[0] = (ImageButton) findViewById(R.id.bt_send);
		btMenu[1] = (ImageButton) findViewById(R.id.bt_shou);
		btMenu[2] = (ImageButton) findViewById(R.id.bt_find);
		btMenu[3] = (ImageButton) findViewById(R.id.bt_list);

		// Highlights the first tab by hand, matching the first page the pager shows when it
		// starts.
		btMenu[0].setImageResource(R.drawable.menu_fahdan1);
		adapter = new FragmentAdapter(getSupportFragmentManager(), list);
		viewPager.setAdapter(adapter);
	}
	
	private void setListeners() {
		for (ImageButton btn : btMenu) {
			btn.setOnClickListener(this);
		}
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// Stays -1 only for a view id outside the four tabs; only those four buttons use this
		// listener.
		int currentPager = -1;
		switch (v.getId()) {
		case R.id.bt_send:
			currentPager = 0;
			break;
		case R.id.bt_shou:
			currentPager = 1;
			break;
		case R.id.bt_find:
			currentPager = 2;
			break;
		case R.id.bt_list:
			currentPager = 3;
			break;
		}
		viewPager.setCurrentItem(currentPager);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Hides the keyboard on every page change, so input opened on one tab does not stay over
		// the next.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow( viewPager.getWindowToken(), 0);
		// Walks all four buttons each time, giving the selected index its "1" image and title and
		// resetting the rest. Example: selecting page 2 sets the find title and menu_find1, while
		// 0, 1 and 3 get their plain images.
		for (int i = 0; i < btMenu.length; i++) {
			if (position == i) {
				switch (i) {
				case 0:
					btTitle.setText(R.string.send);
					btMenu[i].setImageResource(R.drawable.menu_fahdan1);
					break;
				case 1:
					btTitle.setText(R.string.shou);
					btMenu[i].setImageResource(R.drawable.menu_shouhdan1);
					break;
				case 2:
					btTitle.setText(R.string.find);
					btMenu[i].setImageResource(R.drawable.menu_find1);
					break;
				case 3:
					btTitle.setText(R.string.about);
					btMenu[i].setImageResource(R.drawable.menu_about1);
					break;
				}
			}else {
				switch (i) {
				case 0:
					btMenu[i].setImageResource(R.drawable.menu_fahdan);
					break;
				case 1:
					btMenu[i].setImageResource(R.drawable.menu_shouhdan);
					break;
				case 2:
					btMenu[i].setImageResource(R.drawable.menu_find);
					break;
				case 3:
					btMenu[i].setImageResource(R.drawable.menu_about);
					break;
				}
			}
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 1 is the one onOptionsItemSelected handles.
		menu.add(0, 1, 1, "退出");
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			// Brings up the home screen first, then ends the whole process rather than only
			// finishing this activity.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
		return true;
	}
	

	
}
