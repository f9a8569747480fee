package com.selbenix.n62.data;

import java.io.Serializable;

/**
 * 监控设备（摄像头）
 */
public class Contact implements Serializable {
	/**
	 * Only activeUser, contactId and contactPassword are stored. The other two fields live in
	 * memory only.
	 */
	public String activeUser;// 所属账户（三龙号）
	public String contactId;// 设备ID
	public String contactPassword;// 设备密码
	public int onLineState;// 在线状态 1在线 0离线
	public boolean isClickGetDefenceState;// 是否点击获取布撤防
}
