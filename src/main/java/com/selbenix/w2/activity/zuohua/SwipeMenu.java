package com.selbenix.w2.activity.zuohua;

import java.util.ArrayList;
import java.util.List;

/**
 * The items shown when a row of a {@link SwipeMenuListView} slides aside; a {@link SwipeMenuCreator}
 * fills one per row.
 */
public class SwipeMenu {

	private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		// This returns the live list, not a copy, so changes made through it change the menu.
		return mItems;
	}

}
