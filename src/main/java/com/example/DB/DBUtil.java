/*
 * Stores and reads per-user settings in a local SQLite database, with one table for each kind of
 * setting: general user options, sockets, phone numbers, defence texts and types, RFID tags,
 * remotes, arming schedules, timers and network options. Every data method gets a handle from the
 * MyDataHelper built in the constructor, runs one statement and closes the handle before it
 * returns, so no cursor or connection outlives a call. Rows are tied to a user by a username
 * column, and most tables also by a slot number that is passed as an int and stored as its decimal
 * text. The select methods return null when no row matches, and the update methods change only
 * rows that already exist, so callers check with select and call add first for a new slot. A
 * user's data is removed by separate per-table delete calls, with no transaction joining them.
 */
package com.example.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.bean.AddedBean;
import com.example.bean.DefenceBean;
import com.example.bean.DisarmTimingBean;
import com.example.bean.MessBean;
import com.example.bean.RFIDBean;
import com.example.bean.RFIDMessBean;
import com.example.bean.SocketBean;
import com.example.bean.TelecontrollerBean;
import com.example.bean.TelephoneBean;
import com.example.bean.TimingBean;
import com.example.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no cached rows, and the helper is its only state, so all data lives in the database
 * between calls.
 */
public class DBUtil {
	/**
	 * Created once per DBUtil and used by every method for both readable and writable handles.
	 */
	private MyDataHelper myDataHelper;

	/**
	 * The Context goes straight to MyDataHelper, and no handle is requested here; the first handle
	 * is requested by whichever method runs first.
	 */
	public DBUtil(Context context) {
		myDataHelper = new MyDataHelper(context);
	}

