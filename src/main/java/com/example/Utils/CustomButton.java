/*
 * Builds a two-part horizontal switch from two TextViews inside a LinearLayout. A tap on either
 * part flips the shared pressBoolean, swaps both backgrounds together between the left1/right1 and
 * left2/right2 drawables, and broadcasts an Intent with the static action string. The Intent
 * carries no extras, so a receiver can learn the new state only through getPressBoolean.
 */
package com.example.Utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbenix.w19.R;

public class CustomButton extends LinearLayout {
	/**
	 * 根据选择事件判断是RFID还是设备
	 */
	public static String action = "custombutton.action";

	private TextView contentTextView;
	private TextView seTextView;
	/**
	 * true means the left1/right1 look, which is the start state; false means left2/right2. Both
	 * click listeners read and flip this flag.
	 */
	private Boolean pressBoolean = true;

	public CustomButton(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// 左侧
		contentTextView = new TextView(context, attrs);
		contentTextView.setGravity(android.view.Gravity.CENTER);
		contentTextView.setPadding(0, 0, 1, 0);
		contentTextView.setText(this.getResources().getString(R.string.content_rfid));
		contentTextView.setTextSize(20);
		contentTextView.setTextColor(Color.BLACK);
		contentTextView.setBackgroundResource(R.drawable.left1);
		contentTextView.setClickable(true);
		contentTextView.setFocusable(true);
		// TextView.setWidth and setHeight take pixels, so the parts are 60 and 110 px wide
		// whatever the screen density.
		contentTextView.setWidth(60);
		contentTextView.setHeight(20);
		contentTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trace: from the start state true, a tap sets left2/right2 and false; a second
				// tap returns to left1/right1 and true.
				if (pressBoolean) {
					seTextView.setBackgroundResource(R.drawable.right2);
					contentTextView.setBackgroundResource(R.drawable.left2);
					pressBoolean = false;
					// Sent in both branches, so every tap notifies receivers, not only a change
					// into one state.
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				} else {
					seTextView.setBackgroundResource(R.drawable.right1);
					contentTextView.setBackgroundResource(R.drawable.left1);
					pressBoolean = true;
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				}
			}
		});

		// 右侧
		seTextView = new TextView(context, attrs);
		seTextView.setGravity(android.view.Gravity.CENTER);
		seTextView.setPadding(1, 0, 0, 0);
		seTextView.setText(this.getResources().getString(R.string.option_rfid));
		seTextView.setTextSize(20);
		seTextView.setTextColor(Color.BLACK);
		seTextView.setBackgroundResource(R.drawable.right1);
		seTextView.setClickable(true);
		seTextView.setFocusable(true);
		seTextView.setWidth(110);
		seTextView.setHeight(20);
		// Same toggle as the left part, so tapping either part has an identical effect.
		seTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pressBoolean) {
					seTextView.setBackgroundResource(R.drawable.right2);
					contentTextView.setBackgroundResource(R.drawable.left2);
					pressBoolean = false;
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				} else {
					seTextView.setBackgroundResource(R.drawable.right1);
					contentTextView.setBackgroundResource(R.drawable.left1);
					pressBoolean = true;
					Intent intent = new Intent(action);
					context.sendBroadcast(intent);
				}
			}
		});

		// 自适应button的背景
		this.setBackgroundResource(android.R.drawable.btn_default);
		// 设置容器LinearLayout的方向为horizontal
		this.setOrientation(LinearLayout.HORIZONTAL);
		// Replaces the btn_default background set just before, so the container ends up plain
		// white.
		this.setBackgroundColor(Color.WHITE);

		// 将子控件添加到父容器内
		this.addView(contentTextView);
		this.addView(seTextView);
	}

	public Boolean getPressBoolean() {
		return pressBoolean;
	}

	/**
	 * Changes only the flag; the backgrounds stay as they are until the next tap, which then
	 * branches on the new value.
	 */
	public void setPressBoolean(Boolean pressBoolean) {
		this.pressBoolean = pressBoolean;
	}

}
