/*
 * Calls UserServiceImpl directly, with no screen, against the reset server, fixing how each call
 * turns a reply into its result. Accepted calls give parsed entities or strings, refused calls
 * give err or the server's msg, and each call has its own answer when nothing listens. Server.down
 * in the last test is undone by the next test's fresh.
 */
package com.raldania.fahuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldania.fahuobao.entity.Email;
import com.raldania.fahuobao.entity.Employee;
import com.raldania.fahuobao.util.UserServiceImpl;

import java.util.Arrays;
import java.util.List;

import kdbserver.KdbServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserServiceImplTest {
	private static final String CUSTOMER = "13800000000";
	private KdbServer server;
	private UserServiceImpl service = new UserServiceImpl();

	@Before
	public void server() throws Exception {
		server = Server.fresh();
	}

	@Test
	public void theCallsWithNoScreenAnswerFromTheServersState() throws Exception {
		// One seeded courier's place lies within the address, so exactly one Employee comes back.
		List<Employee> near = service.sendPlace("北京市海淀区中关村1号", "");
		assertEquals(1, near.size());
		assertEquals("王师傅", near.get(0).getName());
		assertEquals(120, near.get(0).getPoint());
		assertEquals(116.30, near.get(0).getJing(), 0);
		// Both calls find the order by phone and exact send time. getSendResponse gives the taking
		// courier's name and phone, and getagain gives the take time and state joined by a
		// semicolon.
		assertEquals("王师傅 13900000001", service.getSendResponse(CUSTOMER, "2026-12-02 09:00:00"));
		assertEquals("2026-12-02 09:30:00;1", service.getagain(CUSTOMER, "2026-12-02 09:00:00"));
		assertEquals("ok", service.getendphone(2));
		// afrwOrder returns order 2 to state 0 with no courier, which the server's own state then
		// confirms.
		assertEquals("ok", service.afrwOrder(2));
		assertEquals(0, server.order(2).getInt("state"));
		assertEquals(20, new JSONObject(service.getPoint(CUSTOMER)).getInt("point"));
		// A matching version gives no URL, while any other gives the apk link built from the
		// request's Host header.
		assertEquals("", service.sendVersion("1.0"));
		assertTrue(service.sendVersion("0.9").endsWith("/kdb_server/fhb.apk"));
		assertNull(service.login(CUSTOMER, "secret"));
	}

	@Test
	public void receiptMessagesAreParsedAndAFailedOneIsNull() throws Exception {
		String receipts = "{\"result\":{\"MSG\":1,\"list\":[{\"list\":["
				+ "{\"orderTime\":\"2026-12-15 10:00\",\"receiverMsg\":\"已签收\",\"orderNo\":\"SF1\"},"
				+ "{\"orderTime\":\"2026-12-15 11:00\",\"receiverMsg\":\"放门口\",\"orderNo\":\"SF2\"}]}]}}";
		List<Email> emails = service.getReceipt(receipts);
		assertEquals(2, emails.size());
		assertEquals("Email [time=2026-12-15 11:00, content=放门口, empExpnum=SF2]", emails.get(1).toString());
		assertNull(service.getReceipt("{\"result\":{\"MSG\":0}}"));
	}

	@Test
	public void aRefusedCallGivesErrOrTheServersMessage() throws Exception {
		assertEquals(Arrays.asList("err"), service.regist(CUSTOMER, "", "", "", "现金", ""));
		assertEquals("err", service.getSendResponse(CUSTOMER, "2026-12-01 09:00:00"));
		assertEquals("err", service.getagain(CUSTOMER, "2000-01-01 00:00:00"));
		assertEquals("err", service.getendphone(1));
		assertEquals("订单不存在", service.afrwOrder(99));
		// Order 3's state is outside 0, 1 and 5, so cancelOrder refuses it, and appraiseinfo finds
		// it either outside states 2 and 3 or already commented. These two calls and afrwOrder
		// pass the server's msg through, while the others give err.
		assertEquals("订单不能取消", service.cancelOrder(3));
		assertEquals("订单不能评价", service.appraiseinfo(3, "", 1, 50));
		assertEquals("err", service.pay(99, "T1", "运费", "10", CUSTOMER));
		assertEquals("err", service.bindpayzh("", CUSTOMER));
		assertEquals("err", service.getCouNum("", 3));
		assertEquals("err", new JSONObject(service.getPoint("13800000099")).getString("result"));
	}

	@Test
	public void withNoServerEachCallGivesItsOwnAnswer() throws Exception {
		Server.down();
		// With nothing listening, each call falls back its own way: to an empty list, a fixed
		// string or fixed JSON. sendVersion's empty string is the same answer it gives for an
		// up-to-date version.
		assertEquals(Arrays.asList("err"), service.regist(CUSTOMER, "海淀", "", "", "现金", ""));
		assertTrue(service.sendPlace("海淀", "").isEmpty());
		assertTrue(service.getMyOrder(CUSTOMER).isEmpty());
		assertEquals("网络错误", service.getSendResponse(CUSTOMER, ""));
		assertEquals("网络错误", service.sendorder(4));
		assertEquals("err", service.getagain(CUSTOMER, ""));
		assertEquals("err", service.getendphone(2));
		assertEquals("网络连接失败", service.afrwOrder(2));
		assertEquals("网络连接失败", service.cancelOrder(1));
		assertEquals("网络连接失败", service.appraiseinfo(3, "", 3, 50));
		assertEquals("error", service.pay(3, "T1", "运费", "10", CUSTOMER));
		assertEquals("err", service.bindpayzh("a", CUSTOMER));
		assertEquals("err", service.getCouNum("SF1", 3));
		assertEquals("{\"result\":\"error\", \"msg\":\"系统异常\"}", service.getInfoOrder("13900000001"));
		assertEquals("{\"result\":\"error\"}", service.getPoint(CUSTOMER));
		assertEquals("", service.sendVersion("1.0"));
	}
}
