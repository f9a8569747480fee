/*
 * Edits one numbered timing slot: the weekdays it applies to, a time of day, and an arming or
 * disarming status. onCreate reads the slot index and account details from the launching Intent,
 * loads any saved row from DBUtil into seven day flags, a status flag and the time button's text,
 * then wires the click handlers. The day buttons and the switch only flip those flags and their
 * icons; nothing is stored until the confirm button writes the row, sends a text command through
 * SendMess to the host number, broadcasts action and closes. The query and delete buttons send
 * shorter commands for the same slot.
 */
package com.example.kr8216;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.DisarmTimingBean;
import com.selbenix.w2.datapick.DateTimePick;
import com.selbenix.w2.datapick.DateTimePick.OnDateSetListener;
import com.selbenix.w19.R;

public class SetDisarmTiming extends Activity {
	private ImageButton numberBack;
	private ImageButton timingButton;
	private Button disarmsettiming;
	Drawable leftDrawable;
	Drawable left_pressDrawable;
	private Button disarmMonday;
	private Button disarmTuesday;
	private Button disarmWednesday;
	private Button disarmThursday;
	private Button disarmFriday;
	private Button disarmSaturday;
	private Button disarmSunday;
	private Button disarmtimingSearch;
	private Button disarmtimingSure;
	private TextView disarmingtimingtitle;
	private TextView armtiming;
	private ImageButton disarmtimingDel;
	/**
	 * These flags mirror what the icons and the switch show, and they are the only input the
	 * confirm handler reads for days and status; all start true, so a slot with no saved row opens
	 * with every day selected and status true.
	 */
	private boolean status = true;
	private boolean monday = true;
	private boolean tuesday = true;
	private boolean wednesday = true;
	private boolean thursday = true;
	private boolean friday = true;
	private boolean saturday = true;
	private boolean sunday = true;
	/**
	 * Zero-based slot index from the caller; DBUtil calls take it as is, while the title and every
	 * command use position + 1.
	 */
	private int position;
	private String nameString;
	private String passwordString;
	ArrayAdapter adapter;
	private String hostnumString;
	private DateTimePick dateTimePick = null;

	SendMess sendMess;

	DBUtil dbUtil = new DBUtil(this);