	/**
	 * Inserts one DB_Add row holding the network and related options for add.getUsername(), which
	 * is written to the usernameString column that selectAdd, updateAdd and deleteAdd match on.
	 * Nothing checks for an existing row with that username, so calling this twice may leave two
	 * rows, and selectAdd reads only the first of them.
	 */
	public long addAdded(AddedBean add){
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("usernameString", add.getUsername());
		values.put("network_switch", add.getNetwork_switch());
		values.put("network_point", add.getNetwork_point());
		values.put("network_ip", add.getNetwork_ip());
		values.put("network_port", add.getNetwork_port());
		values.put("network_account", add.getNetwork_account());
		values.put("illegal_switch", add.getIllegal_switch());
		values.put("unline_item", add.getUnline_item());
		values.put("unline_linkable", add.getUnline_linkable());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so callers
		// test the result for -1 instead of catching an exception.
		long rowId = db.insert("DB_Add", null, values);
		db.close();
		return rowId;
	}
	/**
	 * Returns the first DB_Add row whose usernameString equals username, or null if there is none.
	 */
	public AddedBean selectAdd(String username) {
		SQLiteDatabase db = myDataHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from DB_Add where usernameString=?",
				new String[] { username });
		AddedBean addedBean = null;
		// moveToFirst is false on an empty result, which sends control to the else branch and
		// leaves addedBean null.
		if (cursor.moveToFirst()) {
			String usernameString = cursor.getString(cursor.getColumnIndex("usernameString"));
			
			String network_switch = cursor.getString(cursor.getColumnIndex("network_switch"));
			
			String network_point = cursor.getString(cursor.getColumnIndex("network_point"));
			String network_ip = cursor.getString(cursor.getColumnIndex("network_ip"));
			String network_port = cursor.getString(cursor.getColumnIndex("network_port"));
			
			String network_account = cursor.getString(cursor.getColumnIndex("network_account"));
			String illegal_switch = cursor.getString(cursor.getColumnIndex("illegal_switch"));
			String unline_item = cursor.getString(cursor.getColumnIndex("unline_item"));
			String unline_linkable = cursor.getString(cursor.getColumnIndex("unline_linkable"));
			
			// All column values are already copied into local strings, so the cursor and database
			// can be closed before the bean is built.
			cursor.close();
			db.close();
			addedBean = new AddedBean(usernameString, network_switch, network_point, 
					network_ip, network_port, network_account, illegal_switch, unline_item, unline_linkable);
		} else {
			// The empty case still closes both the cursor and the handle, so neither is left open
			// when no row matches.
			cursor.close();
			db.close();
		}
		return addedBean;
	}
	/**
	 * Rewrites all eight option columns of the rows whose usernameString equals add.getUsername();
	 * the username is only the key and is not changed. If no row exists, the statement matches
	 * nothing and creates nothing, so addAdded must have run for that user first.
	 */
	public void updateAdd(AddedBean add) {
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		// The nine array elements fill the placeholders left to right, eight new values followed
		// by the username for the where clause, so a new column needs its getter inserted at the
		// matching position.
		db.execSQL("update DB_Add set network_switch=?, network_point=?, network_ip=?, network_port=?, " +
				"network_account=?, illegal_switch=?, unline_item=?, unline_linkable=? where usernameString=?",
				new Object[] { 
				add.getNetwork_switch(), 
				add.getNetwork_point(),
				add.getNetwork_ip(), 
				add.getNetwork_port(),
				add.getNetwork_account(), 
				add.getIllegal_switch(),
				add.getUnline_item(),
				add.getUnline_linkable(),
				add.getUsername() });
		db.close();
	}
	/**
	 * Removes every DB_Add row for the username, not just one, so duplicates left by repeated
	 * addAdded calls are all cleared.
	 */
	public void deleteAdd(String username) {
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("delete from DB_Add where usernameString=?",
				new Object[] { username });
		db.close();
	}
	
	
	//添加默认用户
	public long addUser(UserBean userBean) {
		// Inserts a DB_User row with the given user name, host number and password, and seeds
		// every other column with fixed starting text: delays "0", empty date and time, both
		// volumes "5", flag columns "0" or "1", and default user, administrator and CID codes.
		// selectUser returns these seeded strings until an update method below overwrites them.
		// Returns the new row id, or -1 on failure.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("userString", userBean.getUserString());
		values.put("hostnumString", userBean.getHostnumString());
		values.put("passwordString", userBean.getPasswordString());
		values.put("delaycallString", "0");
		values.put("delayarmString", "0");
		values.put("dateString", "");
		values.put("timeString", "");
		values.put("soundvolumeString", "5");
		values.put("callvolumeString", "5");
		values.put("calltimelengthString", "1");
		values.put("vibrateString", "1");
		values.put("userpassworString", "1234");
		values.put("administratorpasswordString", "123456");
		values.put("cIDnumString", "0000");
		values.put("unupdownloadBoolean", "1");
		values.put("disarmingBoolean", "0");
		values.put("armingBoolean", "0");
		values.put("stayBoolean", "0");
		values.put("nonoticeString", "1");
		values.put("armnoticeBoolean", "0");
		values.put("disarmimgnoticeBoolean", "0");
		values.put("staynoticeBoolean", "0");
		values.put("messreplyBoolean", "1");
		long rowId = db.insert("DB_User", null, values);
		db.close();
		return rowId;
	}
	/**
	 * 删除单个User
	 * */
	public void deleteUser(UserBean userBean) {
		// Deletes only the DB_User row with this userString. Rows in the other tables keyed by the
		// same name stay until their own delete methods (deleteAdd, deleteSocket, deleteNum,
		// deleteMess, deleterfidMess, deleterfid, deleteTelecontrol, deletedisarmTiming,
		// deleteTiming, deleteDefence) are called.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("delete from DB_User where userString=?",
				new Object[] { userBean.getUserString() });
		db.close();
	}

	public void updateUser(UserBean userBean) {
		// Changes only passwordString; addadminpassword runs the same statement, so the two
		// methods have the same effect.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set passwordString=? where userString=?",
				new Object[] { userBean.getPasswordString(),
						userBean.getUserString() });
		db.close();
	}
	public void updatehostnum(UserBean userBean) {
		// Changes only hostnumString of the matching user and leaves the other columns as they
		// are.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set hostnumString=? where userString=?",
				new Object[] { userBean.getHostnumString(),
						userBean.getUserString() });
		db.close();
	}

	/**
	 * Looks up the DB_User row by userBean.getUserString() and returns a new, fully populated
	 * UserBean, or null when no row has that name. Only the name is read from the argument, and
	 * calling toString on a null name throws NullPointerException.
	 */
	public UserBean selectUser(UserBean userBean) {
		SQLiteDatabase db = myDataHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from DB_User where userString=?",
				new String[] { userBean.getUserString().toString() });
		UserBean result = null;
		// getColumnIndex()返回某列的索引
		if (cursor.moveToFirst()) {
			// Columns are found by name, so their physical order in the table does not matter, but
			// the 23 values are then passed positionally, and that argument order must match the
			// UserBean constructor.
			String usernameString = cursor.getString(cursor
					.getColumnIndex("userString"));
			String hostnumString = cursor.getString(cursor.getColumnIndex("hostnumString"));
			String passwordString = cursor.getString(cursor
					.getColumnIndex("passwordString"));
			
			String cIDnumString=cursor.getString(cursor.getColumnIndex("cIDnumString"));
			String delaycallString=cursor.getString(cursor.getColumnIndex("delaycallString"));
			String delayarmString=cursor.getString(cursor.getColumnIndex("delayarmString"));
			String dateString=cursor.getString(cursor.getColumnIndex("dateString"));
			String timeString=cursor.getString(cursor.getColumnIndex("timeString"));
			String soundvolumeString=cursor.getString(cursor.getColumnIndex("soundvolumeString"));
			String callvolumeString=cursor.getString(cursor.getColumnIndex("callvolumeString"));
			
			String calltimelengthString=cursor.getString(cursor.getColumnIndex("calltimelengthString"));
			String vibrateString=cursor.getString(cursor.getColumnIndex("vibrateString"));
			String userpassworString=cursor.getString(cursor.getColumnIndex("userpassworString"));
			String administratorpasswordString=cursor.getString(cursor.getColumnIndex("administratorpasswordString"));
			
			String unupdownloadBoolean=cursor.getString(cursor.getColumnIndex("unupdownloadBoolean"));
			String disarmingBoolean=cursor.getString(cursor.getColumnIndex("disarmingBoolean"));
			String armingBoolean=cursor.getString(cursor.getColumnIndex("armingBoolean"));
			String stayBoolean=cursor.getString(cursor.getColumnIndex("stayBoolean"));
			String nonoticeString=cursor.getString(cursor.getColumnIndex("nonoticeString"));
			
			String armnoticeBoolean=cursor.getString(cursor.getColumnIndex("armnoticeBoolean"));
			String disarmimgnoticeBoolean=cursor.getString(cursor.getColumnIndex("disarmimgnoticeBoolean"));
			String staynoticeBoolean=cursor.getString(cursor.getColumnIndex("staynoticeBoolean"));
			String messreplyBoolean=cursor.getString(cursor.getColumnIndex("messreplyBoolean"));

			cursor.close();
			db.close();
			// cIDnumString is read before the delay columns above but passed fourteenth here; the
			// reading order is irrelevant, and only this argument order counts.
			result = new UserBean( usernameString,hostnumString, passwordString,delaycallString,
					delayarmString,dateString,timeString,soundvolumeString,callvolumeString,
					calltimelengthString,vibrateString,userpassworString,administratorpasswordString,
					cIDnumString,unupdownloadBoolean,disarmingBoolean,armingBoolean,stayBoolean,
					nonoticeString,armnoticeBoolean,disarmimgnoticeBoolean,staynoticeBoolean,messreplyBoolean);
		} else {
			cursor.close();
			db.close();
		}
		return result;
	}

	/**
	 * Returns one UserBean per DB_User row carrying only the user name, built with the
	 * single-argument constructor. Callers that need the settings must call selectUser for each
	 * name. An empty table yields an empty list, not null.
	 */
	public List<UserBean> getAllUser() {
		List<UserBean> userBeans = new ArrayList<UserBean>();
		SQLiteDatabase db = myDataHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from DB_User", null);
		// moveToNext starts before the first row, so the first call lands on row one and the loop
		// ends when the rows run out; with zero rows the body never runs.
		while (cursor.moveToNext()) {
			String usernameString = cursor.getString(cursor
					.getColumnIndex("userString"));
			UserBean userBean = new UserBean(usernameString);
			userBeans.add(userBean);
		}
		cursor.close();
		db.close();
		return userBeans;
	}

	/**
	 * Writes both delay columns in one statement, whereas adddelaycall and adddelayarming each
	 * write one of them. Both values in the bean must be current, because a stale one overwrites
	 * the stored value.
	 */
	public void updateDelay(UserBean userBean) {
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set delaycallString=?,delayarmString=? where userString=?",
				new Object[] { 
				userBean.getDelaycallString(),userBean.getDelayarmString(),
						userBean.getUserString() });
		db.close();
	}
	/**
	 * Stores the date and time strings as given, with no format check; addUser seeds both as empty
	 * strings.
	 */
	public void updateSystime(UserBean userBean) {
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set dateString=?,timeString=? where userString=?",
				new Object[] { userBean.getDateString(),userBean.getTimeString(),
						userBean.getUserString() });
		db.close();
	}
	/**
	 * Replaces cIDnumString, which addUser seeds with a four-character string.
	 */
	public void updateCid(UserBean userBean){
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set cIDnumString=? where userString=?",
				new Object[] { userBean.getcIDnumString()
					, userBean.getUserString() });
		db.close();
	}
	//设置用戶密碼
	public void adduserpassword(UserBean userBean){
		// Writes userpassworString, the column addUser seeds with a default user code; the
		// administrator column is not touched.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set userpassworString=? where userString=?",
				new Object[] { userBean.getUserpassworString(), userBean.getUserString() });
		db.close();
	}
	
	//設置管理員密碼
	public void addadminpassword(UserBean userBean){
		// Writes passwordString with the same statement as updateUser, not
		// administratorpasswordString, which no method here changes after addUser seeds it.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set passwordString=? where userString=?",
				new Object[] { userBean.getPasswordString(), userBean.getUserString() });
		db.close();
	}
	
	//添加延時.................Call
	public void adddelaycall(UserBean userBean){
		// Writes only delaycallString and leaves delayarmString alone, unlike updateDelay.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set delaycallString=? where userString=?",
				new Object[] { userBean.getDelaycallString(), userBean.getUserString() });
		db.close();
	}
	
	//添加延時........Arming
	public void adddelayarming(UserBean userBean){
		// Writes only delayarmString and leaves delaycallString alone.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set delayarmString=? where userString=?",
				new Object[] { userBean.getDelayarmString(), userBean.getUserString() });
		db.close();
	}
	
	//修改呼叫時長
	public void updatesoundvolume(UserBean userBean){
		// Writes calltimelengthString, which addUser seeds with "1"; soundvolumeString is changed
		// by addsoundvolume instead.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set calltimelengthString=? where userString=?",
				new Object[] { userBean.getCalltimelengthString(), userBean.getUserString() });
		db.close();
	}
	
	//添加聲音音量
	public void addsoundvolume(UserBean userBean){
		// Writes soundvolumeString, which addUser seeds with "5".
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set soundvolumeString=? where userString=?",
				new Object[] { userBean.getSoundvolumeString(), userBean.getUserString() });
		db.close();
	}
	
	//添加呼叫音量
	public void addcallvolume(UserBean userBean){
		// Writes callvolumeString, which addUser seeds with "5".
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set callvolumeString=? where userString=?",
				new Object[] { userBean.getCallvolumeString(), userBean.getUserString() });
		db.close();
	}
	
	//修改震动设置
	public void updatevibrate(UserBean userBean){
		// Writes vibrateString, which addUser seeds as "1".
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set vibrateString=? where userString=?",
				new Object[] { userBean.getVibrateString(), userBean.getUserString() });
		db.close();
	}
	
	public void updatemessreply(UserBean userBean){
		// Writes messreplyBoolean, which addUser seeds as the text "1" like the other flag
		// columns.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_User set messreplyBoolean=? where userString=?",
				new Object[] { userBean.getMessreplyBoolean(), userBean.getUserString() });
		db.close();
	}
	
	//设置布防／撤防／在家上传报警信息
	public void updatedisarmingupload(UserBean userBean){
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		// Writes four flags together in placeholder order. The bean must carry current values for
		// all four, because each one is overwritten.
		db.execSQL("update DB_User set unupdownloadBoolean=?,disarmingBoolean=?,armingBoolean=?," +
				"stayBoolean=? where userString=?", new Object[] { 
				userBean.getUnupdownloadBoolean(),userBean.getDisarmingBoolean(),userBean.getArmingBoolean(),
				userBean.getStayBoolean(), userBean.getUserString() });
		db.close();
	}
	//设置布防／撤防／在家上上传後手機提醒狀態
	public void updatedisarmingmess(UserBean userBean){
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		// This bind order differs from the column order in addUser: the disarming notice comes
		// before the stay notice, and the arm notice is last, so the getters must stay in this
		// sequence to land in the right columns.
		db.execSQL("update DB_User set nonoticeString=?,disarmimgnoticeBoolean=?,staynoticeBoolean=?," +
				"armnoticeBoolean=? where userString=?", new Object[] { userBean.getNonoticeString(),
				userBean.getDisarmimgnoticeBoolean(),userBean.getStaynoticeBoolean(),userBean.getArmnoticeBoolean(), 
				userBean.getUserString() });
		db.close();
	}

	
	/**
	 * Reads one DB_Socket row for a user and socket slot, or returns null when the slot was never
	 * added. The slot is bound as text, so position 3 matches a stored "3" but would not match a
	 * row written as "03".
	 */
	public SocketBean selectSocket(int position,String nameString){
		SQLiteDatabase db = myDataHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from DB_Socket where usernameString=? and socketNumString=?",
				new String[] { nameString,String.valueOf(position) });
		SocketBean result = null;
		// getColumnIndex()返回某列的索引
		if (cursor.moveToFirst()) {
			String usernameString = cursor.getString(cursor
					.getColumnIndex("usernameString"));
			String socketNumString=cursor.getString(cursor
					.getColumnIndex("socketNumString"));
			String isOpenBoolean = cursor.getString(cursor
					.getColumnIndex("isOpenBoolean"));

			cursor.close();
			db.close();
			// SocketBean takes the slot number first and the user name last, the reverse of the
			// order in which they were read.
			result = new SocketBean(socketNumString, isOpenBoolean,usernameString);
		} else {
			cursor.close();
			db.close();
		}
		return result;
	}
	
	public void updateSocket(int position,String nameString,String isOpenBoolean){
		// Changes only the on/off text of an existing slot; if addSocket never ran for this user
		// and position, nothing is written.
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		db.execSQL("update DB_Socket set isOpenBoolean=? where usernameString=? and socketNumString=?",
				new Object[] { isOpenBoolean,nameString,String.valueOf(position) });
		db.close();
	}
	
	public void addSocket(int position,String nameString,String isOpenBoolean){
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		// There is no check for an existing row, so callers use selectSocket first to choose
		// between this method and updateSocket.
		db.execSQL("insert into DB_Socket(socketNumString,isOpenBoolean,usernameString) values (?,?,?)",
				new Object[] { String.valueOf(position),isOpenBoolean,nameString });
		db.close();
	}
	
	/**
	 * 删除该用户在表中的数据
	 * */
	public void deleteSocket(UserBean userBean) {
		SQLiteDatabase db = myDataHelper.getWritableDatabase();
		// Clears every socket slot of the user at once; this table has no single-slot delete.
		db.execSQL("delete from DB_Socket where usernameString=?",
				new Object[] { userBean.getUserString() });
		db.close();
	}

	//电话号码
		public TelephoneBean selectnum(int position,String nameString){
			// Returns the DB_Telephone row for a user and phone slot, or null. The number comes
			// with five text flags, each read by column name.
			SQLiteDatabase db = myDataHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from DB_Telephone where usernameString=? and telephoneNumString=?",
					new String[] { nameString,String.valueOf(position) });
			TelephoneBean telephoneBean = null;
			// getColumnIndex()返回某列的索引
			if (cursor.moveToFirst()) {
				String usernameString = cursor.getString(cursor
						.getColumnIndex("usernameString"));
				String telephoneNumString=cursor.getString(cursor.getColumnIndex("telephoneNumString"));
				String telephoneString=cursor.getString(cursor.getColumnIndex("telephoneString"));
				String callTelephonBoolean=cursor.getString(cursor.getColumnIndex("callTelephonBoolean"));
				String rFIDNoticeBoolean=cursor.getString(cursor.getColumnIndex("rFIDNoticeBoolean"));
				String callMessBoolean=cursor.getString(cursor.getColumnIndex("callMessBoolean"));
				String cIDBoolean=cursor.getString(cursor.getColumnIndex("cIDBoolean"));

				cursor.close();
				db.close();
				// The constructor takes the slot number first and the user name last, with the
				// flags in the order: phone call, RFID notice, message, CID.
				telephoneBean = new TelephoneBean(telephoneNumString, telephoneString, callTelephonBoolean,
						rFIDNoticeBoolean,callMessBoolean,cIDBoolean,usernameString);
			} else {
				cursor.close();
				db.close();
			}
			return telephoneBean;
		}
		
		public void updatenum(String telephoneString,String callTelephonBoolean,String rFIDNoticeBoolean,
				String callMessBoolean,String cIDBoolean,String usernameString,int position){
			// The key values come last in the bind array, user name before slot, matching the
			// where clause; the slot is turned into text the same way addnum stores it, so the two
			// compare equal.
			SQLiteDatabase db = myDataHelper.getWritableDatabase();
			db.execSQL("update DB_Telephone set telephoneString=?,callTelephonBoolean=?,rFIDNoticeBoolean=?,callMessBoolean=?," +
					"cIDBoolean=?where usernameString=? and telephoneNumString=?",
					new Object[] { telephoneString,callTelephonBoolean,rFIDNoticeBoolean,callMessBoolean,cIDBoolean,
							usernameString,String.valueOf(position) });
			db.close();
		}
		
		public void addnum(int position,String telephoneString,String callTelephoneString,String rFIDNotice,
				String callMess,String cIDString,String nameString){
			SQLiteDatabase db = myDataHelper.getWritableDatabase();
			// Parameter names differ from the column names, for example callTelephoneString goes
			// to callTelephonBoolean. The positional array maps each value to the column listed at
			// the same place in the insert.
			db.execSQL("insert into DB_Telephone(telephoneNumString,telephoneString,callTelephonBoolean,rFIDNoticeBoolean," +
					"callMessBoolean,cIDBoolean,usernameString) values (?,?,?,?,?,?,?)",
					new Object[] { String.valueOf(position),telephoneString,callTelephoneString,rFIDNotice,
							callMess,cIDString,nameString});
			db.close();
		}
		/**
		 * 删除该用户在表中的数据
		 * */
		public void deleteNum(UserBean userBean) {
			// Removes all phone slots of the user. delete_allphone runs the same statement with a
			// plain name string, and deletephone removes just one slot.
			SQLiteDatabase db = myDataHelper.getWritableDatabase();
			db.execSQL("delete from DB_Telephone where usernameString=?",
					new Object[] { userBean.getUserString() });
			db.close();
		}
		
		
