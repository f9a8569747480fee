/*
 * Holds one swipe-menu button's background, width and icon, which SwipeMenuListView reads when it
 * builds a row.
 */
package com.selbenix.w2.activity.zuohua;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a {@link SwipeMenu}: its background, width in pixels and icon.
 */
public class SwipeMenuItem {

	private Context mContext;
	private Drawable background;
	/**
	 * In pixels. It is used as the button's exact width and is added into the row's menu width.
	 */
	private int width;
	/**
	 * Drawable resource id. 0 means no icon, and getIcon then returns null.
	 */
	private int icon;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public Drawable getBackground() {
		return background;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public Drawable getIcon() {
		return icon == 0 ? null : mContext.getResources().getDrawable(icon);
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

}