	/**
	 * Broadcast after a save or a delete, so code registered for this action string hears that the
	 * slot changed.
	 */
	public static String action = "setdisarmtiming.action";

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_disarmtiming);
		Resources res = getResources();
		// leftDrawable marks a day as not selected and left_pressDrawable as selected.
		leftDrawable = res.getDrawable(R.drawable.dischoose_weedday);
		// setCompoundDrawables draws a Drawable within its own bounds, so both icons are given
		// their minimum size here; without bounds they would have zero size and not show.
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
				leftDrawable.getMinimumHeight());
		left_pressDrawable = res.getDrawable(R.drawable.choose_weekday);
		left_pressDrawable.setBounds(0, 0,
				left_pressDrawable.getMinimumWidth(),
				left_pressDrawable.getMinimumHeight());
		sendMess = new SendMess();

		timingButton = (ImageButton) findViewById(R.id.disarmtimingSwitch);
		disarmMonday = (Button) findViewById(R.id.disarmMonday);
		disarmTuesday = (Button) findViewById(R.id.disarmTuesday);
		disarmWednesday = (Button) findViewById(R.id.disarmWednesday);
		disarmThursday = (Button) findViewById(R.id.disarmThursday);
		disarmFriday = (Button) findViewById(R.id.disarmFriday);
		disarmSaturday = (Button) findViewById(R.id.disarmSaturday);
		disarmSunday = (Button) findViewById(R.id.disarmSunday);
		disarmingtimingtitle = (TextView) findViewById(R.id.disarmingtimingtitle);
		armtiming = (TextView) findViewById(R.id.armtiming);
		disarmsettiming = (Button) findViewById(R.id.disarmsettiming);
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		disarmtimingSearch = (Button) findViewById(R.id.disarmtimingSearch);
		disarmtimingSure = (Button) findViewById(R.id.disarmtimingSure);
		disarmtimingDel = (ImageButton) findViewById(R.id.disarmtimingDel);

		// The launching Intent must carry a Bundle under "bundle"; otherwise bundle is null and
		// the getInt call throws.
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		position = bundle.getInt("position");
		nameString = bundle.getString("name");
		passwordString = bundle.getString("password");
		hostnumString = bundle.getString("hostnum");
		// Shown as one-based, e.g. position 0 puts 1 into the format string from R.string.b.
		int titlenum = position + 1;
		String titleStr = this.getResources().getString(R.string.b);
		String title = String.format(titleStr, titlenum);

		disarmingtimingtitle.setText(title);

		// A null result means no stored row; the flags then keep their defaults and the time
		// button keeps its layout text.
		DisarmTimingBean disarmTimingBean = dbUtil.selectdisarmTiming(position,
				nameString);
		if (disarmTimingBean != null) {
			disarmsettiming.setText(disarmTimingBean.getDisarmTimingString());
			// Each day is stored as "0" or "1"; any other value matches neither branch, leaving
			// the flag true and the icon from the layout.
			if (disarmTimingBean.getMonBoolean().equals("0")) {
				disarmMonday.setCompoundDrawables(leftDrawable, null, null, null);
				monday = false;
			}
			if (disarmTimingBean.getMonBoolean().equals("1")) {
				disarmMonday.setCompoundDrawables(left_pressDrawable, null,
						null, null);
				monday = true;
			}
			if (disarmTimingBean.getTueBoolean().equals("0")) {
				disarmTuesday.setCompoundDrawables(leftDrawable, null, null,
						null);
				tuesday = false;
			}
			if (disarmTimingBean.getTueBoolean().equals("1")) {
				disarmTuesday.setCompoundDrawables(left_pressDrawable, null,
						null, null);
				tuesday = true;
			}
			if (disarmTimingBean.getThursBoolean().equals("0")) {
				disarmThursday.setCompoundDrawables(leftDrawable, null, null,
						null);
				thursday = false;
			}
			if (disarmTimingBean.getThursBoolean().equals("1")) {
				disarmThursday.setCompoundDrawables(left_pressDrawable, null,
						null, null);
				thursday = true;
			}
			if (disarmTimingBean.getWedBoolean().equals("0")) {
				disarmWednesday.setCompoundDrawables(leftDrawable, null, null,
						null);
				wednesday = false;
			}
			if (disarmTimingBean.getWedBoolean().equals("1")) {
				disarmWednesday.setCompoundDrawables(left_pressDrawable, null,
						null, null);
				wednesday = true;
			}
			if (disarmTimingBean.getFriBoolean().equals("0")) {
				disarmFriday.setCompoundDrawables(leftDrawable, null, null, null);
				friday = false;
			}
			if (disarmTimingBean.getFriBoolean().equals("1")) {
				disarmFriday.setCompoundDrawables(left_pressDrawable, null,
						null, null);
				friday = true;
			}
			if (disarmTimingBean.getSaturBoolean().equals("0")) {
				disarmSaturday.setCompoundDrawables(leftDrawable, null, null,
						null);
				saturday = false;
			}
			if (disarmTimingBean.getSaturBoolean().equals("1")) {
				disarmSaturday.setCompoundDrawables(left_pressDrawable, null,
						null, null);
				saturday = true;
			}
			if (disarmTimingBean.getSunBoolean().equals("0")) {
				disarmSunday.setCompoundDrawables(leftDrawable, null, null, null);
				sunday = false;
			}
			if (disarmTimingBean.getSunBoolean().equals("1")) {
				disarmSunday.setCompoundDrawables(left_pressDrawable, null,
						null, null);
				sunday = true;
			}
			// Status "1" goes with the arming_set background and the arming text, "0" with
			// disarming_set and the disarming text; the switch handler and the save use the same
			// mapping.
			if (disarmTimingBean.getIsDisarmingBoolean().equals("0")) {
				timingButton.setBackgroundResource(R.drawable.disarming_set);
				armtiming.setText(getResources().getString(R.string.disarming));
				status = false;
			}
			if (disarmTimingBean.getIsDisarmingBoolean().equals("1")) {
				timingButton.setBackgroundResource(R.drawable.arming_set);
				armtiming.setText(getResources().getString(R.string.arming));
				status = true;
			}
		}

		disarmtimingSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each day yields two values: "1" or "0" for the database row and, only when
				// selected, its weekday digit from 1 for Monday to 7 for Sunday for the command;
				// unselected days add nothing, so the command's tail lists just the chosen digits
				// in weekday order.
				String monTime = "0";
				String tueTime = "0";
				String wedTime = "0";
				String thurTime = "0";
				String friTime = "0";
				String saturTime = "0";
				String sunTime = "0";
				String isDisarming = "0";
				String armmon = "";
				String armtue = "";
				String armwed = "";
				String armthurs = "";
				String armfri = "";
				String armsatu = "";
				String armsun = "";

				if (monday) {
					monTime = "1";
					armmon = "1";
				}
				if (!monday) {
					monTime = "0";
				}
				if (tuesday) {
					tueTime = "1";
					armtue = "2";
				}
				if (!tuesday) {
					tueTime = "0";
				}
				if (wednesday) {
					wedTime = "1";
					armwed = "3";
				}
				if (!wednesday) {
					wedTime = "0";
				}

				if (thursday) {
					thurTime = "1";
					armthurs = "4";
				}
				if (!thursday) {
					thurTime = "0";
				}
				if (friday) {
					friTime = "1";
					armfri = "5";
				}
				if (!friday) {
					friTime = "0";
				}
				if (saturday) {
					saturTime = "1";
					armsatu = "6";
				}
				if (!saturday) {
					saturTime = "0";
				}
				if (sunday) {
					sunTime = "1";
					armsun = "7";
				}
				if (!sunday) {
					sunTime = "0";
				}

				if (status) {
					isDisarming = "1";
				}
				if (!status) {
					isDisarming = "0";
				}
				// The time exists only as the button's text set by the picker; an empty string
				// means no time has been chosen.
				String disarmtime = disarmsettiming.getText().toString();

				int num = position + 1;
				// Colons are stripped for the command, e.g. "07:30" becomes "0730", while the
				// database keeps the text with colons.
				String timeDigits = disarmtime.replaceAll(":", "");
				// With no time, nothing is written or sent; a toast appears (duration 0 is
				// Toast.LENGTH_SHORT) and the screen stays open.
				if (!disarmtime.equals("")) {
					dbUtil.updatedisarmTiming(position, nameString, disarmtime,
							monTime, tueTime, wedTime, thurTime, friTime,
							saturTime, sunTime, isDisarming);

					// With position 2, status true, time 07:30 and only Monday and Wednesday
					// selected, this sends password + "18" + "0" + "3" + "1" + "0730" + "13". num
					// is not padded, so from position 9 on the slot part is "010", one character
					// longer.
					SendMess.send(passwordString + "18" + "0" + num
							+ isDisarming + timeDigits + armmon + armtue + armwed
							+ armthurs + armfri + armsatu + armsun,
							hostnumString);

					// The row is already updated when the broadcast goes out, and finish closes
					// the screen after it.
					Intent intent = new Intent(action);
					sendBroadcast(intent);
					finish();
				} else {

					Toast.makeText(
							SetDisarmTiming.this,
							SetDisarmTiming.this.getResources().getString(
									R.string.input_exit_null), 0).show();
				}

			}
		});

		disarmtimingSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int num = position + 1;
				// Query sends only password + "19" + "0" + slot number; it neither touches the
				// database nor broadcasts, and closes right away.
				SendMess.send(passwordString + "19" + "0" + num, hostnumString);
				finish();
			}
		});

		disarmtimingDel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Delete removes the stored row first, then sends the "18" prefix with the slot
				// number but no status, time or days, and broadcasts like a save.
				dbUtil.deletedisarmingtime(position, nameString);
				int num = position + 1;
				SendMess.send(passwordString + "18" + "0" + num, hostnumString);

				Intent intent = new Intent(action);
				sendBroadcast(intent);
				finish();
			}
		});

		timingButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Flips status and its look only; the value reaches the database and the host only
				// through the confirm button.
				if (status) {
					timingButton.setBackgroundResource(R.drawable.disarming_set);
					armtiming.setText(getResources().getString(
							R.string.disarming));
					status = false;
				} else {
					timingButton.setBackgroundResource(R.drawable.arming_set);
					armtiming.setText(getResources().getString(R.string.arming));
					status = true;
				}

			}
		});

		disarmsettiming.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the picker in hours-and-minutes style with an empty starting value; the
				// chosen time lands on this button's text.
				setDateTime("", DateTimePick.STYLE_HOURS_MINUTE);

			}
		});

		disarmMonday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each day handler flips its flag and swaps the icon; all seven buttons share the
				// same two Drawable instances.
				if (monday) {
					disarmMonday.setCompoundDrawables(leftDrawable, null, null,
							null);
					monday = false;
				} else {
					disarmMonday.setCompoundDrawables(left_pressDrawable, null,
							null, null);
					monday = true;
				}

			}
		});
		disarmTuesday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tuesday) {
					disarmTuesday.setCompoundDrawables(leftDrawable, null,
							null, null);
					tuesday = false;
				} else {
					disarmTuesday.setCompoundDrawables(left_pressDrawable,
							null, null, null);
					tuesday = true;
				}

			}
		});

		disarmWednesday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (wednesday) {
					disarmWednesday.setCompoundDrawables(leftDrawable, null,
							null, null);
					wednesday = false;
				} else {
					disarmWednesday.setCompoundDrawables(left_pressDrawable,
							null, null, null);
					wednesday = true;
				}

			}
		});
		disarmThursday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (thursday) {
					disarmThursday.setCompoundDrawables(leftDrawable, null,
							null, null);
					thursday = false;
				} else {
					disarmThursday.setCompoundDrawables(left_pressDrawable,
							null, null, null);
					thursday = true;
				}

			}
		});
		disarmFriday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (friday) {
					disarmFriday.setCompoundDrawables(leftDrawable, null, null,
							null);
					friday = false;
				} else {
					disarmFriday.setCompoundDrawables(left_pressDrawable, null,
							null, null);
					friday = true;
				}

			}
		});
		disarmSaturday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (saturday) {
					disarmSaturday.setCompoundDrawables(leftDrawable, null,
							null, null);
					saturday = false;
				} else {
					disarmSaturday.setCompoundDrawables(left_pressDrawable,
							null, null, null);
					saturday = true;
				}

			}
		});
		disarmSunday.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sunday) {
					disarmSunday.setCompoundDrawables(leftDrawable, null, null,
							null);
					sunday = false;
				} else {
					disarmSunday.setCompoundDrawables(left_pressDrawable, null,
							null, null);
					sunday = true;
				}

			}
		});
		numberBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves without saving, so day and status changes made since opening are dropped.
				finish();
			}
		});

	}

	/**
	 * A fresh DateTimePick is built on each tap and kept in the dateTimePick field, which
	 * addDialogListener reads, so the assignment has to come before that call.
	 */
	private void setDateTime(String date, int style) {
		// 启动自定义时间控件

		dateTimePick = new DateTimePick(this, date, style);

		dateTimePick.setmTitle(this.getResources().getString(
				R.string.please_select_fangqu_number));
		this.addDialogListener();
		dateTimePick.show(date);
	}

	/**
	 * 添加事件监听
	 */
	private void addDialogListener() {
		// onDateSet writes the picked string onto disarmsettiming; the confirm handler later
		// strips its colons, so the picker's output format sets the command's time digits.
		// onDataCanceled does nothing, leaving the previous time in place.
		dateTimePick.setOnDateSetListener(new OnDateSetListener() {
			@Override
			public void onDateSet(String datetime) {
				disarmsettiming.setText(datetime);
			}

			@Override
			public void onDataCanceled(String datetime) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for the back key without calling super skips the base class's back
		// handling, so the hardware back key does not close this screen and numberBack is the way
		// out; all other keys go to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return false;

		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