//定义防区信息
		public MessBean selectmess(int position,String nameString){
			// Returns the DB_Mess text for a user and defence number, or null. It uses the same
			// defenceNumString key as DB_Defence but a separate table, so a slot can have a text
			// without a type row, or the reverse.
			SQLiteDatabase db = myDataHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select * from DB_Mess where usernameString=? and defenceNumString=?",
					new String[] { nameString,String.valueOf(position) });
			MessBean messBean = null;
			// getColumnIndex()返回某列的索引
			if (cursor.moveToFirst()) {
				String usernameString = cursor.getString(cursor
						.getColumnIndex("usernameString"));
				String defenceNumString=cursor.getString(cursor.getColumnIndex("defenceNumString"));
				String defenceMessString=cursor.getString(cursor.getColumnIndex("defenceMessString"));
				
				cursor.close();
				db.close();
				messBean = new MessBean(defenceNumString, defenceMessString, usernameString);
			} else {
				cursor.close();
				db.close();
			}
			return messBean;
		}
		
		//修改防区信息
		public void updatemess(int position,String messString,String nameString){
			SQLiteDatabase db = myDataHelper.getWritableDatabase();
			// Updates only the text, binding the new text, then the user name, then the slot; a
			// slot with no earlier addmess row stays missing.
			db.execSQL(" update DB_Mess set defenceMessString=? where usernameString=? and defenceNumString=?",
					new Object[] { messString,nameString,String.valueOf(position)});
			db.close();
		}
		
		//添加防区信息
		public void addmess(int position,String messString,String nameString){
			SQLiteDatabase db = myDataHelper.getWritableDatabase();
			// Stores the slot as text, the form that selectmess and updatemess compare against.
			db.execSQL("insert into DB_Mess(defenceNumString,defenceMessString,usernameString) values (?,?,?)",
					new Object[] { String.valueOf(position),messString,nameString});
			db.close();
		}
		/**
		 * 删除该用户在表中的数据
		 * */
		public void deleteMess(UserBean userBean) {
			// Clears all DB_Mess texts of the user; this table has no per-slot delete.
			SQLiteDatabase db = myDataHelper.getWritableDatabase();
			db.execSQL("delete from DB_Mess where usernameString=?",
					new Object[] { userBean.getUserString() });
			db.close();
		}

