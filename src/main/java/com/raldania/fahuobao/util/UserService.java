/*
 * Lists the server calls that ServiceContext passes on. Shown callers treat regist's list as a
 * failure when its first value is "err", and treat the String answers as success only when they
 * equal "ok". getReceipt alone declares a checked exception.
 */
package com.raldania.fahuobao.util;

import com.raldania.fahuobao.entity.Email;
import com.raldania.fahuobao.entity.Express;

import java.util.ArrayList;
import java.util.List;

public interface UserService {

	List<String> regist(String tel, String site, String coords, String phoneid, String fangshi, String receiverPhone);

	ArrayList<Express> getMyOrder(String phone);

	String sendorder(long id);

	String cancelOrder(int id);

	String appraiseinfo(float rating, String content, int expId, int jifen);

	String pay(int id, String tradeNo, String goodsName, String money, String userTel);

	String bindpayzh(String zhanghao, String phone);

	String getCouNum(String counum, int expid);

	String getInfoOrder(String phone);

	List<Email> getReceipt(String json) throws Exception;
}
