package com.selbenix.w2.activity.but;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.datapick.DateTimePick;
import com.xpg.common.useful.ByteUtils;
import com.xtremeprog.xpgconnect.XPGWifiBinary;

import java.io.UnsupportedEncodingException;

/**
 * Sets one arm/disarm timer: time, arm or disarm, weekdays. Extras: flag (true = a listed entry was
 * tapped, false = add) and nums (the entry's 0-based position). Saving writes the entry in the form
 * ListTimingActivity.setListBean decodes and returns to the list.
 */
public class SetTimingActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private TextView tv_time;
	private RadioButton rb_arm, rb_disarm;
	private CheckBox[] cb_days = new CheckBox[7];
	private Button bt_save;
	private int mNums;
	private String mAutoSet;
	private DateTimePick dateTimePick;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settiming);
		// If nums is missing it defaults to 0, which means Autoset1.
		mNums = getIntent().getIntExtra("nums", 0);
		// entry 0 to 9 is data point Autoset1 to Autoset10, as in ListTimingActivity.getDuiYingKey
		mAutoSet = "Autoset" + (mNums + 1);
		ivBack = (ImageView) findViewById(R.id.settiming_ivBack);
		tv_time = (TextView) findViewById(R.id.settiming_tv_time);
		rb_arm = (RadioButton) findViewById(R.id.settiming_rb_arm);
		rb_disarm = (RadioButton) findViewById(R.id.settiming_rb_disarm);
		int[] ids = { R.id.settiming_cb_1, R.id.settiming_cb_2, R.id.settiming_cb_3, R.id.settiming_cb_4,
				R.id.settiming_cb_5, R.id.settiming_cb_6, R.id.settiming_cb_7 };
		// Box i stands for day bit i, from box 0 for Monday to box 6 for Sunday, the same as the
		// mask built on save.
		for (int i = 0; i < 7; i++) {
			cb_days[i] = (CheckBox) findViewById(ids[i]);
		}
		bt_save = (Button) findViewById(R.id.settiming_bt_save);
		ivBack.setOnClickListener(this);
		tv_time.setOnClickListener(this);
		bt_save.setOnClickListener(this);

		// Defaults for a new timer: 08:00, arm, and no days ticked.
		tv_time.setText("08:00");
		rb_arm.setChecked(true);
		// A tapped entry opens with its values: [2] arm 00 / disarm 01, [3] hour, [4] minute,
		// [5] days, bit 0 Monday to bit 6 Sunday.
		String entry = (String) statuMap.get(mAutoSet);
		// Only a tapped entry with a stored value is loaded. Otherwise the defaults stay.
		if (getIntent().getBooleanExtra("flag", false) && entry != null) {
			try {
				String[] content = ByteUtils.getDecodeContent(entry);
				// Hour and minute are hex. Example: "08" and "1E" show as 08:30.
				tv_time.setText(String.format("%02d:%02d", Integer.parseInt(content[3], 16),
						Integer.parseInt(content[4], 16)));
				// Any action other than "01" shows as arm.
				rb_disarm.setChecked("01".equals(content[2]));
				int days = Integer.parseInt(content[5], 16);
				for (int i = 0; i < 7; i++) {
					// Example: days "1F" is 31, which ticks Monday to Friday.
					cb_days[i].setChecked((days >> i & 1) == 1);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settiming_ivBack:
			finish();
			break;
		case R.id.settiming_tv_time:
			// The picker starts from the time shown. Cancelling leaves that time unchanged.
			dateTimePick = new DateTimePick(this, tv_time.getText().toString(), DateTimePick.STYLE_HOURS_MINUTE);
			dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
				@Override
				public void onDateSet(String dateTime) {
					tv_time.setText(dateTime);
				}

				@Override
				public void onDataCanceled(String defaultTime) {
				}
			});
			dateTimePick.show(tv_time.getText().toString());
			break;
		case R.id.settiming_bt_save:
			// The text has the form "HH:mm". Both parts are parsed as decimal here and then
			// written as hex.
			String[] time = tv_time.getText().toString().split(":");
			int days = 0;
			for (int i = 0; i < 7; i++) {
				// Example: Monday and Wednesday give 1 | 4 = 5.
				if (cb_days[i].isChecked()) {
					days |= 1 << i;
				}
			}
			// entry number, on (a saved timer is switched on), action, hour, minute, days
			String hex = ByteUtils.int2HaxString(mNums + 1) + "01" + (rb_disarm.isChecked() ? "01" : "00")
					+ ByteUtils.int2HaxString(Integer.parseInt(time[0]))
					+ ByteUtils.int2HaxString(Integer.parseInt(time[1])) + ByteUtils.int2HaxString(days);
			// Six values of one byte each. Example: entry 0, disarm at 08:30, Monday to Friday
			// gives 01 01 01 08 1E 1F, written under the same Autoset key it was read from.
			mCenter.cWrite(mXpgWifiDevice, mAutoSet, XPGWifiBinary.encode(ByteUtils.HexString2Bytes(hex)));
			// The screen closes right after sending, without waiting for a reply.
			finish();
			break;
		default:
			break;
		}
	}
}
