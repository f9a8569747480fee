/*
 * Shows a fixed list of 20 RFID slots for the user named in the launching intent, and refreshes it
 * when a matching broadcast arrives. onCreate reads the user's host number and password from the
 * database, builds the row data with getData and attaches MyAdapter, which reads the shared mData
 * field on every call. Tapping a row opens SetRFIDMess with the slot index and credentials. A
 * receiver registered for SetRFIDMess.action rebuilds mData and redraws the list, and onDestroy
 * unregisters it.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.DB.DBUtil;
import com.example.bean.RFIDBean;
import com.example.bean.RFIDMessBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//RFID 信息列表
public class SetRFIDMessList extends Activity {
	private ListView listView;
	private List<Map<String, Object>> mData;
	SetRFIDMessList.MyAdapter adapter;
	SetRFIDMessList.ViewHolder holder = null;
	DBUtil dbUtil = new DBUtil(this);
	private ImageButton numberBack;
	private String nameString;
	private String hostnumString;
	private String passwordString;
	UserBean userBean;
	/**
	 * Assigns a brand-new list to mData rather than editing the old one; this works because the
	 * adapter reads mData on every call, so notifyDataSetChanged picks up the new rows.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			mData = getData();
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rfidmesslist);
		// The activity must be started with a Bundle extra "bd" holding "name", or this line
		// throws before the screen is built.
		nameString = getIntent().getBundleExtra("bd").getString("name");
		userBean = new UserBean(nameString);
		// The looked-up record replaces the bare bean, so the host number and password below come
		// from the stored user.
		userBean = dbUtil.selectUser(userBean);
		hostnumString = userBean.getHostnumString();
		passwordString = userBean.getPasswordString();
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		listView = (ListView) findViewById(R.id.rfidmesslist);
		mData = getData();
		adapter = new SetRFIDMessList.MyAdapter(this);
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(SetRFIDMessList.this,
						SetRFIDMess.class);
				Bundle bd = new Bundle();
				// The 0-based list position is the same index getData passes to the database, so
				// the next screen edits the slot shown in this row.
				bd.putInt("position", position);
				bd.putString("name", nameString);
				bd.putString("hostnum", hostnumString);
				bd.putString("password", passwordString);
				intent.putExtra("bd", bd);
				startActivity(intent);
			}
		});
		IntentFilter intentFilter = new IntentFilter(SetRFIDMess.action);
		// Registered here and released in onDestroy, so the list refreshes only while this
		// activity exists.
		SetRFIDMessList.this.registerReceiver(broadcastReceiver, intentFilter);
		numberBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		// Slots are 0 to 19 in the database but shown as 1 to 20; for example, i = 0 puts 1 into
		// the R.string.h format for the title.
		for (int i = 0; i < 20; i++) {
			int number = i + 1;
			RFIDMessBean rfidMessBean = dbUtil.selectrfidmess(i, nameString);
			RFIDBean rfidBean = dbUtil.selectrfid(i, nameString);
			map = new HashMap<String, Object>();
			String titles = getResources().getString(R.string.h);
			titles = String.format(titles, number);
			map.put("title", titles);
			map.put("messimage", R.drawable.rfid_mess);
			// If no message is stored for the slot, the content falls back to the R.string.g
			// format filled with the slot number.
			if (rfidMessBean == null) {
				String contents = this.getResources().getString(R.string.g);
				contents = String.format(contents, number);
				map.put("content", contents);
			} else {
				map.put("content", rfidMessBean.getMessString());
			}
			// With no RFID record, both status labels are blank strings so the row's text views
			// are cleared.
			if (rfidBean == null) {
				map.put("notice", "");
				map.put("disarm", "");
			}
			if (rfidBean != null) {
				// The flags are stored as the strings "0" and "1"; any other value adds no entry
				// for that key.
				if (rfidBean.getIsNoticeBoolean().equals("0")) {
					map.put("notice", getResources().getString(R.string.disnotice));
				}
				if (rfidBean.getIsNoticeBoolean().equals("1")) {
					map.put("notice", getResources().getString(R.string.noticed));
				}
				if (rfidBean.getIsDisarmingBoolean().equals("0")) {
					map.put("disarm", getResources().getString(R.string.arm));
				}
				if (rfidBean.getIsDisarmingBoolean().equals("1")) {
					map.put("disarm", getResources().getString(R.string.disarming));
				}
			}
			list.add(map);
		}
		return list;
	}

	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Always 20, because getData adds one row per slot whether or not the database has
			// data for it.
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Standard view recycling: the child views are found once and kept in the tag, and
			// reused rows only have their text and image reset below.
			if (convertView == null) {
				holder = new SetRFIDMessList.ViewHolder();
				convertView = mInflater.inflate(R.layout.messgroup, null);
				holder.messImageView = (ImageView) convertView
						.findViewById(R.id.messimage);
				holder.title = (TextView) convertView.findViewById(R.id.messnum);
				holder.content = (TextView) convertView
						.findViewById(R.id.messcontent);
				holder.noticeTextView = (TextView) convertView
						.findViewById(R.id.isnoticelist);
				holder.disarmTextView = (TextView) convertView
						.findViewById(R.id.isdiaarmlist);
				convertView.setTag(holder);
			} else {
				holder = (SetRFIDMessList.ViewHolder) convertView.getTag();
			}
			// "messimage" holds a drawable resource id stored as an Integer, hence the cast.
			holder.messImageView.setBackgroundResource((Integer) mData.get(
					position).get("messimage"));
			holder.title.setText((String) mData.get(position).get("title"));
			holder.content.setText((String) mData.get(position).get("content"));
			holder.noticeTextView.setText((String) mData.get(position).get("notice"));
			holder.disarmTextView.setText((String) mData.get(position).get("disarm"));
			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	public class ViewHolder {
		public ImageView messImageView;
		public TextView title;
		public TextView content;
		public TextView noticeTextView;
		public TextView disarmTextView;
	}

	@Override
	protected void onDestroy() {
		try {
			// Any exception from unregistering is ignored so that super.onDestroy still runs.
			this.unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {

		}
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is kept from Activity's default key handling, so leaving this screen is
		// left to the numberBack button, which calls finish().
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