//定义RFID信息
			public RFIDMessBean selectrfidmess(int position,String nameString){
				// Follows the same pattern as selectmess on DB_RFIDMess, keyed by RFIDNumString,
				// and returns null when that slot has no text yet.
				SQLiteDatabase db = myDataHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from DB_RFIDMess where usernameString=? and RFIDNumString=?",
						new String[] { nameString,String.valueOf(position) });
				RFIDMessBean rFIDMessBean = null;
				// getColumnIndex()返回某列的索引
				if (cursor.moveToFirst()) {
					String usernameString = cursor.getString(cursor
							.getColumnIndex("usernameString"));
					String RFIDNumString=cursor.getString(cursor.getColumnIndex("RFIDNumString"));
					String messString=cursor.getString(cursor.getColumnIndex("messString"));

					cursor.close();
					db.close();
					rFIDMessBean = new RFIDMessBean(RFIDNumString,messString, usernameString);
				} else {
					cursor.close();
					db.close();
				}
				return rFIDMessBean;
			}
			
			//修改信息
			public void updaterfidmess(int position,String messString,String nameString){
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Changes messString of the matching slot only, and inserts nothing when no row
				// matches.
				db.execSQL(" update DB_RFIDMess set messString=? where usernameString=? and RFIDNumString=?",
						new Object[] { messString,nameString,String.valueOf(position)});
				db.close();
			}
			
			//添加信息
			public void addrfidmess(int position,String messString,String nameString){
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Inserts without a duplicate check, so callers choose between this method and
				// updaterfidmess by calling selectrfidmess first.
				db.execSQL("insert into DB_RFIDMess(RFIDNumString,messString,usernameString) values (?,?,?)",
						new Object[] { String.valueOf(position),messString,nameString});
				db.close();
			}
			/**
			 * 删除该用户在表中的数据
			 * */
			public void deleterfidMess(UserBean userBean) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Removes every RFID text of the user.
				db.execSQL("delete from DB_RFIDMess where usernameString=?",
						new Object[] { userBean.getUserString() });
				db.close();
			}
