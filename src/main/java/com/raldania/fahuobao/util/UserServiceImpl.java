/*
 * Wraps calls to a remote HTTP server. Each public method builds a form parameter list, posts it
 * to a path under GlobalConst.SERVER through the private httpPostSend helper, and turns the JSON
 * reply body into a list, an entity list or a status string. httpPostSend creates a new client for
 * every call and shuts it down afterwards, so no connection or cookie state survives between
 * calls. Almost every public method catches any exception, prints the stack trace and returns a
 * fixed fallback value, so callers can only spot failure by comparing the returned value.
 * getReceipt makes no network call: it parses a JSON string it is given and lets parse errors
 * propagate.
 */
package com.raldania.fahuobao.util;

import com.raldania.fahuobao.entity.Email;
import com.raldania.fahuobao.entity.Employee;
import com.raldania.fahuobao.entity.Express;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so every method builds its own request and client and depends only on its
 * arguments and GlobalConst.SERVER.
 */
public class UserServiceImpl implements UserService {

	@SuppressWarnings("unchecked")
	public List<String> regist(String tel, String site, String coords, String phoneid, String fangshi, String receiverPhone){
		// The result is positional: on success it holds date, cuscount and expcount in that order,
		// otherwise a single "err". For example, the reply
		// {"result":"ok","date":"d","cuscount":"3","expcount":"5"} gives [d, 3, 5].
		List<String> list = new ArrayList<String>();
		try{
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/cus/sendExp.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("tel",tel));
			parms.add(new BasicNameValuePair("site",site));
			parms.add(new BasicNameValuePair("coords",coords));
			// phoneid goes out under the key imei, and receiverPhone under RECEIVER_TEL.
			parms.add(new BasicNameValuePair("imei",phoneid));
			parms.add(new BasicNameValuePair("fangshi",fangshi));
			parms.add(new BasicNameValuePair("RECEIVER_TEL",receiverPhone));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			// A missing key makes getString throw, which lands in the catch. If the throw comes
			// after date was added, the list ends up as [date, "err"] rather than ["err"].
			if(jsonObj.getString("result").equals("ok")){
				String date = jsonObj.getString("date");
				list.add(date);
				String cusCount = jsonObj.getString("cuscount");
				list.add(cusCount);
				String expCount = jsonObj.getString("expcount");
				list.add(expCount);
			}else {
				list.add("err");
			}
		}catch(Exception e){
			e.printStackTrace();
			// The catch also covers a body that is not valid JSON and any I/O failure raised by
			// httpPostSend.
			list.add("err");
		}
		return list;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList<Employee> sendPlace(String place,String sid){
		
		try {
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/cus/place.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			// Only place is posted.
			parms.add(new BasicNameValuePair("place", place));
			
			ArrayList<Employee> list = new ArrayList<Employee>();
			
			Map<String,Object> map = httpPostSend(post,parms);
			
			String result = (String) map.get("resEntity");
			// The body must be a JSON array. One item with a missing or mistyped key throws, and
			// because list is local to the try, every entry parsed so far is dropped and the
			// method returns an empty list.
			JSONArray ary = new JSONArray(result);
			for(int i=0;i<ary.length();i++){
				JSONObject obj = ary.getJSONObject(i);
				Employee e = new Employee();
				e.setId(obj.getInt("id"));
				e.setTel(obj.getString("tel"));
				e.setName(obj.getString("name"));
				e.setCompany(obj.getString("company"));
				e.setJing(obj.getDouble("jing"));
				e.setWei(obj.getDouble("wei"));
				e.setPoint(obj.getInt("point"));
				list.add(e);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception. It is a new empty list, never null.
		return new ArrayList<Employee>();
	}

	
	@SuppressWarnings("unchecked")
	public String getSendResponse(String phone,String date){
		try{
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/cus/getsend.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("tel",phone));
			parms.add(new BasicNameValuePair("date",date));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			// There are three outcomes: the server's msg on "ok", "err" for any other result, and
			// a fixed Chinese message when the request or parsing fails.
			if(jsonObj.getString("result").equals("ok")){
				return jsonObj.getString("msg");
			}else {
				return "err";
			}
		}catch(Exception e){
			e.printStackTrace();
			return "网络错误";
		}
	}
	
	
	
	@SuppressWarnings("unchecked")
	public ArrayList<Express> getMyOrder(String phone){
		try{
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/cusOrder.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("phone",phone));
			
			Map<String,Object> map = httpPostSend(post, parms);
			// The array's element order is kept while parsing and reversed at the end.
			JSONArray ary = new JSONArray((String) map.get("resEntity"));
			ArrayList<Express> list = new ArrayList<Express>();
			for(int i=0;i<ary.length();i++){
				JSONObject obj = ary.getJSONObject(i);
				double jing = obj.getDouble("lon");
				// lon is read into jing and lat into wei, and they are stored back with
				// setLat(wei) and setLon(jing), so the coordinates keep their meaning.
				double wei = obj.getDouble("lat");
				Express e = new Express();
				e.setId(obj.getInt("id"));
				e.setTel(obj.getString("tel"));
				e.setAddress(obj.getString("address"));
				e.setEmp_id(obj.getInt("emp_id"));
				e.setEmpCom(obj.getString("empCom"));
				e.setEmpName(obj.getString("empName"));
				e.setEmpTel(obj.getString("empTel"));
				e.setGettime(obj.getString("gettime"));
				e.setTime(obj.getString("time"));
				e.setState(obj.getInt("state"));
				e.setPrice(obj.getDouble("price"));
				e.setLat(wei);
				e.setLon(jing);
				e.setEmpUpload(obj.getInt("empUpload"));
				e.setCusUpload(obj.getInt("cusUpload"));
				// Jiage comes from the key pricesyso, which is separate from the numeric price
				// read just above.
				e.setJiage(obj.getString("pricesyso"));
				// payway is trimmed before it is stored, so surrounding whitespace from the server
				// never reaches Fangshi.
				e.setFangshi(obj.getString("payway").trim());
				e.setPaystate(obj.getInt("paystate"));
				// CusExpnum is filled from the reply key empExpnum.
				e.setCusExpnum(obj.getString("empExpnum"));
				e.setComment(obj.getInt("comment"));
				e.setFinishtime(obj.getString("finishtime"));
				
				list.add(e);
			
			}
			// Reverses the server's order, so an array [A, B, C] is returned as [C, B, A].
			Collections.reverse(list);
			return list;
		}catch(Exception e){
			e.printStackTrace();
		}
		return new ArrayList<Express>();
	}
	
	
	@SuppressWarnings("unchecked")
	public String sendorder(long id){
		try{
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/deteord.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("id",id+""));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			// On success the literal "ok" is returned. Otherwise the server's msg is passed
			// through, so callers test equality with "ok" and show anything else.
			if(jsonObj.getString("result").equals("ok")){
				return "ok";
			}else {
				return jsonObj.getString("msg");
			}
		}catch(Exception e){
			e.printStackTrace();
			return "网络错误";
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public String getagain(String phone, String date) {
		try {
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/cus/getagain.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("tel",phone));
			parms.add(new BasicNameValuePair("date",date));
		
			Map<String,Object> map = httpPostSend(post, parms);
			String result=(String) map.get("resEntity");
			// The server replies with a JSON object, not the array that getMyOrder parses.
			JSONObject jsonObj = new JSONObject(result);
			if(jsonObj.getString("result").equals("ok")){
				String time=jsonObj.getString("msg");
				String state=jsonObj.getString("state");
				// Joins two fields with a semicolon; msg "10:30" and state "2" give "10:30;2",
				// which callers split on ";".
				return time+";"+state;
			}else {
				return "err";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reached only after an exception, so callers cannot tell a network failure from a non-ok
		// result.
		return "err";
	}

	
	@SuppressWarnings("unchecked")
	public String getendphone(int id) {
		try {
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/callphone.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("id",id+""));
			Map<String,Object> map = httpPostSend(post, parms);
			
			String result=(String) map.get("resEntity");
			JSONObject jsonObj = new JSONObject(result);
			// Only the result flag is read, and any failure collapses to "err".
			if(jsonObj.getString("result").equals("ok")){
				return "ok";
			}else {
				return "err";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}return "err";
	}
	
	
	@SuppressWarnings("unchecked")
	public String afrwOrder(long id) {
		try{
			// Same shape as sendorder, except the failure message on an exception is a different
			// fixed Chinese string.
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/orderAfrw.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("id", id+""));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			if(jsonObj.getString("result").equals("ok")){
				return "ok";
			}else {
				return jsonObj.getString("msg");
			}
		}catch(Exception e){
			e.printStackTrace();
			return "网络连接失败";
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public String cancelOrder(int id){
		try{
			// id is an int here, while sendorder and afrwOrder take a long. Each is turned into
			// its decimal text before posting.
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/cancelOrder.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("id", id+""));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			if(jsonObj.getString("result").equals("ok")){
				return "ok";
			}else {
				return jsonObj.getString("msg");
			}
		}catch(Exception e){
			e.printStackTrace();
			return "网络连接失败";
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public String appraiseinfo(float rating,String content,int expId, int jifen){
		try{
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/appraiseinfo.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("id", expId+""));
			parms.add(new BasicNameValuePair("rating", rating+""));
			// Concatenating with "" turns a null content into the text "null" instead of throwing.
			parms.add(new BasicNameValuePair("content", content+""));
			// jifen is posted under the key jinfen.
			parms.add(new BasicNameValuePair("jinfen", jifen+""));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			if(jsonObj.getString("result").equals("ok")){
				return "ok";
			}else {
				return jsonObj.getString("msg");
			}
		}catch(Exception e){
			e.printStackTrace();
			return "网络连接失败";
		}
	}
	
	@SuppressWarnings("unchecked")
	public String pay(int id,String tradeNo,String goodsName,String money,String userTel){
		String url = GlobalConst.SERVER + "/pay/pay.do";
		try{
			HttpPost post = new HttpPost(url);
			List<NameValuePair> parms = new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("tradeNo", tradeNo));
			parms.add(new BasicNameValuePair("id", id+""));
			parms.add(new BasicNameValuePair("goodsName", goodsName));
			parms.add(new BasicNameValuePair("money", money));
			parms.add(new BasicNameValuePair("userTel", userTel));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			// Returns the server's result text as is, without mapping it to "ok" or "err". "error"
			// is returned only on an exception or when the key is missing.
			return jsonObj.getString("result");
		}catch(Exception e){
			e.printStackTrace();
		}
		return "error";
	}

	
	public String bindpayzh(String zhanghao,String phone) {
		try {
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/bindpayzh.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			// A null zhanghao or phone is sent as the text "null".
			parms.add(new BasicNameValuePair("zhanghao", zhanghao+""));
			parms.add(new BasicNameValuePair("phone", phone+""));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			if(jsonObj.getString("result").equals("ok")){
				return "ok";
			}else {
				return "err";
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "err";
		}
	}

	
	public String getCouNum(String counum, int expid) {
		try {
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/CouNum.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			// counum is posted under CouNum and expid under id.
			parms.add(new BasicNameValuePair("CouNum",counum+""));
			parms.add(new BasicNameValuePair("id",expid+""));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			JSONObject jsonObj = new JSONObject(result);
			if(jsonObj.getString("result").equals("ok")){
				return "ok";
			}else {
				return "err";
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return "err";
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public String getInfoOrder(String phone){
		try{
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/exp/InfoOrder.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("phone",phone+""));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			// Returns the raw body unparsed, so interpreting it is left to the caller.
			return result;
		}catch(Exception e){
			e.printStackTrace();
		}
		// The fallback has the same JSON shape as a server error reply, so callers can parse
		// success and failure the same way.
		return "{\"result\":\"error\", \"msg\":\"系统异常\"}";
	}
	
	@SuppressWarnings("unchecked")
	public String getPoint(String tel){
		try{
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/cus/getcus.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("tel",tel));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			
			return result;
		}catch(Exception e){
			e.printStackTrace();
		}
		// This fallback carries only a result field and no msg, unlike the one in getInfoOrder.
		return "{\"result\":\"error\"}";
	}
	
	
	
	@SuppressWarnings("unchecked")
	public String sendVersion(String v){
		try{
			HttpPost post = new HttpPost(GlobalConst.SERVER + "/cus/version.do");
			List<NameValuePair> parms=new ArrayList<NameValuePair>();
			parms.add(new BasicNameValuePair("version", v));
			
			Map<String,Object> map = httpPostSend(post, parms);
			String result = (String) map.get("resEntity");
			JSONObject jsonObj = new JSONObject(result);
			// Returns the url field. Any failure, including a reply without url, yields an empty
			// string.
			return jsonObj.getString("url");
		}catch(Exception e){
			e.printStackTrace();
		}
		return "";
	}

	public String login(String phone, String psw) {
		return null;
	}

	
	/**
	 * Posts parms as a UTF-8 form body and returns a map with the body text under resEntity and
	 * the Set-Cookie headers under resHeader. I/O and parse errors are thrown to the caller.
	 */
	private Map<String,Object> httpPostSend(HttpPost post,List<NameValuePair> parms) throws ParseException, IOException{
		HttpClient client=new DefaultHttpClient();
		try {
			// UTF-8 encoding keeps non-ASCII parameter values, such as addresses or comment text,
			// intact.
			HttpEntity entity=new UrlEncodedFormEntity(parms,"utf-8");
			post.setEntity(entity);
			post.setHeader("Content-Type", "application/x-www-form-urlencoded");
			
			HttpResponse res = client.execute(post);
			HttpEntity resEntity = res.getEntity();
			Map<String,Object> map = new HashMap<String, Object>();
			// resHeader is stored, but every caller here reads only resEntity, so cookies are not
			// carried into later requests.
			Header[] headers = res.getHeaders("Set-Cookie");
			// The body is read in full before the finally block shuts the connection manager down.
			// Reading the entity after shutdown would find its connection closed.
			String body = EntityUtils.toString(resEntity);
			map.put("resEntity", body);
			map.put("resHeader", headers);
			return map;
		} finally {
			// Runs even when execute throws, so each call releases its own client before the
			// exception reaches the caller's catch.
			client.getConnectionManager().shutdown();
		}
	}
	
	
	@Override
	public List<Email> getReceipt(String json) throws Exception {
		JSONObject jsonObject = new JSONObject(json);
		JSONObject semResult = jsonObject.getJSONObject("result");
		// SEMResult解析
		int msg = semResult.getInt("MSG");
		// 调用SEM接口成功
		if (msg == 1) {
			JSONArray semList = semResult.getJSONArray("list");
			// Only the first element of the outer list is read. An empty outer list makes
			// getJSONObject(0) throw.
			JSONObject list = semList.getJSONObject(0);
			JSONArray destList = list.getJSONArray("list");
			List<Email> emails = new ArrayList<Email>();
			Email email=null;
			for (int i = 0; i < destList.length(); i++) {
				email = new Email();
				JSONObject obj = destList.getJSONObject(i);
				email.setTime(obj.getString("orderTime"));
				email.setContent(obj.getString("receiverMsg"));
				// orderNo from the reply is stored as EmpExpnum.
				email.setEmpExpnum(obj.getString("orderNo"));
				emails.add(email);
			}
			return emails;
		} else {
			return null;
		}
	}
}
