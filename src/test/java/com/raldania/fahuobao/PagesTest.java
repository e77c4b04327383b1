package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.raldania.fahuobao.view.AboutActivity;
import com.privirel.zfkj.fhb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

	@Test
	public void aboutShowsTheManifestsVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("当前版本： 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
	}
}
