/*
 * Lets the user choose which alarm state changes (disarming, arming or staying) are reported to
 * the host, or that none are. The user record, loaded by name, pre-checks four checkboxes, and
 * click listeners keep the none option apart from the other three. Confirm saves the four flags to
 * the database, then sends the stored password, the number 26 and a digit code to the stored host
 * number. The query button sends the same prefix with no code. Either send shows a spinner for
 * about three seconds and closes the dialog.
 */
package com.example.opera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

/**
 * 设置设防撤防上报
 * 
 *
 */
public class DisarmingUploadDialog {
   /**
    * Static, so every instance shares these views and each SetDisarmingUploadDialog call rebinds
    * them.
    */
   private static CheckBox   stay_behindupload;
   private static CheckBox   armingupload;
   private static CheckBox   disarmingupload;
   private static CheckBox   disupload;
   private static Button   disarmSearch;
   private static Button   disarmSure;
   private ProgressDialog pDialog;
   private ImageButton disarmuploadButton;
   SendMess sendMess;
   DBUtil dbUtil;
   UserBean userBean;
   
	public void SetDisarmingUploadDialog(final Context context,
			final String nameString) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.disarm_upload_dialout);
		sendMess = new SendMess();
		dbUtil = new DBUtil(context);
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		
		stay_behindupload = (CheckBox) dialog.findViewById(R.id.stay_behindupload);
		armingupload = (CheckBox) dialog.findViewById(R.id.armingupload);
		disarmingupload = (CheckBox) dialog.findViewById(R.id.disarmingupload);
		disupload = (CheckBox) dialog.findViewById(R.id.disupload);
		disarmSearch = (Button) dialog.findViewById(R.id.disarmSearch);
		disarmSure = (Button) dialog.findViewById(R.id.disarmSure);
		disarmuploadButton = (ImageButton) dialog.findViewById(R.id.disarm_upload_close);
		//显示bean
		if(userBean.getUnupdownloadBoolean().equals("1")){
			disupload.setChecked(true);
		}else{
			if(userBean.getDisarmingBoolean().equals("0")){
				disarmingupload.setChecked(false);
			}
			if(userBean.getDisarmingBoolean().equals("1")){
				disarmingupload.setChecked(true);
			}
			if(userBean.getStayBoolean().equals("0")){
				stay_behindupload.setChecked(false);
			}
			if(userBean.getStayBoolean().equals("1")){
				stay_behindupload.setChecked(true);
			}
			if(userBean.getArmingBoolean().equals("0")){
				armingupload.setChecked(false);
			}
			if(userBean.getArmingBoolean().equals("1")){
                armingupload.setChecked(true);
			}
		}
		disarmuploadButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		disarmSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ---query current setting
				SendMess.send(userBean.getPasswordString() + 26
						+ "", userBean.getHostnumString());
				pDialog = ProgressDialog.show(context, null, context
						.getResources().getString(R.string.sending_mess));
				// Sleeps 3000 ms off the UI thread, then dismisses the spinner, without waiting
				// for any reply.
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
		// Clears the three specific boxes on every click, checked or not; each of them in turn
		// clears none when clicked.
		disupload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				stay_behindupload.setChecked(false);
				armingupload.setChecked(false);
				disarmingupload.setChecked(false);
			}
		});
		stay_behindupload.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				disupload.setChecked(false);
			}
		});
		armingupload.setOnClickListener(new OnClickListener() {

			@ Override
			public void onClick(View v) {
				disupload.setChecked(false);
			}
		});
		disarmingupload.setOnClickListener(new OnClickListener() {

			@ Override
			public void onClick(View v) {
				disupload.setChecked(false);
			}
		});
		disarmSure.setOnClickListener(new OnClickListener() {

			@ Override
			public void onClick(View v) {
				boolean disuploadBoolean;// 撤防无上报
				boolean  arminguploadBoolean;//设防上报
				boolean  disarminguploadBoolean;//撤防上报
				boolean  stay_behinduploadBoolean;//留守上报
				String  disuploadString="0";
				String  disarminguploadString="0";
				String  arminguploadString="0";
				String  stay_behinduploadString="0";
				// ---get data
				disuploadBoolean = disupload.isChecked();
				arminguploadBoolean = armingupload.isChecked();
				disarminguploadBoolean = disarmingupload.isChecked();
				stay_behinduploadBoolean = stay_behindupload.isChecked();
				// With nothing checked, a toast asks for a choice and nothing is saved or sent.
				if(!disuploadBoolean&&!arminguploadBoolean&&!stay_behinduploadBoolean&&!disarminguploadBoolean){
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.choose_disarming_option),
							Toast.LENGTH_SHORT).show();
				}else{
					String mess="";
					// None yields code 0 and a flag of 1, leaving the others at 0 even if checked.
					// Otherwise digits append in the order 1 disarming, 2 arming, 3 staying, which
					// differs from the notice dialog's arming-first order. So disarming plus
					// staying gives 13 and, with password 1234, the text 12342613.
					if(disuploadBoolean){
						disuploadString="1";
						mess="0";
					}
					if(!disuploadBoolean){
						if(disarminguploadBoolean){
							disarminguploadString="1";
							mess=mess+"1";
						}
						if(arminguploadBoolean){
							arminguploadString="1";
							mess=mess+"2";
						}
						if(stay_behinduploadBoolean){
							stay_behinduploadString="1";
							mess=mess+"3";
						}
					}
					// Only the name and the four flags go into the bean handed to the database
					// update. The message still uses the password and host loaded at open.
					UserBean user = new UserBean(nameString);
					user.setUnupdownloadBoolean(disuploadString);
					user.setDisarmingBoolean(disarminguploadString);
					user.setArmingBoolean(arminguploadString);
					user.setStayBoolean(stay_behinduploadString);
					// --更新上报信息
					dbUtil.updatedisarmingupload(user);
					// --send to host
					SendMess.send(userBean.getPasswordString() + 26
							+"" + mess, userBean.getHostnumString());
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
					// The settings dialog closes at once, while the spinner stays until the thread
					// dismisses it.
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}
}
