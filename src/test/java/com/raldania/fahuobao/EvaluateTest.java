/*
 * Fills EvaluateActivity for order 3 with one choice per group and a fixed text, submits it, then
 * checks the stars, the toast and what the server keeps.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.raldania.fahuobao.util.UserServiceImpl;
import com.raldania.fahuobao.view.EvaluateActivity;
import com.privirel.zfkj.fhb.R;

import kdbserver.KdbServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
	private KdbServer server;
	private EvaluateActivity evaluate;

	@Before
	public void start() throws Exception {
		server = Server.fresh();
		evaluate = Robolectric.buildActivity(EvaluateActivity.class, new Intent().putExtra("expID", 3)).setup().get();
	}

	/**
	 * Clicks each choice, types the text, submits, and returns the stars the choices have set,
	 * whether or not the submit went through.
	 */
	private float submit(int... choices) {
		for (int choice : choices) {
			evaluate.findViewById(choice).performClick();
		}
		((TextView) evaluate.findViewById(R.id.tv_pingjiaa)).setText("很好");
		evaluate.findViewById(R.id.bt_submitt).performClick();
		return ((RatingBar) evaluate.findViewById(R.id.ratingBar1)).getRating();
	}

	@Test
	public void theChoicesSetTheStarsAndTheEvaluationGoesToTheServer() throws Exception {
		// These three choices give 3.5 stars and raise the customer's points, written as 20 + 70.
		assertEquals(3.5f, submit(R.id.rbfw_fcmy, R.id.rbsd_my, R.id.rbjg_yb), 0);
		Server.await(() -> evaluate.isFinishing());
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		assertEquals(20 + 70, server.customer("13800000000").getInt("point"));
		assertEquals(1, server.order(3).getInt("comment"));
		// Read directly through a new UserServiceImpl: the courier's info order must carry the new
		// rating and text as JSON.
		assertTrue(new UserServiceImpl().getInfoOrder("13900000001").contains("{\"rating\":3.5,\"content\":\"很好\"}"));
	}

	@Test
	public void eachDissatisfiedGroupTakesTenPoints() throws Exception {
		assertEquals(2f, submit(R.id.rbfw_bmy, R.id.rbsd_fcmy, R.id.rbjg_bmy), 0);
		Server.await(() -> evaluate.isFinishing());
		// Two dissatisfied groups each take ten points from the 20 + 40 these choices would give.
		assertEquals(20 + 40 - 10 - 10, server.customer("13800000000").getInt("point"));
	}

	@Test
	public void aGroupLeftEmptyIsAskedForAndNothingIsSent() throws Exception {
		// The speed group is left empty, so the screen asks for it, stays open, and the order's
		// comment flag stays 0.
		submit(R.id.rbfw_my, R.id.rbjg_my);
		assertEquals("请评价速度", ShadowToast.getTextOfLatestToast());
		assertFalse(evaluate.isFinishing());
		assertEquals(0, server.order(3).getInt("comment"));
	}
}
