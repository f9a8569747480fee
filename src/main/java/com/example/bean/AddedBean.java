/*
 * Holds one row of network and link settings for a user. Except username, which goes to the
 * usernameString column, its fields share names and order with the DB_Add columns that
 * MyDataHelper creates. Every value, the port included, is kept as a String with no checks.
 */
package com.example.bean;

public class AddedBean {
	private String username;//号码或者id
	private String network_switch;//开关
	private String network_point;//接入点
	private String network_ip;
	private String network_port;
	private String network_account;
	private String illegal_switch;//非法拆除
	private String unline_item;
	private String unline_linkable;//断线联动
	
	
	/**
	 * Leaves every field null until the setters run.
	 */
	public AddedBean() {
		super();
	}
	/**
	 * Arguments follow the DB_Add column order after _id; all nine are Strings, so swapped
	 * arguments still compile.
	 */
	public AddedBean(String username, String network_switch,
			String network_point, String network_ip, String network_port,
			String network_account, String illegal_switch,
			String unline_item, String unline_linkable) {
		super();
		this.username = username;
		this.network_switch = network_switch;
		this.network_point = network_point;
		this.network_ip = network_ip;
		this.network_port = network_port;
		this.network_account = network_account;
		this.illegal_switch = illegal_switch;
		this.unline_item = unline_item;
		this.unline_linkable = unline_linkable;

	}
	/**
	 * Value for the usernameString column of DB_Add.
	 */
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getNetwork_switch() {
		return network_switch;
	}
	public void setNetwork_switch(String network_switch) {
		this.network_switch = network_switch;
	}
	public String getNetwork_point() {
		return network_point;
	}
	public void setNetwork_point(String network_point) {
		this.network_point = network_point;
	}
	public String getNetwork_ip() {
		return network_ip;
	}
	public void setNetwork_ip(String network_ip) {
		this.network_ip = network_ip;
	}
	/**
	 * Returned as the stored text; no numeric range is checked here.
	 */
	public String getNetwork_port() {
		return network_port;
	}
	public void setNetwork_port(String network_port) {
		this.network_port = network_port;
	}
	public String getNetwork_account() {
		return network_account;
	}
	public void setNetwork_account(String network_account) {
		this.network_account = network_account;
	}
	public String getIllegal_switch() {
		return illegal_switch;
	}
	public void setIllegal_switch(String illegal_switch) {
		this.illegal_switch = illegal_switch;
	}
	public String getUnline_item() {
		return unline_item;
	}
	public void setUnline_item(String unline_item) {
		this.unline_item = unline_item;
	}
	public String getUnline_linkable() {
		return unline_linkable;
	}
	public void setUnline_linkable(String unline_linkable) {
		this.unline_linkable = unline_linkable;
	}
	
}
