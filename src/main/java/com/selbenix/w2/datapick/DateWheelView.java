/*
 * Draws a vertical wheel of adapter strings and lets the user drag or fling it to choose one.
 * currentItem sits in the middle band, and scrollingOffset holds how far the items are moved from
 * there. doScroll turns each whole item height of offset into a change of currentItem. Flings and
 * the final snap run on animationHandler, which steps a Scroller about once per frame. A fling
 * ends in justify, and the justify animation ends in finishScrolling. Cyclic mode wraps indexes;
 * otherwise scrolling stops at the first and last item.
 */
package com.selbenix.w2.datapick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of the date/time picker: shows the items of a DateWheelAdapter around the current one,
 * scrolls by touch and settles on an item.
 */
public class DateWheelView extends View {

	/**
	 * Rows in the view's height. onDraw paints one extra row above and one below, so items sliding
	 * in during a scroll are already drawn.
	 */
	private static final int VISIBLE_ITEMS = 5;
	// Milliseconds between two steps of a scroll animation, about one frame
	private static final int FRAME_DELAY = 16;

	private DateWheelAdapter adapter;
	private int currentItem = 0;
	private boolean isCyclic = false;
	private String label;

	private final TextPaint itemsPaint;
	private final TextPaint valuePaint;
	private final TextPaint labelPaint;
	private final Paint linePaint;
	private final GradientDrawable topShadow;
	private final GradientDrawable bottomShadow;
	private final float density;

	private GestureDetector gestureDetector;
	private Scroller scroller;
	/**
	 * Scroller Y read at the last animation step. It is reset to 0 whenever a scroller starts at
	 * 0, so each step scrolls only the change.
	 */
	private int lastScrollY;
	/**
	 * True from the first drag or fling until finishScrolling, so scroll listeners hear start and
	 * finish once each.
	 */
	private boolean isScrolling;
	// Pixels the items are moved from their place around the current item, downwards positive
	private int scrollingOffset;

	private final List<DateOnWheelChangedListener> changingListeners = new ArrayList<DateOnWheelChangedListener>();
	private final List<DateOnWheelScrollListener> scrollingListeners = new ArrayList<DateOnWheelScrollListener>();

