/*
 * Carries one user's settings as Strings: the username, host number and password, plus delay,
 * date, time, volume, vibrate and several flag values. Callers build a full record with the
 * 23-argument constructor, or a partial one from the name alone or from name, host number and
 * password, and the remaining fields stay null. In the activities shown, a name-only bean is the
 * argument to DBUtil.selectUser. After one setter call, it is also the payload for updatehostnum,
 * adddelaycall or adddelayarming. Nothing is parsed or validated here; range checks are done in
 * the calling screens.
 */
package com.example.bean;

public class UserBean {
    /**
     * userString is the only field that every constructor sets, and the activities build beans
     * from it alone before calling DBUtil.
     */
    private String userString;
    /**
     * In the activities, passwordString is the prefix of each command string, and hostnumString is
     * passed as the second argument of SendMess.send.
     */
    private String hostnumString;
    private String passwordString;
    /**
     * DelayDisarmingActivity stores a delay here only after the text parses as an int from 0 to
     * 255. It keeps the raw text, so "007" is stored as typed.
     */
    private String delaycallString;
    private String delayarmString;
    private String dateString;
    private String timeString;
    private String soundvolumeString;
    private String callvolumeString;
    private String calltimelengthString;
    private String vibrateString;
    /**
     * userpassworString and administratorpasswordString are separate from passwordString; each has
     * its own accessor and none is derived from another.
     */
    private String userpassworString;
    private String administratorpasswordString;
    private String cIDnumString;
	private String unupdownloadBoolean;
	private String disarmingBoolean;
    private String armingBoolean;
	private String stayBoolean;
    private String nonoticeString;
    private String armnoticeBoolean;
	private String disarmimgnoticeBoolean;
	private String staynoticeBoolean;
    private String messreplyBoolean;
    public String getNonoticeString() {
		return nonoticeString;
	}
	public void setNonoticeString(String nonoticeString) {
		this.nonoticeString = nonoticeString;
	}
	/**
	 * Parameters follow the field declaration order, with nonoticeString between stayBoolean and
	 * armnoticeBoolean. Since all 23 are Strings, a shifted argument still compiles and lands in
	 * the neighbouring field.
	 */
	public UserBean(String userString,String hostnumString,String passwordString,String delaycallString,String delayarmString,
    		String dateString,String timeString,String soundvolumeString,String callvolumeString,String calltimelengthString,String vibrateString,
			String userpassworString,String administratorpasswordString,String cIDnumString,String unupdownloadBoolean,
    		String disarmingBoolean,String armingBoolean,String stayBoolean,String nonoticeString,String armnoticeBoolean,
    		String disarmimgnoticeBoolean,String staynoticeBoolean,String messreplyBoolean){
    	this.userString=userString;
    	this.hostnumString=hostnumString;
    	this.passwordString=passwordString;
    	this.delaycallString=delaycallString;
    	this.delayarmString=delayarmString;
        this.dateString=dateString;
        this.timeString=timeString;
        this.soundvolumeString=soundvolumeString;
        this.callvolumeString=callvolumeString;
        this.calltimelengthString=calltimelengthString;
        this.vibrateString=vibrateString;
        this.userpassworString=userpassworString;
        this.administratorpasswordString=administratorpasswordString;
        this.cIDnumString=cIDnumString;
    	this.unupdownloadBoolean=unupdownloadBoolean;
    	this.disarmingBoolean=disarmingBoolean;
    	this.armingBoolean=armingBoolean;
		this.stayBoolean=stayBoolean;
    	this.nonoticeString=nonoticeString;
    	this.armnoticeBoolean=armnoticeBoolean;
    	this.disarmimgnoticeBoolean=disarmimgnoticeBoolean;
    	this.staynoticeBoolean=staynoticeBoolean;
		this.messreplyBoolean=messreplyBoolean;

    }
	/**
	 * Every field except userString stays null, so getters on this bean return null until the
	 * matching setter runs. ChangeHostnumActivity builds a bean this way and sets only the host
	 * number before saving.
	 */
	public UserBean(String userString){
		this.userString=userString;
	}
	/**
	 * Sets only name, host number and password; all other fields remain null.
	 */
	public UserBean(String userString,String hostnumString,String passwordString){
		this.userString=userString;
		this.hostnumString=hostnumString;
		this.passwordString=passwordString;

	}
    public String getUserString() {
		return userString;
	}
	public void setUserString(String userString) {
		this.userString = userString;
	}
	public String getHostnumString() {
		return hostnumString;
	}
	public void setHostnumString(String hostnumString) {
		this.hostnumString = hostnumString;
	}
	public String getPasswordString() {
		return passwordString;
	}
	public void setPasswordString(String passwordString) {
		this.passwordString = passwordString;
	}
	
