/*
 * Edits two delay settings for a user and sends them to the host number as text commands. onCreate
 * loads the user named in the "bd" bundle and fills both fields. Each set button checks its value,
 * then on a worker thread saves it through DBUtil and sends password + "17" + "1" or "2" + value.
 * Each query button sends the same prefix without a value. Every send shows a progress dialog,
 * which a background thread dismisses after a fixed three-second sleep, whatever the send did.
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

public class DelayDisarmingActivity extends Activity {
	private ImageButton numberBack;
	private EditText delaycalledit;
	private EditText delayarmingedit;
	private ImageButton delaycallset;
	private ImageButton delaycallsearch;
	private ImageButton delayarmingset;
	private ImageButton delayarmingsearch;
	/**
	 * dbUtil and sendMess are created in the constructor and shared by all four click handlers.
	 */
	DBUtil dbUtil;
	private String nameString;
	SendMess sendMess;
	/**
	 * All four buttons share this one dialog field; each click replaces it with a new dialog
	 * before starting its thread.
	 */
	private ProgressDialog pDialog;
	/**
	 * After onCreate this holds the full row from selectUser. The handlers read its password and
	 * host number, while writes go through separate name-only beans.
	 */
	UserBean userBean;
	public DelayDisarmingActivity(){
		dbUtil=new DBUtil(this);
		sendMess=new SendMess();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delaydisarming);
		Intent intent=getIntent();
		Bundle bd=intent.getBundleExtra("bd");
		nameString=bd.getString("name");
		userBean=new UserBean(nameString);
	    // This may return null; the text fields are filled only when it does not, and otherwise the
	    // screen closes, since the click handlers below need the user's password and host number.
	    userBean=dbUtil.selectUser(userBean);
	    numberBack=(ImageButton)findViewById(R.id.numberBack );
	    delaycallset=(ImageButton)findViewById(R.id.delaycallset );
	    delaycallsearch=(ImageButton)findViewById(R.id.delaycallsearch);
	    delayarmingset=(ImageButton)findViewById(R.id.delayarmingset );
	    delayarmingsearch=(ImageButton)findViewById(R.id.delayarmingsearch);
	    delaycalledit=(EditText)findViewById(R.id.delaycalledit );
	    delayarmingedit=(EditText)findViewById(R.id.delayarmingedit);
	    if(userBean!=null){
	    	delaycalledit.setText(userBean.getDelaycallString());
	    	delayarmingedit.setText(userBean.getDelayarmString());
	    }else{
	    	finish();
	    	return;
	    }
	    delaycalledit.setSelection(delaycalledit.getText().length());//使光标自后边输入
	    delayarmingedit.setSelection(delayarmingedit.getText().length());
	    numberBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    delaycallset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String delaycallString=delaycalledit.getText().toString();
				boolean validNumber=true;
				int delaycall=0;
				try{
					// Integer.parseInt accepts a leading sign, so "+30" passes. An empty field or
					// "abc" throws and gets the same toast as an out-of-range value.
					delaycall=Integer.parseInt(delaycallString);
				}catch(NumberFormatException e){
					validNumber=false;
				}
				// The value must parse as an int and be from 0 to 255.
				if(!validNumber||delaycall<0||delaycall>255){
					Toast.makeText(DelayDisarmingActivity.this, getResources().getString(R.string.input_length_error), 0).show();
				}else{
	
				pDialog = ProgressDialog.show(DelayDisarmingActivity.this, null,getResources().getString(R.string.sending_mess));
				Thread thread= new Thread(){
					
					
					@Override
					public void run() {
						try {
							// The raw text, not the parsed int, is saved and sent, so "030" goes
							// out as typed.
							UserBean user=new UserBean(nameString);
							user.setDelaycallString(delaycallString);
							dbUtil.adddelaycall(user);
							// With password "1234" and delay "30", the command is "1234" + "17" +
							// "1" + "30" = "123417130". The arming branch below differs only in
							// using "2" for that digit.
							sendMess.send(userBean.getPasswordString()+"17"+"1"+delaycallString, userBean.getHostnumString());
							// The sleep only keeps the dialog up for three seconds and does not
							// wait for any reply; an interrupt skips straight to dismiss.
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						 pDialog.dismiss();
					}
											
				};
				thread.start();
			}
				
			}
		});
	    delaycallsearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the bare prefix, for example "1234171", on the UI thread before the dialog
				// appears; the thread here only times the dialog.
				sendMess.send(userBean.getPasswordString()+"17"+"1", userBean.getHostnumString());
				pDialog = ProgressDialog.show(DelayDisarmingActivity.this, null,getResources().getString(R.string.sending_mess));
				Thread thread= new Thread(){
					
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
		});
	    
	    delayarmingset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final String delayarmingString=delayarmingedit.getText().toString();
				boolean validNumber=true;
				int delayarming=0;
				try{
					delayarming=Integer.parseInt(delayarmingString);
				}catch(NumberFormatException e){
					validNumber=false;
				}
				// Same check as for the call delay: the value must be an integer from 0 to 255.
				if(!validNumber||delayarming<0||delayarming>255){
					Toast.makeText(DelayDisarmingActivity.this, getResources().getString(R.string.input_length_error), 0).show();
				}else{
				pDialog = ProgressDialog.show(DelayDisarmingActivity.this, null,getResources().getString(R.string.sending_mess));
				Thread thread= new Thread(){
					@Override
					public void run() {
						try {
							UserBean user=new UserBean(nameString);
							user.setDelayarmString(delayarmingString);
							dbUtil.adddelayarming(user);
							sendMess.send(userBean.getPasswordString()+"17"+"2"+delayarmingString, userBean.getHostnumString());
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						 pDialog.dismiss();
					}
											
				};
				thread.start();
				}
			}
		});
	    delayarmingsearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Works like the call-delay query, but with "2" as the last digit.
				sendMess.send(userBean.getPasswordString()+"17"+"2", userBean.getHostnumString());
				pDialog = ProgressDialog.show(DelayDisarmingActivity.this, null,getResources().getString(R.string.sending_mess));
				Thread thread= new Thread(){
					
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
		});
	   
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		// Returning false here without calling super skips the activity's default back handling,
		// so the screen is left through numberBack.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return false;
		}
		
		return super.onKeyDown(keyCode, event);
	}

}
