package com.selbenix.w2.activity.bean;

import java.io.Serializable;

/**
 * One alarm number of the WiFi host: the digits and the alarm type text (phone, SMS, RFID or CID)
 * as AlarmNumActivity shows them; passed on to SetAlarmActivity in the intent.
 */
public class AlarmNumBean implements Serializable {
	/**
	 * Kept as text, so leading zeros and a plus sign survive.
	 */
	private String num;
	private String type;

	public AlarmNumBean() {

	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