	public String getDelaycallString() {
		return delaycallString;
	}
	public void setDelaycallString(String delaycallString) {
		this.delaycallString = delaycallString;
	}
	public String getDelayarmString() {
		return delayarmString;
	}
	public void setDelayarmString(String delayarmString) {
		this.delayarmString = delayarmString;
	}
	public String getDateString() {
		return dateString;
	}
	public void setDateString(String dateString) {
		this.dateString = dateString;
	}
	public String getTimeString() {
		return timeString;
	}
	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}
	public String getSoundvolumeString() {
		return soundvolumeString;
	}
	public void setSoundvolumeString(String soundvolumeString) {
		this.soundvolumeString = soundvolumeString;
	}
	public String getCallvolumeString() {
		return callvolumeString;
	}
	public void setCallvolumeString(String callvolumeString) {
		this.callvolumeString = callvolumeString;
	}
	public String getCalltimelengthString() {
		return calltimelengthString;
	}
	public void setCalltimelengthString(String calltimelengthString) {
		this.calltimelengthString = calltimelengthString;
	}
	public String getVibrateString() {
		return vibrateString;
	}
	public void setVibrateString(String vibrateString) {
		this.vibrateString = vibrateString;
	}
	public String getUserpassworString() {
		return userpassworString;
	}
	public void setUserpassworString(String userpassworString) {
		this.userpassworString = userpassworString;
	}
	public String getAdministratorpasswordString() {
		return administratorpasswordString;
	}
	public void setAdministratorpasswordString(String administratorpasswordString) {
		this.administratorpasswordString = administratorpasswordString;
	}
	/**
	 * The accessor name keeps the field's lowercase c after get, as getcIDnumString.
	 */
	public String getcIDnumString() {
		return cIDnumString;
	}
	public void setcIDnumString(String cIDnumString) {
		this.cIDnumString = cIDnumString;
	}

	public String getUnupdownloadBoolean() {
		return unupdownloadBoolean;
	}
	public void setUnupdownloadBoolean(String unupdownloadBoolean) {
		this.unupdownloadBoolean = unupdownloadBoolean;
	}


	public String getDisarmingBoolean() {
		return disarmingBoolean;
	}
	public void setDisarmingBoolean(String disarmingBoolean) {
		this.disarmingBoolean = disarmingBoolean;
	}
	public String getArmingBoolean() {
		return armingBoolean;
	}
	public void setArmingBoolean(String armingBoolean) {
		this.armingBoolean = armingBoolean;
	}
	public String getStayBoolean() {
		return stayBoolean;
	}
	public void setStayBoolean(String stayBoolean) {
		this.stayBoolean = stayBoolean;
	}

	public String getArmnoticeBoolean() {
		return armnoticeBoolean;
	}
	public void setArmnoticeBoolean(String armnoticeBoolean) {
		this.armnoticeBoolean = armnoticeBoolean;
	}
	public String getDisarmimgnoticeBoolean() {
		return disarmimgnoticeBoolean;
	}
	public void setDisarmimgnoticeBoolean(String disarmimgnoticeBoolean) {
		this.disarmimgnoticeBoolean = disarmimgnoticeBoolean;
	}
	public String getStaynoticeBoolean() {
		return staynoticeBoolean;
	}
	public void setStaynoticeBoolean(String staynoticeBoolean) {
		this.staynoticeBoolean = staynoticeBoolean;
	}
	public String getMessreplyBoolean() {
		return messreplyBoolean;
	}
	public void setMessreplyBoolean(String messreplyBoolean) {
		this.messreplyBoolean = messreplyBoolean;
	}
}
