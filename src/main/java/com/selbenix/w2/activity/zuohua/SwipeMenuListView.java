/*
 * A ListView whose rows, once a SwipeMenuCreator is set, can be dragged left to uncover buttons.
 * setAdapter wraps the adapter in MenuAdapter, which puts each row view into a MenuRow with the
 * buttons laid past its right edge. A row opens by scrolling sideways. swipe() serves both touch
 * hooks, tracks the touched row and the one left open, and snaps on release.
 */
package com.selbenix.w2.activity.zuohua;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView whose rows slide aside on a sideways swipe to show the menu that the
 * {@link SwipeMenuCreator} builds for each row. Without a creator it is a plain ListView.
 */
public class SwipeMenuListView extends ListView {

	/**
	 * Gets the row's adapter position, its menu and the index of the tapped button.
	 */
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private int mTouchSlop;
	private float mDownX, mDownY;
	/**
	 * Row scroll at touch down, so dragging an open row continues from its open offset.
	 */
	private int mDownScroll;
	private boolean mSwiping;
	private MenuRow mTouchRow;
	private MenuRow mOpenRow;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		mMenuCreator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	/** With a creator set, every row the adapter gives is wrapped together with its menu. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The creator must be set before this call, since only here is the adapter wrapped. A null
		// adapter is passed through as is.
		super.setAdapter(mMenuCreator == null || adapter == null ? adapter : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once swipe returns true from the intercept, the list takes the gesture away from the
		// row's children.
		return (mMenuCreator != null && swipe(ev)) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return (mMenuCreator != null && swipe(ev)) || super.onTouchEvent(ev);
	}

	/** Slides the touched row with a sideways move; on release it stays open past half the menu. */
	private boolean swipe(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			// Off any row, pointToPosition gives -1 and getChildAt returns null. mTouchRow is then
			// null, as it is for any child that is not a MenuRow.
			View row = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
			mTouchRow = row instanceof MenuRow ? (MenuRow) row : null;
			// Touching another row shuts the open one at once. Touching the open row lets it be
			// dragged closed.
			if (mOpenRow != null && mOpenRow != mTouchRow) {
				mOpenRow.scrollTo(0, 0);
				mOpenRow = null;
			}
			mDownScroll = mTouchRow != null ? mTouchRow.getScrollX() : 0;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = mDownX - ev.getX();
			// Sideways travel must pass the slop and beat vertical travel. With slop 8, dx 20 and
			// dy 5 swipes, while dx 20 and dy 30 lets the list scroll.
			if (!mSwiping && mTouchRow != null && Math.abs(dx) > mTouchSlop
					&& Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
				mSwiping = true;
				// the list drops its own press, so this touch clicks no row
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			if (mSwiping) {
				// dx grows as the finger moves left. The scroll is clamped to 0..mMenuWidth, so an
				// open 200-pixel menu dragged right by 50 scrolls to 150.
				mTouchRow.scrollTo(Math.max(0, Math.min(mTouchRow.mMenuWidth, mDownScroll + (int) dx)), 0);
			}
			return mSwiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!mSwiping) {
				return false;
			}
			mSwiping = false;
			// With mMenuWidth 200, a scroll of 101 opens the row and a scroll of 100 closes it.
			boolean open = mTouchRow.getScrollX() > mTouchRow.mMenuWidth / 2;
			mTouchRow.scrollTo(open ? mTouchRow.mMenuWidth : 0, 0);
			mOpenRow = open ? mTouchRow : null;
			return true;
		default:
			return false;
		}
	}

	/**
	 * Forwards data and observers to the wrapped adapter, so its notifyDataSetChanged still
	 * refreshes the list. With its single view type, every recycled view is a MenuRow.
	 */
	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuRow row = (MenuRow) convertView;
			View content = mAdapter.getView(position, row == null ? null : row.getChildAt(0), parent);
			// A new content view, or no recycled row, needs a fresh MenuRow with a menu freshly
			// built by the creator.
			if (row == null || row.getChildAt(0) != content) {
				SwipeMenu menu = new SwipeMenu();
				mMenuCreator.create(menu);
				row = new MenuRow(content, menu);
			}
			// Rebound rows change position, and the buttons report the position through this
			// field.
			row.position = position;
			row.scrollTo(0, 0);
			return row;
		}
	}

	/** A row: the adapter's view at full width, the menu items to its right, shown by scrolling. */
	private class MenuRow extends ViewGroup {
		int position;
		int mMenuWidth;

		MenuRow(View content, final SwipeMenu menu) {
			super(SwipeMenuListView.this.getContext());
			addView(content);
			List<SwipeMenuItem> items = menu.getMenuItems();
			for (int i = 0; i < items.size(); i++) {
				final int index = i;
				ImageView item = new ImageView(getContext());
				item.setBackgroundDrawable(items.get(i).getBackground());
				item.setImageDrawable(items.get(i).getIcon());
				item.setScaleType(ImageView.ScaleType.CENTER);
				item.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						scrollTo(0, 0);
						if (mOnMenuItemClickListener != null) {
							mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
						}
					}
				});
				addView(item, new LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
				mMenuWidth += items.get(i).getWidth();
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			View content = getChildAt(0);
			// Content gets the exact row width and an unbounded height. Its measured height
			// becomes the row's height and each button's.
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = content.getMeasuredHeight();
			for (int i = 1; i < getChildCount(); i++) {
				getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getChildAt(i).getLayoutParams().width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			}
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			// Buttons follow the content's right edge, hidden until the row scrolls. With width
			// 720 and buttons of 150 and 200, they sit at 720–870 and 870–1070, and mMenuWidth is
			// 350.
			int x = r - l;
			getChildAt(0).layout(0, 0, x, b - t);
			for (int i = 1; i < getChildCount(); i++) {
				View item = getChildAt(i);
				item.layout(x, 0, x + item.getMeasuredWidth(), b - t);
				x += item.getMeasuredWidth();
			}
		}
	}
}
