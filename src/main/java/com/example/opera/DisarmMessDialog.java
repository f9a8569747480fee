/*
 * Lets the user choose which alarm state changes (arming, disarming or staying) trigger a text
 * notice, or none at all, and pushes that choice to the host. The user record, loaded by name,
 * pre-checks four checkboxes, and click listeners keep the none option apart from the other three.
 * Confirm saves the four flags to the database, then sends the stored password, the number 28 and
 * a digit code to the stored host number. The query button sends the same prefix without a code.
 * Both send paths show a spinner for about three seconds and close the dialog.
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
 * 设置设防撤防短信通知
 * 
 *
 */
public class DisarmMessDialog {
   /**
    * Static, so these views are shared by every instance and rebound by each SetDisarmMessDialog
    * call.
    */
   private static CheckBox   disarmingMess;
   private static CheckBox   armingMess;
   private static CheckBox   stay_behindMess;
   private static Button   disarmMessSearch;
   private static Button   disarmMessSure;
   private static CheckBox   disarmingnoMess;
   private ProgressDialog pDialog;
   private ImageButton disarm_mess_close;
   SendMess sendMess;
   DBUtil dbUtil;
   UserBean userBean;
   
	public void SetDisarmMessDialog(final Context context,
			final String nameString) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.disarm_message_dialout);
		sendMess = new SendMess();
		dbUtil = new DBUtil(context);
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		
		disarmingMess = (CheckBox) dialog.findViewById(R.id.disarmingMess);
		armingMess = (CheckBox) dialog.findViewById(R.id.armingMess);
		stay_behindMess = (CheckBox) dialog.findViewById(R.id.stay_behindMess);
		disarmMessSearch = (Button) dialog.findViewById(R.id.disarmMessSearch);
		disarmMessSure = (Button) dialog.findViewById(R.id.disarmMessSure);
		disarmingnoMess = (CheckBox) dialog.findViewById(R.id.disarmingnoMess);
		//----back 
		disarm_mess_close = (ImageButton) dialog.findViewById(R.id.disarm_mess_close);
		// 显示相应数据
		if(userBean.getNonoticeString().equals("1")){
			disarmingnoMess.setChecked(true);
		}
		if(userBean.getNonoticeString().equals("0")){
			disarmingnoMess.setChecked(false);
			if(userBean.getArmnoticeBoolean().equals("0")){
				armingMess.setChecked(false);
			}
			if(userBean.getArmnoticeBoolean().equals("1")){
				armingMess.setChecked(true);
			}
			if(userBean.getDisarmimgnoticeBoolean().equals("0")){
				disarmingMess.setChecked(false);
			}
			if(userBean.getDisarmimgnoticeBoolean().equals("1")){
				disarmingMess.setChecked(true);
			}
			if(userBean.getStaynoticeBoolean().equals("0")){
				stay_behindMess.setChecked(false);
			}
			if(userBean.getStaynoticeBoolean().equals("1")){
				stay_behindMess.setChecked(true);
			}
		}
		disarm_mess_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Clicking none clears the other three whether it ends up checked or unchecked, so clicks
		// keep none apart from the specific notices.
		disarmingnoMess.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				disarmingMess.setChecked(false);
				armingMess.setChecked(false);
				stay_behindMess.setChecked(false);
			}
		});
		// Each specific box clears none when clicked, the other half of that exclusion.
		disarmingMess.setOnClickListener(new OnClickListener() {

			@ Override
			public void onClick(View v) {
				disarmingnoMess.setChecked(false);
			}
		});
		armingMess.setOnClickListener(new OnClickListener() {

			@ Override
			public void onClick(View v) {
				disarmingnoMess.setChecked(false);
			}
		});
		stay_behindMess.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				disarmingnoMess.setChecked(false);
			}
		});
		disarmMessSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ---query current setting
				SendMess.send(userBean.getPasswordString() + 28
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
		disarmMessSure.setOnClickListener(new OnClickListener() {

			@ Override
			public void onClick(View v) {
				boolean disarmingnoMessBoolean;// 撤防无通知
				boolean  armingMessBoolean;//设防通知
				boolean  disarmingMessBoolean;//撤防通知
				boolean  stay_behindMessBoolean;//留守通知
				String  disarmingnoMessString="0";
				String  disarmingMessString="0";
				String  armingMessString="0";
				String  stay_behindMessString="0";
				// ---get data
				disarmingnoMessBoolean = disarmingnoMess.isChecked();
				armingMessBoolean = armingMess.isChecked();
				disarmingMessBoolean = disarmingMess.isChecked();
				stay_behindMessBoolean = stay_behindMess.isChecked();
				// With nothing checked, the user gets a toast and nothing is saved or sent.
				if(!disarmingnoMessBoolean&&!armingMessBoolean&&!stay_behindMessBoolean&&!disarmingMessBoolean){
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.choose_option),
							Toast.LENGTH_SHORT).show();
				}else{
					String mess="";
					// None wins: it yields code 0 and skips the others, whose flags stay 0.
					// Otherwise digits join in a fixed order (1 arming, 2 disarming, 3 staying),
					// so arming plus staying gives 13 and, with password 1234, the text 12342813.
					if(disarmingnoMessBoolean){
						disarmingnoMessString="1";
						mess="0";
					}
					if(!disarmingnoMessBoolean){
						if(armingMessBoolean){
							armingMessString="1";
							mess=mess+"1";
						}
						if(disarmingMessBoolean){
							disarmingMessString="1";
							mess=mess+"2";
						}
						if(stay_behindMessBoolean){
							stay_behindMessString="1";
							mess=mess+"3";
						}
					}
					// A fresh bean holding only the name and the four flags is what the database
					// update receives. The password and host still come from the record loaded at
					// open.
					UserBean user = new UserBean(nameString);
					user.setNonoticeString(disarmingnoMessString);
					user.setDisarmimgnoticeBoolean(disarmingMessString);
					user.setArmnoticeBoolean(armingMessString);
					user.setStaynoticeBoolean(stay_behindMessString);
					// --update db
					dbUtil.updatedisarmingmess(user);
					// --send to host
					SendMess.send(userBean.getPasswordString() + 28
							+ "" + mess, userBean.getHostnumString());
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
