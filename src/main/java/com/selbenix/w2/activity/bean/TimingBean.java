package com.selbenix.w2.activity.bean;

/**
 * One arm/disarm timer of the WiFi host as ListTimingActivity shows it: on/off text, start time
 * with its action, and the repeat days.
 */
public class TimingBean {
	private String onoff;
	/**
	 * One display string that holds both the start time and its action.
	 */
	private String time;
	/**
	 * The repeat days, already formatted for display.
	 */
	private String weeks;

	public String getOnoff() {
		return onoff;
	}

	public void setOnoff(String onoff) {
		this.onoff = onoff;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getWeeks() {
		return weeks;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}

}
