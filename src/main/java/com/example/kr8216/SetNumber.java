/*
 * Edits one phone-number slot for a host device. onCreate reads the account name, host number,
 * password and zero-based slot position from the "bd" bundle. It fills the number field and four
 * option check boxes from the stored TelephoneBean, or from slot defaults when none is stored,
 * then wires the listeners. The click listeners keep CID exclusive of the other three boxes. The
 * search button sends a query for the slot; the set button writes the slot through DBUtil, sends a
 * configuration message to the host number through SendMess, broadcasts action and closes.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.TelephoneBean;
import com.selbenix.w19.R;

/*电话分页的编辑界面*/
public class SetNumber extends Activity{
	private CheckBox CallNum;
	private CheckBox CallMess;
	private CheckBox RFIDNotice;
	private CheckBox CID;
	private Button setnumSure;
	private Button setnumSearch;
	
	private ImageButton numberBack;
	private TextView numtitle;
	private EditText editNum;
	/**
	 * The host number is the destination of every SendMess.send call here, and the password below
	 * is the first part of every message text.
	 */
	private String hostnumString = null;
	private String nameString;
	private String passwordString = null;
	/**
	 * Zero-based slot index, used with nameString as the database key; the title and the messages
	 * use position + 1.
	 */
	private int position;
    DBUtil dbUtil = new DBUtil(this);
	/**
	 * Broadcast after the set button is pressed, whether or not anything was saved.
	 */
	public static String action = "setnumber.action";
	SendMess sendMess;
	ArrayAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.set_number);
		//接收数据
		Intent intent = getIntent();
		Bundle bd = intent.getBundleExtra("bd");
		this.nameString = bd.getString("name");
		this.hostnumString = bd.getString("hostnum");
		this.passwordString = bd.getString("password");
		this.position = bd.getInt("position");
		int number = bd.getInt("position") + 1;
		
		sendMess = new SendMess();
		numtitle = (TextView) findViewById(R.id.numtitle);
		editNum = (EditText) findViewById(R.id.editNum);
		CallNum = (CheckBox) findViewById(R.id.CallNum);
		CallMess = (CheckBox) findViewById(R.id.CallMess);
		RFIDNotice = (CheckBox) findViewById(R.id.RFIDNotice);
		CID = (CheckBox) findViewById(R.id.CID);
		setnumSure = (Button) findViewById(R.id.setnumSure);
		setnumSearch = (Button) findViewById(R.id.setnumSearch);
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		
		String title = getResources().getString(R.string.c);
		// The format string receives the one-based slot, so position 0 is shown as 1.
		title = String.format(title,number);
		numtitle.setText(title);
		//查询数据是否存在
		TelephoneBean telephoneBean = dbUtil.selectnum(this.position, this.nameString);
		/*数据库中没有时设置默认选项*/
		if (telephoneBean == null) {
			// With no stored row, slots 0 to 5 start with call-number checked and slots 6 and up
			// start with CID checked, so exactly one box is preset.
			if (this.position < 6) {
				CallNum.setChecked(true);
			}
			if (this.position > 5) {
				CID.setChecked(true);
			}
			
		}
		/*数据库中有*/
		if (telephoneBean != null) {
			editNum.setText(telephoneBean.getTelephoneString());
			// Stored flags are the strings "0" or "1"; any other value leaves the box in its
			// layout state.
			if (telephoneBean.getCallMessBoolean().equals("0")) {
				CallMess.setChecked(false);
			}
			if (telephoneBean.getCallMessBoolean().equals("1")) {
				CallMess.setChecked(true);
			}
			if (telephoneBean.getCallTelephonBoolean().equals("0")) {
				CallNum.setChecked(false);
			}
			if (telephoneBean.getCallTelephonBoolean().equals("1")) {
				CallNum.setChecked(true);
			}
			if (telephoneBean.getcIDBoolean().equals("0")) {
				CID.setChecked(false);
			}
			if (telephoneBean.getcIDBoolean().equals("1")) {
				CID.setChecked(true);
			}
			if (telephoneBean.getrFIDNoticeBoolean().equals("0")) {
				RFIDNotice.setChecked(false);
			}
			if (telephoneBean.getrFIDNoticeBoolean().equals("1")) {
				RFIDNotice.setChecked(true);
			}
		}
		// Puts the cursor after the loaded number.
		editNum.setSelection(editNum.getText().length());
		
