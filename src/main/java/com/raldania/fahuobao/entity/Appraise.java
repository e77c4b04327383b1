/*
 * Holds one rating exchange for an order: the linked Express, plus a score, a numeric rating, text
 * and a date from each side, and an int comment. It is a plain mutable bean with no validation, so
 * every field is null or zero until a caller sets it. Callers fill it either through the
 * eight-argument constructor or through setters. The two dates and comment are not in that
 * constructor and need their own setters.
 */
package com.raldania.fahuobao.entity;

import java.io.Serializable;
import java.util.Date;

/**
 *评价表实体类
 */
public class Appraise implements Serializable{
	/**
	 * Fixed serial version, so serialized Appraise objects stay readable as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private Integer appraiseId;		//评价id
	/**
	 * Holds the whole order object rather than its id; Appraise keeps whatever reference it is
	 * given.
	 */
	private Express express;		//快递实体

	private Integer empPoint;		//使用者评分
	private Integer cusPoint;		//客户评分
	/**
	 * Stored as float but read back as double by getEmpRat, so 4.5f reads as 4.5 while 4.1f reads
	 * as 4.099999904632568, the exact value of that float.
	 */
	private float empRat;			//使用者评价
	private float cusRat;			//卖家回复评价
	private String empContent;		//使用者评价的文字内容
	private String cusContent;		//卖家回复评价的文字内容
	private Date cusdate;			// 卖家评价时间
	private Date empdate;			// 使用者评价时间
	/**
	 * Defaults to 0, is set by neither constructor, and is left out of toString.
	 */
	private int comment;			// 评论
	
	
 

 
 
	public int getComment() {
		return comment;
	}

	public void setComment(int comment) {
		this.comment = comment;
	}

	public Appraise() {
		super();
	}

	/**
	 * Leaves cusdate and empdate null and comment at 0.
	 */
	public Appraise(Integer appraiseId, Express express, Integer empPoint,
			Integer cusPoint, float empRat, float cusRat, String empContent,
			String cusContent) {
		super();
		this.appraiseId = appraiseId;
		this.express = express;
		this.empPoint = empPoint;
		this.cusPoint = cusPoint;
		this.empRat = empRat;
		this.cusRat = cusRat;
		this.empContent = empContent;
		this.cusContent = cusContent;
	}

	public Integer getAppraiseId() {
		return appraiseId;
	}

	public void setAppraiseId(Integer appraiseId) {
		this.appraiseId = appraiseId;
	}

	public Express getExpress() {
		return express;
	}

	public void setExpress(Express express) {
		this.express = express;
	}

	public Integer getEmpPoint() {
		return empPoint;
	}

	public void setEmpPoint(Integer empPoint) {
		this.empPoint = empPoint;
	}

	public Integer getCusPoint() {
		return cusPoint;
	}

	public void setCusPoint(Integer cusPoint) {
		this.cusPoint = cusPoint;
	}

	/**
	 * Widens the stored float to double, so this getter's type differs from the setter's float.
	 */
	public double getEmpRat() {
		return empRat;
	}

	public void setEmpRat(float empRat) {
		this.empRat = empRat;
	}

	public double getCusRat() {
		return cusRat;
	}

	public void setCusRat(float cusRat) {
		this.cusRat = cusRat;
	}

	public String getEmpContent() {
		return empContent;
	}

	public void setEmpContent(String empContent) {
		this.empContent = empContent;
	}

	public String getCusContent() {
		return cusContent;
	}

	public void setCusContent(String cusContent) {
		this.cusContent = cusContent;
	}

	public Date getCusdate() {
		return cusdate;
	}

	public void setCusdate(Date cusdate) {
		this.cusdate = cusdate;
	}

	public Date getEmpdate() {
		return empdate;
	}

	public void setEmpdate(Date empdate) {
		this.empdate = empdate;
	}

	@Override
	public String toString() {
		// String concatenation calls Express.toString when express is non-null and prints "null"
		// otherwise.
		return "Appraise [appraiseId=" + appraiseId + ", express="
				+ express + ", empPoint=" + empPoint + ", cusPoint="
				+ cusPoint + ", empRat=" + empRat + ", cusRat=" + cusRat
				+ ", empContent=" + empContent + ", cusContent=" + cusContent
				+ ", cusdate=" + cusdate + ", empdate=" + empdate + "]";
	}
	
}
