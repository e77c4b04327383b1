/*
 * Gives every screen the same instance, made on first use under the class lock, and passes each
 * call with its arguments unchanged to one UserServiceImpl, returning that object's answer. The
 * shown callers run these calls on worker threads and post the result to a Handler.
 * UserService.getReceipt has no pass-through here.
 */
package com.raldania.fahuobao.util;

import com.raldania.fahuobao.entity.Express;

import java.util.ArrayList;
import java.util.List;

/**
 * The one entry of the screens to the server: it hands each call on to the UserService.
 */
public class ServiceContext {
	private static ServiceContext serviceContext;
	/**
	 * Made once along with the single instance and shared by every caller.
	 */
	private UserService userService = new UserServiceImpl();

	private ServiceContext() {
	}

	/**
	 * synchronized stops two threads that ask at the same moment from making two instances.
	 */
	public static synchronized ServiceContext getServiceContext() {
		if (serviceContext == null) {
			serviceContext = new ServiceContext();
		}
		return serviceContext;
	}

	public List<String> regist(String tel, String site, String coords, String phoneid, String fangshi, String receiverPhone) {
		return userService.regist(tel, site, coords, phoneid, fangshi, receiverPhone);
	}

	public ArrayList<Express> getMyOrder(String phone) {
		return userService.getMyOrder(phone);
	}

	public String sendorder(long id) {
		return userService.sendorder(id);
	}

	public String cancelOrder(int id) {
		return userService.cancelOrder(id);
	}

	public String appraiseinfo(float rating, String content, int expId, int jifen) {
		return userService.appraiseinfo(rating, content, expId, jifen);
	}

	public String pay(int id, String tradeNo, String goodsName, String money, String userTel) {
		return userService.pay(id, tradeNo, goodsName, money, userTel);
	}

	public String bindpayzh(String zhanghao, String phone) {
		return userService.bindpayzh(zhanghao, phone);
	}

	public String getCouNum(String counum, int expid) {
		return userService.getCouNum(counum, expid);
	}

	public String getInfoOrder(String phone) {
		return userService.getInfoOrder(phone);
	}
}
