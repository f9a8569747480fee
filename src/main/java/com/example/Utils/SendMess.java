/*
 * Sends a text by SMS to the given number through the default SmsManager, and splits it into
 * several parts when it is longer than one message.
 */
package com.example.Utils;

import java.util.ArrayList;

import android.telephony.SmsManager;

/**
 * 发短信给主机: 命令以短信发到主机的 SIM 卡号, 超过一条短信的内容分条发送
 */
public class SendMess {

	public SendMess() {
	}

	public static void send(String text, String phoneNumber) {
		// Returns without sending when StringUtil.isEmpty reports the number as empty.
		if (StringUtil.isEmpty(phoneNumber)) {
			return;
		}
		SmsManager smsManager = SmsManager.getDefault();
		ArrayList<String> parts = smsManager.divideMessage(text);
		if (parts.size() > 1) {
			smsManager.sendMultipartTextMessage(phoneNumber, null, parts, null, null);
		} else {
			smsManager.sendTextMessage(phoneNumber, null, text, null, null);
		}
	}
}
