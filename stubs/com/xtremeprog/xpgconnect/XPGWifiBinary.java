/*
 * Stand-in for the XPG WiFi connect library's binary helper (com.xtremeprog.xpgconnect.XPGWifiBinary),
 * which no registry reachable here serves. Only the member the WiFi screens call: binary data points
 * travel as Base64 text, the form ByteUtils.getDecodeContent reads back.
 */
package com.xtremeprog.xpgconnect;

import java.util.Base64;

public class XPGWifiBinary {

	public static String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