//定义RFID
			//查询RFID
			public RFIDBean selectrfid(int position,String nameString){
				// Returns the two flags of a user's RFID slot, or null when the slot was never
				// added. This table is separate from DB_RFIDMess, so a slot may have flags without
				// a text.
				SQLiteDatabase db = myDataHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from DB_RFID where usernameString=? and rFIDNumString=?",
						new String[] { nameString,String.valueOf(position) });
				RFIDBean rFIDBean = null;
				// getColumnIndex()返回某列的索引
				if (cursor.moveToFirst()) {
					String usernameString = cursor.getString(cursor
							.getColumnIndex("usernameString"));
					String rFIDNumString=cursor.getString(cursor.getColumnIndex("rFIDNumString"));
					String isDisarmingBoolean=cursor.getString(cursor.getColumnIndex("isDisarmingBoolean"));
					String isNoticeBoolean=cursor.getString(cursor.getColumnIndex("isNoticeBoolean"));
					
					cursor.close();
					db.close();
					// RFIDBean takes the slot number first and the user name last.
					rFIDBean = new RFIDBean(rFIDNumString, isDisarmingBoolean, isNoticeBoolean, usernameString);
				} else {
					cursor.close();
					db.close();
				}
				return rFIDBean;
			}
			
			//添加RFID
			public void addrfid(int position,String isDisarmingBoolean,String isNoticeBoolean,String nameString){
				// Inserts both flags for a new slot; for a slot that selectrfid already finds, use
				// updaterfid.
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				db.execSQL("insert into DB_RFID(rFIDNumString,isDisarmingBoolean,isNoticeBoolean,usernameString) " +
						"values (?,?,?,?)",
						new Object[] { String.valueOf(position),isDisarmingBoolean,
						isNoticeBoolean,nameString});
				db.close();
			}
			//修改RFID
			public void updaterfid(int position,String isDisarmingBoolean,String isNoticeBoolean,String nameString){
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Sets both flags at once; the where clause binds the user name and then the slot,
				// the last two array entries.
				db.execSQL(" update DB_RFID set isDisarmingBoolean=?, isNoticeBoolean=? where usernameString=?" +
						" and rFIDNumString=?",new Object[] { isDisarmingBoolean,
						isNoticeBoolean,nameString,String.valueOf(position)});
				db.close();
			}
			
			/**
			 * 删除该用户在表中的数据
			 * */
			public void deleterfid(UserBean userBean) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Removes every RFID flag row of the user.
				db.execSQL("delete from DB_RFID where usernameString=?",
						new Object[] { userBean.getUserString() });
				db.close();
			}

