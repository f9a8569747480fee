/*
 * Fills grid cells from three parallel arrays indexed by position. A recycled cell keeps its child
 * views in a ViewHolder tag, so the lookups run only when a cell is first inflated.
 */
package com.example.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbenix.w19.R;

/**
 * 九宫格: 第 i 格显示 images[i] 和 texts[i], 下面是 descriptions[i]
 */
public class GridItemAdapter extends BaseAdapter {

	private String[] texts;
	private int[] images;
	private String[] descriptions;
	private LayoutInflater inflater;

	public GridItemAdapter(String[] texts, int[] images, String[] descriptions, Context context) {
		this.texts = texts;
		this.images = images;
		this.descriptions = descriptions;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count comes from images alone, so texts and descriptions must be at least as long,
		// or getView throws ArrayIndexOutOfBoundsException for the extra positions.
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return texts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the layout params on the root of grid_item are not
			// applied.
			convertView = inflater.inflate(R.layout.grid_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
			holder.title = (TextView) convertView.findViewById(R.id.grid_title);
			holder.description = (TextView) convertView.findViewById(R.id.grid_description);
			convertView.setTag(holder);
		} else {
			// A recycled cell still shows its old values until the three setters below overwrite
			// them with this position's values.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.image.setImageResource(images[position]);
		holder.title.setText(texts[position]);
		holder.description.setText(descriptions[position]);
		return convertView;
	}
}
