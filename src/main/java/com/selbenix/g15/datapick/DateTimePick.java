/*
 * Shows a dialog with cyclic scroll wheels for picking a date, a time, a number from a range or an
 * entry from a string list, and reports the pick as a formatted string. The constructor inflates
 * the layout and wires everything once, and each show call parses the default time into a
 * Calendar, sets the wheels for the current style and hides the unused ones. Year and month wheel
 * changes rebuild the day wheel so it holds only that month's days. Confirming reads each visible
 * wheel and rebuilds a string in the style's pattern, and cancelling or dismissing hands the
 * default time back through the listener.
 */
package com.selbenix.g15.datapick;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.example.Utils.StringUtil;
import com.selbenix.w19.R;
import com.selbenix.w2.datapick.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateTimePick {

	/**
	 * Added to the hour of day to get the hour wheel's start position; at zero, hour 14 selects
	 * index 14.
	 */
	public static final int CURRENT_ITEM = 0;
	private Context mContext;
	private String mTitle;
	private Button mBtnSubmie, mBtnCancel;
	private Dialog mDialog;
	private View mDialogView;
	private String mTime = "";
	private String defaultTime = "";
	/**
	 * Placeholder width; setDialogSize replaces it with the screen width minus MUL_WIDTH before
	 * the content view is added.
	 */
	private int dialgWidth = 440;
	private OnDateSetListener mListener;
	private static final int MUL_WIDTH = 20;
	/**
	 * The number label, range and option list below are read only when setDateInit builds the
	 * wheels. Values set after construction apply at the next show.
	 */
	private String numbeLable = "";
	private int startNum = 1;
	private int endNum = 10;
	private List<String> otherList = new ArrayList<String>();
	private String otherLable = "";

	private DateWheelView yearView, monthView, dayView, hourView, minuteView,
			secondsView, numberView, otherOne, otherThree, otherTwo;

	/**
	 * Output and parse patterns, chosen per style by both getDateTime and getFormatCalendar, so a
	 * string made by the picker can be parsed back as its default.
	 */
	private static final String STR_STYLE_YEAR = "yyyy";
	private static final String STR_STYLE_YEAR_MONTH = "yyyy-MM";
	private static final String STR_STYLE_YEAR_MONTH_DAY = "yyyy-MM-dd";
	private static final String STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE = "yyyy-MM-dd HH:mm";
	private static final String STR_STYLE_HOURS_MINUTE = "HH:mm";
	private static final String STR_STYLE_MINUTE_SECONDS = "mm:ss";
	private static final String STR_STYLE_HOURS_MINUTE_SECONDS = "HH:mm:ss";

	/**
	 * Style codes that setDateInit, getDateTime and getFormatCalendar switch on. A code no switch
	 * names shows the full layout and builds nothing.
	 */
	public static final int STYLE_YEAR = 1;
	public static final int STYLE_YEAR_MONTH = 2;
	public static final int STYLE_YEAR_MONTH_DAY = 3;
	public static final int STYLE_YEAR_MONTH_DAY_HOURS_MINUTE = 4;
	public static final int STYLE_OTHER = 5;
	public static final int STYLE_HOURS_MINUTE = 6;
	public static final int STYLE_HOURS_MINUTE_SECONDS = 7;
	public static final int STYLE_NUMBER = 8;
	public static final int STYLE_MINUTE_SECONDS = 10;

	/**
	 * Each picker keeps its own style. The constructor and setmStyle set it, and the picker reads
	 * it whenever it rebuilds or formats.
	 */
	public int mStyle = 0;

	/**
	 * Builds the dialog right away. The time must match the pattern of the given style, or be
	 * empty to start from the current time.
	 */
	public DateTimePick(Context mContext, String time, int style) {
		this.mContext = mContext;
		mStyle = style;
		defaultTime = time;
		mTitle = mContext.getResources().getString(R.string.please_choose_time_g19);
		initView();
	}

	/**
	 * Wheels are looked up once here, but the getters below look them up again by id on each call.
	 * The dialog size has to be known before addContentView, which takes dialgWidth as the content
	 * width.
	 */
	public void initView() {
		mDialog = new Dialog(mContext, R.style.pickerDialog);
		mDialogView = View.inflate(mContext, R.layout.layout_date_time_g19, null);

		mBtnSubmie = (Button) mDialogView.findViewById(R.id.btnok);
		TextView tvTitle = (TextView) mDialogView.findViewById(R.id.title);
		tvTitle.setText(getmTitle());
		mBtnCancel = (Button) mDialogView.findViewById(R.id.btncancel);

		yearView = (DateWheelView) mDialogView.findViewById(R.id.year);
		monthView = (DateWheelView) mDialogView.findViewById(R.id.month);
		dayView = (DateWheelView) mDialogView.findViewById(R.id.day);
		hourView = (DateWheelView) mDialogView.findViewById(R.id.hour);
		minuteView = (DateWheelView) mDialogView.findViewById(R.id.minute);
		secondsView = (DateWheelView) mDialogView.findViewById(R.id.seconds);
		numberView = (DateWheelView) mDialogView.findViewById(R.id.number);
		otherOne = (DateWheelView) mDialogView.findViewById(R.id.otherone);
		otherThree = (DateWheelView) mDialogView.findViewById(R.id.otherthree);
		otherTwo = (DateWheelView) mDialogView.findViewById(R.id.othertwo);
		setDialogSize();
		mDialog.addContentView(mDialogView, new ViewGroup.LayoutParams(dialgWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		mDialog.setCanceledOnTouchOutside(true);
		setDateInit();
		addListener();
	}

	/**
	 * On a 1080-pixel-wide screen this gives a dialog width of 1060.
	 */
	private void setDialogSize() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		dialgWidth = dm.widthPixels - MUL_WIDTH;
	}

	/**
	 * Clears mTime so the dismiss listener treats the session as unconfirmed until the OK button
	 * sets it. Re-running setDateInit moves the wheels to the new default and applies any style or
	 * range changed since the last show.
	 */
	public void show(final String timeString) {
		defaultTime = timeString;
		clear();
		if (mDialog == null)
			initView();
		setDialogSize();
		setDateInit();
		mDialog.show();
	}

	/**
	 * An unparsable default falls back to the current time inside getFormatCalendar.
	 */
	private void setDateInit() {
		Calendar cal;
		if (StringUtil.isEmpty(defaultTime)) {
			cal = Calendar.getInstance();
		} else {
			cal = getFormatCalendar(defaultTime, mStyle);
		}
		switch (mStyle) {
		case STYLE_OTHER:
			initWheel(R.id.otherone, cal);
			otherOne.setVisibility(View.VISIBLE);
			yearView.setVisibility(View.GONE);
			monthView.setVisibility(View.GONE);
			dayView.setVisibility(View.GONE);
			hourView.setVisibility(View.GONE);
			minuteView.setVisibility(View.GONE);
			secondsView.setVisibility(View.GONE);
			numberView.setVisibility(View.GONE);
			break;
		case STYLE_YEAR:
			initWheel(R.id.year, cal);
			monthView.setVisibility(View.GONE);
			dayView.setVisibility(View.GONE);
			hourView.setVisibility(View.GONE);
			minuteView.setVisibility(View.GONE);
			secondsView.setVisibility(View.GONE);
			numberView.setVisibility(View.GONE);
			break;
		case STYLE_YEAR_MONTH:
			initWheel(R.id.year, cal);
			initWheel(R.id.month, cal);
			dayView.setVisibility(View.GONE);
			hourView.setVisibility(View.GONE);
			minuteView.setVisibility(View.GONE);
			secondsView.setVisibility(View.GONE);
			numberView.setVisibility(View.GONE);
			break;
		case STYLE_YEAR_MONTH_DAY:
			// Order matters: the day wheel's range comes from the year and month wheels' current
			// items, so both must be set first.
			initWheel(R.id.year, cal);
			initWheel(R.id.month, cal);
			initWheel(R.id.day, cal);
			hourView.setVisibility(View.GONE);
			minuteView.setVisibility(View.GONE);
			secondsView.setVisibility(View.GONE);
			numberView.setVisibility(View.GONE);
			break;
		// The seconds wheel is left visible in this style, but its value is not read when
		// formatting.
		case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
			initWheel(R.id.year, cal);
			initWheel(R.id.month, cal);
			initWheel(R.id.day, cal);
			initWheel(R.id.hour, cal);
			initWheel(R.id.minute, cal);
			numberView.setVisibility(View.GONE);
			break;
		case STYLE_HOURS_MINUTE:
			initWheel(R.id.hour, cal);
			initWheel(R.id.minute, cal);
			monthView.setVisibility(View.GONE);
			yearView.setVisibility(View.GONE);
			dayView.setVisibility(View.GONE);
			secondsView.setVisibility(View.GONE);
			numberView.setVisibility(View.GONE);
			break;
		case STYLE_MINUTE_SECONDS:
			initWheel(R.id.minute, cal);
			initWheel(R.id.seconds, cal);
			monthView.setVisibility(View.GONE);
			yearView.setVisibility(View.GONE);
			dayView.setVisibility(View.GONE);
			hourView.setVisibility(View.GONE);
			numberView.setVisibility(View.GONE);
			break;

		case STYLE_HOURS_MINUTE_SECONDS:
			initWheel(R.id.hour, cal);
			initWheel(R.id.minute, cal);
			initWheel(R.id.seconds, cal);
			monthView.setVisibility(View.GONE);
			yearView.setVisibility(View.GONE);
			dayView.setVisibility(View.GONE);
			numberView.setVisibility(View.GONE);
			break;
		case STYLE_NUMBER:
			initWheel(R.id.number, cal);
			numberView.setVisibility(View.VISIBLE);
			yearView.setVisibility(View.GONE);
			monthView.setVisibility(View.GONE);
			dayView.setVisibility(View.GONE);
			hourView.setVisibility(View.GONE);
			minuteView.setVisibility(View.GONE);
			secondsView.setVisibility(View.GONE);
			yearView.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Fields the style does not show keep the fixed values below. They go into the Calendar, but
	 * the style's pattern does not print them. For STYLE_HOURS_MINUTE with 9 and "05" picked, the
	 * Calendar is set to 12 December 2012 09:05:00, and "HH:mm" gives "09:05".
	 */
	private String getDateTime() {
		String dataFormat = "";

		Calendar cal = Calendar.getInstance();
		int year = 2012;
		int month = 12;
		int day = 12;
		int hourOfDay = 11;
		int minute = 12;
		int second = 0;
		switch (mStyle) {
		case STYLE_OTHER:
			// List and number styles return the wheel's text as is, without a Calendar.
			return getOtherOne();
		case STYLE_NUMBER:
			return getNumbers();
		case STYLE_YEAR:
			dataFormat = STR_STYLE_YEAR;
			year = Integer.parseInt(getYear());
			break;
		case STYLE_YEAR_MONTH:
			dataFormat = STR_STYLE_YEAR_MONTH;
			year = Integer.parseInt(getYear());
			month = Integer.parseInt(getMonth());
			break;
		case STYLE_YEAR_MONTH_DAY:
			dataFormat = STR_STYLE_YEAR_MONTH_DAY;
			year = Integer.parseInt(getYear());
			month = Integer.parseInt(getMonth());
			day = Integer.parseInt(getDay());
			break;
		case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
			dataFormat = STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE;
			year = Integer.parseInt(getYear());
			month = Integer.parseInt(getMonth());
			day = Integer.parseInt(getDay());
			hourOfDay = Integer.parseInt(getHour());
			minute = Integer.parseInt(getMinute());
			second = 0;
			break;
		case STYLE_HOURS_MINUTE:
			dataFormat = STR_STYLE_HOURS_MINUTE;
			hourOfDay = Integer.parseInt(getHour());
			minute = Integer.parseInt(getMinute());
			break;
		case STYLE_MINUTE_SECONDS:
			dataFormat = STR_STYLE_MINUTE_SECONDS;
			minute = Integer.parseInt(getMinute());
			second = Integer.parseInt(getSeconds());
			break;
		case STYLE_HOURS_MINUTE_SECONDS:
			dataFormat = STR_STYLE_HOURS_MINUTE_SECONDS;
			hourOfDay = Integer.parseInt(getHour());
			minute = Integer.parseInt(getMinute());
			second = Integer.parseInt(getSeconds());
			break;
		}
		// Calendar months are zero based, hence month - 1. The default month 12 becomes December.
		cal.set(year, month - 1, day, hourOfDay, minute, second);
		// The millisecond value goes through a string only because formatLongTime takes one.
		String timeInMills = String.valueOf(cal.getTimeInMillis());
		return formatLongTime(timeInMills, mStyle, dataFormat);
	}

	/**
	 * Sets a wheel's range, start position and label. The positions are indexes into the adapter,
	 * not values: the year index is the year minus the first year. Only the year, month and number
	 * wheels get change and scroll listeners, so only they can trigger a day-range rebuild.
	 */
	private void initWheel(int id, Calendar cal) {
		DateWheelView wheel = getWheel(id);
		switch (id) {
		case R.id.year:
			wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.DEFAULT_START_YEAR, DateTimeConstants.DEFAULT_END_YEAR));
			wheel.setCurrentChooseItem(cal.get(Calendar.YEAR) - DateTimeConstants.DEFAULT_START_YEAR);
			// These labels are written into static fields of DateTimeConstants, so every picker
			// instance shares the last loaded value.
			DateTimeConstants.YEAR_STR = mContext.getResources().getString(R.string.year_g19);
			wheel.setLabel(DateTimeConstants.YEAR_STR);
			wheel.addDateChangingListener(changedDayListener);
			wheel.addDateScrollingListener(scrolledListener);
			break;
		case R.id.month:
			wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_MONTHS_START, DateTimeConstants.NUMBER_OF_MONTHS_END));
			// The zero-based Calendar month is used directly as the index, so the month wheel's
			// first item stands for January.
			wheel.setCurrentChooseItem(cal.get(Calendar.MONTH));
			DateTimeConstants.MONTH_STR = mContext.getResources().getString(R.string.month_g19);
			wheel.setLabel(DateTimeConstants.MONTH_STR);
			wheel.addDateChangingListener(changedDayListener);
			wheel.addDateScrollingListener(scrolledListener);
			break;
		case R.id.day:
			// Reads the year and month wheels, which must already be set up, to size the day
			// range, e.g. 1 to 29 for February 2024.
			wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_DAY_START, getMonthLastDay(getYear(), getMonth())));
			DateTimeConstants.DAY_STR = mContext.getResources().getString(R.string.day_g19);
			wheel.setLabel(DateTimeConstants.DAY_STR);
			// Day of month 15 maps to index 14.
			wheel.setCurrentChooseItem(cal.get(Calendar.DAY_OF_MONTH) - 1);
			break;
		case R.id.hour:
			wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_HOUR_START, DateTimeConstants.NUMBER_OF_HOUR_END - 1));
			DateTimeConstants.HOUR_STR = mContext.getResources().getString(R.string.hour_g19);
			wheel.setLabel(DateTimeConstants.HOUR_STR);
			wheel.setCurrentChooseItem(cal.get(Calendar.HOUR_OF_DAY) + CURRENT_ITEM);
			break;
		case R.id.minute:
			// "%02d" makes the items two digits, such as "05". Integer.parseInt in getDateTime
			// turns them back into 5.
			wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_MINUTE_START, DateTimeConstants.NUMBER_OF_MINUTE_END, "%02d"));
			DateTimeConstants.MINUTE_STR = mContext.getResources().getString(R.string.minute_g19);
			wheel.setLabel(DateTimeConstants.MINUTE_STR);
			wheel.setCurrentChooseItem(cal.get(Calendar.MINUTE));
			break;
		case R.id.seconds:
			// Seconds reuse the minute range constants.
			wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_MINUTE_START, DateTimeConstants.NUMBER_OF_MINUTE_END, "%02d"));
			DateTimeConstants.SECOND_STR = mContext.getResources().getString(R.string.second_g19);
			wheel.setLabel(DateTimeConstants.SECOND_STR);
			wheel.setCurrentChooseItem(cal.get(Calendar.SECOND));
			break;
		case R.id.number:
			wheel.setAdapter(new DateNumericWheelAdapter(getStartNum(), getEndNum()));
			// Always starts at the first number, startNum, whatever the default time was.
			wheel.setCurrentChooseItem(0);
			wheel.setLabel(getNumbeLable());
			wheel.addDateChangingListener(changedDayListener);
			wheel.addDateScrollingListener(scrolledListener);
			break;
		case R.id.otherone:
			// Unlike the other wheels, no start position is set here.
			wheel.setAdapter(new DateArrayWheelAdapter(getOtherList()));
			wheel.setLabel(getOtherLable());
			break;

		}
		wheel.setCyclic(true);
		wheel.setInterpolator(new AnticipateOvershootInterpolator(), true);// easing
	}

	/**
	 * On OK, mTime is set before dismiss, so the dismiss listener finds it non-empty and does not
	 * report a cancel. Cancel uses hide, which does not fire the dismiss listener, so
	 * onDataCanceled runs only once. A touch outside dismisses with mTime still empty, so the
	 * dismiss listener reports the cancel.
	 */
	private void addListener() {
		mBtnSubmie.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mTime = getDateTime();
				mDialog.dismiss();
				if (mListener != null) {
					mListener.onDateSet(mTime);
				}

			}
		});

		mBtnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clear();
				mDialog.hide();
				if (mListener != null)
					mListener.onDataCanceled(defaultTime);
			}
		});

		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				if (StringUtil.isEmpty(mTime)) {
					clear();
					if (mListener != null)
						mListener.onDataCanceled(defaultTime);
				}
			}
		});
	}

	// Whether the scroll
	private boolean wheelScrolled = false;
	// 滚轮滚动监听
	private DateOnWheelScrollListener scrolledListener = new DateOnWheelScrollListener() {
		@Override
		public void onScrollingStarted(DateWheelView wheel) {
			// While a fling is running, onChanged skips the day rebuild. It then happens once when
			// scrolling stops instead of on every step.
			wheelScrolled = true;
		}

		@Override
		public void onScrollingFinished(DateWheelView wheel) {
			wheelScrolled = false;
			updateDayStatus();
		}
	};

	// 滚轮变换监听
	private DateOnWheelChangedListener changedDayListener = new DateOnWheelChangedListener() {
		@Override
		public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
			// Changes made outside a user scroll rebuild the day wheel at once.
			if (!wheelScrolled) {
				updateDayStatus();
			}
		}
	};

	// 设置天的监听
	private void updateDayStatus() {
		// Only styles with a day wheel need the rebuild. Any other style ignores year and month
		// changes.
		switch (mStyle) {
		case STYLE_YEAR_MONTH_DAY:
		case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:

			getWheel(R.id.day).setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_DAY_START, getMonthLastDay(getYear(), getMonth())));
			// Resets to the first day rather than clamping to the last. Index 30 (the 31st) moved
			// into a 30-day month gives 30 >= 30, so the wheel goes to index 0, day 1; index 28
			// (the 29th) stays.
			if (getWheel(R.id.day).getCurrentItem() >= getMonthLastDay(getYear(), getMonth())) {
				getWheel(R.id.day).setCurrentChooseItem(0);
			} else {
				getWheel(R.id.day).setCurrentChooseItem(getWheel(R.id.day).getCurrentItem());
			}

			break;
		}
	}

	private DateWheelView getWheel(int id) {
		return (DateWheelView) mDialogView.findViewById(id);
	}

	/**
	 * 根据年 , 月 获取对应的月份 天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	public int getMonthLastDay(String year, String month) {

		// Fields not set here (hour, minute) come from the current time but do not affect the
		// result.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, Integer.parseInt(year.trim()));
		calendar.set(Calendar.MONTH, Integer.parseInt(month.trim()) - 1);
		calendar.set(Calendar.DATE, 1);
		// roll changes the day without carrying into the month, so going back one day from the 1st
		// wraps to that month's last day. For year "2023" and month "02" this gives 28.
		// Non-numeric text throws NumberFormatException.
		calendar.roll(Calendar.DATE, -1);
		return calendar.get(Calendar.DATE);
	}

	/**
	 * 获取年
	 * 
	 * @return
	 */
	public String getYear() {
		// Returns the adapter's text at the current index, so the year wheel at index i gives the
		// i-th year of the range. The other getters below work the same way on their own wheels.
		return getWheel(R.id.year).getAdapter().getOneItem(getWheel(R.id.year).getCurrentItem());
	}

	/**
	 * 获取月
	 * 
	 * @return
	 */
	public String getMonth() {
		return getWheel(R.id.month).getAdapter().getOneItem(getWheel(R.id.month).getCurrentItem());
	}

	/**
	 * 获取天
	 * 
	 * @return
	 */
	public String getDay() {
		return getWheel(R.id.day).getAdapter().getOneItem(getWheel(R.id.day).getCurrentItem());
	}

	/**
	 * 获取小时
	 * 
	 * @return
	 */
	public String getHour() {
		return getWheel(R.id.hour).getAdapter().getOneItem(getWheel(R.id.hour).getCurrentItem());
	}

	/**
	 * 获取分钟
	 * 
	 * @return
	 */
	public String getMinute() {
		return getWheel(R.id.minute).getAdapter().getOneItem(getWheel(R.id.minute).getCurrentItem());
	}

	/**
	 * 获取秒
	 * 
	 * @return
	 */
	public String getSeconds() {
		return getWheel(R.id.seconds).getAdapter().getOneItem(getWheel(R.id.seconds).getCurrentItem());
	}

	/**
	 * 获取数字
	 * 
	 * @return
	 */
	public String getNumbers() {
		return getWheel(R.id.number).getAdapter().getOneItem(getWheel(R.id.number).getCurrentItem());
	}

	/**
	 * 获取其他选项
	 * 
	 * @return
	 */
	public String getOtherOne() {
		return getWheel(R.id.otherone).getAdapter().getOneItem(getWheel(R.id.otherone).getCurrentItem());
	}

	public void clear() {

		mTime = "";

	}

	/**
	 * Empty until OK is pressed, and emptied again by clear, show and cancel.
	 */
	public String getFormattedDatetime() {
		return mTime;
	}

	/**
	 * Matches the style to the same pattern getDateTime writes with. For a time-only pattern such
	 * as "HH:mm", the parsed date falls on 1 January 1970, which the time styles never show.
	 */
	public static Calendar getFormatCalendar(String time, int style) {
		String dataFormat = "";
		switch (style) {
		case STYLE_YEAR:
			dataFormat = STR_STYLE_YEAR;
			break;
		case STYLE_YEAR_MONTH:
			dataFormat = STR_STYLE_YEAR_MONTH;
			break;
		case STYLE_YEAR_MONTH_DAY:
			dataFormat = STR_STYLE_YEAR_MONTH_DAY;
			break;
		case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
			dataFormat = STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE;
			break;
		case STYLE_HOURS_MINUTE:
			dataFormat = STR_STYLE_HOURS_MINUTE;
			break;
		case STYLE_MINUTE_SECONDS:
			dataFormat = STR_STYLE_MINUTE_SECONDS;
			break;
		case STYLE_HOURS_MINUTE_SECONDS:
			dataFormat = STR_STYLE_HOURS_MINUTE_SECONDS;
			break;

		}
		Calendar calendar = Calendar.getInstance();
		// Styles without a pattern here, such as the list and number styles, ignore the time
		// string and keep the current time.
		if (!StringUtil.isEmpty(dataFormat)) {
			SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
			try {
				Date date = sdf.parse(time);
				// A parse failure leaves the Calendar at the current time, so a malformed default
				// behaves like an empty one.
				calendar.setTime(date);
			} catch (ParseException e) {
			}
		}
		return calendar;

	}

	/**
	 * Rebuilds a Date from the millisecond string and formats it with dataFormat. The style
	 * argument is not read. Any failure, including a non-numeric string, yields an empty string.
	 */
	public String formatLongTime(String timeInMills, int style, String dataFormat) {
		String dateString = "";
		try {
			Date date = new Date(Long.parseLong(timeInMills));
			SimpleDateFormat sdf = new SimpleDateFormat(dataFormat);
			dateString = sdf.format(date);
		} catch (Exception e) {
		}

		return dateString;
	}

	public void setOnDateSetListener(OnDateSetListener l) {
		mListener = l;
	}

	/**
	 * onDateSet gets the formatted pick. onDataCanceled gets the default time the dialog was last
	 * shown with, so callers can restore it.
	 */
	public interface OnDateSetListener {
		public void onDateSet(String time);

		public void onDataCanceled(String time);
	}

	public int getmStyle() {
		return mStyle;
	}

	/**
	 * Takes effect at the next show, when setDateInit rebuilds the wheels.
	 */
	public void setmStyle(int style) {
		this.mStyle = style;
	}

	public String getmTitle() {
		return mTitle;
	}

	/**
	 * Updates the title view as well once the dialog has been built.
	 */
	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
		if (mDialogView != null) {
			TextView tvTitle = (TextView) mDialogView.findViewById(R.id.title);
			tvTitle.setText(getmTitle());
		}

	}

	public List<String> getOtherList() {
		return otherList;
	}

	/**
	 * The list is not copied, so changes to it before the next show appear in the wheel.
	 */
	public void setOtherList(List<String> otherList) {
		this.otherList = otherList;
	}

	public String getOtherLable() {
		return otherLable;
	}

	public void setOtherLable(String otherLable) {
		this.otherLable = otherLable;
	}

	public int getStartNum() {
		return startNum;
	}

	/**
	 * Start and end set the number wheel's range at the next show, and its first item is selected.
	 */
	public void setStartNum(int startNum) {
		this.startNum = startNum;
	}

	public int getEndNum() {
		return endNum;
	}

	public void setEndNum(int endNum) {
		this.endNum = endNum;
	}

	public String getNumbeLable() {
		return numbeLable;
	}

	public void setNumbeLable(String numbeLable) {
		this.numbeLable = numbeLable;
	}

}
