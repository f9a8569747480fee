/*
 * Shows each device of a caller's list as a name and an online state. The list is held by
 * reference, so the caller changes it and then calls notifyDataSetChanged. One position can be
 * marked chosen, and its row is drawn activated.
 */
package com.selbenix.w2.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.example.Utils.StringUtil;
import com.selbenix.w19.R;

/**
 * 设备列表: 名称 (备注, 没有时用产品名) 和在线状态, 选中的设备高亮
 */
public class MenuDeviceAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<GizWifiDevice> mList;
	/**
	 * -1 means nothing is chosen, since no row has that position.
	 */
	private int mChoosedPos = -1;

	public MenuDeviceAdapter(Context context, List<GizWifiDevice> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public GizWifiDevice getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when the list changes.
		return position;
	}

	public int getChoosedPos() {
		return mChoosedPos;
	}

	public void setChoosedPos(int pos) {
		// Only stores the value; rows change after the next notifyDataSetChanged.
		mChoosedPos = pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_menu_device, parent, false);
		}
		GizWifiDevice device = getItem(position);
		TextView name = (TextView) convertView.findViewById(R.id.tv_device_name);
		TextView state = (TextView) convertView.findViewById(R.id.tv_device_state);
		name.setText(StringUtil.isEmpty(device.getRemark()) ? device.getProductName() : device.getRemark());
		state.setText(device.isOnline() ? R.string.wifi_online : R.string.wifi_offline);
		// Set on every bind, so a recycled view does not keep an old highlight.
		convertView.setActivated(position == mChoosedPos);
		return convertView;
	}
}
