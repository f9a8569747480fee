/*
 * Builds and runs a dialog of scrolling wheels where the user picks a year, month, day, hour,
 * minute or second, a number from a range, or an entry from a string list, and returns the choice
 * as text. The constructor inflates the layout and wires the buttons once. Each show() call
 * re-seeds the wheels from a default time string through setDateInit, which initialises the wheels
 * for mStyle and hides the others. While the dialog is open, the year and month wheels call
 * updateDayStatus so the day wheel covers the selected month. On confirm, getDateTime reads the
 * wheel texts, rebuilds a Calendar and formats it with the style's pattern, then hands the text to
 * the OnDateSetListener; the cancel paths report the default time instead.
 */
package com.selbenix.w2.datapick;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.TextView;

import com.selbenix.w19.R;
import com.example.Utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *
 * @Description:日期时间选择控件
 */
public class DateTimePick {

    /**
     * Used for resources, the dialog and display metrics; mDialogView holds every wheel and
     * button, and getWheel searches it by id on each call.
     */
    private Context mContext;
    private View mDialogView;
    private Dialog mDialog;

    /**
     * Wheel references resolved in initView; setDateInit shows or hides them, while the value
     * getters look the same wheels up again through getWheel.
     */
    private DateWheelView yearView;
    private DateWheelView monthView;
    private DateWheelView dayView;
    private DateWheelView hourView;
    private DateWheelView minuteView;
    private DateWheelView secondsView;
    private DateWheelView numberView;    //数字区间
    private DateWheelView otherOne, otherThree, otherTwo;
    private Button mBtnSubmie, mBtnCancel;
    /**
     * Receives the confirmed text, or the default time on cancel; it may stay null, in which case
     * a result is only kept in mTime.
     */
    private OnDateSetListener mListener;
    /**
     * Style codes choose the branches of setDateInit, getDateTime, getFormatCalendar and
     * updateDayStatus; the numbers do not follow wheel order, with 5 for the string-list style and
     * 8 for the number range.
     */
    public static final int STYLE_YEAR = 1;
    public static final int STYLE_YEAR_MONTH = 2;
    public static final int STYLE_YEAR_MONTH_DAY = 3;
    public static final int STYLE_YEAR_MONTH_DAY_HOURS_MINUTE = 4;
    public static final int STYLE_HOURS_MINUTE_SECONDS = 7;
    public static final int STYLE_OTHER = 5;
    public static final int STYLE_HOURS_MINUTE = 6;
    public static final int STYLE_NUMBER = 8;
    /**
     * Each DateTimePick instance keeps its own style, set by the constructor or setmStyle.
     */
    public int mStyle = 0;
    /**
     * Last confirmed result; an empty string means nothing was confirmed since the last clear(),
     * and the dismiss listener reads it to decide whether a dismissal was a cancel.
     */
    private String mTime = "";
    private String mTitle;
    /**
     * Offset added to the hour of day when positioning the hour wheel; at 0 the wheel index equals
     * the hour.
     */
    public static final int CURRENT_ITEM = 0; // 当前激活Item
    /**
     * True between scroll start and finish, so changedDayListener skips rebuilding the day wheel
     * on each intermediate step of a drag.
     */
    private boolean wheelScrolled = false;
    /**
     * Parsed with the style's pattern to seed the wheels; empty means the current time is used,
     * and this is also the value the cancel callbacks report.
     */
    private String defaultTime = "";
    /**
     * Pixel width of the dialog content; setDialogSize replaces the starting value before initView
     * uses it.
     */
    private int dialgWidth = 440;
    //数字区间
    private String numbeLable = " ";
    /**
     * Inclusive bounds of the number wheel; setStartNum and setEndNum only take effect at the next
     * setDateInit, such as the one in show().
     */
    private int startNum = 1;
    private int endNum = 20;
    //其它集合
    private List<String> otherList = new ArrayList<String>();
    private String otherLable = "";
    /**
     * Scrolling listener
     */
    private DateOnWheelScrollListener scrolledListener = new DateOnWheelScrollListener() {
        // Starting a scroll only raises the flag; no day update runs until the gesture ends.
        public void onScrollingStarted(DateWheelView wheel) {
            wheelScrolled = true;
        }

        public void onScrollingFinished(DateWheelView wheel) {
            wheelScrolled = false;
            // Rebuilds the day range once, using the final year and month, because the changes
            // made during the scroll were skipped.
            updateDayStatus();
        }
    };

