package com.selbenix.w2.activity.bean;

/**
 * One outlet of the WiFi host: the device did it belongs to, its 1-based number, the name kept in
 * User_db and the on/off text shown on the list.
 */
public class SocketBean {
	private String alarmid;
	private String socketname;
	/**
	 * The 1-based outlet number, held as text.
	 */
	private String socketnum;
	private String onoff;

	public SocketBean() {

	}

	public String getAlarmid() {
		return alarmid;
	}

	public void setAlarmid(String alarmid) {
		this.alarmid = alarmid;
	}

	public String getSocketname() {
		return socketname;
	}

	public void setSocketname(String socketname) {
		this.socketname = socketname;
	}

	public String getSocketnum() {
		return socketnum;
	}

	public void setSocketnum(String socketnum) {
		this.socketnum = socketnum;
	}

	public String getOnoff() {
		return onoff;
	}

	public void setOnoff(String onoff) {
		this.onoff = onoff;
	}

}
