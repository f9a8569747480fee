/*
 * Static SQLite helpers on n62.db. Each call opens the database through a new DBHelper, runs one
 * query or write and closes it again. Contacts are keyed by account and device ID, alarm masks are
 * read per account, and message states are updated by flag.
 */
package com.selbenix.n62.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控数据：各账户的设备、屏蔽报警对象、报警消息状态（数据库 n62.db）
 */
public class DataManager {

	static class DBHelper extends SQLiteOpenHelper {
		DBHelper(Context context) {
			// Schema version 1, where onCreate builds all three tables the first time the file is
			// opened.
			super(context, "n62.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The UNIQUE pair is what lets insertContact replace an existing row instead of adding
			// a second row for the same account and device.
			db.execSQL("CREATE TABLE contact (activeUser TEXT, contactId TEXT, contactPassword TEXT, UNIQUE (activeUser, contactId))");
			db.execSQL("CREATE TABLE alarm_mask (activeUser TEXT, deviceId TEXT)");
			db.execSQL("CREATE TABLE alarm_message (activeUser TEXT, msgFlag TEXT, msgState INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public static List<Contact> findContactByActiveUser(Context context, String activeUser) {
		List<Contact> contacts = new ArrayList<Contact>();
		SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
		// Returns an empty list when the account has no rows. onLineState and the click flag stay
		// at their defaults.
		Cursor cursor = db.rawQuery("SELECT contactId, contactPassword FROM contact WHERE activeUser = ?",
				new String[] { activeUser });
		while (cursor.moveToNext()) {
			Contact contact = new Contact();
			contact.activeUser = activeUser;
			contact.contactId = cursor.getString(0);
			contact.contactPassword = cursor.getString(1);
			contacts.add(contact);
		}
		cursor.close();
		db.close();
		return contacts;
	}

	// 保存设备，同一账户的同一ID覆盖
	public static void insertContact(Context context, Contact contact) {
		ContentValues values = new ContentValues();
		values.put("activeUser", contact.activeUser);
		values.put("contactId", contact.contactId);
		values.put("contactPassword", contact.contactPassword);
		SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
		// CONFLICT_REPLACE deletes the row that clashes on account and ID, then inserts this one.
		// For example, saving ID 123 twice under one account leaves one row holding the second
		// password.
		db.insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
	}

	// 屏蔽报警的设备ID
	public static List<String> findAlarmMaskByActiveUser(Context context, String activeUser) {
		List<String> masks = new ArrayList<String>();
		SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT deviceId FROM alarm_mask WHERE activeUser = ?",
				new String[] { activeUser });
		while (cursor.moveToNext()) {
			masks.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return masks;
	}

	public static void updateMessageStateByFlag(Context context, String msgFlag, int state) {
		ContentValues values = new ContentValues();
		values.put("msgState", state);
		SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
		// Updates every row with this flag, whatever its account. When no rows match, nothing
		// changes.
		db.update("alarm_message", values, "msgFlag = ?", new String[] { msgFlag });
		db.close();
	}
}
