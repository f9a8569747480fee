/*
 * Holds one remote-control row with the three DB_Telecontroller columns after _id: the code
 * number, the sound flag and the user name, all as Strings.
 */
package com.example.bean;

public class TelecontrollerBean {
	/**
	 * 码号
	 */
	private String telecontrollerNumString;
	/**
	 * 是否有声
	 */
	private String isSoundBoolean;
	/**
	 * 用户名
	 */
	private String usernameString;

	/**
	 * Arguments follow that column order; all are Strings, so swapped arguments still compile.
	 */
	public TelecontrollerBean(String telecontrollerNumString,
			String isSoundBoolean, String usernameString) {
		this.telecontrollerNumString = telecontrollerNumString;
		this.isSoundBoolean = isSoundBoolean;
		this.usernameString = usernameString;
	}

	public String getTelecontrollerNumString() {
		return telecontrollerNumString;
	}

	public void setTelecontrollerNumString(String telecontrollerNumString) {
		this.telecontrollerNumString = telecontrollerNumString;
	}

	/**
	 * The sound flag kept as text, so it must be compared with equals rather than ==.
	 */
	public String getIsSoundBoolean() {
		return isSoundBoolean;
	}

	public void setIsSoundBoolean(String isSoundBoolean) {
		this.isSoundBoolean = isSoundBoolean;
	}

	public String getUsernameString() {
		return usernameString;
	}

	public void setUsernameString(String usernameString) {
		this.usernameString = usernameString;
	}

}
