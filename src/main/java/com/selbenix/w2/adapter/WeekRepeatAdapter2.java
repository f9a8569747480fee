package com.selbenix.w2.adapter;

import android.widget.BaseAdapter;

/**
 * Adapter of SetAlarmActivity's week-repeat list. The screen never builds one and only calls
 * notifyDataSetChanged, so no rows are defined here.
 */
public abstract class WeekRepeatAdapter2 extends BaseAdapter {

}
