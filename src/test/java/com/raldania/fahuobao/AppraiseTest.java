/*
 * Opens AppraiseActivity with a courier's company, name and phone, the same extras
 * ReceiptFragment's click sends. The tests check which labels come straight from the extras and
 * which come from the server.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.raldania.fahuobao.entity.Appraise;
import com.raldania.fahuobao.view.AppraiseActivity;
import com.privirel.zfkj.fhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppraiseTest {

	@Before
	public void server() throws Exception {
		Server.fresh();
	}

	private AppraiseActivity ratings(String phone) {
		Intent courier = new Intent().putExtra("company", "顺丰").putExtra("name", "王师傅").putExtra("phone", phone);
		return Robolectric.buildActivity(AppraiseActivity.class, courier).setup().get();
	}

	private static String text(AppraiseActivity ratings, int id) {
		return ((TextView) ratings.findViewById(id)).getText().toString();
	}

	@Test
	public void aCouriersPointsAndRatingsComeFromTheServer() throws Exception {
		AppraiseActivity ratings = ratings("13900000001");
		// Checked before any waiting, so the company and name labels must be filled from the
		// extras without the server.
		assertEquals("公司:顺丰", text(ratings, R.id.tv_gongsi));
		assertEquals("姓名:王师傅", text(ratings, R.id.tv_getorder));
		ListView list = (ListView) ratings.findViewById(R.id.lv_eveInfo);
		// The list gets its adapter only when the server's answer arrives, so its presence marks
		// the load as done.
		Server.await(() -> list.getAdapter() != null);
		assertEquals("积分:120", text(ratings, R.id.tv_search));
		assertEquals(2, list.getAdapter().getCount());
		Appraise first = (Appraise) list.getAdapter().getItem(0);
		assertEquals("很快", first.getEmpContent());
		assertEquals(4.5, first.getEmpRat(), 0);
	}

	@Test
	public void anUnknownCourierShowsNoRatings() throws Exception {
		AppraiseActivity ratings = ratings("13900000099");
		// There is no change to wait for, so a fixed pause gives the load time to answer before
		// the checks that nothing is shown.
		Thread.sleep(300);
		Server.await(() -> true);
		assertEquals("", text(ratings, R.id.tv_search));
		assertNull(((ListView) ratings.findViewById(R.id.lv_eveInfo)).getAdapter());
	}
}
