/*
 * Creates the app's SQLite schema: the first time the database file is opened, onCreate runs one
 * CREATE TABLE statement per table string, eleven in all. Every table has an integer _id key plus
 * text columns, and flags such as on/off states or weekday choices are stored as text, not
 * integers. All tables except DB_User carry a usernameString column naming the owning user.
 * onUpgrade contains no statements, so changing DATABASE_VERSION alters no existing table.
 */
package com.example.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDataHelper extends SQLiteOpenHelper {

	/**
	 * Passed to the super constructor: a new file triggers onCreate, and an existing file with a
	 * lower stored version triggers onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * File name inside the app's database directory; all eleven tables live in this one file.
	 */
	private static final String DB_NAME = "kr8216.db";
	// 用户表
	String sqlUserString = "create table DB_User(_id integer primary key, userString text ,hostnumString text ,passwordString text ,delaycallString text ,delayarmString text ,dateString text ,timeString text ,soundvolumeString text ,callvolumeString text ,calltimelengthString text ,vibrateString text ,userpassworString text ,administratorpasswordString text,cIDnumString text ,unupdownloadBoolean text ,disarmingBoolean text ,armingBoolean text ,stayBoolean text ,nonoticeString text ,armnoticeBoolean text ,disarmimgnoticeBoolean text ,staynoticeBoolean text ,messreplyBoolean text )";
	// 定时表
	String sqlTimingString = "create table DB_Timing(_id integer primary key, timenumString text ,socketNumString text ,timeString text ,monBoolean text ,tueBoolean text ,wedBoolean text, thursBoolean text ,friBoolean text ,saturBoolean text ,sunBoolean text ,usernameString text ,isOpenBoolean text )";
	// 电话表
	String sqlTelephoneString = "create table DB_Telephone(_id integer primary key, telephoneNumString text ,telephoneString text ,callTelephonBoolean text, rFIDNoticeBoolean text ,callMessBoolean text, cIDBoolean text ,usernameString text)";
	// 遥控表
	String sqlTelecontrollerString = "create table DB_Telecontroller(_id integer primary key, telecontrollerNumString text ,isSoundBoolean text,usernameString text )";
	// 插座表
	String sqlSocketString = "create table DB_Socket(_id integer primary key, socketNumString text ,isOpenBoolean text, usernameString text)";

	// rfid报警信息表
	String sqlRFIDMessString = "create table DB_RFIDMess(_id integer primary key, RFIDNumString text ,messString text, usernameString text)";
	//rfid表
	String sqlRFIDBeanString = "create table DB_RFID(_id integer primary key, rFIDNumString text ,isDisarmingBoolean text ,isNoticeBoolean text ,usernameString text)";
	//来电表
	String sqlMessBeanString = "create table DB_Mess(_id integer primary key, defenceNumString text ,defenceMessString text ,usernameString text)";
	//撤防定时表
	String sqlDisarmTimingString = "create table DB_DisarmTiming(_id integer primary key, disarmTimingNumString text ,disarmTimingString text, monBoolean text ,tueBoolean text, wedBoolean text ,thursBoolean text, friBoolean text ,saturBoolean text ,sunBoolean text ,isDisarmingBoolean text ,usernameString text)";
	// 防区设备表
	String sqlDefenceString = "create table DB_Defence(_id integer primary key, defenceNumString text ,defenceTypeString text ,callTypeString text ,nOorNCBoolean text ,isCallBoolean text ,usernameString text)";
	//网络连接表
	String sqlAddString = "create table DB_Add(_id integer primary key,usernameString text ,network_switch text, network_point text, network_ip text, network_port text, network_account text, illegal_switch text, unline_item text, unline_linkable text)";

	
	/**
	 * Only records the name and version. The file is opened, and onCreate or onUpgrade run, on the
	 * first getReadableDatabase or getWritableDatabase call.
	 */
	public MyDataHelper(Context context) {

		// A null CursorFactory makes queries return the default cursor type.
		super(context, DB_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is new. SQLiteOpenHelper wraps onCreate in a transaction, so a
		// failing statement throws and none of the tables are kept. In each table, _id integer
		// primary key is an alias for the rowid, so an insert without _id gets the next number.
		db.execSQL(sqlUserString);
		db.execSQL(sqlTimingString);
		db.execSQL(sqlTelephoneString);
		db.execSQL(sqlTelecontrollerString);
		db.execSQL(sqlSocketString);
		db.execSQL(sqlRFIDMessString);
		db.execSQL(sqlRFIDBeanString);
		db.execSQL(sqlMessBeanString);
		db.execSQL(sqlDisarmTimingString);
		db.execSQL(sqlDefenceString);
		db.execSQL(sqlAddString);
		System.out.println("");

	}

	/**
	 * Empty, so a higher DATABASE_VERSION only updates the stored version number and leaves tables
	 * and rows unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
