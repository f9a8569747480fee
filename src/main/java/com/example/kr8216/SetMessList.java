/*
 * Shows a 99-row list of defence-area messages for the user named in the launching intent, and
 * opens SetMess for the tapped row. onCreate loads the user record through DBUtil to get the
 * password and host number, builds mData with getData and binds it through MyAdapter, which reads
 * mData by position. A receiver registered for SetMess.action rebuilds mData and notifies the
 * adapter, so edits saved in SetMess show up here. onDestroy unregisters that receiver.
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
import com.example.bean.MessBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetMessList extends Activity {

	MyAdapter adapter;
	private ListView listView;
	/**
	 * Row maps keyed by title, messimage and content. The adapter reads this field on every call,
	 * so a refresh works by replacing it and then notifying the adapter.
	 */
	private List<Map<String, Object>> mData;
	private ImageButton numberBack;
	private String hostnumString;
	private String nameString;
	private String passwordString;
	DBUtil dbUtil = new DBUtil(this);
	UserBean userBean;
	ViewHolder holder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messlist);
		Intent intent = this.getIntent();
		// The caller must put a bundle under "bd" that holds "name". That name keys both the user
		// lookup and every per-row message query.
		Bundle bd = intent.getBundleExtra("bd");
		nameString = bd.getString("name");
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		passwordString = userBean.getPasswordString();
		hostnumString = userBean.getHostnumString();
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		listView = (ListView) findViewById(R.id.defencemesslist);
		mData = getData();
		adapter = new MyAdapter(this);
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);

		// The clicked row's position is passed on as the index SetMess edits, along with the
		// user's name, password and host number, in the same "bd" bundle layout this activity
		// reads.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				intent = new Intent(SetMessList.this, SetMess.class);
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				bundle.putString("name", nameString);
				bundle.putString("password", passwordString);
				bundle.putString("hostnum", hostnumString);
				intent.putExtra("bd", bundle);
				startActivity(intent);
			}
		});
		IntentFilter intentFilter = new IntentFilter(SetMess.action);

		// Registered here and removed in onDestroy. Without it the list would keep showing the
		// text it had before a save in SetMess.
		this.registerReceiver(broadcastReceiver, intentFilter);

		numberBack.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				finish();

			}
		});
	}

	/**
	 * Builds one map per index 0 to 98 by asking DBUtil for that index and name. The title is the
	 * 1-based number followed by the defence_area string, so index 0 is titled "1" plus that text.
	 * When no record exists, content falls back to the number plus the alarm string instead of
	 * stored text.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		MessBean messBean;
		for (int i = 0; i < 99; i++) {
			int number = i + 1;
			messBean = dbUtil.selectmess(i, nameString);
			map = new HashMap<String, Object>();
			map.put("title", number
					+ getResources().getString(R.string.defence_area));
			map.put("messimage", R.drawable.defence_mess);
			if (messBean == null) {
				map.put("content", number
						+ getResources().getString(R.string.alarm));
			}else {
				map.put("content", messBean.getDefenceMessString());
			}
			list.add(map);
		}
		return list;
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			mData = getData();
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onDestroy() {
		// Any exception from unregistering is swallowed so that super.onDestroy still runs.
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Returning false without calling super bypasses the Activity's default back handling on
		// key down. The finish call on numberBack is the exit shown here.
		case KeyEvent.KEYCODE_BACK:
			return false; //屏蔽返回键
		}
		return super.onKeyDown(keyCode, event);
	}

	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mData.size();
		}

		public Object getItem(int position) {
			return mData.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates messgroup only when no recycled view is given, and caches the looked-up
		 * children in a ViewHolder tag so that reuse skips findViewById. In both cases the row's
		 * image, title and content are reset from mData at this position.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.messgroup, null);
				holder.messImageView = (ImageView) convertView
						.findViewById(R.id.messimage);
				holder.title = (TextView) convertView
						.findViewById(R.id.messnum);
				holder.content = (TextView) convertView
						.findViewById(R.id.messcontent);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.messImageView.setBackgroundResource((Integer) mData.get(
					position).get("messimage"));
			holder.title.setText((String) mData.get(position).get("title"));
			holder.content
					.setText((String) mData.get(position).get("content"));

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
	}
}
