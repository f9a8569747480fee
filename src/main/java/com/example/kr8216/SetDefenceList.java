/*
 * Shows an Android list of 99 defence zones for the user whose name arrives in the launching
 * intent's "bd" bundle. onCreate loads that user's host number and password through dbUtil, builds
 * the row maps with getData and binds them through MyAdapter. Tapping a row opens SetDefence with
 * the row position and the user's credentials. getData reads each zone's stored record and inserts
 * a default record for any zone that has none, so the first visit seeds the zone table. A receiver
 * registered for SetDefence.action rebuilds the rows and refreshes the list, and onDestroy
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
import com.example.bean.DefenceBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetDefenceList extends Activity {
	private ListView listView;
	private ImageButton numberBack;
	private List<Map<String, Object>> mData;
	MyAdapter adapter;
	DBUtil dbUtil =new DBUtil(this);
	UserBean userBean;
	private String nameString;
	private String hostnumString=null;
	private String passwordString=null;
	/**
	 * Shared by every getView call, and each call reassigns it before use, so it only holds the
	 * holder of the row currently being bound.
	 */
	ViewHolder holder=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.set_defence_list);
		// Precondition: the launching intent must carry a bundle under "bd" with a "name" entry,
		// or this line throws before the screen is built.
		nameString=getIntent().getBundleExtra("bd").getString("name");
		userBean =new UserBean(nameString);
		// The host number and password read from this user record are passed on to SetDefence for
		// every row tapped.
		userBean=dbUtil.selectUser(userBean);
		hostnumString=userBean.getHostnumString();
		passwordString=userBean.getPasswordString();
		numberBack=(ImageButton)findViewById(R.id.numberBack);
		listView=(ListView)findViewById(R.id.setdefencelist);
		// Must run before the adapter is attached, because getCount and getView read mData
		// directly.
		mData = getData();
		adapter = new MyAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent =new Intent(SetDefenceList.this,SetDefence.class);
				Bundle bundle =new Bundle();
				// The position is the 0-based list index, which matches the zone index i-1 used in
				// getData, so row "01" sends 0.
				bundle.putInt("position", position);
				bundle.putString("name", nameString);
				bundle.putString("password", passwordString);
				bundle.putString("hostnum", hostnumString);
				intent.putExtra("bundle", bundle);
				startActivity(intent);	
			}
		});

		// Registered so that saving in SetDefence triggers onReceive, which rebuilds this list.
		IntentFilter intentFilter=new IntentFilter(SetDefence.action);
		registerReceiver(broadcastReceiver, intentFilter);
		
		numberBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
	
	/**
	 * 初始化数据
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		// i runs from 1 to 99, giving 99 rows, and the zone index stored in the database is i-1,
		// from 0 to 98.
		for (int i = 1; i < 100; i++) {
			Map<String, Object> map =new HashMap<String, Object>();
			DefenceBean defenceBean=dbUtil.selectDefence(i-1,nameString);
			
			//设置分组信息
			if (i>0&&i<10) {
				// The label is zero-padded to two digits, for example i=7 gives "07" and i=12
				// gives "12".
				map.put("groupnum", "0"+i);//当序号小于10时会有一个0位数开头	
			}else {
				map.put("groupnum", i+"");
			}
			// Defaults for every row; a stored record replaces them only when its call type or
			// alarm code matches a known value.
			map.put("calltype", this.getResources().getString(R.string.robbery_alarm));
			map.put("status", R.drawable.area_isarm);
			//分组项信息
			if (defenceBean==null) {
				// Seeding ranges by zone index: 0–58 type "1", 59–78 type "2", 79–88 type "3", 89
				// type "8", 90 type "6", 91 type "7", 92–98 type "4". For example, i=60 gives
				// index 59, which falls in the "2" block.
				if (i-1<59) {
					// Indices 50 and 51 are seeded with the same values as the other ordinary
					// zones, but their row is labelled "NO" instead of being left blank.
					if (i-1==50||i-1==51) {
						dbUtil.addDefence(i-1, nameString, "1", "3", "0", "1");
						map.put("defencetype", getResources().getString(R.string.ordinary)+" "+getResources().getString(R.string.defence_area));
						map.put("nonc","NO");
					}else {
						dbUtil.addDefence(i-1, nameString, "1", "3", "0", "1");
						map.put("defencetype", getResources().getString(R.string.ordinary)+" "+getResources().getString(R.string.defence_area));	
						map.put("nonc","");
					}
				}
				if ((58<i-1) && (i-1<79)) {
					dbUtil.addDefence(i-1, nameString, "2", "3","", "1");
					map.put("defencetype", getResources().getString(R.string.left_behind)+" "+getResources().getString(R.string.defence_area));
					map.put("nonc","");
				}   
				if ((78<i-1) && (i-1<89)) {
					dbUtil.addDefence(i-1, nameString, "3", "3","", "1");
					map.put("defencetype", getResources().getString(R.string.intelligence)+" "+getResources().getString(R.string.defence_area));
					map.put("nonc","");
				}
				if (i-1==89) {
					dbUtil.addDefence(i-1, nameString, "8", "3","", "1");
					map.put("defencetype", getResources().getString(R.string.old_man)+" "+getResources().getString(R.string.defence_area));
					map.put("nonc","");
				}
				if (i-1==90 ) {
					dbUtil.addDefence(i-1, nameString, "6", "3","", "1");
					map.put("defencetype", getResources().getString(R.string.doorbell)+" "+getResources().getString(R.string.defence_area));
					map.put("nonc","");
				}
				if (i-1==91 ) {
					dbUtil.addDefence(i-1, nameString, "7", "3","", "1");
					map.put("defencetype", getResources().getString(R.string.usher)+" "+getResources().getString(R.string.defence_area));
					map.put("nonc","");
				}
				if ((91<i-1) && (i-1<99)) {
					dbUtil.addDefence(i-1, nameString, "4", "3","", "1");
					map.put("defencetype",getResources().getString(R.string.emergency)+" "+getResources().getString(R.string.defence_area));
					map.put("nonc","");
				}
			}else {
				// Maps the stored type code to a label; a code outside "1" to "8" leaves
				// "defencetype" unset, so getView's cast yields null for that row.
				if (defenceBean.getDefenceTypeString().equals("1")) {
					map.put("defencetype", getResources().getString(R.string.ordinary)+" "+getResources().getString(R.string.defence_area));
				}else if (defenceBean.getDefenceTypeString().equals("2")) {
					map.put("defencetype", getResources().getString(R.string.left_behind)+" "+getResources().getString(R.string.defence_area));
				}else if (defenceBean.getDefenceTypeString().equals("3")) {
					map.put("defencetype", getResources().getString(R.string.intelligence)+" "+getResources().getString(R.string.defence_area));
				}else if (defenceBean.getDefenceTypeString().equals("4")) {
					map.put("defencetype", getResources().getString(R.string.emergency)+" "+getResources().getString(R.string.defence_area));
				}else if (defenceBean.getDefenceTypeString().equals("5")) {
					map.put("defencetype", getResources().getString(R.string.close)+" "+getResources().getString(R.string.defence_area));
				}else if (defenceBean.getDefenceTypeString().equals("6")) {
					map.put("defencetype", getResources().getString(R.string.doorbell)+" "+getResources().getString(R.string.defence_area));
				}else if (defenceBean.getDefenceTypeString().equals("7")) {
					map.put("defencetype", getResources().getString(R.string.usher)+" "+getResources().getString(R.string.defence_area));
				}else if (defenceBean.getDefenceTypeString().equals("8")) {
					map.put("defencetype", getResources().getString(R.string.old_man)+" "+getResources().getString(R.string.defence_area));
				}
				
				//初始化呼叫类型
				if (defenceBean.getCallTypeString().equals("1")) {
					map.put("calltype", getResources().getString(R.string.medical_care));
				}else if (defenceBean.getCallTypeString().equals("2")) {
					map.put("calltype", getResources().getString(R.string.fire_alarm));
				}else if (defenceBean.getCallTypeString().equals("3")) {
					map.put("calltype", getResources().getString(R.string.robbery_alarm));
				}else if (defenceBean.getCallTypeString().equals("4")) {
					map.put("calltype", getResources().getString(R.string.silent));
				}else if (defenceBean.getCallTypeString().equals("5")) {
					map.put("calltype", getResources().getString(R.string.thief_alarm));
				}else if (defenceBean.getCallTypeString().equals("6")) {
					map.put("calltype", getResources().getString(R.string.perimeter));
				}else if (defenceBean.getCallTypeString().equals("7")) {
					map.put("calltype", getResources().getString(R.string.gas));
				}
				
				//是否报警
				if (defenceBean.getIsCallBoolean().equals("0")) {
					map.put("status", R.drawable.area_isarm_press);
				}
				if (defenceBean.getIsCallBoolean().equals("1")) {
					map.put("status", R.drawable.area_isarm);
				}
				
				//门磁NO OR NC
				if (defenceBean.getnOorNCBoolean().equals("0")&&(i-1==50||i-1==51)) {
					map.put("nonc","NO");
				}
				if (defenceBean.getnOorNCBoolean().equals("1")&&(i-1==50||i-1==51)) {
					map.put("nonc","NC");
				}
				
			}
			
			// Rows are appended in zone order, so a row's list position always equals its zone
			// index i-1.
			list.add(map);
		}
		return list;
		
	}
	/**
	 * Caches one row's views in the row's tag, so recycled rows skip repeated findViewById
	 * lookups.
	 */
	public class ViewHolder {
		public TextView title;
		public TextView defenceType;
		public TextView callType;
		public ImageView areattribute;
		public TextView delect;
		public TextView noncTextView;
	}

	//定义adapter实现加载数据
	public class MyAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public MyAdapter(Context context){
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

			if (convertView == null) {
				holder=new ViewHolder();
				// Inflated with no parent, and only when the list has no recycled row to reuse.
				convertView = mInflater.inflate(R.layout.set_defence_group, null);
				holder.title = (TextView)convertView.findViewById(R.id.setdefencegroupnum);
				holder.defenceType = (TextView)convertView.findViewById(R.id.setdefencesocketnum);
				holder.callType =(TextView)convertView.findViewById(R.id.setdefenceclock);
				holder.noncTextView=(TextView)convertView.findViewById(R.id.setdefenceNOorNC);
				holder.areattribute=(ImageView)convertView.findViewById(R.id.setdefencestatus);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			// Every value is cast on read, so "status" must hold an Integer drawable id and the
			// text keys must hold Strings.
			holder.title.setText((String)mData.get(position).get("groupnum"));
			holder.defenceType.setText((String)mData.get(position).get("defencetype"));
			holder.callType.setText((String) mData.get(position).get("calltype"));
			holder.areattribute.setBackgroundResource((Integer)(mData.get(position).get("status")));
			holder.noncTextView.setText((String) mData.get(position).get("nonc"));
			return convertView;
		}
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}
	@Override
	protected void onDestroy() {
		// Any exception from unregistering is swallowed so that super.onDestroy still runs.
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
			
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key skips super.onKeyDown, so the Activity's default back handling is not
		// started here, and the numberBack button's finish() is the on-screen way out.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return false;
		} 
		return super.onKeyDown(keyCode, event);
	}
	BroadcastReceiver broadcastReceiver =new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Rebuilds every row, which reads all 99 zones again; replacing mData is enough
			// because the adapter reads the field on each call.
			mData = getData();
			adapter.notifyDataSetChanged();
		}
	};
}
