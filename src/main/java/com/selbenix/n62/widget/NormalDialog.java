/*
 * Dialog subclass that only passes the context on to Dialog.
 */
package com.selbenix.n62.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 普通对话框
 */
public class NormalDialog extends Dialog {
	public NormalDialog(Context context) {
		super(context);
	}
}
