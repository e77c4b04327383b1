/*
 * Models a delivery order as a mutable bean: customer phone, item name, address and delivery time,
 * the assigned courier's id plus separately stored name, phone and company, a distance and
 * coordinates, payment fields, upload flags, a completion time and a customer-side number. Times
 * are held as Strings and status values as plain ints with no validation, so the meaning of each
 * code is defined by whatever code sets it. The long constructor takes all 24 fields, starting
 * with directiveSend and comment. The no-arg constructor leaves every field at its default, to be
 * filled by setters.
 */
package com.raldania.fahuobao.entity;

/**
 *订单实体类  
 */
public class Express {
	 private	int id;			// 订单id						
	 private     String  tel;			// 客户电话						
	 private    String    name	;		// 物品名称					
	 private   String   address	;		// 购买地址					
	 private	String     time	;		// 送货时间					
	 /**
	  * Courier reference by id only; empName, empTel and empCom are separate values that this
	  * class does not keep in step with it.
	  */
	 private     int   emp_id;			// 员工id
	 private     int   state	;		// 订单状态						
	 private  double  len;				// 距离					
	 /**
	  * Position uses lon and lat here, while Employee names its coordinates jing and wei.
	  */
	 private  double	lon	;		// 经度					
	 private  double lat;				// 纬度
	 private  String  gettime;
	 private  String  empName;
	 private  String  empTel;
	 private  String empCom;// 快递公司
	 private  int empUpload;// 取件照片上传					
	 private  int cusUpload;// 服务评价照片上传
	 /**
	  * Numeric price sits alongside the String jiage; nothing here ties the two together, so
	  * either can be set without the other.
	  */
	 private double price;
	 private String fangshi;
	 private String jiage;
	 /**
	  * Public, unlike the other fields, so it can be written directly as well as through
	  * setPaystate.
	  */
	 public int paystate;
	 private String finishtime;
	 private String cusExpnum;
	 private int directiveSend;
	 private int comment;
	 
	 
	 
	 public int getDirectiveSend() {
		return directiveSend;
	}

	public void setDirectiveSend(int directiveSend) {
		this.directiveSend = directiveSend;
	}

	public int getComment() {
		return comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public String getFinishtime() {
		return finishtime;
	}

	public void setFinishtime(String finishtime) {
		this.finishtime = finishtime;
	}

	public String getCusExpnum() {
		return cusExpnum;
	}

	public void setCusExpnum(String cusExpnum) {
		this.cusExpnum = cusExpnum;
	}

	public int getPaystate() {
		return paystate;
	}

	public void setPaystate(int paystate) {
		this.paystate = paystate;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getFangshi() {
		return fangshi;
	}

	public void setFangshi(String fangshi) {
		this.fangshi = fangshi;
	}

	public String getJiage() {
		return jiage;
	}

	public void setJiage(String jiage) {
		this.jiage = jiage;
	}

	/**
	 * Every int and double starts at 0 and every String at null, so an order built here has id 0
	 * and emp_id 0 until set.
	 */
	public Express() {
		 
	}

	public int getEmpUpload() {
		return empUpload;
	}

	public void setEmpUpload(int empUpload) {
		this.empUpload = empUpload;
	}

	public int getCusUpload() {
		return cusUpload;
	}

	public void setCusUpload(int cusUpload) {
		this.cusUpload = cusUpload;
	}

	public String getGettime() {
		return gettime;
	}

	public void setGettime(String gettime) {
		this.gettime = gettime;
	}

	public String getEmpCom() {
		return empCom;
	}

	public void setEmpCom(String empCom) {
		this.empCom = empCom;
	}

	public String getEmpName() {
		return empName;
	}

	/**
	 * Argument order differs from field order: directiveSend and comment come first and id third.
	 * Because the leading arguments are all int, a swap still compiles; for example, passing
	 * (orderId, 0, 0, ...) puts the order id into directiveSend and leaves id at 0.
	 */
	public Express(int directiveSend,  int comment,int id, String tel, String name,
			String address, String time, int emp_id, int state, double len,
			double lon, double lat, String gettime, String empName,
			String empTel, String empCom, int empUpload, int cusUpload,
			double price, String fangshi, String jiage, int paystate,
			String finishtime, String cusExpnum) {
		super();
		this.directiveSend = directiveSend;
		this.comment = comment;
		this.id = id;
		this.tel = tel;
		this.name = name;
		this.address = address;
		this.time = time;
		this.emp_id = emp_id;
		this.state = state;
		this.len = len;
		this.lon = lon;
		this.lat = lat;
		this.gettime = gettime;
		this.empName = empName;
		this.empTel = empTel;
		this.empCom = empCom;
		this.empUpload = empUpload;
		this.cusUpload = cusUpload;
		this.price = price;
		this.fangshi = fangshi;
		this.jiage = jiage;
		this.paystate = paystate;
		this.finishtime = finishtime;
		this.cusExpnum = cusExpnum;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getEmpTel() {
		return empTel;
	}

	public void setEmpTel(String empTel) {
		this.empTel = empTel;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public double getLen() {
		return len;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLen(double len) {
		this.len = len;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getEmp_id() {
		return emp_id;
	}

	public void setEmp_id(int emp_id) {
		this.emp_id = emp_id;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		// Lists all 24 fields in constructor order, including the customer phone and coordinates.
		return "Express [directiveSend=" + directiveSend + ", comment="
				+ comment + ", id=" + id + ", tel=" + tel + ", name=" + name
				+ ", address=" + address + ", time=" + time + ", emp_id="
				+ emp_id + ", state=" + state + ", len=" + len + ", lon=" + lon
				+ ", lat=" + lat + ", gettime=" + gettime + ", empName="
				+ empName + ", empTel=" + empTel + ", empCom=" + empCom
				+ ", empUpload=" + empUpload + ", cusUpload=" + cusUpload
				+ ", price=" + price + ", fangshi=" + fangshi + ", jiage="
				+ jiage + ", paystate=" + paystate + ", finishtime="
				+ finishtime + ", cusExpnum=" + cusExpnum + "]";
	}

	    
	    

}
