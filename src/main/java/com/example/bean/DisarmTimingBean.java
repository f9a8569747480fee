/*
 * Holds one disarm schedule: an id, a time, seven weekday flags from Monday to Sunday, a state
 * flag and the owning user name. Its eleven fields share names and order with the DB_DisarmTiming
 * columns after _id, so a row can be passed field by field to the constructor. All values, flags
 * included, stay Strings, and nothing is validated.
 */
package com.example.bean;

/**
 * 撤防定时bean
 */
public class DisarmTimingBean {
	/**
	 * 定时id
	 */
	private String disarmTimingNumString;
	/**
	 * 定时时间
	 */
	private String disarmTimingString;
	/**
	 * 周一
	 */
	private String monBoolean;
	/**
	 * 周二
	 */
	private String tueBoolean;
	/**
	 * 周三
	 */
	private String wedBoolean;
	/**
	 * 周四
	 */
	private String thursBoolean;
	/**
	 * 周五
	 */
	private String friBoolean;
	/**
	 * 周六
	 */
	private String saturBoolean;
	/**
	 * 周日
	 */
	private String sunBoolean;
	/**
	 * 状态
	 */
	private String isDisarmingBoolean;
	/**
	 * 用户名
	 */
	private String usernameString;

	/**
	 * Takes eleven positional String arguments. Because they all share one type, passing
	 * tueBoolean where monBoolean belongs still compiles, so keep the column order: id, time,
	 * Monday to Sunday, state, user name.
	 */
	public DisarmTimingBean(String disarmTimingNumString,
			String disarmTimingString, String monBoolean, String tueBoolean,
			String wedBoolean, String thursBoolean, String friBoolean,
			String saturBoolean, String sunBoolean, String isDisarmingBoolean,
			String usernameString) {
		this.disarmTimingNumString = disarmTimingNumString;
		this.disarmTimingString = disarmTimingString;
		this.monBoolean = monBoolean;
		this.tueBoolean = tueBoolean;
		this.wedBoolean = wedBoolean;
		this.thursBoolean = thursBoolean;
		this.friBoolean = friBoolean;
		this.saturBoolean = saturBoolean;
		this.sunBoolean = sunBoolean;
		this.isDisarmingBoolean = isDisarmingBoolean;
		this.usernameString = usernameString;
	}

	public String getDisarmTimingNumString() {
		return disarmTimingNumString;
	}

	public void setDisarmTimingNumString(String disarmTimingNumString) {
		this.disarmTimingNumString = disarmTimingNumString;
	}

	/**
	 * The time as stored; no format is imposed here.
	 */
	public String getDisarmTimingString() {
		return disarmTimingString;
	}

	public void setDisarmTimingString(String disarmTimingString) {
		this.disarmTimingString = disarmTimingString;
	}

	/**
	 * Each weekday flag is read and set on its own, and no method combines them, so code that
	 * checks whether a schedule applies on a given day must pick the matching getter itself.
	 */
	public String getMonBoolean() {
		return monBoolean;
	}

	public void setMonBoolean(String monBoolean) {
		this.monBoolean = monBoolean;
	}

	public String getTueBoolean() {
		return tueBoolean;
	}

	public void setTueBoolean(String tueBoolean) {
		this.tueBoolean = tueBoolean;
	}

	public String getWedBoolean() {
		return wedBoolean;
	}

	public void setWedBoolean(String wedBoolean) {
		this.wedBoolean = wedBoolean;
	}

	public String getThursBoolean() {
		return thursBoolean;
	}

	public void setThursBoolean(String thursBoolean) {
		this.thursBoolean = thursBoolean;
	}

	public String getFriBoolean() {
		return friBoolean;
	}

	public void setFriBoolean(String friBoolean) {
		this.friBoolean = friBoolean;
	}

	public String getSaturBoolean() {
		return saturBoolean;
	}

	public void setSaturBoolean(String saturBoolean) {
		this.saturBoolean = saturBoolean;
	}

	public String getSunBoolean() {
		return sunBoolean;
	}

	public void setSunBoolean(String sunBoolean) {
		this.sunBoolean = sunBoolean;
	}

	/**
	 * The state flag kept next to the weekday flags in DB_DisarmTiming.
	 */
	public String getIsDisarmingBoolean() {
		return isDisarmingBoolean;
	}

	public void setIsDisarmingBoolean(String isDisarmingBoolean) {
		this.isDisarmingBoolean = isDisarmingBoolean;
	}

	/**
	 * The same user-name column the other beans carry, linking this row to one user.
	 */
	public String getUsernameString() {
		return usernameString;
	}

	public void setUsernameString(String usernameString) {
		this.usernameString = usernameString;
	}

}
