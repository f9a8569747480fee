/*
 * Holds one timed entry for a user as Strings: timenumString, socketNumString, timeString, one
 * flag for each weekday from Monday to Sunday, and isOpenBoolean. The twelve-argument constructor
 * sets every field. Getters and setters then read or replace single values with no checks or
 * conversion.
 */
package com.example.bean;

public class TimingBean {
    /**
     * The fields are declared in a different order from the constructor's parameters, where
     * timenumString comes first and usernameString and isOpenBoolean come last.
     */
    private String usernameString;
    private String timenumString;
    private String socketNumString;
    private String timeString;
    /**
     * The seven day flags are independent Strings. Nothing here ties them to timeString or
     * requires at least one of them to be set.
     */
    private String monBoolean;
    private String tueBoolean;
    private String wedBoolean;
    private String thursBoolean;
    private String friBoolean;
    private String saturBoolean;
    private String sunBoolean;
    private String isOpenBoolean;



    public String getTimenumString() {
        return timenumString;
    }
    public void setTimenumString(String timenumString) {
        this.timenumString = timenumString;
    }
    public String getUsernameString() {
        return usernameString;
    }
    public void setUsernameString(String usernameString) {
        this.usernameString = usernameString;
    }
    /**
     * Every argument is a String, so a call that puts the day flags or usernameString in the wrong
     * slot still compiles. Keep this order: timenum, socketNum, time, Monday through Sunday,
     * username, isOpen.
     */
    public TimingBean(String timenumString,String socketNumString,String timeString,String monBoolean,
                      String tueBoolean,String wedBoolean,String thursBoolean,String friBoolean,String saturBoolean,
                      String sunBoolean,String usernameString,String isOpenBoolean){
        this.timenumString=timenumString;
        this.socketNumString=socketNumString;
        this.timeString=timeString;
        this.monBoolean=monBoolean;
        this.tueBoolean=tueBoolean;
        this.wedBoolean=wedBoolean;
        this.thursBoolean=thursBoolean;
        this.friBoolean=friBoolean;
        this.saturBoolean=saturBoolean;
        this.sunBoolean=sunBoolean;
        this.usernameString=usernameString;
        this.isOpenBoolean=isOpenBoolean;

    }
    /**
     * isOpenBoolean is the last constructor argument and, like the day flags, is kept as text
     * rather than parsed.
     */
    public String getIsOpenBoolean() {
        return isOpenBoolean;
    }
    public void setIsOpenBoolean(String isOpenBoolean) {
        this.isOpenBoolean = isOpenBoolean;
    }

    public String getSocketNumString() {
        return socketNumString;
    }

    public void setSocketNumString(String socketNumString) {
        this.socketNumString = socketNumString;
    }


    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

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
}
