/*
 * Holds shared size, color, label and range settings for a date and time picker as static members;
 * only the two sizes have setters, and all other numbers are fixed at class load.
 */
package com.selbenix.g15.datapick;

public final class DateTimeConstants {

    public static int getSize() {
        return valueSize;
    }

    /**
     * Accepts any int without checks; every later getSize caller sees the new value, but
     * ITEM_OFFSET keeps its load-time value.
     */
    public static void setSize(int mSize) {
        DateTimeConstants.valueSize = mSize;
    }

    public static int getAdditionalItemheight() {
        return additionalItemheight;
    }

    /**
     * Like setSize, this takes any int unchecked and is shared by all callers.
     */
    public static void setAdditionalItemheight(int mHeight) {
        DateTimeConstants.additionalItemheight = mHeight;
    }

    private static int valueSize = 24;
    private static int additionalItemheight = 27;

    /**
     * Computed once at class load from the initial size, so 24 / 5 truncates to 4.
     */
    public static final int ITEM_OFFSET = (valueSize) / 5;
    public static final int HEIGHT_TIME_ADD = 20;

    public static final int LABEL_OFFSET = 6;

    public static final int ADDITIONAL_ITEMS_SPACE = 10;
    public static final int PADDING = 0;

    public static final int DEF_VISIBLE_ITEMS = 5;

    /**
     * Final fixes only the array reference; callers can still overwrite its entries.
     */
    public static final int[] DRAW_SHADOWS_COLORS = { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };
    public static final int VALUE_COLOR = 0xFF000000;
    public static final int LABLE_COLOR = 0xFF000000;
    public static final int ITEMS_COLOR = 0xFF000000;

    /**
     * These labels are public and not final, so any code can replace them.
     */
    public static String YEAR_STR = "\ufffd\ufffd";
    public static String MONTH_STR = "\ufffd\ufffd";
    public static String DAY_STR = "\ufffd\ufffd";
    public static String HOUR_STR = "\u02b1";
    public static String MINUTE_STR = "\ufffd\ufffd";
    public static String SECOND_STR = "\ufffd\ufffd";

    public static final int DEFAULT_START_YEAR = 1900;
    public static final int DEFAULT_END_YEAR = 2100;
    public static final int NUMBER_OF_DAY_START = 1;
    public static final int NUMBER_OF_MONTHS_START = 1;
    public static final int NUMBER_OF_MONTHS_END = 12;
    public static final int NUMBER_OF_HOUR_START = 0;
    public static final int NUMBER_OF_HOUR_END = 24;
    public static final int NUMBER_OF_MINUTE_START = 0;
    public static final int NUMBER_OF_MINUTE_END = 59;

    public static final int SCROLLING_DURATION = 400;

    public static final int MIN_DELTA_SCROLLING = 1;

    /**
     * Distinct codes 0 and 1 let scroll and justify messages be told apart.
     */
    public static final int MESSAGE_SCROLL = 0;

    public static final int MESSAGE_JUSTIFY = 1;
}
