/*
 * Shows and changes two volume settings, system and call, for one stored user. onCreate reads the
 * user name from the "bd" bundle extra, loads that user's password, host number and saved volumes
 * through DBUtil, and wires the buttons. Tapping a volume button opens a number picker whose
 * callback writes the chosen number back to that button, using selectedIndex to know which one.
 * The query and set buttons build a command string from the password, "21", a type digit and, for
 * set, the button's current text. They pass it to SendMess.send with the host number and show a
 * progress dialog for three seconds, and set saves the value to the database first.
 */
package com.example.kr8216;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.UserBean;
import com.selbenix.w2.datapick.DateTimePick;
import com.selbenix.w19.R;

public class SysVolumeActivity extends Activity {
	private ImageButton numberBack;
	private ImageButton sysvolumeset,callvolumeset;
	private ImageButton sysvolumeSearch,callvolumeSearch;
	/**
	 * The two volume buttons; the picker callback writes to them.
	 */
	private Button sysVolumeButton,callVolumeButton;
	private int fangquNums=7;//默认只支持7防区
	private DateTimePick dateTimePick = null;
	/**
	 * 0 means the system volume button opened the picker and 1 the call volume button; onDateSet
	 * reads it to choose which button gets the picked value.
	 */
	private int selectedIndex = 0;
	DBUtil dbUtil = new DBUtil(this);
	private String nameString, passwordString, hostnumString = null;
	SendMess sendMess;
	/**
	 * Shared by all four send handlers; each click replaces it with a new dialog, which that
	 * click's worker thread dismisses after three seconds.
	 */
	private ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.systemvolume);
		Bundle bd = getIntent().getBundleExtra("bd");
		nameString = bd.getString("name");
		sendMess = new SendMess();
		UserBean userBean = new UserBean(nameString);
		// selectUser fills in the password, host number and saved volumes for the named user; the
		// two strings read here are reused by every command sent below.
		userBean = dbUtil.selectUser(userBean);
		hostnumString = userBean.getHostnumString();
		passwordString = userBean.getPasswordString();
		numberBack=(ImageButton) findViewById(R.id.numberBack);
		sysVolumeButton=(Button) findViewById(R.id.volumeSpinner);
		callVolumeButton=(Button) findViewById(R.id.volumeButton1);
		sysvolumeset = (ImageButton) findViewById(R.id.sysvolumeset);
		callvolumeset=(ImageButton) findViewById(R.id.callvolumeset);
		sysvolumeSearch = (ImageButton) findViewById(R.id.sysvolumesearch);
		callvolumeSearch = (ImageButton) findViewById(R.id.callvolumesearch);
		if (userBean!=null) {
			sysVolumeButton.setText(userBean.getSoundvolumeString());
			callVolumeButton.setText(userBean.getCallvolumeString());
		}
		
	    sysvolumeSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A query sends password + "21" + "1" with no value, so password "1234" gives
				// "1234211".
				String searchcode = "21";
				String searchtypecodeString="1";
				SendMess.send(passwordString + searchcode + searchtypecodeString, hostnumString);
				pDialog = ProgressDialog.show(SysVolumeActivity.this, null, getResources().getString(R.string.sending_mess));
				// The dialog stays up for a fixed three seconds without waiting for any reply; the
				// thread only sleeps and then dismisses it.
				Thread thread = new Thread() {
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
	    
	    callvolumeSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String searchcode = "21";
				// Same as the system query but with type digit "2" for the call volume.
				String searchtypecodeString="2";
				SendMess.send(passwordString + searchcode + searchtypecodeString, hostnumString);
				pDialog = ProgressDialog.show(SysVolumeActivity.this, null, getResources().getString(R.string.sending_mess));
				Thread thread = new Thread() {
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
	    
	    sysvolumeset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value sent is whatever text the button shows, either loaded from the
				// database in onCreate or set by the picker.
				String volnowString=sysVolumeButton.getText().toString();
				UserBean user = new UserBean(nameString);
				user.setSoundvolumeString(volnowString);
				// Saved locally before sending, so onCreate shows this value the next time the
				// screen opens.
				dbUtil.addsoundvolume(user);
				String searchcode = "21";
				String searchtypecodeString="1";
				// A set appends the value to the query string: password "1234" and volume "5" give
				// "12342115".
				SendMess.send(passwordString + searchcode + searchtypecodeString+volnowString, hostnumString);
				pDialog = ProgressDialog.show(SysVolumeActivity.this, null, getResources().getString(R.string.sending_mess));
				Thread thread = new Thread() {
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
	    
	    callvolumeset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String volnowString=callVolumeButton.getText().toString();
				UserBean user = new UserBean(nameString);
				user.setCallvolumeString(volnowString);
				dbUtil.addcallvolume(user);
				String searchcode = "21";
				String searchtypecodeString="2";
				// Same layout as the system set but with type digit "2"; the value is stored
				// through addcallvolume instead.
				SendMess.send(passwordString + searchcode + searchtypecodeString+volnowString, hostnumString);
				pDialog = ProgressDialog.show(SysVolumeActivity.this, null, getResources().getString(R.string.sending_mess));
				Thread thread = new Thread() {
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
	    
		sysVolumeButton.setOnClickListener(new View.OnClickListener(){  
			public void onClick(View v) {
				selectedIndex=0;
				// Opens the picker with no preset value and a range from 0 up to fangquNums, which
				// is 0 to 7 here.
				setDateTime("", DateTimePick.STYLE_NUMBER, fangquNums);
                }
			});
		
		callVolumeButton.setOnClickListener(new View.OnClickListener(){  
			public void onClick(View v) {
				selectedIndex=1;
				setDateTime("", DateTimePick.STYLE_NUMBER, fangquNums);
                }
			});
		
		numberBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	 /**
	  * A new picker is built on every call, so the listener has to be attached again each time
	  * through addDialogListener; for STYLE_NUMBER the range runs from 0 to endNum.
	  */
	 private void setDateTime(String dateTime,int style,int endNum){
		     dateTimePick = new DateTimePick(this, dateTime, style);
		     dateTimePick.setmTitle(getResources().getString(R.string.please_select_fangqu_number));
		     addDialogListener(); 
		     // style 8 is the number picker
		     if(style==DateTimePick.STYLE_NUMBER){
		       	dateTimePick.setEndNum(endNum);
		       	dateTimePick.setStartNum(0);
		       	dateTimePick.setNumbeLable(getResources().getString(R.string.zone_1));
		     }
		     dateTimePick.show(dateTime);
		     }
    /**
     * Back key presses return false without reaching the superclass handling, which is what
     * normally closes the screen, so numberBack's finish() is left as the exit.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){  
    	if (KeyEvent.KEYCODE_BACK==keyCode) {  
    		return false ;  
    	}
    	return super.onKeyDown(keyCode, event);  
    }
    
    private void addDialogListener() {
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
			@Override
			public void onDateSet(String datetime) {
				// Only 0 and 1 are used; the picker's string goes onto the button unchanged.
				if (selectedIndex==0) {
					sysVolumeButton.setText(datetime);
				}
				if (selectedIndex==1) {
					callVolumeButton.setText(datetime);
				}
			}
			
			@Override
			public void onDataCanceled(String datetime) {
			}
		});
	}
}
