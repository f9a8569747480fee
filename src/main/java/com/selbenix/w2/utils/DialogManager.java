/*
 * Builds non-cancelable notice dialogs from one shared layout that differ only in message text. It
 * shows or dismisses them with guards against a null dialog, a finishing activity, and repeated
 * show or dismiss calls.
 */
package com.selbenix.w2.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selbenix.w19.R;

/**
 * 通用对话框
 */
public class DialogManager {

	/** 设备断开连接, 确定按钮执行 listener */
	public static Dialog getDisconnectDialog(Context ctx, View.OnClickListener listener) {
		return getNoticeDialog(ctx, R.string.device_disconnected, listener);
	}

	/** 操作后收不到设备数据, 确定按钮执行 listener */
	public static Dialog getNotShujuDialog(Context ctx, View.OnClickListener listener) {
		return getNoticeDialog(ctx, R.string.device_no_data, listener);
	}

	private static Dialog getNoticeDialog(Context ctx, int message, View.OnClickListener listener) {
		Dialog dialog = new Dialog(ctx);
		dialog.setContentView(R.layout.dialog_notice);
		// Back and outside taps can't close the dialog, so the confirm listener is the only way
		// out and has to dismiss it itself.
		dialog.setCancelable(false);
		((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(message);
		((Button) dialog.findViewById(R.id.btn_dialog_confirm)).setOnClickListener(listener);
		return dialog;
	}

	public static void showDialog(Activity act, Dialog dialog) {
		// Nothing is shown for an activity that is finishing, since its window is going away.
		if (dialog != null && !act.isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public static void dismissDialog(Activity act, Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
