/*
 * Binds one row per name from a list the caller owns. Each row's touch listener records the row
 * and its position on ACTION_DOWN and returns false, so the list still gets the touch. cancel
 * resets that row's offset and opacity, and delete removes the recorded position and refreshes.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbenix.w19.R;

import java.util.List;

/**
 * 用户列表: 每行一个用户名. 手指按下时记住这一行 (loginActivity 拖动它), 触摸继续交给列表
 */
public class ListAdapter extends BaseAdapter {

	private List<String> names;
	private LayoutInflater inflater;
	private View selectedView;
	/**
	 * Position of the last pressed row, which is 0 until any row is pressed.
	 */
	private int selectedItem;

	public ListAdapter(Context context, List<String> names) {
		this.names = names;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.login_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.login_item_name)).setText(names.get(position));
		// The listener is set again on every bind, so a recycled row reports the position it shows
		// now rather than the one it was inflated for.
		convertView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					selectedView = v;
					selectedItem = position;
				}
				return false;
			}
		});
		return convertView;
	}

	/** 最后按下的一行, 还没按过时为 null */
	public View getSelectedView() {
		return selectedView;
	}

	public int getSelectedItem() {
		return selectedItem;
	}

	// 这一行滑回原位
	public void cancel() {
		// Does nothing when no row has been pressed yet or after delete has cleared the selection.
		if (selectedView != null) {
			selectedView.setX(0);
			selectedView.setAlpha(1.0f);
		}
	}

	// 删除这一行
	public void delete() {
		// Removes by index from the caller's own list, so that list shrinks too. The row is reset
		// before the reference is dropped, because the view may be recycled for another name.
		names.remove(selectedItem);
		cancel();
		selectedView = null;
		notifyDataSetChanged();
	}
}
