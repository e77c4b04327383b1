/*
 * Runs the send form and the orders page of MenuActivity against a freshly reset server, using
 * Server.await to wait for the app's background calls to post back. The tests lean on the saved
 * customer's seeded orders: five of them, one in state 3, one in state 6 (order 4), and three
 * whose states the server lets be cancelled.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raldania.fahuobao.adapter.ItemInfoAdapter;
import com.raldania.fahuobao.util.Preference;
import com.raldania.fahuobao.view.AppraiseActivity;
import com.raldania.fahuobao.view.EvaluateActivity;
import com.raldania.fahuobao.view.MenuActivity;
import com.privirel.zfkj.fhb.R;

import java.time.Duration;

import kdbserver.KdbServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendReceiptTest {
	private KdbServer server;
	private MenuActivity menu;

	@Before
	public void server() throws Exception {
		server = Server.fresh();
	}

	/**
	 * Saving an empty phone lets the send test check that the number typed is the one that gets
	 * saved.
	 */
	private void startMenu(String phone) {
		new Preference(RuntimeEnvironment.getApplication()).savephone(phone);
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	private void type(int id, String text) {
		((TextView) menu.findViewById(id)).setText(text);
	}

	/** The orders page, shown and loaded with count orders. */
	private ListView orders(final int count) throws Exception {
		// The orders button both shows the page and starts its load. The wait gives up after about
		// ten seconds if the adapter never holds count rows.
		menu.findViewById(R.id.bt_shou).performClick();
		final ListView list = (ListView) menu.findViewById(R.id.lv);
		Server.await(() -> list.getAdapter().getCount() == count);
		return list;
	}

	@Test
	public void aSentParcelIsKeptOnTheServerAndAppearsInMyOrders() throws Exception {
		startMenu("");
		type(R.id.editText1, "13700000000");
		type(R.id.editText2, "海淀区学院路3号");
		type(R.id.editText3, "13600000000");
		menu.findViewById(R.id.rab_wangshang).performClick();
		menu.findViewById(R.id.main_send_msg).performClick();
		// Both counts come from the server's reply: the new order is this customer's first, and
		// with it two orders sit in state 0 awaiting a courier. The order gets id 6, one past the
		// highest seeded id.
		Server.await(() -> text(R.id.hint).startsWith("发送成功"));
		assertTrue(text(R.id.hint).endsWith("我的订单：1，待接订单：2"));
		assertEquals("13700000000", new Preference(menu).getPreference().get("phone"));
		assertEquals("网上支付", server.order(6).getString("payway"));
		assertEquals("13600000000", server.order(6).getString("receiver"));
		ListView list = orders(1);
		assertEquals("海淀区学院路3号", ((ItemInfoAdapter) list.getAdapter()).getItem(0).getAddress());
	}

	@Test
	public void aSendWithoutPhoneIsRefusedAndOneTheServerRefusesIsToldFailed() throws Exception {
		// A missing phone is refused inside the app with a toast. A phone with an empty address
		// reaches the server, which refuses it, so the hint reads failed and no phone is saved.
		startMenu("");
		menu.findViewById(R.id.main_send_msg).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(R.id.editText1, "13700000000");
		menu.findViewById(R.id.main_send_msg).performClick();
		Server.await(() -> text(R.id.hint).equals("发送失败"));
		assertEquals("", new Preference(menu).getPreference().get("phone"));
	}

	@Test
	public void ordersInStates015CancelThroughTheDialogAndTheListReloads() throws Exception {
		startMenu("13800000000");
		ListView list = orders(5);
		ItemInfoAdapter adapter = (ItemInfoAdapter) list.getAdapter();
		// Rows 0, 3 and 4 are the orders whose states (0, 1 or 5) the server lets cancelOrder move
		// to 6.
		for (int position : new int[] {0, 3, 4}) {
			int id = adapter.getItem(position).getId();
			// getView builds a fresh row with its click listener, so no layout pass is needed
			// before clicking.
			adapter.getView(position, null, list).findViewById(R.id.btn_info).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The wait reads this same adapter, so the reload must refill it. If a new adapter
			// replaced it, this one would stay stale and the wait would time out.
			Server.await(() -> adapter.getItem(position).getState() == 6);
			assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
			assertEquals(6, server.order(id).getInt("state"));
		}
		// Lets main-looper posts delayed by up to 100 ms run before the first visible row is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals("长按可以删除", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dadianhua)).getText().toString());
	}

	@Test
	public void aDeliveredOrderOpensItsEvaluationAndACancelledOneOffersNoAction() throws Exception {
		startMenu("13800000000");
		ListView list = orders(5);
		ItemInfoAdapter adapter = (ItemInfoAdapter) list.getAdapter();
		// Row 2, in state 3, must open EvaluateActivity with expID 3. Row 1, which is cancelled,
		// shows the delete hint and its button has no action.
		assertEquals(3, adapter.getItem(2).getState());
		adapter.getView(2, null, list).findViewById(R.id.btn_info).performClick();
		Intent evaluate = shadowOf(menu).getNextStartedActivity();
		assertEquals(EvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
		assertEquals(3, evaluate.getIntExtra("expID", 0));
		assertEquals(6, adapter.getItem(1).getState());
		View cancelled = adapter.getView(1, null, list);
		assertEquals("长按可以删除", ((TextView) cancelled.findViewById(R.id.tv_dadianhua)).getText().toString());
		assertFalse(cancelled.findViewById(R.id.btn_info).hasOnClickListeners());
	}

	@Test
	public void aLongPressDeletesAndARowOpensItsCouriersRatings() throws Exception {
		startMenu("13800000000");
		ListView list = orders(5);
		ItemInfoAdapter adapter = (ItemInfoAdapter) list.getAdapter();
		// performItemClick goes through the list's item click listener, which must pass the row's
		// courier company, name and phone to AppraiseActivity.
		list.performItemClick(adapter.getView(3, null, list), 3, adapter.getItemId(3));
		Intent ratings = shadowOf(menu).getNextStartedActivity();
		assertEquals(AppraiseActivity.class.getName(), ratings.getComponent().getClassName());
		assertEquals("顺丰", ratings.getStringExtra("company"));
		assertEquals("王师傅", ratings.getStringExtra("name"));
		assertEquals("13900000001", ratings.getStringExtra("phone"));
		// Row 1 is order 4, in state 6, so the server deletes it. Row 0's state is neither 3 nor
		// 6, so its deletion is refused.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, adapter.getItemId(1));
		Server.await(() -> list.getAdapter().getCount() == 4);
		assertEquals(null, server.order(4));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, adapter.getItemId(0));
		Server.await(() -> "订单未完成，不能删除".equals(ShadowToast.getTextOfLatestToast()));
	}
}