    // Date format
    private static final String STR_STYLE_YEAR = "yyyy";
    /**
     * The same patterns serve getFormatCalendar for parsing and getDateTime for formatting, so a
     * string produced by getDateTime can be passed back as the default time for the same style.
     */
    private static final String STR_STYLE_YEAR_MONTH = "yyyy-MM";
    private static final String STR_STYLE_YEAR_MONTH_DAY = "yyyy-MM-dd";
    private static final String STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String STR_STYLE_HOURS_MINUTE = "HH:mm";
    private static final String STR_STYLE_HOURS_MINUTE_SECONDS = "HH:mm:ss";

    /**
     * Pixels taken off the screen width; on a 1080-pixel-wide screen the dialog is 1060 pixels
     * wide.
     */
    private static final int MUL_WIDTH = 20;

    /**
     * The style is stored before initView so setDateInit already sees it.
     */
    public DateTimePick(Context context, String settingTime, int style) {

        mContext = context;
        mStyle = style;
        defaultTime = settingTime;
        // The title is read from resources here, before initView writes it into the title view;
        // setmTitle can replace it later.
        mTitle = context.getResources().getString(R.string.please_choose_time);
        // Builds the dialog at once, so the wheels are seeded from settingTime while the number
        // and list settings still hold their defaults; setters called afterwards need a show() to
        // take effect.
        initView();

    }

    /**
     * Inflates the dialog view, resolves every wheel and button, sizes and attaches the content,
     * then seeds the wheels and wires the handlers; addListener has to run after the lookup
     * because it uses the button fields.
     */
    public void initView() {
        mDialog = new Dialog(mContext, R.style.pickerDialog);
        mDialogView = View.inflate(mContext, R.layout.layout_date_time, null);
        mBtnSubmie = (Button) mDialogView.findViewById(R.id.btnok);
        ((TextView) mDialogView.findViewById(R.id.title)).setText(getmTitle());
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
        // The width comes from the setDialogSize call just above; the height fills the parent.
        mDialog.addContentView(mDialogView, new ViewGroup.LayoutParams(dialgWidth, ViewGroup.LayoutParams.FILL_PARENT));
        // Touching outside the dialog dismisses it; that reaches the dismiss listener and counts
        // as a cancel while mTime is empty.
        mDialog.setCanceledOnTouchOutside(true);
        // 初始化
        setDateInit();
        // The button and dismiss handlers are attached once here, not in show().
        addListener();
    }

    private void setDialogSize() {
        // 屏幕宽度减去边距
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        dialgWidth = dm.widthPixels - MUL_WIDTH;
    }

    /**
     * Reopens the picker at dateTime: it replaces the default time, clears the previous result so
     * a later dismiss counts as a cancel, and re-seeds the wheels for the current style before
     * showing the dialog.
     */
    public void show(String dateTime) {

        defaultTime = dateTime;
        clear();
        // The constructor's initView sets mDialog, so this branch only rebuilds the dialog when it
        // is null.
        if (mDialog == null) {
            initView();
        }
        setDialogSize();
        // Initial
        setDateInit();
        mDialog.show();
    }

