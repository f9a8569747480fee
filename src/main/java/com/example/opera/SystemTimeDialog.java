/*
 * Shows a dialog for setting a date and a time for the user named by nameString, then stores them
 * and sends them with SendMess. The labels start from the device's current clock, zero-padded into
 * yyyy-MM-dd and HH:mm:ss. Tapping either label opens a DateTimePick picker, and the field action
 * records which label asked. When a value is picked it goes to a Handler as a message, and the
 * Handler writes it into the matching button. Confirm reads both labels back and strips the
 * separators to build the outgoing text.
 */
package com.example.opera;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.UserBean;
import com.selbenix.w2.datapick.DateTimePick;
import com.selbenix.w19.R;

import java.util.Calendar;

public class SystemTimeDialog {
	private static Button systime;
	private static Button sysdate;
	private static Button systimeSure;
	private static Button systimeSearch;
	private ImageButton systime_close;
	private ProgressDialog pDialog;
	UserBean userBean;
	DBUtil dbUtil;
	SendMess sendMess;
	private Context _context;
	/**
	 * Set to "ymd" or "hms" just before a picker opens; onDateSet reads it to choose EDIT_DATE or
	 * EDIT_TIME.
	 */
	private String action = "";

	/**
	 * Message codes for the handler: EDIT_DATE updates the date button and EDIT_TIME updates
	 * the time button.
	 */
	private static final int EDIT_DATE = 1;
	private static final int EDIT_TIME = 2;
    private DateTimePick dateTimePick;
    /**
     * Never changed from 0; it is passed to setDateTime and also read in onDateSet.
     */
    private int endNum = 0;
	// 控制器
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// A Handler built with no Looper argument is bound to the thread that creates this object,
		// so the label updates run there.
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case EDIT_DATE:
				sysdate.setText(msg.obj + "");
				break;

			case EDIT_TIME:
				systime.setText(msg.obj + "");
				break;
			}
		}
	};
	/**
	 * Reads the user record, fills the labels with the current time, shows the dialog, then
	 * attaches the listeners.
	 */
	public void setSysTimeDialog(Context context, String nameString) {
		dbUtil = new DBUtil(context);
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.systime_dialout);
		sendMess = new SendMess();
		_context = context;
		sysdate = (Button) dialog.findViewById(R.id.sysdate);
		systime = (Button) dialog.findViewById(R.id.systime);
		systimeSure = (Button) dialog.findViewById(R.id.systimeSure);
		systimeSearch = (Button) dialog.findViewById(R.id.systimeSearch);
		systime_close = (ImageButton) dialog.findViewById(R.id.systime_close);
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		
		
		
		Calendar cal = Calendar.getInstance();
		int y = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, which is why the label uses m+1 below.
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		int h = cal.get(Calendar.HOUR_OF_DAY);
		int mi = cal.get(Calendar.MINUTE);
		int s = cal.get(Calendar.SECOND);
		
		 String monthString = (m+1)+"";
		 String dayString = d+"";
		 String hString = h+"";
		 String mString = mi+"";
		 String sString = s+"";
		 // Each part below 10 gets a leading zero, so month index 2 becomes "03" and 7 seconds
		 // becomes "07", keeping every part two digits wide.
		 if((m+1)<10){
			 monthString =  "0"+monthString;
		 }
		 if(d<10){
			 dayString =  "0"+dayString;
		 }
		 if(h<10){
			 hString =  "0"+hString;
		 }
		 if(mi<10){
			 mString =  "0"+mString;
		 }
		 if(s<10){
			 sString =  "0"+sString;
		 }
		 sysdate.setText(y+"-"+monthString+"-"+dayString);
		 systime.setText(hString+":"+mString+":"+sString);
		 dialog.show();
		 systime_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		systimeSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The query sends the stored password followed by "20" with no value.
				sendMess.send(userBean.getPasswordString() + "20", userBean.getHostnumString());

				pDialog = ProgressDialog.show(context, null, context.getResources().getString(R.string.sending_mess));
				Thread thread = new Thread() {

					@Override
					public void run() {
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						pDialog.dismiss();
						
					}
				};
				thread.start();
				dialog.dismiss();
			}
		});
		systimeSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String sysdateString = sysdate.getText().toString();
			String systimeString = systime.getText().toString();
			UserBean user = new UserBean(nameString);
			user.setDateString(sysdateString);
			user.setTimeString(systimeString);
			// The labels are stored before they are reformatted for sending.
			dbUtil.updateSystime(user);
			// Removing the separators turns "yyyy-MM-dd" into eight digits and "09:05:03" into
			// "090503", so the message is the password, then "20", then the date digits and the
			// time digits.
			String dateDigits = sysdateString.replaceAll("-", "");
			String timeDigits = systimeString.replaceAll(":", "");
			
			
				sendMess.send(userBean.getPasswordString()+"20"+dateDigits+timeDigits, userBean.getHostnumString());
				
			
			pDialog = ProgressDialog.show(context, null, context.getResources().getString(R.string.sending_mess));
			Thread thread = new Thread() {

				@Override
				public void run() {
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					pDialog.dismiss();
					
				}
			};
			thread.start();
			dialog.dismiss();
			}
		});
		systime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// action must be set before the picker opens, because onDateSet decides which
				// label to update from it.
				action = "hms";
				 setDateTime("", DateTimePick.STYLE_HOURS_MINUTE_SECONDS, endNum);

			}
		});
		sysdate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				action = "ymd";
				 setDateTime("", DateTimePick.STYLE_YEAR_MONTH_DAY, endNum);

			}
		});
	}

	  /**
	   * Both callers pass style 7 or 3, so the style 8 block here is never entered from this
	   * class.
	   */
	  private void setDateTime(String dateTime, int style, int endNum) {
		  // A new picker replaces the previous one, and its listener is attached before show is
		  // called.
		  dateTimePick = new DateTimePick(_context, dateTime, style);
	        addDialogListener();
	        if (style == DateTimePick.STYLE_NUMBER) {
	        	dateTimePick.setEndNum(endNum);
	        	dateTimePick.setStartNum(0);
	        	dateTimePick.setNumbeLable(_context.getResources().getString(R.string.second));
	        }
	        dateTimePick.show(dateTime);
	    }

	    private void addDialogListener() {
	    	dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
	            @Override
	            public void onDateSet(String datetime) {
	                Log.d("Result", "number:" + datetime);
	                // endNum is 0, so the length is 1, and the switch has only a default branch,
	                // which always runs.
	                switch(String.valueOf(endNum).length()) {
	                   
	                    default:
	                    	Message msg = new Message();
	                		// If action were neither value, msg.what would stay 0, and the
	                		// handler's switch would match no case and leave both labels
	                		// unchanged.
	                		if("ymd".equals(action)){
	                			msg.what = EDIT_DATE;
	                		} else if("hms".equals(action)){
	                			msg.what = EDIT_TIME;
	                		}
	                		msg.obj = datetime;
	                		// The result goes through the handler instead of setting the text
	                		// directly, so the label update runs on the handler's thread.
	                		handler.sendMessage(msg);
	                        break;
	                }
	            }
	            @Override
	            public void onDataCanceled(String datetime) {}
	        });
	    }

	
	
}
