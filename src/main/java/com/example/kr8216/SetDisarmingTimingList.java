/*
 * Shows the eight disarm-timing groups stored for one user and lets each be opened for editing, or
 * all be cleared together. onCreate looks up the user's password and host number in the database,
 * builds the rows with getData and binds them through MyAdapter, which reads the shared mData
 * field on every redraw. Rows are refreshed in two ways: a broadcast from SetDisarmTiming triggers
 * a reload on the main thread, and the delete-all worker thread reloads mData and then posts to
 * mhandler so that notifyDataSetChanged runs on the UI thread. The receiver registered in onCreate
 * is removed in onDestroy.
 */
package com.example.kr8216;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.example.Utils.SendMess;
import com.example.bean.DisarmTimingBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetDisarmingTimingList extends Activity {
	MyAdapter adapter;
	/**
	 * One map per group, keyed by groupnum, time, one to seven and status. The adapter reads this
	 * field directly, so assigning a new list and then calling notifyDataSetChanged redraws the
	 * rows.
	 */
	private List<Map<String, Object>> mData;
	private ListView listView;
	private ImageButton numberBack,delete_all;
	private String nameString,passwordString,hostnumString;
	UserBean userBean;
	DBUtil dbUtil=new DBUtil(this);
	/**
	 * Shared by every getView call and reassigned on each one, so it only points at the holder of
	 * the row currently being bound.
	 */
	ViewHolder holder = null;
	SendMess sendMess=new SendMess();
	private ProgressDialog pDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disarmtiming_main);
		// Requires the "bd" bundle with a "name" entry. The password and host number are not taken
		// from the intent but read from the stored user row for that name.
		Bundle bd =this.getIntent().getBundleExtra("bd");
		nameString=bd.getString("name");
		userBean=new UserBean(nameString);
		userBean=dbUtil.selectUser(userBean);
		passwordString=userBean.getPasswordString();
		hostnumString=userBean.getHostnumString();
		
		numberBack=(ImageButton)this.findViewById(R.id.numberBack);
		delete_all=(ImageButton)this.findViewById(R.id.all_disarmtimingdelete);
		listView = (ListView) this.findViewById(R.id.disarmtiminglist);
		mData=getData();
		adapter=new MyAdapter(this);
		listView.setAdapter(adapter);// 为ListView绑定适配器
		
		// The clicked position, 0 to 7, is the same index getData used to load that group, so
		// SetDisarmTiming can address the same row. The data travels under the key "bundle".
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 为listview添加监听器
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(SetDisarmingTimingList.this,
								SetDisarmTiming.class);// 要跳转的Activity
						Bundle bundle = new Bundle();// 新建一个新的包对象
                        bundle.putInt("position", position);
                        bundle.putString("name", nameString);
                        bundle.putString("password", userBean.getPasswordString());
                        bundle.putString("hostnum", userBean.getHostnumString());
						intent.putExtra("bundle", bundle);// 把bundle包添加到Intent实例中
						startActivity(intent);// 传递数据，跳转Activity
					}
				});
		// Registered before any edit can happen, so a save in SetDisarmTiming, which broadcasts
		// this action, reloads the rows.
		IntentFilter intentFilter=new IntentFilter(SetDisarmTiming.action);
		registerReceiver(broadcastReceiver, intentFilter);
		numberBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SetDisarmingTimingList.this.finish();
			}
		});
		
		delete_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shown on the UI thread before the worker starts. The worker dismisses it after
				// pausing one second following the send.
				pDialog = ProgressDialog.show(SetDisarmingTimingList.this, null,getResources().getString(R.string.sending_mess));
				Thread thread=new Thread(){
					public void run() {
						// Deleting first means the following getData finds no rows and recreates
						// all eight with default values, so the list shows defaults rather than
						// going empty.
						dbUtil.deletealldisarmingtime(nameString);
						mData=getData();
						// The command is the user's password followed by "18" and "00", sent to
						// the stored host number.
						SendMess.send(passwordString + "18" + "00",hostnumString);
						
						// The obj payload is not read by handleMessage. The message only serves to
						// get notifyDataSetChanged onto the main thread.
						Message message=new Message();
						message.obj=mData;
						mhandler.sendMessage(message);
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						pDialog.dismiss();
					};
				};
				thread.start();
				
			}
		});
	}

	/**
	 * Created during activity construction on the main thread, so handleMessage runs there and can
	 * touch the ListView.
	 */
	Handler mhandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			adapter.notifyDataSetChanged();
		}
	};
	/**
	 * Fires when SetDisarmTiming broadcasts its action after a change. It reloads all eight groups
	 * from the database and redraws them.
	 */
	BroadcastReceiver broadcastReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			mData = getData();
			adapter.notifyDataSetChanged();
			
		}
	};
	/**
	 * Builds eight rows, one per group index 0 to 7, each queried by index and user name. A
	 * missing group is inserted into the database with defaults on the spot, so after one call
	 * every group exists. A day flag "1" shows the localized day name and "0" shows an empty
	 * string. Status "0" picks the disarming drawable and "1" the arming one.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 8; i++) {
			DisarmTimingBean disarmtiming = dbUtil.selectdisarmTiming(i, nameString);
			Map<String, Object> map = new HashMap<String, Object>();
			int number=i+1;
			String groupFormat = getResources().getString(R.string.a);
			// The title is the R.string.a format filled with the one-based number, so index 2
			// gives that format applied to 3.
			String groupTitle=String.format(groupFormat, number);
			map.put("groupnum",groupTitle);
			if (disarmtiming == null) {
				// The default row has an empty time and every other field set to "1". The map
				// below mirrors this with all seven day names and the arming icon, so the
				// displayed row matches what was stored.
				dbUtil.adddisarmTiming(i, nameString, "", "1", "1","1", "1", "1", "1", "1",
									   "1");// 分组对应日期
				map.put("time", "");
				map.put("one", getResources().getString(R.string.monday));// 一
				map.put("two", getResources().getString(R.string.tuesday));
				map.put("three", getResources().getString(R.string.wednesday));
				map.put("four", getResources().getString(R.string.thursday));
				map.put("five", getResources().getString(R.string.friday));
				map.put("six", getResources().getString(R.string.saturday));
				map.put("seven", getResources().getString(R.string.sunday));
				map.put("status", R.drawable.arming);
			} else {
				map.put("time", disarmtiming.getDisarmTimingString());// 设防时间
				// Each key is set only when its flag is "0" or "1". The paired checks exclude each
				// other, so each key gets at most one put.
				if (disarmtiming.getMonBoolean().equals("0"))
					map.put("one", "");

				if (disarmtiming.getMonBoolean().equals("1"))
					map.put("one", getResources().getString(R.string.monday));
				
				if (disarmtiming.getTueBoolean().equals("0"))
					map.put("two", "");
				
				if (disarmtiming.getTueBoolean().equals("1"))
					map.put("two", getResources().getString(R.string.tuesday));
				
				if (disarmtiming.getWedBoolean().equals("1"))
					map.put("three", getResources().getString(R.string.wednesday));
				
				if (disarmtiming.getWedBoolean().equals("0"))
					map.put("three", "");
				
				if (disarmtiming.getThursBoolean().equals("0"))
					map.put("four", "");
				
				if (disarmtiming.getThursBoolean().equals("1"))
					map.put("four", getResources().getString(R.string.thursday));
				
				if (disarmtiming.getFriBoolean().equals("0"))
					map.put("five", "");
				
				if (disarmtiming.getFriBoolean().equals("1"))
					map.put("five", getResources().getString(R.string.friday));
				
				if (disarmtiming.getSaturBoolean().equals("0"))
					map.put("six", "");
				
				if (disarmtiming.getSaturBoolean().equals("1"))
					map.put("six", getResources().getString(R.string.saturday));
				
				if (disarmtiming.getSunBoolean().equals("0"))
					map.put("seven", "");
				if (disarmtiming.getSunBoolean().equals("1"))
					map.put("seven", getResources().getString(R.string.sunday));
				
				if (disarmtiming.getIsDisarmingBoolean().equals("0"))
					map.put("status", R.drawable.disarming);// 撤防状态
				
				if (disarmtiming.getIsDisarmingBoolean().equals("1"))
					map.put("status", R.drawable.arming);// 设防状态
				
			}
			list.add(map);
		}
		return list;
	}
	
	/**
	 * Adapter over the activity's mData list; item ids are simply the positions.
	 */
	public class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when there is no view to recycle. The looked-up views are cached
			// in a ViewHolder stored as the view's tag, so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.disarmingtiming_list, null);
				holder.title = (TextView) convertView.findViewById(R.id.groupnum);
				holder.time = (TextView) convertView.findViewById(R.id.disarmingclock);
				holder.oneTextView = (TextView) convertView.findViewById(R.id.disarmingtimeone);
				holder.twoTextView = (TextView) convertView.findViewById(R.id.disarmingtimetwo);
				holder.threeTextView = (TextView) convertView.findViewById(R.id.disarmingtimethree);
				holder.fourTextView = (TextView) convertView.findViewById(R.id.disarmingtimefour);
				holder.fridayTextView = (TextView) convertView.findViewById(R.id.disarmingtimefive);
				holder.saturdayTextView = (TextView) convertView.findViewById(R.id.disarmingtimesix);
				holder.sundayTextView = (TextView) convertView.findViewById(R.id.disarmingtimeseven);
				holder.statusImageView = (ImageView) convertView.findViewById(R.id.disarmingtimestatus);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every field is set on every call, because a recycled view still carries the text and
			// icon of the row it showed before.
			holder.title.setText((String) mData.get(position).get("groupnum"));
			holder.time.setText((String) mData.get(position).get("time"));
			holder.oneTextView.setText((String) mData.get(position).get("one"));
			holder.twoTextView.setText((String) mData.get(position).get("two"));
			holder.threeTextView.setText((String) mData.get(position).get("three"));
			holder.fourTextView.setText((String) mData.get(position).get("four"));
			holder.fridayTextView.setText((String) mData.get(position).get("five"));
			holder.saturdayTextView.setText((String) mData.get(position).get("six"));
			holder.sundayTextView.setText((String) mData.get(position).get("seven"));
			// The state is shown as a background drawable, not text.
			holder.statusImageView.setBackgroundResource((Integer) mData.get(position).get("status"));

			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Holds the ten views of one row: group title, time, seven day labels and the status image.
	 */
	public class ViewHolder {
		public TextView title;
		public TextView time;
		public TextView oneTextView;
		public TextView twoTextView;
		public TextView threeTextView;
		public TextView fourTextView;
		public TextView fridayTextView;
		public TextView saturdayTextView;
		public TextView sundayTextView;
		public ImageView statusImageView;

	}

	@Override
	protected void onDestroy() {
		// unregisterReceiver throws if the receiver is not registered. The exception is swallowed
		// so that super.onDestroy is always reached.
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key this returns false without calling super.onKeyDown, so the default back
		// handling is skipped. Every other key goes to the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode)// 按下返回键时
		{
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