    /**
     * Init wheel view.
     */
    private void setDateInit() {
        // Seeds the wheels for mStyle from defaultTime and hides the wheels that style does not
        // use.
        Calendar calendar;
        // 默认时间为当前时间
        if (StringUtil.isEmpty(defaultTime)) {
            calendar = Calendar.getInstance();
        } else {
            // 默认时间输形式
            calendar = getFormatCalendar(defaultTime, mStyle);
        }
        // Within each case the year and month wheels are initialised before the day wheel, because
        // the day adapter's range comes from getYear and getMonth, which read those wheels.
        switch (mStyle) {
            case STYLE_YEAR:
                initWheel(R.id.year, calendar);
                monthView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                secondsView.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
                break;
            case STYLE_YEAR_MONTH:
                initWheel(R.id.year, calendar);
                initWheel(R.id.month, calendar);
                dayView.setVisibility(View.GONE);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                secondsView.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
                break;
            case STYLE_YEAR_MONTH_DAY:
                initWheel(R.id.year, calendar);
                initWheel(R.id.month, calendar);
                initWheel(R.id.day, calendar);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                secondsView.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
                break;
            case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
                initWheel(R.id.year, calendar);
                initWheel(R.id.month, calendar);
                initWheel(R.id.day, calendar);
                initWheel(R.id.hour, calendar);
                initWheel(R.id.minute, calendar);
                numberView.setVisibility(View.GONE);
                break;
            // The list and number styles make their own wheel visible explicitly and hide every
            // date and time wheel.
            case STYLE_OTHER:
                initWheel(R.id.otherone, calendar);
                otherOne.setVisibility(View.VISIBLE);
                yearView.setVisibility(View.GONE);
                monthView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                secondsView.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
                break;
            case STYLE_HOURS_MINUTE:
                initWheel(R.id.hour, calendar);
                initWheel(R.id.minute, calendar);
                monthView.setVisibility(View.GONE);
                yearView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                secondsView.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
                break;
            case STYLE_HOURS_MINUTE_SECONDS:
                initWheel(R.id.hour, calendar);
                initWheel(R.id.minute, calendar);
                initWheel(R.id.seconds, calendar);
                monthView.setVisibility(View.GONE);
                yearView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                numberView.setVisibility(View.GONE);
                break;
            case STYLE_NUMBER:
                initWheel(R.id.number, calendar);
                numberView.setVisibility(View.VISIBLE);
                yearView.setVisibility(View.GONE);
                monthView.setVisibility(View.GONE);
                dayView.setVisibility(View.GONE);
                hourView.setVisibility(View.GONE);
                minuteView.setVisibility(View.GONE);
                secondsView.setVisibility(View.GONE);
                yearView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * @return
     * @Description：获取日期时间
     */
    private String getDateTime() {
        // Fields that a style does not read keep these initial values, and the pattern chosen
        // below leaves them out of the result.
        int year = 2012, month = 12, day = 12, hour = 11, minute = 12, second = 00;
        String dateformatStr = "";
        Calendar cal = Calendar.getInstance();
        // Each case parses the wheel texts it needs with Integer.parseInt; minute and second texts
        // parse correctly despite the leading zero added by "%02d".
        switch (mStyle) {
            case STYLE_YEAR:
                dateformatStr = STR_STYLE_YEAR;
                year = Integer.parseInt(getYear());
                break;
            case STYLE_YEAR_MONTH:
                dateformatStr = STR_STYLE_YEAR_MONTH;
                year = Integer.parseInt(getYear());
                month = Integer.parseInt(getMonth());
                break;
            case STYLE_YEAR_MONTH_DAY:
                dateformatStr = STR_STYLE_YEAR_MONTH_DAY;
                year = Integer.parseInt(getYear());
                month = Integer.parseInt(getMonth());
                day = Integer.parseInt(getDay());
                break;
            case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
                dateformatStr = STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE;
                year = Integer.parseInt(getYear());
                month = Integer.parseInt(getMonth());
                day = Integer.parseInt(getDay());
                hour = Integer.parseInt(getHour());
                minute = Integer.parseInt(getMinute());
                second = 0;
                break;
            // The list and number styles return the selected wheel text directly and skip the
            // Calendar step.
            case STYLE_OTHER:
                return getOtherOne();
            case STYLE_HOURS_MINUTE:
                dateformatStr = STR_STYLE_HOURS_MINUTE;
                hour = Integer.parseInt(getHour());
                minute = Integer.parseInt(getMinute());
                break;
            case STYLE_HOURS_MINUTE_SECONDS:
                dateformatStr = STR_STYLE_HOURS_MINUTE_SECONDS;
                hour = Integer.parseInt(getHour());
                minute = Integer.parseInt(getMinute());
                second = Integer.parseInt(getSeconds());
                break;
            //数字
            case STYLE_NUMBER:
                return getNumbers();
            default:
                break;
        }
        // Calendar months are zero-based while the month wheel shows 1 to 12, hence month - 1;
        // with the month text "3" this sets month index 2, and the "yyyy-MM" pattern then prints
        // "03".
        cal.set(year, month - 1, day, hour, minute, second);
        // The time is passed as a millisecond string because formatLongTime parses a long back out
        // of it before formatting.
        String timeInMills = String.valueOf(cal.getTimeInMillis());
        return formatLongTime(timeInMills, mStyle, dateformatStr);
    }

    /**
     * Init wheel
     *
     * @param id the wheel widget Id
     */
    private void initWheel(int id, Calendar calendar) {
        // Configures one wheel by id: an adapter with its value range, a starting index from the
        // calendar and a localized label; year, month and number wheels also get the listeners
        // that keep the day wheel in step.
        DateWheelView wheel = getWheel(id);
        switch (id) {
            case R.id.year:
                wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.DEFAULT_START_YEAR, DateTimeConstants.DEFAULT_END_YEAR));
                // Indices count from the first year, so the calendar year 1900 + n lands on index
                // n.
                wheel.setCurrentChooseItem(calendar.get(Calendar.YEAR) - DateTimeConstants.DEFAULT_START_YEAR);
                // The labels are written into the static strings of DateTimeConstants, so every
                // picker instance shares them.
                DateTimeConstants.YEAR_STR = mContext.getResources().getString(R.string.year);
                wheel.setLabel(DateTimeConstants.YEAR_STR);
                wheel.addDateChangingListener(changedDayListener);
                wheel.addDateScrollingListener(scrolledListener);
                break;
            case R.id.month:
                wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_MONTHS_START, DateTimeConstants.NUMBER_OF_MONTHS_END));
                // Calendar.MONTH is zero-based and the adapter starts at 1, so the raw value is
                // already the index: MONTH 2 selects the item "3".
                wheel.setCurrentChooseItem(calendar.get(Calendar.MONTH));
                DateTimeConstants.MONTH_STR = mContext.getResources().getString(R.string.month);
                wheel.setLabel(DateTimeConstants.MONTH_STR);
                wheel.addDateChangingListener(changedDayListener);
                wheel.addDateScrollingListener(scrolledListener);
                break;
            case R.id.day:
                // The day count is read from the year and month wheels as they stand, so those
                // wheels must already be seeded; updateDayStatus rebuilds this adapter whenever
                // they change.
                wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_DAY_START, getMonthLastDay(getYear(),
                        getMonth())));
                DateTimeConstants.DAY_STR = mContext.getResources().getString(R.string.day);
                wheel.setLabel(DateTimeConstants.DAY_STR);
                // Day 1 is index 0, so the index is the day of month minus one.
                wheel.setCurrentChooseItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
                break;
            case R.id.hour:
                // The end constant is exclusive here, so the adapter spans 0 to 23.
                wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_HOUR_START, DateTimeConstants.NUMBER_OF_HOUR_END - 1));
                DateTimeConstants.HOUR_STR = mContext.getResources().getString(R.string.hour);
                wheel.setLabel(DateTimeConstants.HOUR_STR);
                wheel.setCurrentChooseItem(calendar.get(Calendar.HOUR_OF_DAY) + CURRENT_ITEM);
                break;
            case R.id.minute:
                // The two-digit format shows "05" instead of "5"; getDateTime still parses it back
                // to 5.
                wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_MINUTE_START, DateTimeConstants.NUMBER_OF_MINUTE_END, "%02d"));
                DateTimeConstants.MINUTE_STR = mContext.getResources().getString(R.string.minute);
                wheel.setLabel(DateTimeConstants.MINUTE_STR);
                wheel.setCurrentChooseItem(calendar.get(Calendar.MINUTE));
                break;
            case R.id.seconds:
                // Seconds reuse the minute range of 0 to 59.
                wheel.setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_MINUTE_START, DateTimeConstants.NUMBER_OF_MINUTE_END, "%02d"));
                DateTimeConstants.SECOND_STR = mContext.getResources().getString(R.string.second);
                wheel.setLabel(DateTimeConstants.SECOND_STR);
                wheel.setCurrentChooseItem(calendar.get(Calendar.SECOND));
                break;
            case R.id.number:
                // The number wheel starts at its first value whatever the calendar holds; index i
                // shows startNum + i.
                wheel.setAdapter(new DateNumericWheelAdapter(getStartNum(), getEndNum()));
                wheel.setCurrentChooseItem(0);
                wheel.setLabel(getNumbeLable());
                wheel.addDateChangingListener(changedDayListener);
                wheel.addDateScrollingListener(scrolledListener);
                break;
            case R.id.otherone:
                // No starting index is set for the list wheel, and it gets no listeners because
                // its value does not feed the day wheel.
                wheel.setAdapter(new DateArrayWheelAdapter(getOtherList()));
                wheel.setLabel(getOtherLable());
                break;
            default:
                break;

        }
        // Set after the switch so it applies to every wheel this method configures.
        wheel.setCyclic(true);
        wheel.setInterpolator(new AnticipateOvershootInterpolator(), true);

    }

    /**
     * Add listener
     */
    private void addListener() {
        // Confirm computes the result before dismissing, so the dismiss listener sees a non-empty
        // mTime and does not also report a cancel.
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

        // Cancel clears the result and hides the dialog instead of dismissing it, so the dismiss
        // listener does not run and onDataCanceled is sent once, from here.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
                mDialog.hide();
                if (mListener != null) {
                    mListener.onDataCanceled(defaultTime);
                }

            }

        });

        // Dismissals that did not come from confirm, such as an outside touch, arrive here with
        // mTime empty and are reported as cancels carrying the default time; if getDateTime
        // produced an empty string, a confirm is reported this way as well.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (StringUtil.isEmpty(mTime)) {
                    clear();
                    if (mListener != null) {
                        mListener.onDataCanceled(defaultTime);
                    }
                }
            }

        });
    }

    /**
     * Updates day wheel. Sets max days according to month and year
     */
    private void updateDayStatus() {
        // Only the styles that show a day wheel rebuild it; for the other styles a year or month
        // change needs no follow-up.
        switch (mStyle) {
            case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
                // No break, there is a need to check days
            case STYLE_YEAR_MONTH_DAY:
                // A fresh adapter is installed so the day count follows the selected year and
                // month.
                getWheel(R.id.day).setAdapter(new DateNumericWheelAdapter(DateTimeConstants.NUMBER_OF_DAY_START, getMonthLastDay(getYear(),
                        getMonth())));
                // The index is zero-based, so an index at or past the day count resets to the
                // first day.
                if (getWheel(R.id.day).getCurrentItem() >= getMonthLastDay(getYear(), getMonth())) {
                    // Example: day 31 is index 30; switching to month "2" of a leap year gives 29
                    // days, 30 >= 29, so the wheel jumps to day 1.
                    getWheel(R.id.day).setCurrentChooseItem(0);
                } else {
                    // An index that is still in range is set again so the wheel applies it to the
                    // new adapter.
                    getWheel(R.id.day).setCurrentChooseItem(getWheel(R.id.day).getCurrentItem());
                }
                break;
            default:
                //nothing
                break;
        }
    }

    /** Daychanged listener */
    private DateOnWheelChangedListener changedDayListener = new DateOnWheelChangedListener() {
        // Skips the update while a drag is running; scrolledListener's finish callback runs it
        // instead, once the drag ends.
        public void onChanged(DateWheelView wheel, int oldValue, int newValue) {
            if (!wheelScrolled) {
                updateDayStatus();
            }
        }
    };

    /**
     * @return
     * @Description：获取相应的WheelView
     */
    private DateWheelView getWheel(int id) {
        // Searches the dialog view on each call instead of using the stored fields; the cast
        // expects the id to belong to a DateWheelView.
        return (DateWheelView) mDialogView.findViewById(id);
    }

    /**
     * @param year
     * @param month
     * @return
     * @Description：获取某月最后的一天
     */
    public int getMonthLastDay(String year, String month) {
        // Finds the last day by moving to the first of the month and rolling the date back one;
        // roll wraps within the month without changing month or year, so month "2" of a leap year
        // gives 29 and month "4" gives 30. Non-numeric text makes parseInt throw.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(year.trim()));
        calendar.set(Calendar.MONTH, Integer.parseInt(month.trim()) - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * @return
     * @Description：获取当前选中的年份
     */
    public String getYear() {
        // Returns the adapter text at the wheel's current index, for example "1900" at index 0;
        // the numeric adapter returns null for an index outside its range.
        return getWheel(R.id.year).getAdapter().getOneItem(
                getWheel(R.id.year).getCurrentItem());
    }

    /**
     * @return
     * @Description：获取当前选中的月份
     */
    public String getMonth() {
        // Unpadded text such as "3", which getMonthLastDay and getDateTime parse.
        return getWheel(R.id.month).getAdapter().getOneItem(
                getWheel(R.id.month).getCurrentItem());
    }

    /**
     * @return
     * @Description：获取当前选中的日
     */
    public String getDay() {
        return getWheel(R.id.day).getAdapter().getOneItem(
                getWheel(R.id.day).getCurrentItem());
    }

    /**
     * @return
     * @Description：获取当前选中的小时
     */
    public String getHour() {
        return getWheel(R.id.hour).getAdapter().getOneItem(
                getWheel(R.id.hour).getCurrentItem());
    }

    /**
     * @return
     * @Description：获取当前选中的分钟
     */
    public String getMinute() {
        // Zero-padded text such as "07".
        return getWheel(R.id.minute).getAdapter().getOneItem(
                getWheel(R.id.minute).getCurrentItem());
    }

    /**
     * @return
     * @Description：获取当前选中的秒
     */
    public String getSeconds() {
        return getWheel(R.id.seconds).getAdapter().getOneItem(
                getWheel(R.id.seconds).getCurrentItem());
    }

    /**
     * Text of startNum + index; the number style returns it as its result.
     */
    public String getNumbers() {
        return getWheel(R.id.number).getAdapter().getOneItem(
                getWheel(R.id.number).getCurrentItem());
    }

    /**
     * Text of the selected list entry; the list style returns it as its result.
     */
    public String getOtherOne() {
        return getWheel(R.id.otherone).getAdapter().getOneItem(
                getWheel(R.id.otherone).getCurrentItem());
    }

    public void clear() {
        // Emptying mTime marks the picker as unconfirmed for the dismiss listener.
        mTime = "";
    }

    /**
     * @return
     * @Description：获取格式化后的date
     */
    public String getFormattedDatetime() {
        // Holds the last confirmed text until clear() runs, including after the dialog has closed.
        return mTime;
    }

    /**
     * @param defaultTime
     * @return
     * @Description：获取日期默认 calendar
     */
    public static Calendar getFormatCalendar(String defaultTime, int style) {
        // Parses defaultTime into a Calendar with the pattern for style.
        String dateformatStr = "";
        // Styles without a date or time pattern (list, number) ignore the default string and use
        // the current time.
        switch (style) {
            case STYLE_YEAR:
                dateformatStr = STR_STYLE_YEAR;
                break;
            case STYLE_YEAR_MONTH:
                dateformatStr = STR_STYLE_YEAR_MONTH;
                break;
            case STYLE_YEAR_MONTH_DAY:
                dateformatStr = STR_STYLE_YEAR_MONTH_DAY;
                break;
            case STYLE_YEAR_MONTH_DAY_HOURS_MINUTE:
                dateformatStr = STR_STYLE_YEAR_MONTH_DAY_HOURS_MINUTE;
                break;
            case STYLE_HOURS_MINUTE:
                dateformatStr = STR_STYLE_HOURS_MINUTE;
                break;
            case STYLE_HOURS_MINUTE_SECONDS:
                dateformatStr = STR_STYLE_HOURS_MINUTE_SECONDS;
                break;
            default:
                break;
        }
        Calendar calendar = Calendar.getInstance();
        if (!StringUtil.isEmpty(dateformatStr)) {
            SimpleDateFormat sdf = new SimpleDateFormat(dateformatStr);
            // A ParseException leaves the calendar at the current time, so a malformed default
            // string has no effect.
            try {
                // Time-only patterns parse onto a fixed day, which does not matter because those
                // styles read only hour, minute and second.
                Date date = sdf.parse(defaultTime);
                calendar.setTime(date);
            } catch (ParseException e) {
            }
        }
        return calendar;
    }

    /**
     * @param dateTime
     * @param style
     * @return
     * @Description：格式化时间
     */
    public String formatLongTime(String dateTime, int style, String dateformatStr) {
        // Any failure, such as a non-numeric dateTime or an invalid pattern, yields an empty
        // string instead of an exception.
        String dateString = "";
        try {
            Date date = new Date(Long.parseLong(dateTime));
            SimpleDateFormat sdf = new SimpleDateFormat(dateformatStr);
            dateString = sdf.format(date);
        } catch (Exception e) {
        }
        return dateString;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mListener = listener;
    }

    public int getmStyle() {
        return mStyle;
    }

    public void setmStyle(int mStyle) {
        // The new style is used from the next show(), which re-seeds the wheels for it.
        this.mStyle = mStyle;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
        // Updates the visible title at once when the dialog view already exists.
        if (mDialogView != null) {
            ((TextView) mDialogView.findViewById(R.id.title)).setText(getmTitle());
        }
    }

    public List<String> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<String> otherList) {
        // initWheel reads this list for the list wheel at the next show().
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

    /**
     * onDateSet receives the formatted choice; onDataCanceled receives the default time that was
     * passed in, which may be empty.
     */
    public interface OnDateSetListener {
        void onDateSet(String dateTime);

        void onDataCanceled(String defaultTime);
    }
}
