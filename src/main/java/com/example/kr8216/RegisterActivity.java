/*
 * Registers a new user from four text fields and then returns to the login screen. The confirm
 * handler checks the input and stores the user through DBUtil. It then creates that user's
 * AddedBean row with starting settings, registers the device with N62Biz and sets the "newrun"
 * flag in the userConfig preferences. The back button and the hardware back key both open
 * loginActivity and finish this activity, rather than only closing it.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.bean.AddedBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;
import com.selbenix.w2.biz.N62Biz;

/**
 * 注册
 */
public class RegisterActivity extends Activity {
	private EditText telephoneNum,name,password,ensurepassword;
	SharedPreferences preferences;
	private ImageButton registsureButton;
	private ImageButton registback;
	private DBUtil dbUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		preferences = getSharedPreferences("userConfig",MODE_PRIVATE);
		dbUtil = new DBUtil(this);
		telephoneNum = (EditText) findViewById(R.id.telephoneNum);
		name = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		ensurepassword = (EditText) findViewById(R.id.ensurepassword);
		registback = (ImageButton)findViewById(R.id.registback);
		registsureButton = (ImageButton) findViewById(R.id.registsure);
		registsureButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks run in a fixed order and only the first failure is shown: any empty field
				// first, then a password length other than exactly 6, then a password that differs
				// from its confirmation.
				if(name.getText().toString().equals("")||telephoneNum.getText().toString().equals("")||password.getText().toString().equals("")||ensurepassword.getText().toString().equals("")) {
					Toast.makeText(RegisterActivity.this, getResources().getString(R.string.input_exit_null), 0).show();
				}else if(password.getText().toString().length()!=6){
					Toast.makeText(RegisterActivity.this, getResources().getString(R.string.password_length_error), 0).show();
				}else if(!password.getText().toString().equals(ensurepassword.getText().toString())) {
					Toast.makeText(RegisterActivity.this, getResources().getString(R.string.password_not_match), 0).show();
				}else{
					UserBean userBean = new UserBean(name.getText().toString(), telephoneNum.getText().toString(),password.getText().toString());
					// A non-null result from selectUser means a matching user already exists, so
					// nothing is added.
					if(dbUtil.selectUser(userBean)!=null) {
						Toast.makeText(RegisterActivity.this, getResources().getString(R.string.name_occupation), 0).show();
					}else {
						 long rowId = dbUtil.addUser(userBean);
						 // A row id above 0 counts as success, and the follow-up writes below
						 // happen only in that case.
						 if(rowId>0){
							 //数据库添加新的设备
							 AddedBean add = new AddedBean(name.getText().toString(),
									 "0", "CMNT", "203.0.113.10", "6501", "", "0", "1", "1");
							 // This row supplies the starting values that the network and linkage
							 // screens load by name with selectAdd.
							 dbUtil.addAdded(add);
							 Toast.makeText(RegisterActivity.this, getResources().getString(R.string.regist_succ), 0).show();
							 //注册新设备
							 N62Biz.getInstance().registN62(RegisterActivity.this,
									 name.getText().toString());
							 // commit writes the flag synchronously, before the login screen is
							 // started.
							 SharedPreferences.Editor editor = preferences.edit();
						 	 editor.putString("newrun", "1");
						 	 editor.commit();
							 Intent intent = new Intent(RegisterActivity.this,loginActivity.class);
							 startActivity(intent);
							 RegisterActivity.this.finish();
						 }else{
							 Toast.makeText(RegisterActivity.this, getResources().getString(R.string.regist_fail), 0).show();
						 }
					}
				}
			}
		});
		registback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisterActivity.this,loginActivity.class);
				startActivity(intent);
				RegisterActivity.this.finish();
			}
		});
	}
	@Override
	/**
	 * 监听返回键。回到登录页面
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true consumes the key so the default back handling does not also run; other
	    // keys go to the superclass.
	    if(KeyEvent.KEYCODE_BACK == keyCode){  
	    	Intent intent = new Intent(this,loginActivity.class);
			startActivity(intent);
			this.finish();
	        return true;  
	    }else{
	        return super.onKeyDown(keyCode, event);  
	    }
	}
}
