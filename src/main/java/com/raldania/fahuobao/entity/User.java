/*
 * Represents a customer account as a mutable bean: numeric id, device imei, password, place, name,
 * points, phone and a zhifubao string. Unlike Employee, its login and registration times are
 * Strings, so their format depends on whoever sets them. The ten-argument constructor takes the
 * fields in declaration order. The no-arg constructor leaves id and point at 0 and the rest null.
 */
package com.raldania.fahuobao.entity;

public class User {
    private  int   id;
    private  String  imei;
    private  String  loginTime;
    /**
     * The name passoword is shared by the field, getPassoword and setPassoword; renaming one
     * without the others breaks the matching get/set pair.
     */
    private  String  passoword;
    private  String place;
    private  String name;
    private  int point;
    private  String registTime;
    private  String  tel;
    private  String  zhifubao;
    
    public User() {
		super();
	}
    
  
	public User(int id, String imei, String loginTime, String passoword,
			String place, String name, int point, String registTime,
			String tel, String zhifubao) {
		super();
		this.id = id;
		this.imei = imei;
		this.loginTime = loginTime;
		this.passoword = passoword;
		this.place = place;
		this.name = name;
		this.point = point;
		this.registTime = registTime;
		this.tel = tel;
		this.zhifubao = zhifubao;
	}
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getImei() {
		return imei;
	}
	public void setImei(String imei) {
		this.imei = imei;
	}
	public String getLoginTime() {
		return loginTime;
	}
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
	public String getPassoword() {
		return passoword;
	}
	public void setPassoword(String passoword) {
		this.passoword = passoword;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPoint() {
		return point;
	}
	public void setPoint(int point) {
		this.point = point;
	}
	public String getRegistTime() {
		return registTime;
	}
	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getZhifubao() {
		return zhifubao;
	}
	public void setZhifubao(String zhifubao) {
		this.zhifubao = zhifubao;
	}
	@Override
	public String toString() {
		// Output includes passoword, tel and imei exactly as stored, so a printed or logged User
		// carries them verbatim.
		return "User [id=" + id + ", imei=" + imei + ", loginTime="
				+ loginTime + ", passoword=" + passoword + ", place=" + place
				+ ", name=" + name + ", point=" + point + ", registTime="
				+ registTime + ", tel=" + tel + ", zhifubao=" + zhifubao + "]";
	}

    

}
