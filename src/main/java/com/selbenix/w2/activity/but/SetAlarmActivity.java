/*
 * Edits one alarm number entry for the device: the entry arrives as an AlarmNumBean and the data
 * point to write arrives as the "autoswitch" extra. The screen fills the number field and four
 * alarm-type toggles from the bean and keeps CID exclusive of phone, SMS and RFID. On confirm it
 * packs the length, the padded number and the type bits into one encoded value, sends it with
 * cWeekRepeat2 and closes. On resume it sets the device listener and, through its handler, redraws
 * mWeekRepeatAdapter once statuMap has entries.
 */
package com.selbenix.w2.activity.but;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.bean.AlarmNumBean;
import com.selbenix.w2.adapter.WeekRepeatAdapter2;
import com.xpg.common.useful.ByteUtils;
import com.xpg.ui.utils.ToastUtils;
import com.xtremeprog.xpgconnect.XPGWifiBinary;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public class SetAlarmActivity extends BaseActivity implements View.OnClickListener {
	private ToggleButton set_alarm_tbphone_flag, set_alarm_tbpsms_flag, set_alarm_tbrfid_flag, set_alarm_tbcid_flag;
	private ImageView ivBack;// 返回键
	private Button set_alarm_bt;
	private EditText set_alarm_edittext;
	private String mAutoswitch;
	private WeekRepeatAdapter2 mWeekRepeatAdapter;
	private AlarmNumBean mAlarmnumbean;

	/**
	 * Static, so every instance of this class shares them; RECEIVED reads "data" from
	 * deviceDataMap and merges it into statuMap.
	 */
	protected static ConcurrentHashMap<String, Object> deviceDataMap;
	protected static ConcurrentHashMap<String, Object> statuMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setalarm);
		// Both extras are read before initView, which needs the bean.
		mAlarmnumbean = (AlarmNumBean) getIntent().getSerializableExtra("alarmnumbean");
		mAutoswitch = getIntent().getStringExtra("autoswitch");
		initView();// 初始化布局
		initData();// 初始化数据
	}

	private void initView() {
		set_alarm_edittext = (EditText) findViewById(R.id.set_alarm_edittext);
		ivBack = (ImageView) findViewById(R.id.setalarm_ivBack);
		set_alarm_tbphone_flag = (ToggleButton) findViewById(R.id.set_alarm_tbphone_flag);
		set_alarm_tbpsms_flag = (ToggleButton) findViewById(R.id.set_alarm_tbpsms_flag);
		set_alarm_tbrfid_flag = (ToggleButton) findViewById(R.id.set_alarm_tbrfid_flag);
		set_alarm_tbcid_flag = (ToggleButton) findViewById(R.id.set_alarm_tbcid_flag);
		set_alarm_bt = (Button) findViewById(R.id.set_alarm_bt);
		set_alarm_edittext.setText(mAlarmnumbean.getNum());
		String type = mAlarmnumbean.getType();
		// CID is checked first: if the type text contains it, only the CID toggle is set, even
		// when other type names also appear.
		if (type.contains(getResources().getString(R.string.alarm_cid))) {
			set_alarm_tbcid_flag.setChecked(true);
		} else {
			if (type.contains(getResources().getString(R.string.alarm_phone))) {
				set_alarm_tbphone_flag.setChecked(true);
			}
			if (type.contains(getResources().getString(R.string.alarm_sms))) {
				set_alarm_tbpsms_flag.setChecked(true);
			}
			if (type.contains(getResources().getString(R.string.alarm_rfid))) {
				set_alarm_tbrfid_flag.setChecked(true);
			}
		}

	}

	private void initData() {
		set_alarm_bt.setText(R.string.queding);

		ivBack.setOnClickListener(this);
		set_alarm_bt.setOnClickListener(this);
		set_alarm_tbphone_flag.setOnClickListener(this);
		set_alarm_tbpsms_flag.setOnClickListener(this);
		set_alarm_tbrfid_flag.setOnClickListener(this);
		set_alarm_tbcid_flag.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setalarm_ivBack:

			finish();
			break;
		case R.id.set_alarm_tbphone_flag:
			// Switching phone, SMS or RFID on clears CID; switching one off changes nothing else.
			if (set_alarm_tbphone_flag.isChecked()) {
				set_alarm_tbcid_flag.setChecked(false);
			}
			break;
		case R.id.set_alarm_tbpsms_flag:
			if (set_alarm_tbpsms_flag.isChecked()) {
				set_alarm_tbcid_flag.setChecked(false);
			}
			break;
		case R.id.set_alarm_tbrfid_flag:
			if (set_alarm_tbrfid_flag.isChecked()) {
				set_alarm_tbcid_flag.setChecked(false);
			}
			break;
		case R.id.set_alarm_tbcid_flag:
			// Switching CID on clears the other three.
			if (set_alarm_tbcid_flag.isChecked()) {
				set_alarm_tbphone_flag.setChecked(false);
				set_alarm_tbpsms_flag.setChecked(false);
				set_alarm_tbrfid_flag.setChecked(false);
			}
			break;
		case R.id.set_alarm_bt:
			// 号码长度 + 补齐到32位的号码 + 报警类型位（CID、RFID、短信、电话）
			if ("".equals(set_alarm_edittext.getText().toString())) {
				ToastUtils.showLong(getApplicationContext(), R.string.number_can_not_be_empty);
				break;
			}
			String num = set_alarm_edittext.getText().toString();
			// The length of the number as typed, taken before padding and turned to hex by
			// int2HaxString.
			String numLength = ByteUtils.int2HaxString(num.length());// 电话长度
			StringBuffer sb = new StringBuffer();
			sb.append(num);
			// A number shorter than 32 characters gets trailing "0"s up to 32, so 11 digits get 21
			// zeros; a longer number is kept whole.
			if ((32 - num.length()) > 0) {
				for (int i = 0; i < 32 - num.length(); i++) {
					sb.append("0");
				}
			}
			StringBuffer sb2 = new StringBuffer();
			// The type bits run CID, RFID, SMS, phone, most significant first.
			if (set_alarm_tbcid_flag.isChecked()) {
				sb2.append("1");
			} else {
				sb2.append("0");
			}
			if (set_alarm_tbrfid_flag.isChecked()) {
				sb2.append("1");
			} else {
				sb2.append("0");
			}
			if (set_alarm_tbpsms_flag.isChecked()) {
				sb2.append("1");
			} else {
				sb2.append("0");
			}
			if (set_alarm_tbphone_flag.isChecked()) {
				sb2.append("1");
			} else {
				sb2.append("0");
			}
			// At least one alarm type must be on.
			if ("0000".equals(sb2.toString())) {
				ToastUtils.showLong(getApplicationContext(), R.string.please_alarm_type);
				break;
			}
			// The four bits become one hex digit with a leading "0": SMS and phone give "0011",
			// which is 3 and gives "03"; all four give "0f".
			String stype = "0" + Long.toHexString(Long.parseLong(sb2.toString(), 2));
			// HexString2Bytes reads the joined string as hex before it is encoded.
			String encode = XPGWifiBinary.encode(ByteUtils.HexString2Bytes(numLength + sb.toString() + stype));
			mCenter.cWeekRepeat2(mXpgWifiDevice, mAutoswitch, encode);
			// Closes right after sending, without waiting for a reply.
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume so that device callbacks reach this screen.
		mXpgWifiDevice.setListener(deviceListener);// 添加监听器

		handler.sendEmptyMessage(handler_key.UPDATE_UI.ordinal());
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each msg.what must be an ordinal of handler_key.
			handler_key key = handler_key.values()[msg.what];
			switch (key) {
			case UPDATE_UI:
				if (statuMap != null && statuMap.size() > 0) {
					mWeekRepeatAdapter.notifyDataSetChanged();// 更新UI
				}
				break;
			// UNLOCK only posts UPDATE_UI again.
			case UNLOCK:
				handler.sendEmptyMessage(handler_key.UPDATE_UI.ordinal());
				break;
			case RECEIVED:
				try {
					if (deviceDataMap.get("data") != null) {
						inputDataToMaps(statuMap, (String) deviceDataMap.get("data"));
						handler.sendEmptyMessage(handler_key.UPDATE_UI.ordinal());// 更新UI
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	/**
	 * EDIT_BUFANG and EDIT_CHEFANG have no case in the handler, so those messages are ignored.
	 */
	private enum handler_key {
		UPDATE_UI, UNLOCK, RECEIVED, EDIT_BUFANG, EDIT_CHEFANG
	}

}
