/*
 * Plain data holder for one bill entry: date and year kept as strings, an integer amount and an
 * integer income-or-expense flag, set and read only through setters and getters that do no
 * checking.
 */
package com.brivivio.mo2o.core_model.dig;

public class BillItem {
	private String date;
	private String year;
	/**
	 * @return 日期
	 */
	public String getDate() {
		return date;
	}
	/**
	 * @return 年
	 */
	public String getYear() {
		return year;
	}
	/**
	 * 金额
	 */
	public int getMuch() {
		return much;
	}
	/**
	 * 收支方式
	 */
	public int getWay() {
		return way;
	}
	private int much;//金额
	private int way;//是收益还是支出
	
	public void setDate(String date) {
		this.date = date;
	}
	public void setMuch(int much) {
		this.much = much;
	}
	public void setWay(int way) {
		this.way = way;
	}
	public void setYear(String year) {
		this.year = year;
	}
}
