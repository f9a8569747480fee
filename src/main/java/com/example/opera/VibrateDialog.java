/*
 * Shows a dialog for choosing a vibrate value for the user named by nameString, stores it and
 * sends it with SendMess. The user record from DBUtil.selectUser fills the value button. Tapping
 * that button opens a DateTimePick number picker, and its listener writes the pick back into the
 * button. Confirm parses the button text, stores it and sends it zero-padded to two digits. Query
 * sends a bare request instead. Both actions show a progress dialog that a background thread
 * closes after three seconds.
 */
package com.example.opera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.UserBean;
import com.selbenix.w2.datapick.DateTimePick;
import com.selbenix.w19.R;

public class VibrateDialog {

	/**
	 * Each call builds a new dialog and overwrites the button fields, so the pick listener
	 * always writes into the most recently opened dialog.
	 */
	private Button vibrateTime;
	private Button vibrateSearch;
	private Button vibrateSure;
	private Context context1;
	/**
	 * Upper bound handed to the number picker, giving a range of 0 to 20.
	 */
	private int fangquNums = 20;
	private DateTimePick dateTimePick = null;
	private ImageButton vibrate_close;
	DBUtil dbUtil;
	SendMess sendMess;
	UserBean userBean;
	private ProgressDialog pDialog;
	/**
	 * Must run before any picker is opened, because setDateTime relies on context1 and the button
	 * fields set here.
	 */
	public void SetVibrateDialog(Context context, String nameString) {
		context1 = context;
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.vibrate_dialout);
		sendMess = new SendMess();
		dbUtil = new DBUtil(context);
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		vibrateTime = (Button) dialog.findViewById(R.id.vibrateTime);
		vibrateSure = (Button) dialog.findViewById(R.id.vibrateSure);
		vibrateSearch = (Button) dialog.findViewById(R.id.vibrateSearch);
		vibrate_close = (ImageButton) dialog.findViewById(R.id.vibrate_close);
		// Unlike the sound dialog, the label is set without a null check on the selected record.
		vibrateTime.setText(userBean.getVibrateString());
		vibrateTime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the number picker, whose result addDialogListener writes into vibrateTime.
				setDateTime("", DateTimePick.STYLE_NUMBER, fangquNums);

			}
		});
		vibrate_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		vibrateSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The query sends the stored password followed by "23" with no value.
				sendMess.send(userBean.getPasswordString() + "23", userBean.getHostnumString());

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
		vibrateSure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			String vibrateTimeString = vibrateTime.getText().toString();
			// The value is read back from the button text; a non-numeric label is refused before
			// the database is written.
			int vibratetime;
			try{
				vibratetime = Integer.parseInt(vibrateTimeString);
			}catch(NumberFormatException e){
				Toast.makeText(context, context.getResources().getString(R.string.input_length_error), 0).show();
				return;
			}
			
			// The database is updated only after the text parsed, so a refused label leaves the
			// stored value unchanged.
			UserBean user = new UserBean(nameString);
			user.setVibrateString(vibrateTimeString);
			dbUtil.updatevibrate(user);
			
			
			// single-digit values are sent zero-padded to two digits
			if(vibratetime>9){
				// For example, 12 sends the password plus "2312", and 7 falls to the next branch
				// and sends the password plus "2307".
				sendMess.send(userBean.getPasswordString()+"23"+vibratetime, userBean.getHostnumString());
			}
			if(vibratetime<10){
				sendMess.send(userBean.getPasswordString()+"23"+"0"+vibratetime, userBean.getHostnumString());
			}
			// The progress dialog is closed by the background thread after three seconds, while
			// the settings dialog closes immediately.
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
	 * style 8 selects the single-number picker, counted from 0 up to endNum, and labels it with
	 * the vibrate string.
	 */
	private void setDateTime(String dateTime, int style, int endNum) {
		// A fresh picker replaces the previous one; the title and listener are set on it before it
		// is shown.
		dateTimePick = new DateTimePick(context1, dateTime, style);
		dateTimePick.setmTitle(context1.getResources().getString(
				R.string.please_select_fangqu_number));
		addDialogListener();
		if (style == DateTimePick.STYLE_NUMBER) {
			dateTimePick.setEndNum(endNum);
			dateTimePick.setStartNum(0);
			dateTimePick.setNumbeLable(context1.getResources().getString(
					R.string.vibrate));
		}
		dateTimePick.show(dateTime);
	}

	private void addDialogListener() {
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
			@Override
			public void onDateSet(String datetime) {
				// The chosen number becomes the label that vibrateSure parses.
				vibrateTime.setText(datetime);
			}

			@Override
			public void onDataCanceled(String datetime) {

			}
		});
	}
}
