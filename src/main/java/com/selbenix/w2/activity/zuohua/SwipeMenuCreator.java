package com.selbenix.w2.activity.zuohua;

/**
 * MenuCreator, used to add menu items to a {@link SwipeMenu}.
 */
public interface SwipeMenuCreator {

	/**
	 * Called with the menu to fill; add the items it should show to it.
	 */
	void create(SwipeMenu menu);

}
