/*
 * Shows three full-screen intro images in a ViewPager and goes on to MainActivity either from a
 * button on the last page or by swiping past the last page. initView must run before initData,
 * because initData fills the same list the adapter was built with and only then attaches the
 * adapter. The page-change callbacks track drag and settle states in misScrolled to tell a real
 * page change from a drag that hits the end.
 */
package com.raldania.fahuobao.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raldania.fahuobao.adapter.ViewPagerAdapter;
import com.privirel.zfkj.fhb.R;

import java.util.ArrayList;

public class GuidepageActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener{
	private ViewPager viewPager;
	private ViewPagerAdapter vpAdapter;
	private ArrayList<View> views;
	private static final int[] pics = {R.drawable.welone,R.drawable.weltwo,R.drawable.welthree};
	private ImageView[] points;
	private int currentIndex;
	/**
	 * False only between the start of a drag and the next settle or idle. An idle that arrives
	 * while it is still false means the drag moved no page.
	 */
	private boolean misScrolled;
	private ImageButton bt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guid);
		initView();
		initData();
		
	}
	private void initView() {
		views = new ArrayList<View>();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		vpAdapter = new ViewPagerAdapter(views);
		
		bt = (ImageButton) findViewById(R.id.imbt_yindao);
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(GuidepageActivity.this,MainActivity.class));
				finish();
			}
		});
	}
	
	private void initData() {
		
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Builds one cropped, full-size ImageView per entry of pics, so the page count always
		// equals pics.length.
		for (int i = 0; i < pics.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(mParams);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setImageResource(pics[i]);
			views.add(iv);
		}
		viewPager.setAdapter(vpAdapter);
		viewPager.setOnPageChangeListener(this);
	}
	
	private void setCurView(int position){
		if (position < 0 || position >= pics.length) {
			return;
		}
		viewPager.setCurrentItem(position);
	}
	
	@Override
	public void onClick(View v) {
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:
			// leaving the last page by swiping further opens the main screen
			if (viewPager.getCurrentItem() == viewPager.getAdapter()
					.getCount() - 1 && !misScrolled) {
				Intent intent = new Intent(GuidepageActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
			// Set after every idle so that a later idle with no new drag cannot open the main
			// screen again.
			misScrolled = true;
			break;
		case ViewPager.SCROLL_STATE_DRAGGING:
			// A drag on the last page that cannot move further goes straight to idle with this
			// still false, which triggers the launch above.
			misScrolled = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			misScrolled = true;
			break;
		}
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Index 2 is the last of the three pics. Because the scroll callback reports the leftmost
		// visible page, the button shows only once that page fills the screen.
		if(position == 2){
			bt.setVisibility(View.VISIBLE);
		}else {
			bt.setVisibility(View.GONE);
		}
		
	}
	@Override
	public void onPageSelected(int position) {
	}
	
}