//定义Telecontroller信息
			//查询Telecontroller
			public TelecontrollerBean selectTelecontrol(int position,String nameString){
				// Returns the sound flag of a user's remote slot from DB_Telecontroller, or null
				// when the slot is absent.
				SQLiteDatabase db = myDataHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from DB_Telecontroller where usernameString=? and telecontrollerNumString=?",
						new String[] { nameString,String.valueOf(position) });
				TelecontrollerBean telecontrollerBean = null;
				// getColumnIndex()返回某列的索引
				if (cursor.moveToFirst()) {
					String usernameString = cursor.getString(cursor
							.getColumnIndex("usernameString"));
					String telecontrollerNumString=cursor
							.getString(cursor.getColumnIndex("telecontrollerNumString"));
					String isSoundBoolean = cursor.getString(cursor
							.getColumnIndex("isSoundBoolean"));

					cursor.close();
					db.close();
					// The arguments go in the order: slot, flag, user name.
					telecontrollerBean = new TelecontrollerBean(telecontrollerNumString, isSoundBoolean,usernameString);
				} else {
					cursor.close();
					db.close();
				}
				return telecontrollerBean;
			}
			
			//修改Telecontroller
			public void updateTelecontrol(int position,String nameString,String isSoundBoolean){
				// The method takes the name before the flag, while the bind array puts the flag
				// first to match the set clause.
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				db.execSQL("update DB_Telecontroller set isSoundBoolean=? where usernameString=? and telecontrollerNumString=?",
						new Object[] { isSoundBoolean,nameString,String.valueOf(position) });
				db.close();
			}
			
			//添加Telecontroller
			public void addTelecontrol(int position,String nameString,String isOpenBoolean){
				// The third parameter, named isOpenBoolean, is stored in the isSoundBoolean
				// column, the same column that updateTelecontrol later overwrites.
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				db.execSQL("insert into DB_Telecontroller(telecontrollerNumString,isSoundBoolean,usernameString) " +
						"values (?,?,?)",
						new Object[] { String.valueOf(position),isOpenBoolean,nameString });
				db.close();
			}
			/**
			 * 删除该用户在表中的数据
			 * */
			public void deleteTelecontrol(UserBean userBean) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Removes every remote row of the user.
				db.execSQL("delete from DB_Telecontroller where usernameString=?",
						new Object[] { userBean.getUserString() });
				db.close();
			}

