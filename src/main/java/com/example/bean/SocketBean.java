/*
 * Holds one socket row with the three DB_Socket columns after _id: the number, the on/off flag and
 * the user name, all as Strings.
 */
package com.example.bean;

public class SocketBean {
	/**
	 * 0:插座 1:..label 2:定时图标 3:是否仅是label(仅显示label)
	 */
	private String socketNumString;
	/**
	 * 是否打开
	 */
	private String isOpenBoolean;
	/**
	 * 用户名
	 */
	private String usernameString;

	/**
	 * Arguments follow that column order; nothing is checked.
	 */
	public SocketBean(String socketNumString, String isOpenBoolean,
			String usernameString) {
		this.socketNumString = socketNumString;
		this.isOpenBoolean = isOpenBoolean;
		this.usernameString = usernameString;
	}

	public String getSocketNumString() {
		return socketNumString;
	}

	public void setSocketNumString(String socketNumString) {
		this.socketNumString = socketNumString;
	}

	/**
	 * The on/off flag as stored text, so callers must compare it with equals.
	 */
	public String getIsOpenBoolean() {
		return isOpenBoolean;
	}

	public void setIsOpenBoolean(String isOpenBoolean) {
		this.isOpenBoolean = isOpenBoolean;
	}

	public String getUsernameString() {
		return usernameString;
	}

	public void setUsernameString(String usernameString) {
		this.usernameString = usernameString;
	}

}
