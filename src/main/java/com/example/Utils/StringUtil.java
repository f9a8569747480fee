/*
 * Small string helpers; the ones that return a String give "" instead of null for null or empty
 * input.
 */
package com.example.Utils;

import android.widget.EditText;

public class StringUtil {	
	public static boolean isEmpty(String str){
		return (null == str || "".equals(str));
	}
	
    /**
     * Trims first, so whitespace-only text counts as empty; et must not be null.
     */
    public static boolean isEmptyEdit(EditText et) {
        String sText = et.getText().toString().trim();
        if (sText == null || sText.equals("")) {
            return true;
        } else {
            return false;
        }
    }
	
	public static String isNull(String str){
		return (null == str || "null".equals(str))? "":str;
	}
	
	/**
	 * Keeps the last five chars, so a length-16 string gives chars 11 to 15; a non-empty string
	 * shorter than five throws StringIndexOutOfBoundsException.
	 */
	public static String spliteTimeFormat(String str){
		return ((null != str && !"".equals(str)))?str.substring(str.length() - 5, str.length()):"";	
	}
	
	
	/**
	 * Keeps chars 0 to 9; a non-empty string shorter than ten throws.
	 */
	public static String spliteTimeFormat2(String str){
		return ((null != str && !"".equals(str)))?str.substring(0, 10):"";	
	}
	
	/**
	 * "a|b" gives "b"; "a|b|c" comes back unchanged, and so does "a|", because split drops the
	 * trailing empty part.
	 */
	public static String spliteFu(String str){
		return ((null != str && !"".equals(str)))?(str.contains("|")? (str.split("\\|").length == 2)? (str.split("\\|")[1]):str:str):"";	
	}



	public static String isEmptyStr(String testStr){

        return (testStr == null || "".equals(testStr.trim())) ? "" : testStr;
    }
}
