/*
 * Describes a courier account: login phone and password, identity document number, company,
 * points, a position as two doubles, a delivery range, a status code, two timestamps and two image
 * paths. Four constructors fill different subsets of these: a location-and-range view, an account
 * listing, a registration-style form without id, and a full record. Any field that a constructor
 * does not take keeps its Java default of 0, 0.0 or null. No validation or derived state exists,
 * so every setter simply overwrites its field.
 */
package com.raldania.fahuobao.entity;

import java.util.Date;

public class Employee {
	private int  id;			// 员工id
	private String  tel;		// 手机号
	/**
	 * Stored exactly as passed in; this class does no hashing or checking of it.
	 */
	private String psw;			// 密码
	private String  name;		// 姓名
	private String paperNum;	// 身份证号
	private String  company;	// 快递公司名
	private int 	point;		// 积分
	private double jing;		// 经度
	private double wei;			// 纬度
	/**
	 * Only the first constructor sets length; the other three leave it at 0.0 until setLength is
	 * called.
	 */
	private double  length;		// 可配送距离
	private int  state;			// 员工状态
	private Date registTime;	// 注册时间
	private Date loginTime;		// 最后登录时间
	private String picPath;		// 照片路径
	private String idPath;		// 证件照片路径
	
	/**
	 * Location view: it sets id, tel, name, company, point, position and range, while psw,
	 * paperNum, state, both times and both paths stay null or 0.
	 */
	public Employee(int id, String tel,String name,String company, int point, double jing,
			double wei,double length) {
		super();
		this.id = id;
		this.tel = tel;
		this.name = name;
		this.company = company;
		this.point = point;
		this.jing = jing;
		this.wei = wei;
		this.length = length;
	}
	
	public Employee() {
		super();
	}
	
	/**
	 * Listing view that omits position, range, document number, login time and image paths.
	 */
	public Employee(int id, String tel, String psw, String name, 
			String company, int point,  int state,
			Date registTime) {
		super();
		this.id = id;
		this.tel = tel;
		this.psw = psw;
		this.name = name;
		this.company = company;
		this.point = point;
		this.state = state;
		this.registTime = registTime;
	}
	
	/**
	 * Registration-style fields with no id, so id, point and state stay 0 and the times stay null
	 * until set.
	 */
	public Employee(String tel, String psw, String name, String paperNum,
			String company, String picPath, String idPath) {
		super();
		this.tel = tel;
		this.psw = psw;
		this.name = name;
		this.paperNum = paperNum;
		this.company = company;
		this.picPath = picPath;
		this.idPath = idPath;
	}

	
	/**
	 * Sets every field except length, which stays 0.0.
	 */
	public Employee(int id, String tel, String psw, String name,
			String paperNum, String company, int point, double jing,
			double wei, int state, Date registTime, Date loginTime,
			String picPath, String idPath) {
		super();
		this.id = id;
		this.tel = tel;
		this.psw = psw;
		this.name = name;
		this.paperNum = paperNum;
		this.company = company;
		this.point = point;
		this.jing = jing;
		this.wei = wei;
		this.state = state;
		this.registTime = registTime;
		this.loginTime = loginTime;
		this.picPath = picPath;
		this.idPath = idPath;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	public String getTel() {
		return tel;
	}
	
	public void setTel(String tel) {
		this.tel = tel;
	}
	
	public String getPsw() {
		return psw;
	}
	
	public void setPsw(String psw) {
		this.psw = psw;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getPaperNum() {
		return paperNum;
	}
	
	public void setPaperNum(String paperNum) {
		this.paperNum = paperNum;
	}
	
	public String getCompany() {
		return company;
	}
	
	public void setCompany(String company) {
		this.company = company;
	}
	
	public int getPoint() {
		return point;
	}
	
	public void setPoint(int point) {
		this.point = point;
	}
	
	public double getJing() {
		return jing;
	}
	
	public void setJing(double jing) {
		this.jing = jing;
	}
	
	public double getWei() {
		return wei;
	}
	
	public void setWei(double wei) {
		this.wei = wei;
	}
	

	
	public int getState() {
		return state;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public Date getRegistTime() {
		return registTime;
	}
	
	public void setRegistTime(Date registTime) {
		this.registTime = registTime;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getIdPath() {
		return idPath;
	}

	public void setIdPath(String idPath) {
		this.idPath = idPath;
	}

	public double getLength() {
		return length;
	}

	public void setLength(double length) {
		this.length = length;
	}
}
