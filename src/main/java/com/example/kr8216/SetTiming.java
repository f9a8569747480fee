/*
 * Edits one numbered timer: the socket it drives, the time of day, the weekdays it repeats on, and
 * whether it switches the socket on or off. On start it reads the launching intent's bundle and
 * fills the form from the locally stored timer record, if there is one. The day buttons and the
 * on/off button toggle boolean fields that mirror their drawables. The socket and time buttons
 * share one picker, and pickField decides which button receives its result. Saving and deleting
 * update DBUtil, send a command string through SendMess to the host number, broadcast action and
 * close the screen; reading only sends a query and closes.
 */
package com.example.kr8216;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.TimingBean;
import com.selbenix.w2.datapick.DateTimePick;
import com.selbenix.w19.R;

public class SetTiming extends Activity {

	private TextView settimingtitle, switchtitleTextView;
	/**
	 * Broadcast with no extras after a save or delete, so that any receiver registered for this
	 * string can refresh its timer list.
	 */
	public static String action = "settiming.action";
	private Button socketSpinner, settiming, timingSure, timingSearch,
			Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday;
	private ImageButton timingDel, timingButton, numberBack;

	private ProgressDialog pDialog;
	/**
	 * leftDrawable marks an unselected weekday and left_pressDrawable a selected one; both are
	 * reused by every day button.
	 */
	Drawable leftDrawable, left_pressDrawable;
	/**
	 * Zero-based timer index from the bundle; the title and every command use position + 1.
	 */
	private int position;
	private String nameString, passwordString, hostnumString;
	/**
	 * status true means the timer switches the socket on. Each weekday flag is true when that day
	 * is selected. All of them start true, so a timer with no stored record defaults to every day
	 * and "on".
	 */
	private boolean status = true, monday = true, tuesday = true,
			wednesday = true, thursday = true, friday = true, saturday = true,
			sunday = true;
	ArrayAdapter adapter;
	// 0: 选择插座号, 1: 选择时间
	private int pickField = 0, fangquNums = 20;

