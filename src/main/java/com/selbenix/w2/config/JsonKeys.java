/*
 * Defines the exact string keys used for JSON key-value data. The first group covers alarm
 * numbers, password, zone, alarm history and switches; the second covers arm state, socket switch,
 * countdown and timer, power use, outlets, clock, version and weekly repeat.
 */
package com.selbenix.w2.config;

/**
 * Json键值对
 */
public class JsonKeys {
	/** K7key **/
	public static final String ALARMNUM1 = "AlarmNum1";// 报警号码1
	/**
	 * Keys are matched as exact, case-sensitive strings. The alarm number keys use a single digit
	 * with no zero padding, AlarmNum1 to AlarmNum3.
	 */
	public static final String ALARMNUM2 = "AlarmNum2";// 报警号码2
	public static final String ALARMNUM3 = "AlarmNum3";// 报警号码3
	public static final String PASSWORD = "Password";// 密码
	public static final String CIDUSER = "CIDUser";// cid用户
	public static final String ALARMZONE = "AlarmZone";// 报警区域
	/**
	 * PRODUCT_NAME holds the text K7 rather than a field name in the style of the other keys.
	 */
	public static final String PRODUCT_NAME = "K7";// 产品名字
	/**
	 * History keys are zero-padded to two digits, so record 7 is AlarmHis07. Building "AlarmHis" +
	 * 7 gives AlarmHis7, which matches none of these 15 keys.
	 */
	public static final String ALARMHIS01 = "AlarmHis01";// 报警记录1
	public static final String ALARMHIS02 = "AlarmHis02";// 报警记录2
	public static final String ALARMHIS03 = "AlarmHis03";// 报警记录3
	public static final String ALARMHIS04 = "AlarmHis04";// 报警记录4
	public static final String ALARMHIS05 = "AlarmHis05";// 报警记录5
	public static final String ALARMHIS06 = "AlarmHis06";// 报警记录6
	public static final String ALARMHIS07 = "AlarmHis07";// 报警记录7
	public static final String ALARMHIS08 = "AlarmHis08";// 报警记录8
	public static final String ALARMHIS09 = "AlarmHis09";// 报警记录9
	public static final String ALARMHIS10 = "AlarmHis10";// 报警记录10
	public static final String ALARMHIS11 = "AlarmHis11";// 报警记录11
	public static final String ALARMHIS12 = "AlarmHis12";// 报警记录12
	public static final String ALARMHIS13 = "AlarmHis13";// 报警记录13
	public static final String ALARMHIS14 = "AlarmHis14";// 报警记录14
	public static final String ALARMHIS15 = "AlarmHis15";// 报警记录15
	public static final String AUTOSWITCH1 = "AutoSwitch1";// 0：无效模式
															// 1：sms模式 2：csd模式
															// 3：gprs模式
	public static final String AUTOSWITCH2 = "AutoSwitch2";// 提示音+睡眠开关
	/**
	 * Switch keys, unlike the history keys, use a single unpadded digit from 1 to 4.
	 */
	public static final String AUTOSWITCH3 = "AutoSwitch3";// 交流电掉电监测开关
	public static final String AUTOSWITCH4 = "AutoSwitch4";// 报警提示音开关
	/**
	 * The constant name KEY_ACTION and its value entity0 do not match, so code must send the value
	 * exactly as written.
	 */
	public static final String KEY_ACTION = "entity0";// 码库

	// ===============================================================
	/** 跟上面一样，把对应的JSON键值对添加进来 **/
	public static final String ARM_DISARM = "Arm_Disarm";// 设防/撤防状态
	public static final String ON_OFF = "OnOff";// 插座开关
	public static final String COUNT_DOWN_ON_OFF = "CountDown_OnOff";// 倒计时开关
	public static final String COUNT_DOWN_MINUTE = "CountDown_Minute";// 倒计时时间
	public static final String TIME_ON_OFF = "Time_OnOff";// 定时器开关及开关机状态
	public static final String TIME_ON_MINUTE = "Time_On_Minute";// 定时器开机时间
	public static final String TIME_OFF_MINUTE = "Time_Off_Minute";// 定时器关机时间
	public static final String POWER_CONSUMPTION = "Power_Consumption";// 耗电量
	/**
	 * Outlet keys are zero-padded like the history keys. Slots 1 to 20 run from Outlet01 to
	 * Outlet20, so slot 3 is Outlet03 and "Outlet" + 3 would not match.
	 */
	public static final String OUTLET01 = "Outlet01";// 灯泡mac地址
	public static final String OUTLET02 = "Outlet02";// 灯泡mac地址
	public static final String OUTLET03 = "Outlet03";// 灯泡mac地址
	public static final String OUTLET04 = "Outlet04";// 灯泡mac地址
	public static final String OUTLET05 = "Outlet05";// 灯泡mac地址
	public static final String OUTLET06 = "Outlet06";// 灯泡mac地址
	public static final String OUTLET07 = "Outlet07";// 灯泡mac地址
	public static final String OUTLET08 = "Outlet08";// 灯泡mac地址
	public static final String OUTLET09 = "Outlet09";// 灯泡mac地址
	public static final String OUTLET10 = "Outlet10";// 灯泡mac地址
	public static final String OUTLET11 = "Outlet11";// 灯泡mac地址
	public static final String OUTLET12 = "Outlet12";// 灯泡mac地址
	public static final String OUTLET13 = "Outlet13";// 灯泡mac地址
	public static final String OUTLET14 = "Outlet14";// 灯泡mac地址
	public static final String OUTLET15 = "Outlet15";// 灯泡mac地址
	public static final String OUTLET16 = "Outlet16";// 灯泡mac地址
	public static final String OUTLET17 = "Outlet17";// 灯泡mac地址
	public static final String OUTLET18 = "Outlet18";// 灯泡mac地址
	public static final String OUTLET19 = "Outlet19";// 灯泡mac地址
	public static final String OUTLET20 = "Outlet20";// 灯泡mac地址

	public static final String RTC = "RTC";// RTC
	public static final String VERSION = "Version";// 版本号
	public static final String WEEK_REPEAT = "Week_Repeat";// 重复

	/**
	 * ALTERS maps to the all-lowercase key alarming, unlike the capitalised keys above.
	 */
	public static final String ALTERS = "alarming";// 报警

}
