/*
 * Plain holder for the monitoring account fields that AccountPersist saves and loads.
 */
package com.selbenix.n62.entity;

/**
 * 监控(N62)账户信息
 */
public class Account {
	public String three_number;
	public String phone;
	public String email;
	public String sessionId;
	public String rCode1;
	public String rCode2;
	public String countryCode;
}
