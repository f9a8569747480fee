package com.selbenix.w2.datapick;

import java.util.ArrayList;
import java.util.List;

/**
 * The simple Array wheel adapter
 * 
 */
public class DateArrayWheelAdapter implements DateWheelAdapter {
	// items
	private List<String> arrList = new ArrayList<String>();

	/**
	 * Constructor
	 * @param arr
	 *            the arrs
	 */
	public DateArrayWheelAdapter(List<String>  arr) {
		// The list is kept by reference, not copied, so later changes to the caller's list show up
		// in the wheel.
		arrList = arr ;
	}

	@Override
	public String getOneItem(int index) {
		// Unlike the numeric adapter, an index out of range throws instead of returning null.
		return arrList.get(index) ;
	}

	@Override
	public int getItemsCounts() {
		return arrList.size();
	}

	@Override
	public int getMaximumLength() {
		// The longest item text sets the width.
		int maxLen = 0;
		for (String item : arrList) {
			maxLen = Math.max(maxLen, item.length());
		}
		return maxLen;
	}
}
