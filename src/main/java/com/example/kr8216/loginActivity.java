/*
 * Lists the locally stored users and lets the person log in as one, delete one, register a new
 * one, or go on to the account login or device list. onCreate first applies the saved language,
 * then fills the list with names from DBUtil.getAllUser. Logging in calls N62Biz.loginN62, reads
 * the user's password and host number, and starts MainPageActivity with them in a "bd" bundle
 * before finishing. Below API level 12, rows respond to click and long click. From 12 up, a touch
 * listener turns horizontal drags into a swipe that either deletes or logs in, and leaving with
 * back needs two presses within two seconds.
 */
package com.example.kr8216;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.adapter.ListAdapter;
import com.example.bean.UserBean;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.account.LoginActivity;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.biz.N62Biz;
import com.xpg.common.system.IntentUtils;
import com.example.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class loginActivity extends BaseActivity {
	/**
	 * Set by the first back press and cleared two seconds later; a second press while it is true
	 * falls through to super.onKeyDown.
	 */
	private boolean isExit = false;
	private ImageButton chooseuser,go_wifi;
	private Intent intent;
	private DBUtil dbUtil;
	private ListView loginlist;
	private ListAdapter adapter;

	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView, so the layout is inflated with the chosen
		// locale already applied.
		LanguageSet();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		dbUtil = new DBUtil(this);
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		chooseuser = (ImageButton) findViewById(R.id.chooseuser);
		go_wifi = (ImageButton) findViewById(R.id.go_wifi);
		loginlist=(ListView) findViewById(R.id.userloginlist);
		adapter = new ListAdapter(loginActivity.this, getData());
		loginlist.setAdapter(adapter);
		if (currentapiVersion < 12) {
			// A long click asks, through dialog, whether to delete the row's user.
			loginlist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					String nameString = (String) loginlist.getItemAtPosition(position);
					dialog(nameString);
					return true;
				}
			});
			
			loginlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					String nameString = (String) loginlist.getItemAtPosition(position);
					loginN62(nameString);
					UserBean userBean = new UserBean(nameString);
					userBean = dbUtil.selectUser(userBean);
					intent = new Intent(loginActivity.this,	MainPageActivity.class);
					Bundle bd = new Bundle();
					bd.putString("name", nameString);
					// Name, password and host number travel in a bundle under the key "bd", the
					// same key SysVolumeActivity reads its user name from.
					bd.putString("password", userBean.getPasswordString());
					bd.putString("hostnum", userBean.getHostnumString());
					intent.putExtra("bd", bd);
					startActivity(intent);
					finish();
				}
			});
		} else {
			// swipe a row far sideways to delete it, tap it to log in
			loginlist.setOnTouchListener(new View.OnTouchListener() {

				// Last pointer position, updated on every move, so each step shifts the row only
				// by the distance since the previous event.
				private float oldX, oldY;
				private View selectedView;

				@Override
				@SuppressLint("NewApi")
				public boolean onTouch(View v, MotionEvent event) {
					// Touches are ignored until the adapter reports a selected row view.
					if (null != adapter.getSelectedView()) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							selectedView = adapter.getSelectedView();
							oldX = event.getX();
							oldY = event.getY();
							break;
						case MotionEvent.ACTION_MOVE:
							float moveX = event.getX() - oldX;
							float moveY = event.getY() - oldY;
							// Only moves that are more horizontal than vertical slide the row.
							// Alpha is 1 - |x|/200, floored at 0.1, so x = 100 gives 0.5 and any
							// offset past 180 gives 0.1.
							if (Math.abs(moveX) > Math.abs(moveY)) {
								selectedView.setX(selectedView.getX() + moveX);
								selectedView.setAlpha(Math.max(0.1f,1.0f - Math.abs(selectedView.getX() / 200.0f)));
							}
							oldX = event.getX();
							oldY = event.getY();
							break;
						case MotionEvent.ACTION_UP:
							// On release, an offset past 200 asks to delete, one under 10 counts
							// as a tap and logs in, and any other offset, including past 200,
							// calls adapter.cancel(). For example, x = 250 shows the dialog and
							// cancels, x = 5 logs in, and x = 50 only cancels.
							if (Math.abs(selectedView.getX()) > 200.0f) {
								String nameString = (String) loginlist.getItemAtPosition(adapter.getSelectedItem());
								dialog(nameString);
							}
							if (Math.abs(selectedView.getX()) < 10.0f) {
								String nameString = (String) loginlist.getItemAtPosition(adapter.getSelectedItem());
								loginN62(nameString);
								UserBean userBean = new UserBean(nameString);
								userBean = dbUtil.selectUser(userBean);
								intent = new Intent(loginActivity.this,MainPageActivity.class);
								Bundle bd = new Bundle();
								bd.putString("name", nameString);
								bd.putString("password", userBean.getPasswordString());
								bd.putString("hostnum", userBean.getHostnumString());
								intent.putExtra("bd", bd);
								startActivity(intent);
								finish();
							}else {
								adapter.cancel();
							}
							break;
						}
					}
					// Returning false lets the ListView still handle the same events, such as
					// scrolling.
					return false;
				}
			});
		}
		
		chooseuser.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// Registration replaces this screen, because finish() removes the user list from
				// the back stack.
				intent = new Intent(loginActivity.this, RegisterActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		go_wifi.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// With no stored token the account LoginActivity opens; otherwise
				// DeviceListActivity starts with autoLogin set to true. Both paths close this
				// screen.
				if(StringUtil.isEmpty(setmanager.getToken())){
				IntentUtils.getInstance().startActivity(loginActivity.this, LoginActivity.class);
				}else{
					Intent intent = new Intent(loginActivity.this,DeviceListActivity.class);
					intent.putExtra("autoLogin", true);
					startActivity(intent);
				}
				finish();
			}
		});
	}
	
	public void LanguageSet() {
		SharedPreferences preferences = getSharedPreferences("languages", MODE_PRIVATE);
		String languageString = preferences.getString("language", "0");
		String prelanguageString = preferences.getString("prelanguage", "0");
		// A matching prelanguage means the system language is unchanged since the last run, so the
		// saved choice is applied: saved "CHINESE" with system "en" both times shows Chinese. Any
		// other value, including the default "0", sends the code to the else branch, where the
		// system default locale is used.
		if (prelanguageString.equals(Locale.getDefault().getLanguage())) {
			Resources resources = getResources();
			Configuration configuration = resources
					.getConfiguration();
			// Values other than ENGLISH and CHINESE leave the current configuration locale as it
			// is.
			if (languageString.equals("ENGLISH")) {
				configuration.locale = Locale.ENGLISH;
			}
			if (languageString.equals("CHINESE")) {
				configuration.locale = Locale.CHINESE;
			}
			getBaseContext().getResources().updateConfiguration(
					configuration, null);
		} else {
			Resources resources = getResources();
			Configuration configuration = resources
					.getConfiguration();
			configuration.locale = Locale.getDefault();
			getBaseContext().getResources().updateConfiguration(
					configuration, null);
		}
		// Stores the current system language for the comparison on the next start.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("prelanguage", Locale.getDefault()
				.getLanguage());
		editor.commit();
	}
	
	/**
	 * Returns only the user names, in the order getAllUser gives them; getItemAtPosition later
	 * returns these same strings.
	 */
	private List<String> getData() {
		List<String> list = new ArrayList<String>();
		List<UserBean> beans = new ArrayList<UserBean>();
		beans = dbUtil.getAllUser();
		for (UserBean userBean : beans) {
			list.add(userBean.getUserString());
		}
		return list;
	}
	
	protected void dialog(final String nameString) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getResources().getString(R.string.delete_ensure)+ nameString + " ？");
		builder.setTitle(getResources().getString(R.string.prompt));
		builder.setPositiveButton(getResources().getString(R.string.confirm_g19),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Deletes the user's records, keyed by name, from each of these stores,
						// then calls adapter.delete() to update the list.
						UserBean userBean1 = new UserBean(nameString);
						dbUtil.deleteUser(userBean1);
						dbUtil.deleteSocket(userBean1);
						dbUtil.deleteNum(userBean1);
						dbUtil.deleteMess(userBean1);
						dbUtil.deleterfidMess(userBean1);
						dbUtil.deleterfid(userBean1);
						dbUtil.deleteTelecontrol(userBean1);
						dbUtil.deletedisarmTiming(userBean1);
						dbUtil.deleteTiming(userBean1);
						dbUtil.deleteDefence(userBean1);
						dbUtil.deleteAdd(nameString);
						adapter.delete();
						dialog.dismiss();
					}
				});

		builder.setNegativeButton(getResources().getString(R.string.cancel_g19),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.again_to_exit),
						Toast.LENGTH_SHORT).show();
				// After two seconds the flag resets and "gsm_wifi_out" is set to "2" in the "set"
				// preferences, whether or not back was pressed again.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						SharedPreferences preferences = getSharedPreferences("set", MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						editor.putString("gsm_wifi_out", "2");
						editor.commit();
						isExit = false;
					}
				}, 2000);
				// The first press is consumed here without calling super, so it does not leave the
				// screen.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void loginN62(String useName) {
		// Passes this activity and the user name to the N62Biz singleton.
		N62Biz.getInstance().loginN62(this, useName);
	}
	
}