/******************************各个复选框点击事件*********************************************************************************************/		
              //cid复选框点击事件
		       CID.setOnClickListener(new View.OnClickListener() {
			
			// Any click on CID clears the other three boxes, whether CID ends up checked or
			// unchecked.
			public void onClick(View v) {
				CallNum.setChecked(false);
				CallMess.setChecked(false);
				RFIDNotice.setChecked(false);
				
			}
		});
       //来电拨打复选框点击事件
		CallNum.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// Any click on one of the other three options clears CID, keeping the two groups
				// exclusive.
				CID.setChecked(false);
			}
		});
     //来电短信复选框点击事件	
		CallMess.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				CID.setChecked(false);
			}
		});
	//RFID开撤防复选框点击事件	
		RFIDNotice.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				CID.setChecked(false);
			}
		});
	/*************************各个按钮点击事件*************************************************************************************************/
		//搜索按钮点击事件
		setnumSearch.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				int number = position + 1;
				// The query text joins the password, "11", "0" and the one-based slot as strings;
				// for example, password 1234 at position 2 gives 12341103. Nothing is saved, and
				// the screen closes right after sending.
				String messString = passwordString + 11 + 0 + number;
				sendMess.send(messString, hostnumString);
				finish();
			}
		});
		//设定按钮点击事件
		setnumSure.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				//获取各个信息
				String telephoneString = editNum.getText().toString();
				// The database gets "0" or "1" per option, while the message gets the option's own
				// digit (1 CallNum, 2 CallMess, 3 RFIDNotice, 4 CID) or nothing when it is
				// unchecked.
				String telephoneBooleanString = "0";
				String callMessBooleanString  = "0";
				String rfidBooleanString = "0";
				String cidBooleanString = "0";
				String callMessSendString = "";
				String callNumSendString = "";
				String rFIDSendNum = "";
				String cidSendNum = "";
				//查看那个复选框选中
				if (CallNum.isChecked() == true) {
					telephoneBooleanString = "1";
					callNumSendString = "1";
				}
				if (CallMess.isChecked() == true) {
					callMessBooleanString = "1";
					callMessSendString = "2";
				}
				if (RFIDNotice.isChecked() == true) {
					rfidBooleanString = "1";
					rFIDSendNum = "3";
				}
				if (CID.isChecked() == true) {
					cidBooleanString = "1";
					cidSendNum = "4";
				}
				// Only a non-empty number is stored and sent; an empty one only produces the toast
				// below.
				if (!telephoneString.equals("") && telephoneString != null) {
					int number = position + 1;
					TelephoneBean telephoneBean = dbUtil.selectnum(position, nameString);
					/*首先要对数据库操作*/
					if (telephoneBean != null) {
						//更新数据
						dbUtil.updatenum(telephoneString, telephoneBooleanString, rfidBooleanString, callMessBooleanString, cidBooleanString, nameString, position);
					}
					// Re-querying after the update finds an existing row again, so addnum runs
					// only when the slot had no row before.
					telephoneBean = dbUtil.selectnum(position, nameString);
					if (telephoneBean == null) {
						//添加数据
						dbUtil.addnum(position, telephoneString, telephoneBooleanString, rfidBooleanString, callMessBooleanString, cidBooleanString, nameString);
					}
					// For example, password 1234, position 0 and number 5550100 with CallNum and
					// CallMess checked give 123410015550100,12.
					String messString = passwordString + 10 + 0 + number + telephoneString + "," + callNumSendString + callMessSendString + rFIDSendNum + cidSendNum;
					sendMess.send(messString, hostnumString);
				}
				if (telephoneString.equals("")||telephoneString == null) {
					
					Toast.makeText(SetNumber.this, getResources().getString(R.string.number_can_not_be_empty), Toast.LENGTH_LONG).show();
				}
			    //发送广播
				Intent intent = new Intent(SetNumber.action);
				SetNumber.this.sendBroadcast(intent);
				finish();
			}
		});
		//返回按钮点击事件
		numberBack.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();
			}
		});
	}
	/*禁止返回键*/
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // The back key returns false without reaching the superclass, so it skips the default
		   // back handling; the screen is left through numberBack or the action buttons, and other
		   // keys go to the default handling.
		   switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:   
			return false;
		}
		
		 return super.onKeyDown(keyCode, event);
	}

	
}
