/*
 * Lists the contacts of the FList singleton with each one's id and online state. FList is read on
 * every call rather than copied, so the rows follow FList after notifyDataSetChanged.
 */
package com.selbenix.w2.biz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selbenix.n62.data.Contact;
import com.selbenix.n62.global.FList;
import com.selbenix.w19.R;

/**
 * 监控列表适配器：每行一个设备的ID和在线状态
 */
public class LvMonitorAdapter extends BaseAdapter {
	private Context context;

	public LvMonitorAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return FList.getInstance().size();
	}

	@Override
	public Object getItem(int position) {
		return FList.getInstance().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_monitor_item, parent, false);
		}
		Contact contact = FList.getInstance().get(position);
		((TextView) convertView.findViewById(R.id.monitor_item_id)).setText(contact.contactId);
		TextView state = (TextView) convertView.findViewById(R.id.monitor_item_state);
		// 1 is shown as online; any other value is shown as offline.
		if (contact.onLineState == 1) {
			state.setText(R.string.camera_online);
			// The colour is an ARGB literal. Each branch sets both text and colour, so a recycled
			// row shows no stale state.
			state.setTextColor(0xff2e7d32);
		} else {
			state.setText(R.string.camera_offline);
			state.setTextColor(0xff757575);
		}
		return convertView;
	}
}
