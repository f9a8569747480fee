/*
 * Edits one RFID slot in two modes chosen by a CustomButton: a content mode for the slot's message
 * text and an option mode that toggles notice and disarm flags. onCreate reads the name, slot
 * position, password and host number from the "bd" bundle, loads the stored RFIDMessBean and
 * RFIDBean rows through DBUtil, and wires the listeners. A receiver registered for
 * CustomButton.action swaps the two layouts and sets chooseBoolean. The set button saves the
 * current mode's data, sends a matching message to the host number, broadcasts action and
 * finishes; onDestroy unregisters the receiver.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.DB.DBUtil;
import com.example.Utils.CustomButton;
import com.example.Utils.SendMess;
import com.example.bean.RFIDBean;
import com.example.bean.RFIDMessBean;
import com.selbenix.w19.R;

/*RFID内容*/
public class SetRFIDMess extends Activity{
	private EditText RFIDContent;
	private Button RFIDSure;
	private Button RFIDSearch;
	private TextView rfidmesstitle;
	private TextView rfiddisarming;
	private TextView notice;
	private ImageButton numberBack;
	private ImageButton isnoticeButton;
	private ImageButton isdisarmButton;
	private String nameString;
	private String passwordString;
	private String hostnumString;
	private int position;
	/**
	 * Notice and disarm state; each toggle listener flips its value together with the button
	 * drawable and label. Both stay true when no RFIDBean row exists, and the buttons then keep
	 * their layout appearance.
	 */
	private Boolean noticeBoolean = true;
	private Boolean disarmBoolean = true;
	/***********************RFID自定义按钮*/
	RelativeLayout rfidcontentLayout;
	RelativeLayout rfidoptionLayout;
	private CustomButton customButton;
	/**
	 * True while the content layout is shown and false for the option layout; it decides what the
	 * set and search buttons save and send. It starts true to match onCreate hiding the option
	 * layout.
	 */
	private Boolean chooseBoolean = true;
	SendMess sendMess;
	DBUtil dbUtil = new DBUtil(this);
	public static String action = "setrfidmess.action";
	//广播接收者来查看调用那个布局
			BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
				
