/*
 * Stacks two full-size frames, the menu frame under the content frame, and opens the menu by
 * sliding the content frame right with setTranslationX instead of relaying out. mMenuShowing is
 * the open or closed state read by toggle and by the touch handling. showMenu and showContent set
 * it and fire the matching listener on every call, even when the state does not change. Touches
 * are intercepted either to close the menu from the visible strip of content or to open it after a
 * rightward drag that the touch mode allows.
 */
package com.selbenix.w2.slidingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑菜单: 菜单在内容后面, 打开时内容向右移开, 只留 behindOffset 宽的一条
 */
public class SlidingMenu extends FrameLayout {

	/** 从左边缘拖动打开 */
	public static final int TOUCHMODE_MARGIN = 0;
	/** 在内容任意位置拖动打开 */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** 不能拖动打开, 只能用 showMenu */
	public static final int TOUCHMODE_NONE = 2;

	/**
	 * Both limits are raw pixels, not dp. In margin mode the finger must go down less than 30 px
	 * from the left edge, and a drag opens the menu once the finger is more than 60 px right of
	 * where it went down.
	 */
	private static final int MARGIN_WIDTH = 30;
	private static final int DRAG_DISTANCE = 60;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	private int mBehindOffset;
	private boolean mMenuShowing;
	private float mDownX;
	private OnOpenListener mOpenListener;
	private OnCloseListener mCloseListener;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mBehind.setVisibility(View.INVISIBLE);
		mAbove = new FrameLayout(context);
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}

	/** 菜单打开时内容露出的宽度 (px) */
	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
		// A right margin makes the menu frame exactly as wide as the gap showMenu opens: with a
		// width of 1080 and an offset of 200, the menu is 880 px wide and the content slides 880
		// px.
		LayoutParams lp = (LayoutParams) mBehind.getLayoutParams();
		lp.rightMargin = offset;
		mBehind.setLayoutParams(lp);
	}

	public void setOnOpenListener(OnOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mBehind.setVisibility(View.VISIBLE);
		// Before the first layout getWidth is 0, and an offset wider than the view would give a
		// negative shift; the max keeps the content from moving left.
		mAbove.setTranslationX(Math.max(getWidth() - mBehindOffset, 0));
		mMenuShowing = true;
		if (mOpenListener != null) {
			mOpenListener.onOpen();
		}
	}

	public void showContent() {
		mAbove.setTranslationX(0);
		mBehind.setVisibility(View.INVISIBLE);
		mMenuShowing = false;
		if (mCloseListener != null) {
			mCloseListener.onClose();
		}
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	/** 菜单打开时点内容关闭菜单; 关闭时按触摸模式向右拖动打开 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mMenuShowing) {
			// While the menu is open, touches on the strip of content that is still visible are
			// taken, so onTouchEvent can close the menu on release; touches to the left of it go
			// to the menu.
			return ev.getX() >= mAbove.getTranslationX();
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// The start of each gesture is recorded but not taken, so taps still reach the
			// content.
			mDownX = ev.getX();
			return false;
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && canDragOpen() && ev.getX() - mDownX > DRAG_DISTANCE;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && mMenuShowing) {
			showContent();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !mMenuShowing && canDragOpen()
				&& ev.getX() - mDownX > DRAG_DISTANCE) {
			showMenu();
		}
		// Returning true claims every event that arrives here, so after an intercept the rest of
		// the gesture keeps coming and the UP or MOVE checks above can act.
		return true;
	}

	private boolean canDragOpen() {
		return mTouchModeAbove == TOUCHMODE_FULLSCREEN
				|| (mTouchModeAbove == TOUCHMODE_MARGIN && mDownX < MARGIN_WIDTH);
	}
}