	/**
	 * Recreated on every picker open by setDateTime, so the listener always belongs to the dialog
	 * being shown.
	 */
	private DateTimePick dateTimePick = null;
	SendMess sendMess;
	DBUtil dbUtil = new DBUtil(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_timing);
		Resources resources = getResources();
		leftDrawable = resources.getDrawable(R.drawable.dischoose_weedday);
		// Bounds are set here because setCompoundDrawables draws using the drawable's own bounds;
		// without them the day icons would have zero size.
		leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
				leftDrawable.getMinimumHeight());
		left_pressDrawable = resources.getDrawable(R.drawable.choose_weekday);
		left_pressDrawable.setBounds(0, 0,
				left_pressDrawable.getMinimumWidth(),
				left_pressDrawable.getMinimumHeight());
		sendMess = new SendMess();
		// Precondition: the launching intent must carry a Bundle extra named "bundle" with
		// position, name, password and hostnum; otherwise getInt fails on a null bundle.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		position = bundle.getInt("position");
		nameString = bundle.getString("name");
		passwordString = bundle.getString("password");
		hostnumString = bundle.getString("hostnum");
		int sumposition = position + 1;
		timingDel = (ImageButton) findViewById(R.id.timingDel);
		timingButton = (ImageButton) findViewById(R.id.myswitch);
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		timingSure = (Button) findViewById(R.id.timingSure);
		timingSearch = (Button) findViewById(R.id.timingSearch);
		settiming = (Button) findViewById(R.id.settiming);
		Monday = (Button) findViewById(R.id.Monday);
		Tuesday = (Button) findViewById(R.id.Tuesday);
		Thursday = (Button) findViewById(R.id.Thursday);
		Friday = (Button) findViewById(R.id.Friday);
		Saturday = (Button) findViewById(R.id.Saturday);
		Sunday = (Button) findViewById(R.id.Sunday);

		Wednesday = (Button) findViewById(R.id.Wednesday);

		settimingtitle = (TextView) findViewById(R.id.settimingtitle);
		switchtitleTextView = (TextView) findViewById(R.id.switchtitle);
		String positionstring = getResources().getString(R.string.k);
		positionstring = String.format(positionstring, sumposition);
		settimingtitle.setText(positionstring);
		socketSpinner = (Button) findViewById(R.id.socketSpinner);

		// The stored record is looked up by timer index and user name; null means nothing is saved
		// yet, so the defaults from the field initialisers stay in place.
		TimingBean timingBean = dbUtil.selectTiming(position, nameString);
		if (null != timingBean) {
			socketSpinner.setText(timingBean.getSocketNumString());
			settiming.setText(timingBean.getTimeString());
			// Each stored day flag is compared with "0" and "1" separately. Any other value leaves
			// both the default true flag and the layout's drawable unchanged.
			if (timingBean.getMonBoolean().equals("0")) {
				Monday.setCompoundDrawables(leftDrawable, null, null, null);
				monday = false;
			}
			if (timingBean.getMonBoolean().equals("1")) {
				Monday.setCompoundDrawables(left_pressDrawable, null, null,
						null);
				monday = true;
			}

			if (timingBean.getTueBoolean().equals("0")) {
				Tuesday.setCompoundDrawables(leftDrawable, null, null, null);
				tuesday = false;
			}
			if (timingBean.getTueBoolean().equals("1")) {
				Tuesday.setCompoundDrawables(left_pressDrawable, null, null,
						null);
				tuesday = true;
			}

			if (timingBean.getWedBoolean().equals("0")) {
				Wednesday.setCompoundDrawables(leftDrawable, null, null, null);
				wednesday = false;
			}
			if (timingBean.getWedBoolean().equals("1")) {
				Wednesday.setCompoundDrawables(left_pressDrawable, null, null,
						null);
				wednesday = true;
			}

			if (timingBean.getThursBoolean().equals("0")) {
				Thursday.setCompoundDrawables(leftDrawable, null, null, null);
				thursday = false;
			}
			if (timingBean.getThursBoolean().equals("1")) {
				Thursday.setCompoundDrawables(left_pressDrawable, null, null,
						null);
				thursday = true;
			}

			if (timingBean.getFriBoolean().equals("0")) {
				Friday.setCompoundDrawables(leftDrawable, null, null, null);
				friday = false;
			}
			if (timingBean.getFriBoolean().equals("1")) {
				Friday.setCompoundDrawables(left_pressDrawable, null, null,
						null);
				friday = true;
			}

			if (timingBean.getSaturBoolean().equals("0")) {
				Saturday.setCompoundDrawables(leftDrawable, null, null, null);
				saturday = false;
			}
			if (timingBean.getSaturBoolean().equals("1")) {
				Saturday.setCompoundDrawables(left_pressDrawable, null, null,
						null);
				saturday = true;
			}

			if (timingBean.getSunBoolean().equals("0")) {
				Sunday.setCompoundDrawables(leftDrawable, null, null, null);
				sunday = false;
			}
			if (timingBean.getSunBoolean().equals("1")) {
				Sunday.setCompoundDrawables(left_pressDrawable, null, null, null);
				sunday = true;
			}

			// Same two-value rule for the on/off flag: "0" shows the closed icon and sets status
			// false, "1" shows the open icon.
			if (timingBean.getIsOpenBoolean().equals("0")) {
				timingButton.setBackgroundResource(R.drawable.socket_close_press);
				switchtitleTextView.setText(getResources()
						.getString(R.string.cut));
				status = false;
			}

			if (timingBean.getIsOpenBoolean().equals("1")) {
				timingButton.setBackgroundResource(R.drawable.socket_open);
				switchtitleTextView.setText(getResources().getString(
						R.string.shut));
				status = true;
			}
		}

		timingSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The *_string values are the "0"/"1" flags written to the database.
				String mon_string = "0", tue_string = "0", wed_string = "0", thur_string = "0", fri_string = "0", sat_string = "0", sun_string = "0", status_string = "0";
				// The day digits stay empty unless their day is selected, so only the selected
				// days appear in the sent command. For example, Monday plus Wednesday gives "13".
				String mon = "", tue = "", wed = "", thur = "", fri = "", sat = "", sun = "";

				if (monday) {
					mon_string = "1";
					mon = "1";
				}
				if (!monday) {
					mon_string = "0";
				}
				if (tuesday) {
					tue_string = "1";
					tue = "2";
				}
				if (!tuesday) {
					tue_string = "0";
				}
				if (wednesday) {
					wed_string = "1";
					wed = "3";

				}
				if (!wednesday) {
					wed_string = "0";
				}
				if (thursday) {
					thur_string = "1";
					thur = "4";
				}
				if (!thursday) {
					thur_string = "0";
				}
				if (friday) {
					fri_string = "1";
					fri = "5";
				}
				if (!friday) {
					fri_string = "0";
				}
				if (saturday) {
					sat_string = "1";
					sat = "6";
				}
				if (!saturday) {
					sat_string = "0";
				}
				if (sunday) {
					sun_string = "1";
					sun = "7";
				}
				if (!sunday) {
					sun_string = "0";
				}
				if (status) {
					status_string = "1";
				}
				if (!status) {
					status_string = "0";
				}

				String timing_string = settiming.getText().toString();
				String socketnum_string = socketSpinner.getText().toString();

				// The picker's "HH:mm" text loses its colon for the command, so "07:30" becomes
				// "0730". The database still gets the text with the colon.
				String formtime = timing_string.replaceAll(":", "");

				// Saving needs both a socket number and a time. A missing socket shows the else
				// toast, and a missing time shows the toast below. In both cases the screen stays
				// open.
				if (!(socketnum_string.equals("") || socketnum_string == null)) {
					if (timing_string.equals("") || timing_string == null) {
						Toast
								.makeText(
										SetTiming.this,
										getResources().getString(
												R.string.input_exit_null),
										Toast.LENGTH_SHORT).show();
					}
					if (!(timing_string.equals("") || timing_string == null)) {
						// 修改定时表
						dbUtil.updateTiming(position, nameString, socketnum_string,
								timing_string, mon_string, tue_string, wed_string,
								thur_string, fri_string, sat_string, sun_string,
								status_string);

						// The socket text normally comes from the number picker (1 to fangquNums).
						// parseInt throws if the button holds non-numeric text.
						int socketnum_int = Integer.parseInt(socketnum_string);
						int position_int = position + 1;
						String timerNumber = "", socketNumber = "";

						// Both numbers are zero-padded to two digits; for example, timer index 2
						// gives "03" and socket 5 gives "05". Command trace for the example:
						// password + "15" + "03" + "05" + "1" + "0730" + "13".
						if (position_int > 9) {
							timerNumber = position_int + "";
						}
						if (position_int < 10) {
							timerNumber = "0" + position_int;
						}
						if (socketnum_int > 9) {
							socketNumber = socketnum_int + "";
						}
						if (socketnum_int < 10) {
							socketNumber = "0" + socketnum_int;
						}

						// 密码 + 15 + 定时编号 + 插座号 + 开关 + 时间 + 星期
						sendMess.send(passwordString + "15" + timerNumber + socketNumber
								+ status_string + formtime + mon + tue + wed
								+ thur + fri + sat + sun, hostnumString);

						// Broadcast and finish only run after a successful save.
						Intent mintent = new Intent(SetTiming.action);
						sendBroadcast(mintent);

						finish();
					}

				} else {
					Toast
							.makeText(
									SetTiming.this,
									getResources().getString(
											R.string.input_exit_null),
									Toast.LENGTH_SHORT).show();
				}

			}
		});
		// 读取
		timingSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The read command is password + "16" + the two-digit timer number, for example
				// "...1607" for index 6. The screen closes right away and does not wait for a
				// reply.
				int position_int = position + 1;

				if (position_int > 9) {

					sendMess.send(passwordString + "16" + position_int,
							hostnumString);

				}
				if (position_int < 10) {

					sendMess.send(passwordString + "16" + "0" + position_int,
							hostnumString);
				}

				finish();

			}
		});
		socketSpinner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// pickField must be set before the picker opens, because addDialogListener reads
				// it when the result arrives.
				pickField = 0;
				setDateTime("", DateTimePick.STYLE_NUMBER, fangquNums);
			}
		});
		timingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the on/off state, keeping the icon, the label and status in step; the
				// flag is only sent or stored when saving.
				if (status) {
					timingButton.setBackgroundResource(R.drawable.socket_close_press);
					switchtitleTextView.setText(getResources().getString(
							R.string.cut));
					status = false;
				} else {
					timingButton.setBackgroundResource(R.drawable.socket_open);
					switchtitleTextView.setText(getResources().getString(
							R.string.shut));
					status = true;
				}
			}
		});

		settiming.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pickField = 1;
				setDateTime("", DateTimePick.STYLE_HOURS_MINUTE, fangquNums);
			}
		});
		timingDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Delete reuses the "15" command with only the two-digit timer number and no
				// socket, state, time or days after it.
				dbUtil.deletetiming(position, nameString);
				int position_int = position + 1;
				if (position_int < 10) {

					sendMess.send(passwordString + "15" + "0" + position_int,
							hostnumString);
				}
				if (position_int > 9) {

					sendMess.send(passwordString + "15" + position_int,
							hostnumString);
				}

				Intent mintent = new Intent(SetTiming.action);
				sendBroadcast(mintent);

				finish();
				Toast.makeText(SetTiming.this,
						getResources().getString(R.string.delete_succ),
						Toast.LENGTH_SHORT).show();

			}
		});
		Monday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each day button flips its flag and swaps its drawable, so what is shown always
				// matches what timingSure will save and send.
				if (monday) {
					Monday.setCompoundDrawables(leftDrawable, null, null, null);
					monday = false;
				} else {
					Monday.setCompoundDrawables(left_pressDrawable, null,
							null, null);
					monday = true;
				}
			}
		});

		Tuesday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (tuesday) {
					Tuesday.setCompoundDrawables(leftDrawable, null, null, null);
					tuesday = false;
				} else {
					Tuesday.setCompoundDrawables(left_pressDrawable, null,
							null, null);
					tuesday = true;
				}
			}
		});

		Wednesday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (wednesday) {
					Wednesday.setCompoundDrawables(leftDrawable, null, null,
							null);
					wednesday = false;
				} else {
					Wednesday.setCompoundDrawables(left_pressDrawable, null,
							null, null);
					wednesday = true;
				}
			}
		});

		Thursday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (thursday) {
					Thursday
							.setCompoundDrawables(leftDrawable, null, null, null);
					thursday = false;
				} else {
					Thursday.setCompoundDrawables(left_pressDrawable, null,
							null, null);
					thursday = true;
				}
			}
		});

		Friday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (friday) {
					Friday.setCompoundDrawables(leftDrawable, null, null, null);
					friday = false;
				} else {
					Friday.setCompoundDrawables(left_pressDrawable, null, null,
							null);
					friday = true;
				}
			}
		});

		Saturday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (saturday) {
					Saturday.setCompoundDrawables(leftDrawable, null, null,
							null);
					saturday = false;
				} else {
					Saturday.setCompoundDrawables(left_pressDrawable, null,
							null, null);
					saturday = true;
				}
			}
		});

		Sunday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sunday) {
					Sunday.setCompoundDrawables(leftDrawable, null, null, null);
					sunday = false;
				} else {
					Sunday.setCompoundDrawables(left_pressDrawable, null, null,
							null);
					sunday = true;
				}
			}
		});

		numberBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});

	}

	/**
	 * Opens the picker. The style parameter only selects the picker mode, while the pickField
	 * field decides where the result goes. Only mode 8, the socket number, gets a numeric
	 * range of 1 to endNum.
	 */
	private void setDateTime(String initDate, int style, int endNum) {
		// Both picker modes share the same title resource; only STYLE_NUMBER gets a numeric range
		// and label.
		dateTimePick = new DateTimePick(SetTiming.this, initDate, style);
		dateTimePick.setmTitle(getResources().getString(
				R.string.please_select_fangqu_number));
		// The listener is attached before show, so a confirmed value is always delivered to the
		// form.
		addDialogListener();
		if (style == DateTimePick.STYLE_NUMBER) {
			dateTimePick.setEndNum(endNum);

			dateTimePick.setStartNum(1);
			dateTimePick.setNumbeLable(getResources()
					.getString(R.string.number));
		}
		dateTimePick.show(initDate);
	}

	// 接收选择器返回的值
	private void addDialogListener() {
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
			@Override
			public void onDateSet(String datetime) {
				// The value is routed by pickField as set by the button that opened the picker;
				// datetime is placed as the button's text unchanged.
				if (pickField == 0) {
					socketSpinner.setText(datetime);
				}
				if (pickField == 1) {

					settiming.setText(datetime);
				}
			}

			// Cancelling does nothing, so the button keeps its previous text.
			@Override
			public void onDataCanceled(String datetime) {
			}
		});
	}

	// 屏蔽返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// Returning false without calling super skips the Activity's own back-key handling. Every
		// other key goes to the superclass, so the screen is left through its buttons.
		case KeyEvent.KEYCODE_BACK:
			return false;

		}

		return super.onKeyDown(keyCode, event);

	}

}
