/*
 * Holds one telephone entry for a user as plain Strings: the number fields, four flag values and
 * the owning username. The constructor fills all seven fields at once, and each field then has its
 * own getter and setter. Nothing is validated, so empty or null values pass through unchanged.
 */
package com.example.bean;

public class TelephoneBean {
    private String telephoneNumString;
    private String telephoneString;
    /**
     * The four ...Boolean fields hold their flags as Strings, not booleans, so readers and writers
     * must agree on the text used for each state.
     */
    private String callTelephonBoolean;
    private String rFIDNoticeBoolean;
    private String callMessBoolean;
    private String cIDBoolean;
    private String usernameString;

    /**
     * Every parameter is a String and usernameString comes last, so two swapped arguments still
     * compile and store values in the wrong fields.
     */
    public TelephoneBean(String telephoneNumString,String telephoneString,String callTelephonBoolean,String rFIDNoticeBoolean,
                         String callMessBoolean,String cIDBoolean,String usernameString){
        this.telephoneNumString=telephoneNumString;
        this.telephoneString=telephoneString;
        this.callTelephonBoolean=callTelephonBoolean;
        this.rFIDNoticeBoolean=rFIDNoticeBoolean;
        this.callMessBoolean=callMessBoolean;
        this.cIDBoolean=cIDBoolean;
        this.usernameString=usernameString;

    }
    public String getTelephoneNumString() {
        return telephoneNumString;
    }

    public void setTelephoneNumString(String telephoneNumString) {
        this.telephoneNumString = telephoneNumString;
    }

    public String getTelephoneString() {
        return telephoneString;
    }

    public void setTelephoneString(String telephoneString) {
        this.telephoneString = telephoneString;
    }

    public String getCallTelephonBoolean() {
        return callTelephonBoolean;
    }

    public void setCallTelephonBoolean(String callTelephonBoolean) {
        this.callTelephonBoolean = callTelephonBoolean;
    }

    /**
     * The accessor keeps the field's lowercase first letter after get, so it is
     * getrFIDNoticeBoolean and not getRFIDNoticeBoolean; getcIDBoolean follows the same pattern.
     */
    public String getrFIDNoticeBoolean() {
        return rFIDNoticeBoolean;
    }

    public void setrFIDNoticeBoolean(String rFIDNoticeBoolean) {
        this.rFIDNoticeBoolean = rFIDNoticeBoolean;
    }

    public String getCallMessBoolean() {
        return callMessBoolean;
    }

    public void setCallMessBoolean(String callMessBoolean) {
        this.callMessBoolean = callMessBoolean;
    }

    public String getcIDBoolean() {
        return cIDBoolean;
    }

    public void setcIDBoolean(String cIDBoolean) {
        this.cIDBoolean = cIDBoolean;
    }

    public String getUsernameString() {
        return usernameString;
    }

    public void setUsernameString(String usernameString) {
        this.usernameString = usernameString;
    }
}