////布防/撤防 時間
			//查询布防时间
			public DisarmTimingBean selectdisarmTiming(int position,String nameString){
				// Returns one schedule entry, or null when the slot is empty. The entry holds a
				// time string, seven weekday flags and the isDisarmingBoolean flag.
				SQLiteDatabase db = myDataHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from DB_DisarmTiming where usernameString=? and disarmTimingNumString=?",
						new String[] { nameString,String.valueOf(position) });
				DisarmTimingBean disarmTimingBean = null;
				// getColumnIndex()返回某列的索引
				if (cursor.moveToFirst()) {
					String usernameString = cursor.getString(cursor
							.getColumnIndex("usernameString"));
					String disarmTimingNumString=cursor
							.getString(cursor.getColumnIndex("disarmTimingNumString"));
					String disarmTimingString = cursor.getString(cursor
							.getColumnIndex("disarmTimingString"));
					String monBoolean=cursor
							.getString(cursor.getColumnIndex("monBoolean"));
					String tueBoolean=cursor
							.getString(cursor.getColumnIndex("tueBoolean"));
					String wedBoolean=cursor
							.getString(cursor.getColumnIndex("wedBoolean"));
					String thursBoolean=cursor
							.getString(cursor.getColumnIndex("thursBoolean"));
					String friBoolean=cursor
							.getString(cursor.getColumnIndex("friBoolean"));
					String saturBoolean=cursor
							.getString(cursor.getColumnIndex("saturBoolean"));
					String sunBoolean=cursor
							.getString(cursor.getColumnIndex("sunBoolean"));
					String isDisarmingBoolean=cursor
							.getString(cursor.getColumnIndex("isDisarmingBoolean"));

					cursor.close();
					db.close();
					// The eleven arguments are positional, and the weekday flags must stay in
					// Monday-to-Sunday order to land in the matching bean fields.
					disarmTimingBean = new DisarmTimingBean(disarmTimingNumString, disarmTimingString, monBoolean, tueBoolean,
							 wedBoolean, thursBoolean, friBoolean, saturBoolean, sunBoolean, isDisarmingBoolean,usernameString);
				} else {
					cursor.close();
					db.close();
				}
				return disarmTimingBean;
			}
			
			//修改布防时间
			public void updatedisarmTiming(int position,String nameString,String disarmTimingString,
					String monBoolean,String tueBoolean,String wedBoolean,String thursBoolean,
					String friBoolean,String saturBoolean,String sunBoolean,String isDisarmingBoolean) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// The set clause also assigns disarmTimingNumString, but to the same position
				// value the where clause matches, so the key does not change. Position is bound
				// twice, first and last.
				db.execSQL("update DB_DisarmTiming set disarmTimingNumString=? ,disarmTimingString=? " +
						",monBoolean=? ,tueBoolean=? ,wedBoolean=? ,thursBoolean=? ,friBoolean=? ," +
						"saturBoolean=? ,sunBoolean=? ,isDisarmingBoolean=?where usernameString=? and " +
						"disarmTimingNumString=?",new Object[] { String.valueOf(position),disarmTimingString,monBoolean,
								tueBoolean,wedBoolean,thursBoolean,friBoolean,saturBoolean,sunBoolean,
								isDisarmingBoolean,nameString,String.valueOf(position)});
				db.close();
			}
			
			//添加布防时间
			public void adddisarmTiming(int position,String nameString,String disarmTimingString,
					String monBoolean,String tueBoolean,String wedBoolean,String thursBoolean,
					String friBoolean,String saturBoolean,String sunBoolean,String isDisarmingBoolean){
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Eleven placeholders take eleven values, with the user name last. There is no
				// duplicate check, so callers select first to choose between add and update.
				db.execSQL("insert into DB_DisarmTiming(disarmTimingNumString,disarmTimingString," +
						"monBoolean,tueBoolean,wedBoolean,thursBoolean,friBoolean,saturBoolean," +
						"sunBoolean,isDisarmingBoolean,usernameString) " +
						"values (?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { String.valueOf(position),disarmTimingString, monBoolean,
						tueBoolean,wedBoolean,thursBoolean,friBoolean,saturBoolean,sunBoolean,isDisarmingBoolean,nameString});
				db.close();
			}
			/**
			 * 删除该用户在表中的数据
			 * */
			public void deletedisarmTiming(UserBean userBean) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Runs the same statement as deletealldisarmingtime, taking the name from a
				// UserBean instead of a string.
				db.execSQL("delete from DB_DisarmTiming where usernameString=?",
						new Object[] { userBean.getUserString() });
				db.close();
			}

////定时器
			//查询定时器
			public TimingBean selectTiming(int position,String nameString){
				// Returns a timer for a user's timer slot, or null. The timer holds the socket it
				// refers to, a time string, seven weekday flags and the on/off flag.
				SQLiteDatabase db = myDataHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from DB_Timing where usernameString=? and timenumString=?",
						new String[] { nameString,String.valueOf(position) });
				TimingBean timingBean = null;
				// getColumnIndex()返回某列的索引
				if (cursor.moveToFirst()) {
					String usernameString = cursor.getString(cursor
							.getColumnIndex("usernameString"));
					String socketNumString=cursor
							.getString(cursor.getColumnIndex("socketNumString"));
					
					String timeString = cursor.getString(cursor
							.getColumnIndex("timeString"));
					String monBoolean=cursor
							.getString(cursor.getColumnIndex("monBoolean"));
					String tueBoolean=cursor
							.getString(cursor.getColumnIndex("tueBoolean"));
					String wedBoolean=cursor
							.getString(cursor.getColumnIndex("wedBoolean"));
					String thursBoolean=cursor
							.getString(cursor.getColumnIndex("thursBoolean"));
					String friBoolean=cursor
							.getString(cursor.getColumnIndex("friBoolean"));
					String saturBoolean=cursor
							.getString(cursor.getColumnIndex("saturBoolean"));
					String sunBoolean=cursor
							.getString(cursor.getColumnIndex("sunBoolean"));
					String isOpenBoolean=cursor
							.getString(cursor.getColumnIndex("isOpenBoolean"));

					cursor.close();
					db.close();
					// The timer number is rebuilt from position instead of read from
					// timenumString; the where clause already required the two to be equal as
					// text, so the result is the same.
					timingBean = new TimingBean(String.valueOf(position), socketNumString, timeString,
							monBoolean, tueBoolean, wedBoolean, thursBoolean,friBoolean, saturBoolean, 
							sunBoolean, usernameString, isOpenBoolean);
				} else {
					cursor.close();
					db.close();
				}
				return timingBean;
			}
			
			//修改定时器
			public void updateTiming(int position,String nameString,String socketNumString,String timeString,
					String monBoolean,String tueBoolean,String wedBoolean,String thursBoolean,
					String friBoolean,String saturBoolean,String sunBoolean,String isOpenBoolean) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// As in updatedisarmTiming, timenumString is set to the value it is matched on, so
				// only the socket, time, day and on/off columns actually change.
				db.execSQL("update DB_Timing set timenumString=? ,socketNumString=? " +
						",timeString=? ,monBoolean=? ,tueBoolean=? ,wedBoolean=? ,thursBoolean=? ," +
						"friBoolean=? ,saturBoolean=? ,sunBoolean=? ,isOpenBoolean=?where usernameString=? and " +
						"timenumString=?",new Object[] { String.valueOf(position),socketNumString,timeString,monBoolean,
								tueBoolean,wedBoolean,thursBoolean,friBoolean,saturBoolean,sunBoolean,
								isOpenBoolean,nameString,String.valueOf(position)});
				db.close();
			}
			
			//添加定时器
			public void addTiming(int position,String nameString,String socketNumString,String timeString,String monBoolean,
					String tueBoolean,String wedBoolean,String thursBoolean,
					String friBoolean,String saturBoolean,String sunBoolean,String isOpenBoolean){
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// There are twelve placeholders, and isOpenBoolean comes before usernameString
				// here, while the parameter list puts nameString second.
				db.execSQL("insert into DB_Timing(timenumString,socketNumString,timeString," +
						"monBoolean,tueBoolean,wedBoolean,thursBoolean,friBoolean,saturBoolean," +
						"sunBoolean,isOpenBoolean,usernameString) " +
						"values (?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { String.valueOf(position),socketNumString,timeString, monBoolean,
						tueBoolean,wedBoolean,thursBoolean,friBoolean,saturBoolean,sunBoolean,
						isOpenBoolean,nameString});
				db.close();
			}
			/**
			 * 删除该用户在表中的数据
			 * */
			public void deleteTiming(UserBean userBean) {
				// Runs the same statement as deletealltiming, taking the name from a UserBean.
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				db.execSQL("delete from DB_Timing where usernameString=?",
						new Object[] { userBean.getUserString() });
				db.close();
			}

