/*
 * Shows a dialog for choosing a minutes value for the user named by nameString, stores it and
 * sends it with SendMess. The dialog is filled from the user record that DBUtil.selectUser
 * returns. Tapping the value button opens a DateTimePick number picker, and its listener writes
 * the pick back into the same button. The confirm button later reads that button text as the value
 * to store and send. The query and confirm actions each show a progress dialog that a background
 * thread closes after three seconds.
 */
package com.example.opera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.UserBean;
import com.selbenix.w2.datapick.DateTimePick;
import com.selbenix.w19.R;

public class SoundTimeDialog {

	/**
	 * These buttons are static, so every instance shares them and each call to SetSoundTimeDialog
	 * overwrites them with the views of the newest dialog.
	 */
	private static Button soundTime;
	private static Button soundSearch;
	private static Button soundSure;
	private Context context1;
	/**
	 * Passed to the picker as its upper bound, so the selectable range is 0 to 20.
	 */
	private int fangquNums = 20;
	private DateTimePick dateTimePick = null;
	private static ImageButton soundtime_close;
	DBUtil dbUtil;
	SendMess sendMess;
	UserBean userBean;
	 private ProgressDialog pDialog;
	/**
	 * Builds the dialog, loads the user record, binds the views and attaches all listeners before
	 * showing the dialog; the listeners rely on the fields set here.
	 */
	public void SetSoundTimeDialog(Context context, String nameString) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		dialog.setContentView(R.layout.soundtime_dialout);
		sendMess = new SendMess();
		dbUtil = new DBUtil(context);
		userBean = new UserBean(nameString);
		// selectUser's result replaces the bean built from the name; only the label below is
		// guarded against a null result.
		userBean = dbUtil.selectUser(userBean);
		soundTime = (Button) dialog.findViewById(R.id.soundTime);
		soundSure = (Button) dialog.findViewById(R.id.soundSure);
		soundSearch = (Button) dialog.findViewById(R.id.soundSearch);
		soundtime_close = (ImageButton) dialog.findViewById(R.id.soundtime_close);
		context1 = context;
		if(userBean != null){
			soundTime.setText(userBean.getCalltimelengthString());
		}
		soundtime_close.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		soundTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the number picker; the chosen value comes back through addDialogListener
				// into soundTime.
				setDateTime("", DateTimePick.STYLE_NUMBER, fangquNums);

			}
		});
		soundSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The query sends the stored password followed by "22" with no value, to the
				// stored host number.
				sendMess.send(userBean.getPasswordString() + "22", userBean.getHostnumString());

				pDialog = ProgressDialog.show(context, null, context.getResources().getString(R.string.sending_mess));
				// The background thread only waits three seconds and closes the progress dialog;
				// the settings dialog itself closes at once on the next line.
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
		soundSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			// The text is either the stored value or the last picker result.
			String soundtimeString = soundTime.getText().toString();
			UserBean user = new UserBean(nameString);
			user.setCalltimelengthString(soundtimeString);
			dbUtil.updatesoundvolume(user);
			// For example, a value of 5 takes the first branch and sends the password plus "2205",
			// while 15 takes the second branch and sends the password plus "2215".
			int soundtime = Integer.parseInt(soundtimeString);
			// single-digit values are sent zero-padded to two digits
			if(soundtime<10){
				sendMess.send(userBean.getPasswordString()+"22"+"0"+soundtimeString, userBean.getHostnumString());
			}
			if(soundtime>9){
				sendMess.send(userBean.getPasswordString()+"22"+soundtimeString, userBean.getHostnumString());
			}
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
		dialog.show();
	}
	/**
	 * style 8 selects the single-number picker, counted from 0 up to endNum.
	 */
	private void setDateTime(String dateTime, int style, int endNum) {
		// Each call creates a fresh picker and replaces the field, so addDialogListener must run
		// after this line to attach to the new instance.
		dateTimePick = new DateTimePick(context1, dateTime, style);
		dateTimePick.setmTitle(context1.getResources().getString(
				R.string.please_select_fangqu_number));
		addDialogListener();
		if (style == DateTimePick.STYLE_NUMBER) {
			dateTimePick.setEndNum(endNum);
			dateTimePick.setStartNum(0);
			dateTimePick.setNumbeLable(context1.getResources().getString(
					R.string.minute));
		}
		dateTimePick.show(dateTime);
	}

	private void addDialogListener() {
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
			@Override
			public void onDateSet(String datetime) {
				// The picked number becomes the button label, which soundSure later parses.
				soundTime.setText(datetime);
			}

			@Override
			public void onDataCanceled(String datetime) {

			}
		});
	}
}