				public void onReceive(Context context, Intent intent) {
					// A false press state on the custom button shows the options; any other state
					// shows the message content.
					if (customButton.getPressBoolean() ==false) {
						rfidoptionLayout.setVisibility(View.VISIBLE);
						rfidcontentLayout.setVisibility(View.GONE);
						chooseBoolean = false;
					}else {
						rfidoptionLayout.setVisibility(View.GONE);
						rfidcontentLayout.setVisibility(View.VISIBLE);
						chooseBoolean = true;
					}
				}
			};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_rfid_mess);
		//接收数据
		Intent intent = getIntent();
		Bundle bd = intent.getBundleExtra("bd");
		this.nameString = bd.getString("name");
		this.position = bd.getInt("position");
		this.passwordString = bd.getString("password");
		this.hostnumString = bd.getString("hostnum");
		sendMess = new SendMess();
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		rfidmesstitle = (TextView) findViewById(R.id.rfidmesstitle);
		RFIDContent = (EditText) findViewById(R.id.RFIDContent);
		RFIDSure = (Button) findViewById(R.id.RFIDSure);
		RFIDSearch = (Button) findViewById(R.id.RFIDSearch);
		isnoticeButton = (ImageButton) findViewById(R.id.isNotice);
		isdisarmButton = (ImageButton) findViewById(R.id.isdisarm);
		rfidcontentLayout = (RelativeLayout) findViewById(R.id.rfidcontent);
		rfidoptionLayout = (RelativeLayout) findViewById(R.id.rfidoption);
		customButton = (CustomButton) findViewById(R.id.chooserfid);
		rfiddisarming = (TextView) findViewById(R.id.rfiddisarming);
		notice = (TextView) findViewById(R.id.notice);
		//设置标题
		rfidoptionLayout.setVisibility(View.GONE);
		int number = this.position +1;
		String stringTitle = getResources().getString(R.string.f);
		stringTitle = String.format(stringTitle, number);
		rfidmesstitle.setText(stringTitle);
		//查询数据库是否存在数据
		RFIDMessBean rfidMessBean = dbUtil.selectrfidmess(this.position, this.nameString);
		// Both rows are looked up by slot and account and are independent, so either one may be
		// missing.
		RFIDBean rfidBean = dbUtil.selectrfid(this.position, this.nameString);
		if (rfidMessBean != null) {
			RFIDContent.setText(rfidMessBean.getMessString());
		}
		// Without a stored message, the field is prefilled with the default text formatted with
		// the one-based slot.
		if (rfidMessBean == null) {
			String infoTitle = getResources().getString(R.string.g);
			infoTitle = String.format(infoTitle,number);
			RFIDContent.setText(infoTitle);
		}
		RFIDContent.setSelection(RFIDContent.getText().length());
		/*数据库中能找到数据*/
		if (rfidBean != null) {
			// A stored "0" means armed and "1" means disarmed, matching the drawables and labels
			// the toggle listener uses; any other value leaves the layout defaults.
			if (rfidBean.getIsDisarmingBoolean().equals("0")) {
				isdisarmButton.setBackgroundResource(R.drawable.arming_set);
				disarmBoolean = false;
				rfiddisarming.setText(getResources().getString(R.string.arm));
			}
			if (rfidBean.getIsDisarmingBoolean().equals("1")) {
				isdisarmButton.setBackgroundResource(R.drawable.disarming_set);
				disarmBoolean = true;
				rfiddisarming.setText(getResources().getString(R.string.disarm));
			}
			if (rfidBean.getIsNoticeBoolean().equals("0")) {
				isnoticeButton.setBackgroundResource(R.drawable.smartsocket_close);
				noticeBoolean = false;
				notice.setText(getResources().getString(R.string.disnotice));
			}
			if (rfidBean.getIsNoticeBoolean().equals("1")) {
				isnoticeButton.setBackgroundResource(R.drawable.smartsocket_open);
				notice.setText(getResources().getString(R.string.noticed));
				noticeBoolean = true;
			}
		}
		
		//设定点击事件
		RFIDSure.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Content mode saves the text, adding a row when none exists and updating it
				// otherwise.
				if (chooseBoolean) {
					String rfidmessString = RFIDContent.getText().toString();
					RFIDMessBean rfidMessBean = dbUtil.selectrfidmess(position, nameString);
					if (rfidMessBean == null) {
						//添加数据
						dbUtil.addrfidmess(position, rfidmessString, nameString);
					}
					if (rfidMessBean != null) {
						//更新存在的数据
						dbUtil.updaterfidmess(position, rfidmessString, nameString);
					}
					int place = position + 1;
					// The slot is sent as two digits: place 3 gives the password followed by 3003,
					// place 12 gives the password followed by 3012, and the message text comes
					// last.
					if (place < 10) {
						String messString = passwordString + 30 + 0 + place +rfidmessString;
						SendMess.send(messString, hostnumString);
					}
					if (place > 9) {
						String messString = passwordString + 30  + place +rfidmessString;
						SendMess.send(messString, hostnumString);
					}

				}else {
					// In option mode each flag is "1" when on and "0" when off; the flags are
					// saved to the RFID row and sent after the two-digit slot.
					String noticeString = "0";
					String disarmString = "0";
					if (noticeBoolean ==true) {
						noticeString = "1";
					}
					if (disarmBoolean == true) {
						disarmString = "1";
					}
					RFIDBean rfidBean = dbUtil.selectrfid(position, nameString);
					if (rfidBean == null) {
						dbUtil.addrfid(position, disarmString, noticeString, nameString);
					}
					if (rfidBean != null) {
						dbUtil.updaterfid(position, disarmString, noticeString, nameString);
					}
					int number = position + 1;
					if (number > 9) {
						String messString =  passwordString + 29  + number + noticeString + disarmString;
						SendMess.send(messString, hostnumString);
					}
					if (number < 10) {
						// For example, password 1234 at position 4 with notice on and disarm off
						// gives 1234 + 29 + 0 + 5 + 1 + 0, which is 1234290510.
						String messString =  passwordString + 29  +0 + number + noticeString + disarmString;
						SendMess.send(messString, hostnumString);
					}
				}
				//发送广播
			      Intent intent = new Intent(SetRFIDMess.action);
			      SetRFIDMess.this.sendBroadcast(intent);
				finish();
			}
		});
		
		RFIDSearch.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				int place = position + 1;
				// Search sends only the current mode's prefix and the two-digit slot, with no
				// payload and no database change, then closes.
				if (chooseBoolean) {
					if (place < 10) {
						String messString = passwordString + 30 + 0 + place;
						SendMess.send(messString, hostnumString);
					}
					if (place > 9) {
						String messString = passwordString + 30  + place;
						SendMess.send(messString, hostnumString);
					}
				}else {
					if (place < 10) {
						String messString = passwordString + 29 + 0 + place;
						SendMess.send(messString, hostnumString);
					}
					if (place > 9) {
						String messString = passwordString + 29  + place;
						SendMess.send(messString, hostnumString);
					}
				}
				finish();
			}
		});
		/***************按钮点击事件**************************************************************************************************/
		//开启通知
		isnoticeButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Flipping here keeps the drawable and label in step with the value the set button
				// will save; the disarm toggle below works the same way.
				if (noticeBoolean == true) {
					isnoticeButton.setBackgroundResource(R.drawable.smartsocket_close);
					noticeBoolean = false;
					notice.setText(getResources().getString(R.string.disnotice));
				}else {
					isnoticeButton.setBackgroundResource(R.drawable.smartsocket_open);
					noticeBoolean = true;
					notice.setText(getResources().getString(R.string.noticed));
				}
			}
		});
	//开撤防
		isdisarmButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				if (disarmBoolean ==true) {
					isdisarmButton.setBackgroundResource(R.drawable.arming_set);
					disarmBoolean = false;
					rfiddisarming.setText(getResources().getString(R.string.arm));
				}else {
					isdisarmButton.setBackgroundResource(R.drawable.disarming_set);
					disarmBoolean = true;
					rfiddisarming.setText(getResources().getString(R.string.disarm));
				}
			}
		});
	//返回键	
		numberBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
		//注册广播接收者
		IntentFilter intentFilter = new IntentFilter(CustomButton.action);
		registerReceiver(broadcastReceiver, intentFilter);
	}
	/*禁止返回键*/
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			   // Returning false for back without calling the superclass skips the default back
			   // handling, so numberBack is the way out.
			   switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:   
				return false;
			}
			
			 return super.onKeyDown(keyCode, event);
		}
	@Override
		protected void onDestroy() {
		// Any exception from unregistering, for example when onCreate never reached the
		// registration, is ignored so that super.onDestroy still runs.
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
		}
		
			super.onDestroy();
		}
}
