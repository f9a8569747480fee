/*
 * Hosts each screen inside a SlidingMenu: the view given to setContentView becomes the sliding
 * content layer, the view given to setBehindContentView becomes the menu layer beneath it, and
 * only the SlidingMenu itself is handed to the window. The menu is created in onCreate, so
 * subclasses must call super.onCreate before either setter; toggle, showMenu and showContent just
 * forward to it.
 */
package com.selbenix.w2.slidingmenu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selbenix.w2.activity.BaseActivity;

/**
 * 带侧滑菜单的界面: setContentView 的内容放在 SlidingMenu 上面, setBehindContentView 的菜单放在后面;
 * 两者都在窗口里, findViewById 都能找到
 */
public class BaseSlidingFragmentActivity extends BaseActivity implements SlidingActivityBase {

	private SlidingMenu mSlidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// params plays no part here; setContent always makes the view fill the content layer.
		mSlidingMenu.setContent(view);
		// Only the first call attaches the SlidingMenu to the window; later calls just swap the
		// content view, because the menu then already has a parent.
		if (mSlidingMenu.getParent() == null) {
			super.setContentView(mSlidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		// The menu reaches the window only once setContentView has attached the SlidingMenu, and
		// layoutParams is not used.
		mSlidingMenu.setMenu(view);
	}

	@Override
	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setBehindContentView(View view) {
		setBehindContentView(view, null);
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	/** 本应用不显示 ActionBar, 没有要随菜单滑动的 */
	@Override
	public void setSlidingActionBarEnabled(boolean b) {
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	/** 只有一个菜单 */
	@Override
	public void showSecondaryMenu() {
		mSlidingMenu.showMenu();
	}
}
