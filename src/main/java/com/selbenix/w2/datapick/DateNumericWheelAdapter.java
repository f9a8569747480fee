package com.selbenix.w2.datapick;

/**
 * Numeric Wheel adapter.
 */
public class DateNumericWheelAdapter implements DateWheelAdapter {

    // Values
    private int minNumber;
    /**
     * Both bounds are inclusive; the wheel shows maxNumber - minNumber + 1 values.
     */
    private int maxNumber;

    // Format
    private String stringFormat;

    /**
     * Constructor
     * @param minNumber the wheel min value
     * @param maxNumber the wheel max value
     */
    public DateNumericWheelAdapter(int minNumber, int maxNumber) {
        this(minNumber, maxNumber, null);
    }

    /**
     * Constructor
     * @param minNumber the wheel min value
     * @param maxNumber the wheel max value
     * @param stringFormat the format string
     */
    public DateNumericWheelAdapter(int minNumber, int maxNumber, String stringFormat) {
        this.minNumber = minNumber;
        this.maxNumber = maxNumber;
        this.stringFormat = stringFormat;
    }

    @Override
    public String getOneItem(int index) {
        String result = null;
        // An index outside 0..count-1 yields null rather than throwing.
        if (index >= 0 && index < getItemsCounts()) {
            int value = minNumber + index;
            // With "%02d", index 5 on a 0..59 wheel gives "05"; without a format it gives "5".
            result = stringFormat != null ? String.format(stringFormat, value) : Integer.toString(value);
        }
        return result;
    }

    @Override
    public int getItemsCounts() {
        // For 1..12 this is 12. If max is below min the count is zero or negative.
        return maxNumber - minNumber + 1;
    }

    @Override
    public int getMaximumLength() {
        // The wider of the two bounds sets the width, e.g. -5..120 gives "120", length 3.
        int max = Math.max(Math.abs(maxNumber), Math.abs(minNumber));
        int maxLen = Integer.toString(max).length();
        // One extra character is reserved for the minus sign, so -5..120 yields 4.
        if (minNumber < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
