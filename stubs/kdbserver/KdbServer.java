package kdbserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for kdb_server, the app's server, which can't be had: an HTTP server on 127.0.0.1 that
 * answers each path UserServiceImpl posts to, and the pages price.html and huodong.html. Its state
 * is held in memory, seeded from seed.json beside it; each call reads or changes it, and each reply
 * is computed from it. A call that fails answers a "result" other than "ok" with a "msg".
 */
public class KdbServer implements HttpHandler {
	private final HttpServer server;
	private JSONObject seed;
	private JSONArray couriers;
	private JSONArray customers;
	private JSONArray orders;
	private int nextId;

	private KdbServer(int port) throws IOException {
		reset();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/kdb_server/", this);
		server.start();
	}

	public static KdbServer start(int port) throws IOException {
		return new KdbServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	/** Brings the state back to the seed. */
	public synchronized void reset() {
		try {
			seed = new JSONObject(read(KdbServer.class.getResourceAsStream("seed.json")));
			couriers = seed.getJSONArray("couriers");
			customers = seed.getJSONArray("customers");
			orders = new JSONArray();
			nextId = 1;
			JSONArray seeded = seed.getJSONArray("orders");
			for (int i = 0; i < seeded.length(); i++) {
				orders.put(order(seeded.getJSONObject(i)));
				nextId = Math.max(nextId, seeded.getJSONObject(i).getInt("id") + 1);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The order with the given id, or null. */
	public synchronized JSONObject order(int id) {
		return find(orders, "id", id);
	}

	/** The customer with the given phone, or null. */
	public synchronized JSONObject customer(String tel) {
		return find(customers, "tel", tel);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/kdb_server/".length());
		Map<String, String> p = form(read(exchange.getRequestBody()));
		String type = "application/json; charset=utf-8";
		Object reply;
		try {
			if (path.endsWith(".html")) {
				type = "text/html; charset=utf-8";
				reply = page(path);
			} else {
				reply = answer(path, p, exchange.getRequestHeaders().getFirst("Host"));
			}
		} catch (JSONException | NumberFormatException e) {
			reply = fail("字段错误: " + e.getMessage());
		}
		byte[] body = reply == null ? new byte[0] : reply.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private Object answer(String path, Map<String, String> p, String host) throws JSONException {
		JSONObject o;
		switch (path) {
		case "cus/sendExp.do":
			String tel = p.get("tel");
			if (empty(tel) || empty(p.get("site"))) {
				return fail("手机号和地址不能为空");
			}
			String[] coords = String.valueOf(p.get("coords")).split(",");
			o = order(new JSONObject().put("id", nextId++).put("tel", tel).put("address", p.get("site"))
					.put("payway", p.get("fangshi")).put("receiver", p.get("RECEIVER_TEL")).put("imei", p.get("imei"))
					.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			if (coords.length == 2) {
				o.put("lon", Double.parseDouble(coords[0])).put("lat", Double.parseDouble(coords[1]));
			}
			orders.put(o);
			if (customer(tel) == null) {
				customers.put(new JSONObject().put("tel", tel).put("point", 0).put("zhifubao", ""));
			}
			return ok().put("date", o.getString("time")).put("cuscount", count("tel", tel)).put("expcount", count("state", 0));
		case "cus/place.do":
			JSONArray near = new JSONArray();
			for (int i = 0; i < couriers.length(); i++) {
				JSONObject c = couriers.getJSONObject(i);
				if (p.get("place").contains(c.getString("place"))) {
					near.put(new JSONObject().put("id", c.get("id")).put("tel", c.get("tel")).put("name", c.get("name"))
							.put("company", c.get("company")).put("jing", c.get("jing")).put("wei", c.get("wei")).put("point", c.get("point")));
				}
			}
			return near;
		case "cus/getsend.do":
		case "cus/getagain.do":
			o = null;
			for (int i = 0; i < orders.length(); i++) {
				JSONObject e = orders.getJSONObject(i);
				if (e.getString("tel").equals(p.get("tel")) && e.getString("time").equals(p.get("date"))) {
					o = e;
				}
			}
			if (o == null) {
				return fail("订单不存在");
			}
			if (path.equals("cus/getagain.do")) {
				return ok().put("msg", o.getString("gettime")).put("state", o.getInt("state"));
			}
			JSONObject c = find(couriers, "id", o.getInt("emp_id"));
			return c == null ? fail("还没有快递员接单") : ok().put("msg", c.getString("name") + " " + c.getString("tel"));
		case "exp/cusOrder.do":
			JSONArray mine = new JSONArray();
			for (int i = 0; i < orders.length(); i++) {
				o = orders.getJSONObject(i);
				if (o.getString("tel").equals(p.get("phone"))) {
					JSONObject c2 = find(couriers, "id", o.getInt("emp_id"));
					mine.put(new JSONObject(o.toString()).put("empCom", c2 == null ? "" : c2.get("company"))
							.put("empName", c2 == null ? "" : c2.get("name")).put("empTel", c2 == null ? "" : c2.get("tel")));
				}
			}
			return mine;
		case "cus/getcus.do":
			o = customer(p.get("tel"));
			return o == null ? fail("用户不存在") : ok().put("tel", o.get("tel")).put("point", o.get("point")).put("zhifubao", o.get("zhifubao"));
		case "cus/version.do":
			return ok().put("url", seed.getString("version").equals(p.get("version")) ? "" : "http://" + host + "/kdb_server/fhb.apk");
		case "exp/InfoOrder.do":
			o = find(couriers, "tel", p.get("phone"));
			return o == null ? fail("快递员不存在") : ok().put("point", o.get("point")).put("apps", o.get("apps"));
		case "exp/bindpayzh.do":
			o = customer(p.get("phone"));
			if (o == null || empty(p.get("zhanghao"))) {
				return fail(o == null ? "用户不存在" : "账号不能为空");
			}
			o.put("zhifubao", p.get("zhanghao"));
			return ok();
		}
		o = order(Integer.parseInt(p.get("id")));
		if (o == null) {
			return fail("订单不存在");
		}
		int state = o.getInt("state");
		switch (path) {
		case "exp/deteord.do":
			if (state != 3 && state != 6) {
				return fail("订单未完成，不能删除");
			}
			orders.remove(indexOf(o));
			return ok();
		case "exp/callphone.do":
			return o.getInt("emp_id") == 0 ? fail("还没有快递员接单") : ok();
		case "exp/orderAfrw.do":
			o.put("state", 0).put("emp_id", 0).put("gettime", "");
			return ok();
		case "exp/cancelOrder.do":
			if (state != 0 && state != 1 && state != 5) {
				return fail("订单不能取消");
			}
			o.put("state", 6);
			return ok();
		case "exp/appraiseinfo.do":
			if (state != 2 && state != 3 || o.getInt("comment") != 0) {
				return fail("订单不能评价");
			}
			double rating = Double.parseDouble(p.get("rating"));
			int jifen = Integer.parseInt(p.get("jinfen"));
			find(couriers, "id", o.getInt("emp_id")).getJSONArray("apps").put(new JSONObject().put("rating", rating).put("content", p.get("content")));
			JSONObject cus = customer(o.getString("tel"));
			cus.put("point", cus.getInt("point") + jifen);
			o.put("comment", 1);
			return ok();
		case "pay/pay.do":
			if (empty(p.get("tradeNo")) || o.getInt("paystate") == 1) {
				return fail(o.getInt("paystate") == 1 ? "订单已支付" : "没有交易号");
			}
			o.put("paystate", 1).put("tradeNo", p.get("tradeNo")).put("pricesyso", p.get("money"));
			return ok();
		case "exp/CouNum.do":
			if (empty(p.get("CouNum"))) {
				return fail("单号不能为空");
			}
			o.put("empExpnum", p.get("CouNum"));
			return ok();
		}
		return null;
	}

	private String page(String path) throws JSONException {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
		if (path.equals("price.html")) {
			html.append("<h1>价格表</h1><table><tr><th>地区</th><th>首重</th><th>续重</th></tr>");
			JSONArray prices = seed.getJSONArray("prices");
			for (int i = 0; i < prices.length(); i++) {
				JSONObject row = prices.getJSONObject(i);
				html.append("<tr><td>").append(row.get("place")).append("</td><td>").append(row.get("first"))
						.append("</td><td>").append(row.get("more")).append("</td></tr>");
			}
			html.append("</table>");
		} else if (path.equals("huodong.html")) {
			html.append("<h1>活动</h1><p>").append(seed.getString("huodong")).append("</p>");
		} else {
			return null;
		}
		return html.append("</body></html>").toString();
	}

	/** An order with every field the app reads: the given ones and defaults for the rest. */
	private static JSONObject order(JSONObject given) throws JSONException {
		JSONObject o = new JSONObject().put("emp_id", 0).put("state", 0).put("price", 0).put("lon", 0).put("lat", 0)
				.put("empUpload", 0).put("cusUpload", 0).put("pricesyso", "").put("payway", "").put("paystate", 0)
				.put("empExpnum", "").put("comment", 0).put("gettime", "").put("finishtime", "");
		for (java.util.Iterator<String> keys = given.keys(); keys.hasNext();) {
			String key = keys.next();
			o.put(key, given.get(key));
		}
		return o;
	}

	private static JSONObject find(JSONArray list, String key, Object value) {
		for (int i = 0; i < list.length(); i++) {
			if (String.valueOf(list.optJSONObject(i).opt(key)).equals(String.valueOf(value))) {
				return list.optJSONObject(i);
			}
		}
		return null;
	}

	private int count(String key, Object value) {
		int n = 0;
		for (int i = 0; i < orders.length(); i++) {
			n += String.valueOf(orders.optJSONObject(i).opt(key)).equals(String.valueOf(value)) ? 1 : 0;
		}
		return n;
	}

	private int indexOf(JSONObject o) {
		for (int i = 0; i < orders.length(); i++) {
			if (orders.opt(i) == o) {
				return i;
			}
		}
		return -1;
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("result", "ok");
	}

	private static JSONObject fail(String msg) {
		try {
			return new JSONObject().put("result", "err").put("msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static Map<String, String> form(String body) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	private static String read(InputStream in) throws IOException {
		byte[] bytes = in.readAllBytes();
		in.close();
		return new String(bytes, "UTF-8");
	}
}
