package com.selbenix.w2.datapick;

/**
 * Constants.
 */
public final class DateTimeConstants {
	public static final int NUMBER_OF_HOUR_START = 0;
	/**
	 * This is an exclusive bound; the hour wheel subtracts one to show 0..23.
	 */
	public static final int NUMBER_OF_HOUR_END = 24;
	public static final int NUMBER_OF_MONTHS_START = 1;
	public static final int NUMBER_OF_MONTHS_END = 12;
	public static final int NUMBER_OF_DAY_START = 1;
	public static final int NUMBER_OF_MINUTE_START = 0;
	/**
	 * Used as an inclusive bound, giving 60 values 0..59 for both minutes and seconds.
	 */
	public static final int NUMBER_OF_MINUTE_END = 59;
	// Default years range
	public static final int DEFAULT_START_YEAR = 1900;
	/**
	 * Inclusive, so the year wheel holds 201 items and index 0 is 1900.
	 */
	public static final int DEFAULT_END_YEAR   = 2100;

    // Default value text color
    public static final int VALUE_COLOR = 0xFF000000 ;

    // Default label text color
    public static final int LABLE_COLOR = 0xFF000000 ;

    // Default items text color
    public static final int ITEMS_COLOR = 0xFF000000 ;
    
	// Default items size
    private static int valueSize = 24 ;
    /**
     * Static and mutable, so a setter call changes every picker in the process.
     */
    private static int additionalItemheight = 27 ;

	// Internal messages
	public static final int MESSAGE_SCROLL  = 0;
    /**
     * Values for internal scroll and justify messages.
     */
    public static final int MESSAGE_JUSTIFY = 1;

    // shadow colors
    public static final int[] DRAW_SHADOWS_COLORS = new int[] {0xFF111111,
                                                               0x00AAAAAA, 0x00AAAAAA};

    // items layout distant padding
    public static final int PADDING = 0;
    
	// Scrolling duration
	public static final int SCROLLING_DURATION = 400;

	// Minimum delta for scrolling
	public static final int MIN_DELTA_SCROLLING = 1;
	
	// add item space
	public static final int ADDITIONAL_ITEMS_SPACE = 10;
	
	// add item height
	public static final int HEIGHT_TIME_ADD = 20 ;
	
	// Label offset
	public static final int LABEL_OFFSET = 6;
	
	// Items offset from center layout
	public static final int ITEM_OFFSET = valueSize/5 ;
	
	/**
	 * These labels are public and mutable; DateTimePick overwrites them from string resources
	 * whenever a wheel is built.
	 */
	public static String YEAR_STR = "年" ;
	public static String MONTH_STR = "月" ;
	public static String DAY_STR = "日" ;
	public static String HOUR_STR = "时" ;
	public static String MINUTE_STR = "分" ;
	public static String SECOND_STR = "秒" ;	
	
	/**
	 * The item offset was computed once from the initial size, so changing the size later does not
	 * update it.
	 */
	public static int getSize() {
		return valueSize ;
	}
	
	public static void setSize(int size) {
		valueSize = size ;
	}
	
	public static int getAdditionalItemheight() {
		return additionalItemheight ;
	}
	
	public static void setAdditionalItemheight(int itemHeight) {
		additionalItemheight = itemHeight ;
	}
}
