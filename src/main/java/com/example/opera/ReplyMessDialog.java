/*
 * Lets the user turn the host's text replies on or off. The user record, loaded by name,
 * pre-selects one of two radio buttons. Confirm saves the choice as 1 or 0 to the database and
 * sends the stored password, the number 31 and that digit to the stored host number. It then shows
 * a spinner for about three seconds and closes the dialog.
 */
package com.example.opera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

/**
 * 设置短信回复
 * 
 * 
 */
public class ReplyMessDialog {
	/**
	 * Static, so all instances share these views, including the last checked button, and each
	 * SetReplyMessDialog call rebinds them.
	 */
	private static RadioGroup replyMessRadio;
	private static RadioButton replyMess;
	private static RadioButton unreplyMess;
	private static Button disarmReplySure;
	private ProgressDialog pDialog;
	private ImageButton reply_mess_close;
	private static RadioButton radioButton;
	SendMess sendMess;
	DBUtil dbUtil;
	UserBean userBean;

	public void SetReplyMessDialog(final Context context,
			final String nameString) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.reply_message_dialout);
		sendMess = new SendMess();
		dbUtil = new DBUtil(context);
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);

		replyMessRadio = (RadioGroup) dialog.findViewById(R.id.replyMessRadio);
		replyMess = (RadioButton) dialog.findViewById(R.id.replyMess);
		unreplyMess = (RadioButton) dialog.findViewById(R.id.unreplyMess);
		disarmReplySure = (Button) dialog.findViewById(R.id.disarmReplySure);
		// ---back
		reply_mess_close = (ImageButton) dialog
				.findViewById(R.id.reply_mess_close);
		// 显示数据bean
		if (userBean.getMessreplyBoolean().equals("1")) {
			replyMess.setChecked(true);
		}
		if (userBean.getMessreplyBoolean().equals("0")) {
			unreplyMess.setChecked(true);
		}
		// ---set click
		reply_mess_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		disarmReplySure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no selection the group reports -1, which findViewById maps to null, so the
				// toast path runs and nothing is saved or sent.
				radioButton = (RadioButton) dialog.findViewById(replyMessRadio
						.getCheckedRadioButtonId());
				if (radioButton == null) {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.please_choose_type),
							Toast.LENGTH_SHORT).show();
				} else {
					// For on, a password of 1234 gives the text 1234311; off gives 1234310.
					if (radioButton.getId() == replyMess.getId()) {
						UserBean user = new UserBean(nameString);
						user.setMessreplyBoolean("1");
						// --update db
						dbUtil.updatemessreply(user);
						// --send to host
						SendMess.send(userBean.getPasswordString() + 31
								+ "" + 1, userBean.getHostnumString());
					}
					if (radioButton.getId() == unreplyMess.getId()) {
						UserBean user = new UserBean(nameString);
						user.setMessreplyBoolean("0");
						// --update db
						dbUtil.updatemessreply(user);
						// --send to host
						SendMess.send(userBean.getPasswordString() + 31
								+ "" + 0, userBean.getHostnumString());
					}
					pDialog = ProgressDialog.show(context, null, context
							.getResources().getString(R.string.sending_mess));
					// Sleeps 3000 ms off the UI thread, then dismisses the spinner. The settings
					// dialog closes at once and no reply is awaited.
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
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}
}
