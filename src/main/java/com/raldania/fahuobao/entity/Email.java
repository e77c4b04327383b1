/*
 * Carries one reply tied to an order number, with its time kept as a preformatted String rather
 * than a Date, so any parsing or ordering is up to the caller; it is a plain mutable bean without
 * validation.
 */
package com.raldania.fahuobao.entity;

public class Email {
	
	private String time;		//回复的时间
	private String  content;	//回复的内容
	private String empExpnum;	//回复的快递的快递号
	public Email() {
		super();
	}
	public Email(String time, String content, String empExpnum) {
		super();
		this.time = time;
		this.content = content;
		this.empExpnum = empExpnum;
	}
	@Override
	public String toString() {
		return "Email [time=" + time + ", content=" + content + ", empExpnum="
				+ empExpnum + "]";
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getEmpExpnum() {
		return empExpnum;
	}
	public void setEmpExpnum(String empExpnum) {
		this.empExpnum = empExpnum;
	}
	

}
