/*
 * Plain holder pairing a fangqu string with a times string, read and written only through its
 * getters and setters.
 */
package com.selbenix.w2.activity.bean;

public class AlarmBean {
	private String fangqu;
	private String times;
	public AlarmBean(){
	
	}
	public String getFangqu() {
		return fangqu;
	}
	public void setFangqu(String fangqu) {
		this.fangqu = fangqu;
	}
	public String getTimes() {
		return times;
	}
	public void setTimes(String times) {
		this.times = times;
	}
	
}