/////定義防區信息：
			public DefenceBean selectDefence(int position,String nameString){
				// Returns the type, call type, nOorNCBoolean flag and call flag of a user's
				// defence slot, or null.
				SQLiteDatabase db = myDataHelper.getReadableDatabase();
				Cursor cursor = db.rawQuery("select * from DB_Defence where usernameString=? and defenceNumString=?",
						new String[] { nameString,String.valueOf(position) });
				DefenceBean defenceBean = null;
				// getColumnIndex()返回某列的索引
				if (cursor.moveToFirst()) {
					String defenceNumString = cursor.getString(cursor
							.getColumnIndex("defenceNumString"));
					String usernameString=cursor
							.getString(cursor.getColumnIndex("usernameString"));
					String defenceTypeString = cursor.getString(cursor
							.getColumnIndex("defenceTypeString"));
					String callTypeString=cursor
							.getString(cursor.getColumnIndex("callTypeString"));
					String nOorNCBoolean=cursor
							.getString(cursor.getColumnIndex("nOorNCBoolean"));
					String isCallBoolean=cursor
							.getString(cursor.getColumnIndex("isCallBoolean"));

					cursor.close();
					db.close();
					// The constructor takes the slot number first and the user name last, after
					// the four settings.
					defenceBean = new DefenceBean(defenceNumString, defenceTypeString, callTypeString,
							nOorNCBoolean, isCallBoolean,usernameString);
				} else {
					cursor.close();
					db.close();
				}
				return defenceBean;
			}
			
			//修改防区信息
			public void updateDefence(int position,String nameString,String defenceTypeString,String callTypeString,
					String nOorNCBoolean,String isCallBoolean) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Updates the four settings but does not write defenceNumString, unlike the timer
				// updates, which set their key to the same value.
				db.execSQL("update DB_Defence set defenceTypeString=? ,callTypeString=? " +
						",nOorNCBoolean=? ,isCallBoolean=? where usernameString=? and " +
						"defenceNumString=?",new Object[] {defenceTypeString,callTypeString,nOorNCBoolean,
								isCallBoolean,nameString,String.valueOf(position)});
				db.close();
			}
			
			//添加防区信息
			public void addDefence(int position,String nameString,String defenceTypeString,String callTypeString,
					String nOorNCBoolean,String isCallBoolean){
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Inserts with the slot first and the user name last. Callers use selectDefence
				// first, so that a slot does not get a second row.
				db.execSQL("insert into DB_Defence(defenceNumString,defenceTypeString,callTypeString," +
						"nOorNCBoolean,isCallBoolean,usernameString)" +
						"values (?,?,?,?,?,?)",
						new Object[] { String.valueOf(position),defenceTypeString,callTypeString,nOorNCBoolean,
								isCallBoolean, nameString});
				db.close();
			}
			/**
			 * 删除该用户在表中的数据
			 * */
			public void deleteDefence(UserBean userBean) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Clears every defence row of the user.
				db.execSQL("delete from DB_Defence where usernameString=?",
						new Object[] { userBean.getUserString() });
				db.close();
			}
			
	
//删除一条电话信息
			public void deletephone(int position,String nameString){
				// Deletes one phone slot, binding the slot before the name, the reverse of
				// updatenum. Other slots keep their numbers, so the numbering can have gaps
				// afterwards.
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				db.execSQL("delete from DB_Telephone where telephoneNumString=? and usernameString=?",
						new Object[] { String.valueOf(position),nameString});
				db.close();
			}
			
//删除所有电话信息
			public void delete_allphone(String nameString){
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Removes every DB_Telephone row for the name, the same effect as deleteNum.
				db.execSQL("delete from DB_Telephone where usernameString=?",
						new Object[] {nameString});
				db.close();
			}
			

// 删除一条定时器信息
			public void deletetiming(int position , String nameString) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Deletes one timer slot of the user; the other timer rows keep their numbers.
				db.execSQL("delete from DB_Timing where timenumString=? and usernameString=?",
						new Object[] { String.valueOf(position),nameString});
				db.close();
			}
// 删除全部定时器信息
			public void deletealltiming(String nameString) {

				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Deletes all timers of the user, the same effect as deleteTiming for the same
				// name.
				db.execSQL("delete from DB_Timing where usernameString=?",
						new Object[] { nameString });
				db.close();
			}
//删除一条布撤防时间定时器信息
			public void deletedisarmingtime(int position , String nameString) {
				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Deletes one schedule slot, matching the slot and then the user name.
				db.execSQL("delete from DB_DisarmTiming where disarmTimingNumString=? and usernameString=?",
						new Object[] { String.valueOf(position),nameString});
				db.close();
			}
// 删除全部布撤防定时器信息
			public void deletealldisarmingtime(String nameString) {

				SQLiteDatabase db = myDataHelper.getWritableDatabase();
				// Deletes all schedules of the user, the same effect as deletedisarmTiming for the
				// same name.
				db.execSQL("delete from DB_DisarmTiming where usernameString=?",
						new Object[] {nameString });
				db.close();
			}
}
