/*
 * Lets the user set or query two host passwords: a 4-character user password and a 6-character
 * admin password. The user's record is loaded by the name passed in the "bd" bundle and fills both
 * fields. Each set button saves the value through DBUtil and then sends a command to the host
 * number, always prefixed with the admin password held in passwordString. Each query button sends
 * only the prefix and selector. After every send, a progress dialog stays up for a fixed 3
 * seconds, and the back button broadcasts action before closing.
 */
package com.example.kr8216;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

public class SysPasswordActivity extends Activity{
	/**
	 * Broadcast when the screen is closed with the back button, so any receiver registered for
	 * this string can react.
	 */
	public static String action = "syspassword.action";
	private ImageButton userpasswordset;
	private ImageButton adminpasswordset;
	private ImageButton userpasswordsearch;
	private ImageButton adminpasswordsearch;
	private ImageButton numberBack;
	private EditText userpasswordedit; 
	private EditText adminpasswordedit;
	private ProgressDialog pDialog;
	/**
	 * Prefix for every command sent from this screen; it is replaced after an admin password
	 * change so that later commands use the new password.
	 */
	private String passwordString;
	private String hostnumString;
	private String nameString;
	SendMess sendMess;
	UserBean userBean;
	DBUtil dbUtil = new DBUtil(this); 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.syspassword);
		Bundle bundle = getIntent().getBundleExtra("bd");
		nameString = bundle.getString("name");
		sendMess = new SendMess();
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		hostnumString = userBean.getHostnumString();
		passwordString = userBean.getPasswordString();
		userpasswordset = (ImageButton) findViewById(R.id.userpasswordset);
		adminpasswordset = (ImageButton) findViewById(R.id.adminpasswordset);
		userpasswordedit = (EditText) findViewById(R.id.userpasswordedit);
		adminpasswordedit = (EditText) findViewById(R.id.adminpasswordedit);
		userpasswordsearch = (ImageButton) findViewById(R.id.userpasswordsearch);
		adminpasswordsearch = (ImageButton) findViewById(R.id.adminpasswordsearch);
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		// Both fields start with the stored passwords, and the setSelection calls below put the
		// cursor after the existing text.
		if(userBean!=null){
			userpasswordedit.setText(userBean.getUserpassworString());
			adminpasswordedit.setText(userBean.getPasswordString());
		}
		userpasswordedit.setSelection(userpasswordedit.getText().length());
		adminpasswordedit.setSelection(adminpasswordedit.getText().length());
		userpasswordset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only exactly 4 characters are accepted; any other length, including empty, shows
				// a toast and sends nothing.
				if(userpasswordedit.getText().toString().length()==4){
					UserBean userBean = new UserBean(nameString);
					userBean.setUserpassworString(userpasswordedit.getText().toString());
					// Stored locally before the command goes out, so the database keeps the new
					// value even if the host never answers.
					dbUtil.adduserpassword(userBean);
					// Selector "1" is used by both user-password buttons; for example, password
					// "123456" and input "1111" give "12345624" + "1" + "1111".
					sendMess.send(passwordString+"24"+"1"+userpasswordedit.getText().toString(),hostnumString);
					pDialog = ProgressDialog.show(SysPasswordActivity.this, null, getResources().getString(R.string.sending_mess));			
					// The dialog closes after a fixed wait rather than on any reply from the host.
					Thread thread = new Thread(){
						@Override
						public void run() {
							try {
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							pDialog.dismiss();
						}
					};
					thread.start();
				}
				else {
					Toast.makeText(SysPasswordActivity.this, getResources().getString(R.string.input_length_error), 0).show();
				}
				}
		});
		adminpasswordset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The admin password must be exactly 6 characters; any other length shows the
				// toast and sends nothing.
				if(adminpasswordedit.getText().toString().length()==6){
					UserBean userBean = new UserBean(nameString);
					userBean.setPasswordString(adminpasswordedit.getText().toString());
					dbUtil.addadminpassword(userBean);
					// Prefixed with the current admin password, not the new one; passwordString
					// then takes the new one for the commands sent after it.
					sendMess.send(passwordString+"24"+"2"+adminpasswordedit.getText().toString(),hostnumString);
					passwordString=adminpasswordedit.getText().toString();
					pDialog = ProgressDialog.show(SysPasswordActivity.this, null, getResources().getString(R.string.sending_mess));			
					Thread thread = new Thread(){
						@Override
						public void run() {
							
							try {
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
					pDialog.dismiss();
				};
				};
				thread.start();
				}
				else {
					Toast.makeText(SysPasswordActivity.this, getResources().getString(R.string.input_length_error), 0).show();
				}
			}
		});
		userpasswordsearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// A query sends only the prefix, "24" and the selector, with no value; for
				// example, "123456" gives "123456241".
				sendMess.send(passwordString+"24"+"1",hostnumString);
				pDialog = ProgressDialog.show(SysPasswordActivity.this, null, getResources().getString(R.string.sending_mess));			
				Thread thread = new Thread(){
					@Override
					public void run() {
						
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
					pDialog.dismiss();
				};
				};
				thread.start();
			}
		});
		adminpasswordsearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same query form as the user one, with the selector "2" that the admin set button
				// also uses.
				sendMess.send(passwordString+"24"+"2",hostnumString);
				pDialog = ProgressDialog.show(SysPasswordActivity.this,null,  getResources().getString(R.string.sending_mess));
				Thread thread = new Thread(){
					@Override
					public void run() {
						
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					pDialog.dismiss();
				};
				};
				thread.start();
			}
		});
		numberBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The broadcast goes out before finish so receivers learn that this screen is
				// closing.
				Intent intent = new Intent(action);
				sendBroadcast(intent);
					finish();
			}
		});
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Skips the default back-key handling, so numberBack, which also sends the broadcast, is
	    // the way to leave this screen.
	    if (KeyEvent.KEYCODE_BACK == keyCode) {
	     
	      return false;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	  }
}
