/*
 * Pairs an RFID tag number with its alarm text for one user, matching the DB_RFIDMess columns
 * after _id.
 */
package com.example.bean;

public class RFIDMessBean {
	/**
	 * rfid号
	 */
	private String RFIDNumString;
	/**
	 * 报警信息
	 */
	private String messString;
	/**
	 * 用户名
	 */
	private String usernameString;

	public RFIDMessBean(String rFIDNumString, String messString,
			String usernameString) {
		super();
		// The field differs from the parameter only in letter case, so a plain assignment reaches
		// the field without this.
		RFIDNumString = rFIDNumString;
		this.messString = messString;
		this.usernameString = usernameString;
	}

	public String getRFIDNumString() {
		return RFIDNumString;
	}

	public void setRFIDNumString(String rFIDNumString) {
		RFIDNumString = rFIDNumString;
	}

	public String getMessString() {
		return messString;
	}

	public void setMessString(String messString) {
		this.messString = messString;
	}

	public String getUsernameString() {
		return usernameString;
	}

	public void setUsernameString(String usernameString) {
		this.usernameString = usernameString;
	}

}
