/*
 * Shows a title-less dialog for one user's CID number, loaded from the database by name, with
 * buttons to close, query and set. Query and set each send a text message to the stored host
 * number, built from the stored password and the number 25. Both then show a sending spinner for
 * about three seconds and close the dialog. Set first checks that the input has four characters
 * and saves it to the database. dialogset must run before any listener fires, since it fills the
 * fields they read.
 */
package com.example.opera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

/**
 * 设置CID号码
 * 
 *
 */
public class CIDDialog {
   /**
    * Static, so every instance shares these views and each dialogset call rebinds them to its
    * newest dialog.
    */
   private static EditText  cidnum;
   private static Button   cidSearch;
   private static Button   cidSure;
   private ProgressDialog pDialog;
   private ImageButton cidclose;
    SendMess sendMess;
   DBUtil dbUtil;
   UserBean userBean;
   
	public void dialogset(final Context context, final String nameString) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.cid_dialout);
		sendMess = new SendMess();
		dbUtil = new DBUtil(context);
		userBean = new UserBean(nameString);
		// The record read here supplies the password and host number for both send buttons, so a
		// CID saved in this dialog does not change them.
		userBean = dbUtil.selectUser(userBean);
		
		cidnum = (EditText) dialog.findViewById(R.id.cidnum);
		cidSearch = (Button) dialog.findViewById(R.id.cidSearch);
		cidSure = (Button) dialog.findViewById(R.id.cidSure);
		cidclose = (ImageButton) dialog.findViewById(R.id.cid_close);
		cidnum.setText(userBean.getcIDnumString());// 显示默认cid号码
		// Puts the cursor after the preloaded digits so typing appends to them.
		cidnum.setSelection(cidnum.getText().length());
		cidclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		cidSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ---search cid
				SendMess.send(userBean.getPasswordString() + 25
						+ "", userBean.getHostnumString());
				pDialog = ProgressDialog.show(context, null, context
						.getResources().getString(R.string.sending_mess));
				// Sleeps 3000 ms off the UI thread, then dismisses the spinner; no reply from the
				// host is awaited.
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
		});
		cidSure.setOnClickListener(new OnClickListener() {

			@ Override
			public void onClick(View v) {
				// ---get data
				String cidnumString = cidnum.getText().toString();
				if (cidnumString.equals("")) {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.cid_can_not_null),
							Toast.LENGTH_SHORT).show();
				} else if (cidnumString.length() != 4) {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.input_four_number),
							Toast.LENGTH_SHORT).show();
				} else {
					// Only the length is checked, so any four characters pass. The saved object
					// carries just the name and the new CID. With password 1234 and CID 5678 the
					// text sent is 1234255678.
					UserBean user = new UserBean(nameString);
					user.setcIDnumString(cidnumString);
					// --update db
					dbUtil.updateCid(user);
					// --update cid
					SendMess.send(userBean.getPasswordString() + 25
							+ "" + cidnumString, userBean.getHostnumString());
					pDialog = ProgressDialog.show(context, null, context
							.getResources().getString(R.string.sending_mess));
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
