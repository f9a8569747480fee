/*
 * Caches one row's image and two text views so a reused row needs no repeated lookups.
 */
package com.example.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public ImageView image;
	public TextView title;
	public TextView description;
}
