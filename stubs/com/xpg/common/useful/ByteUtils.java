/*
 * Stand-in for the XPG common library's byte helpers (com.xpg.common.useful.ByteUtils), which no
 * registry reachable here serves. Only the members the WiFi screens call, written from their use:
 * hex text <-> bytes, Base64 data points split into one 2-char hex string per byte.
 */
package com.xpg.common.useful;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class ByteUtils {

	/** "0a1B" -> {0x0a, 0x1b}: every two hex characters make one byte. */
	public static byte[] HexString2Bytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	/** Base64 data point -> one 2-char hex string per byte, e.g. "AAE=" -> {"00", "01"}. */
	public static String[] getDecodeContent(String content) throws UnsupportedEncodingException {
		byte[] bytes = Base64.getDecoder().decode(content);
		String[] hex = new String[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			hex[i] = String.format("%02x", bytes[i] & 0xff);
		}
		return hex;
	}

	/** Each hex character becomes four binary digits, e.g. "06" -> "00000110". */
	public static String hexString2binaryString(String hex) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < hex.length(); i++) {
			String bits = Integer.toBinaryString(Character.digit(hex.charAt(i), 16));
			sb.append("0000".substring(bits.length())).append(bits);
		}
		return sb.toString();
	}

	/** One byte as two hex characters, e.g. 11 -> "0b". */
	public static String int2HaxString(int value) {
		return String.format("%02x", value & 0xff);
	}
}
