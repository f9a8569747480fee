/*
 * Stores socket records (alarm id, name, number) in the User_db table of a SQLite file and reads
 * them back. One database handle lives in static fields shared by every instance, so open must run
 * (the constructor does it) before the insert, delete, update or query methods use it.
 */
package com.selbenix.w2.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selbenix.w2.activity.bean.SocketBean;

import java.util.ArrayList;
import java.util.List;

public class DBUtils {
    private static SQLiteDatabase myDatabase;
    private static MyDataHelpe myDataHelpe;
    private static String db_name = "config.db";
    private static int version = 1;

    public DBUtils(Context context) {
        open(context);
    }

    // 打开或者建立用户数据库
    public static void open(Context context) {
        if (myDataHelpe == null) {
            myDataHelpe = new MyDataHelpe(context, db_name, null, version);
        }
        // Skipped when already open, so repeated construction reuses one handle.
        if (myDatabase == null) {
            try {
                myDatabase = myDataHelpe.getWritableDatabase();
            } catch (Exception e) {
                // Falls back to a readable handle if a writable one can't be had.
                myDatabase = myDataHelpe.getReadableDatabase();
            }
        }
    }

    public static void close() {
        if (myDatabase != null) {
            myDatabase.close();
            // Reset to null so a later open makes a new handle; the helper is kept.
            myDatabase = null;
        }
    }

    // 增加对象
    public float AddUser(SocketBean user) {
        ContentValues hs = new ContentValues();
        hs.put("alarmid", user.getAlarmid());
        hs.put("socketname", user.getSocketname());
        hs.put("socketnum", user.getSocketnum());
        // Returns the new row id, or -1 on failure, widened to float.
        return myDatabase.insert("User_db", null, hs);
    }

    // 根据socket名称删除对象
    public void delUser(String username) {
        String where = "socketname=?";
        // Removes every row with that socket name, not just one.
        myDatabase.delete("User_db", where, new String[] { username });
    }

    // 修改socket标签
    public int updateSocketnum(SocketBean user) {
        ContentValues values = new ContentValues();
        values.put("socketname", user.getSocketname());
        // Rows are matched by alarm id and socket number together; the number of rows changed is
        // returned.
        return myDatabase.update("User_db", values, "alarmid=? and socketnum=?", new String[] { user.getAlarmid(), user.getSocketnum()});
    }

    // 查询所有用户
    public List<SocketBean> getAllUser() {
        List<SocketBean> userList = new ArrayList<SocketBean>();
        String sql = "select * from User_db;";
        Cursor cursor = myDatabase.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            SocketBean user = new SocketBean();
            // Column 0 is _id, so indexes 1 to 3 follow the create statement in MyDataHelpe.
            user.setAlarmid(cursor.getString(1));
            user.setSocketname(cursor.getString(2));
            user.setSocketnum(cursor.getString(3));
            userList.add(user);
        }
        cursor.close();
        return userList;
    }

}
