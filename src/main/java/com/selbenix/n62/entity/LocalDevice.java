/*
 * Holds one device ID from a LAN search, and FList builds these from the search results.
 */
package com.selbenix.n62.entity;

/**
 * 局域网内搜索到的设备
 */
public class LocalDevice {
	public String contactId;// 设备ID
}