	/**
	 * Bound to the main looper, so every animation step runs on the UI thread.
	 */
	private final Handler animationHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			scroller.computeScrollOffset();
			int currY = scroller.getCurrY();
			// Items move opposite to the scroller's Y. A justify scroller runs from 0 to offset,
			// so its steps add up to -offset and cancel scrollingOffset.
			int delta = lastScrollY - currY;
			lastScrollY = currY;
			if (delta != 0) {
				doScroll(delta);
			}
			// Until the scroller ends, the step repeats a frame later with the same what. After
			// that, a finished fling snaps to an item and a finished snap ends the scroll.
			if (!scroller.isFinished()) {
				sendEmptyMessageDelayed(msg.what, FRAME_DELAY);
			} else if (msg.what == DateTimeConstants.MESSAGE_SCROLL) {
				justify();
			} else {
				finishScrolling();
			}
		}
	};

	public DateWheelView(Context context) {
		this(context, null);
	}

	public DateWheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DateWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		density = context.getResources().getDisplayMetrics().density;
		itemsPaint = newPaint(DateTimeConstants.ITEMS_COLOR);
		itemsPaint.setAlpha(0x88);
		valuePaint = newPaint(DateTimeConstants.VALUE_COLOR);
		valuePaint.setFakeBoldText(true);
		labelPaint = newPaint(DateTimeConstants.LABLE_COLOR);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		labelPaint.setTextSize(DateTimeConstants.getSize() * density * 2 / 3);
		linePaint = new Paint();
		linePaint.setColor(DateTimeConstants.VALUE_COLOR);
		linePaint.setStrokeWidth(density);
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, DateTimeConstants.DRAW_SHADOWS_COLORS);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, DateTimeConstants.DRAW_SHADOWS_COLORS);
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	private TextPaint newPaint(int color) {
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(color);
		paint.setTextSize(DateTimeConstants.getSize() * density);
		paint.setTextAlign(Paint.Align.CENTER);
		return paint;
	}

	public DateWheelAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Keeps the current index; the caller corrects it when the new adapter is shorter.
	 */
	public void setAdapter(DateWheelAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentChooseItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		// Out-of-range indexes are ignored unless cyclic, where they wrap: with 12 items, -1
		// becomes 11 and 13 becomes 1. scrollingOffset is left as it is.
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			// Iterating a copy lets a listener add listeners during the callback without a
			// ConcurrentModificationException.
			for (DateOnWheelChangedListener listener : new ArrayList<DateOnWheelChangedListener>(changingListeners)) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	/**
	 * @param flywheel whether a fling adds to one still running
	 */
	public void setInterpolator(Interpolator interpolator, boolean flywheel) {
		scroller.forceFinished(true);
		scroller = new Scroller(getContext(), interpolator, flywheel);
	}

	public void addDateChangingListener(DateOnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addDateScrollingListener(DateOnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int itemsCount() {
		// No adapter and a negative count both count as empty.
		return adapter == null ? 0 : Math.max(adapter.getItemsCounts(), 0);
	}

	private int getItemHeight() {
		// Text size plus extra row space, scaled by density and truncated to whole pixels.
		return (int) ((DateTimeConstants.getSize() + DateTimeConstants.getAdditionalItemheight()) * density);
	}

	private String itemText(int index) {
		int count = itemsCount();
		if (index < 0 || index >= count) {
			// null marks an empty slot, which onDraw skips. This happens outside the range when
			// not cyclic, or for any index when there are no items.
			if (!isCyclic || count == 0) {
				return null;
			}
			index = ((index % count) + count) % count;
		}
		return adapter.getOneItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = adapter == null ? 0 : Math.max(adapter.getMaximumLength(), 0);
		// The width of "0" stands in for each character, plus side space, then the label and its
		// offset.
		float width = valuePaint.measureText("0") * length + 2 * DateTimeConstants.ADDITIONAL_ITEMS_SPACE * density;
		if (label != null && label.length() > 0) {
			width += labelPaint.measureText(label) + DateTimeConstants.LABEL_OFFSET * density;
		}
		int height = getItemHeight() * VISIBLE_ITEMS + (int) (DateTimeConstants.HEIGHT_TIME_ADD * density);
		setMeasuredDimension(resolveSize((int) width + 2 * DateTimeConstants.PADDING, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int itemHeight = getItemHeight();
		float centerY = height / 2f;
		// ascent is negative, so subtracting the half-sum centres text on y. With ascent -30 and
		// descent 8, the baseline sits 11 below y.
		float textShift = (valuePaint.descent() + valuePaint.ascent()) / 2f;
		// The current value and its label are centred together; the other items line up with the value
		String current = itemText(currentItem);
		float valueWidth = current == null ? 0 : valuePaint.measureText(current);
		float labelWidth = label == null || label.length() == 0 ? 0
				: labelPaint.measureText(label) + DateTimeConstants.LABEL_OFFSET * density;
		// Centres value and label as one group. With width 300 and labelWidth 40, centerX is 130:
		// a 60-wide value spans 100–160, the label ends at 200, and the group centre is 150.
		float centerX = (width - labelWidth) / 2f;
		for (int i = -(VISIBLE_ITEMS / 2) - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			String text = itemText(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset - textShift;
			canvas.drawText(text, centerX, y, i == 0 ? valuePaint : itemsPaint);
		}
		if (labelWidth > 0) {
			canvas.drawText(label, centerX + valueWidth / 2 + DateTimeConstants.LABEL_OFFSET * density,
					centerY - textShift, labelPaint);
		}
		float top = centerY - itemHeight / 2f;
		canvas.drawLine(0, top, width, top, linePaint);
		canvas.drawLine(0, top + itemHeight, width, top + itemHeight, linePaint);
		topShadow.setBounds(0, 0, width, height / VISIBLE_ITEMS);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, height - height / VISIBLE_ITEMS, width, height);
		bottomShadow.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (itemsCount() == 0) {
			return true;
		}
		// onFling returns true, so the release of a fling skips this snap; the fling snaps when
		// its animation ends.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDown(MotionEvent e) {
			// A touch during an animation stops it where it is, and the drag then continues from
			// that offset.
			if (isScrolling) {
				scroller.forceFinished(true);
				animationHandler.removeCallbacksAndMessages(null);
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			startScrolling();
			// distanceY is the old Y minus the new one, so a finger moving down gives a positive,
			// downward delta.
			doScroll((int) -distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			startScrolling();
			lastScrollY = 0;
			animationHandler.removeCallbacksAndMessages(null);
			scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
			animationHandler.sendEmptyMessage(DateTimeConstants.MESSAGE_SCROLL);
			return true;
		}
	};

	private void startScrolling() {
		if (!isScrolling) {
			isScrolling = true;
			for (DateOnWheelScrollListener listener : new ArrayList<DateOnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (isScrolling) {
			isScrolling = false;
			for (DateOnWheelScrollListener listener : new ArrayList<DateOnWheelScrollListener>(scrollingListeners)) {
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	/**
	 * Moves the items by delta pixels (downwards positive); each whole item passed changes the
	 * current item, the rest stays as offset.
	 */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		int count = itemsCount();
		if (itemHeight == 0 || count == 0) {
			return;
		}
		scrollingOffset += delta;
		// Java division truncates toward zero, so steps counts whole items passed in either
		// direction. With height 40, currentItem 5 of 10 and delta 95, the result is item 3 with
		// offset 15. Without cycling, the ends hold: currentItem 1 with offset 95 caps the offset
		// at 60 and ends on item 0 with 20. currentItem 8 with offset -95 ends on item 9 with -20.
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		if (isCyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			steps = currentItem;
			pos = 0;
			scrollingOffset = Math.min(scrollingOffset, steps * itemHeight + itemHeight / 2);
		} else if (pos >= count) {
			steps = currentItem - count + 1;
			pos = count - 1;
			scrollingOffset = Math.max(scrollingOffset, steps * itemHeight - itemHeight / 2);
		}
		scrollingOffset -= steps * itemHeight;
		setCurrentChooseItem(pos);
		invalidate();
	}

	/**
	 * Scrolls the rest of the offset away so that an item stands in the middle.
	 */
	private void justify() {
		animationHandler.removeCallbacksAndMessages(null);
		int itemHeight = getItemHeight();
		int offset = scrollingOffset;
		// Past half an item, the snap goes to the neighbour if one exists. With height 40, offset
		// 25 and currentItem 3, offset becomes -15, and the animation reaches 40, giving item 2
		// with offset 0. At item 0 without cycling, the wheel slides back instead.
		if (Math.abs(offset) > itemHeight / 2) {
			offset += offset > 0 ? -itemHeight : itemHeight;
			boolean canMove = isCyclic || (offset > 0 ? currentItem < itemsCount() - 1 : currentItem > 0);
			if (!canMove) {
				offset = scrollingOffset;
			}
		}
		// Leftovers within MIN_DELTA_SCROLLING are zeroed at once instead of animated, and the
		// scroll ends.
		if (Math.abs(offset) > DateTimeConstants.MIN_DELTA_SCROLLING) {
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, offset, DateTimeConstants.SCROLLING_DURATION);
			animationHandler.sendEmptyMessage(DateTimeConstants.MESSAGE_JUSTIFY);
		} else {
			scrollingOffset = 0;
			finishScrolling();
		}
	}
}
