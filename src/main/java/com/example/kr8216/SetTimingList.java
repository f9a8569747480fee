/*
 * Shows 40 numbered timing slots for the user named in the launching intent, read from the local
 * database through DBUtil. getData turns each slot into a map of display strings, writing a
 * default row for any slot it can't find, and MyAdapter binds those maps into list rows through a
 * ViewHolder. Tapping a row opens SetTiming for that slot, and a broadcast carrying
 * SetTiming.action makes the list reload and redraw. The delete-all button clears the user's
 * timings, rebuilds the list, sends a command to the host number, and posts to mhandler so the
 * redraw runs on the main thread.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.TimingBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetTimingList extends Activity{
	private ImageButton numberBack;
	private ImageButton alltimingdelete;
	private ListView listView;
	/**
	 * Built with the activity as its context; every lookup in this class is keyed on nameString.
	 */
	DBUtil dbUtil = new DBUtil(this);
	private List<Map<String, Object>> mData;
	private ProgressDialog pDialog;
	private SimpleAdapter simpleAdapter;
	private String nameString;
	private String hostnumString;
	private String passwordString;
	UserBean userBean;
	/**
	 * One shared holder that getView reassigns on every call, so it only refers to the row being
	 * bound during that call.
	 */
	ViewHolder holder = null;
	SendMess sendMess = new SendMess();
	MyAdapter adapter;
	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there; any
	 * message redraws the list from the current mData.
	 */
	Handler mhandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			adapter.notifyDataSetChanged();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_timing_list);
		
		// The launching intent must carry a bundle extra "bd" holding "name"; the stored user
		// record then supplies the password and host number used by every command sent from here.
		Bundle bundle = getIntent().getBundleExtra("bd");
		nameString = bundle.getString("name");
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		passwordString = userBean.getPasswordString();
		hostnumString = userBean.getHostnumString();
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		alltimingdelete = (ImageButton) findViewById(R.id.all_timingdelete);
		listView = (ListView) findViewById(R.id.jiadiandingshilist);
		// mData has to be filled before the adapter is attached, because getCount reads
		// mData.size().
		mData = getData();
		adapter = new MyAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SetTimingList.this,SetTiming.class);
				Bundle bundle = new Bundle();
				// The row position equals the slot index 0 to 39 that getData passes to
				// selectTiming, so SetTiming receives the slot number directly.
				bundle.putInt("position", position);
				bundle.putString("name", nameString);
				bundle.putString("hostnum",hostnumString);
				bundle.putString("password", passwordString);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			}
		});
		// Paired with unregisterReceiver in onDestroy; without it, edits saved in SetTiming would
		// not appear here until the activity was recreated.
		IntentFilter filter = new IntentFilter(SetTiming.action);
		registerReceiver(broadcastReceiver, filter);
		numberBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					finish();
			}
		});
		alltimingdelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is shown before the worker starts and is dismissed by the worker
				// after its one-second pause.
				pDialog = ProgressDialog.show(SetTimingList.this, null, getResources().getString(R.string.sending_mess));
				
				Thread thread = new Thread(){
					
					@Override
					public void run() {
							dbUtil.deletealltiming(nameString);
							// Rebuilt after the delete so the list shows whatever rows remain, and
							// getData recreates a default row for every slot that is now missing.
							mData = getData();
							// The command is the admin password followed by "15" and "00"; for
							// example, password "123456" gives "1234561500".
							sendMess.send(passwordString+"15"+"00", hostnumString);
							Message message = new Message();
							message.obj = mData;
							// The adapter can't be refreshed from this worker thread, so the
							// redraw is handed to mhandler, which runs on the main thread.
							mhandler.sendMessage(message);
							try {
								sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						pDialog.dismiss();
					}
				};
				thread.start();
			}
		});
	}
	
	/**
	 * Slot i is stored and looked up as index i but titled i+1, so index 0 shows as "01" and index
	 * 9 as "10". Flags are the strings "0" and "1"; any other value leaves that key out of the
	 * map.
	 */
	private List<Map<String, Object>> getData() { 
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < 40; i++) {
			TimingBean timeBean = dbUtil.selectTiming(i,nameString);
			Map<String, Object> map = new HashMap<String, Object>();
			// Pads one-digit numbers, so titles run "01" to "40" and keep the same width.
			if(i+1 <10){
				map.put("title", "0"+(i+1));
			}
			if(i+1 >9){
				map.put("title", ""+(i+1));
			}
			if(timeBean == null){
				// Saves the default row, so the next call finds a bean for this slot instead of
				// adding the row again.
				dbUtil.addTiming(i, nameString, "", "", "1", "1", "1", "1", "1", "1", "1", "1");
				map.put("socket", "");
				map.put("status", getResources().getString(R.string.shut));
				map.put("clock", "");
				map.put("one", getResources().getString(R.string.monday));
				map.put("two", getResources().getString(R.string.tuesday));
				map.put("three", getResources().getString(R.string.wednesday));
				map.put("four", getResources().getString(R.string.thursday));
				map.put("five",  getResources().getString(R.string.friday));
				map.put("six", getResources().getString(R.string.saturday));
				map.put("seven",getResources().getString(R.string.sunday));
			}
			else{
				
				map.put("socket", timeBean.getSocketNumString());
				// An open flag of "0" shows the cut label and "1" shows the shut label; a new
				// default row shows shut.
				if(timeBean.getIsOpenBoolean().equals("0")){
					map.put("status", getResources().getString(R.string.cut));
				}
				if(timeBean.getIsOpenBoolean().equals("1")){
					map.put("status", getResources().getString(R.string.shut));
				}
				map.put("clock", timeBean.getTimeString());
				// Each day flag of "1" shows that day's name and "0" leaves the cell blank, so a
				// row reads as the days it is active.
				if(timeBean.getMonBoolean().equals("0")){
					map.put("one", "");
				}
				if(timeBean.getMonBoolean().equals("1")){
					map.put("one", getResources().getString(R.string.monday));
				}
				if(timeBean.getTueBoolean().equals("0")){
					map.put("two", "");
				}
				if(timeBean.getTueBoolean().equals("1")){
					map.put("two", getResources().getString(R.string.tuesday));
				}
				if(timeBean.getWedBoolean().equals("0")){
					map.put("three", "");
				}
				if(timeBean.getWedBoolean().equals("1")){
					map.put("three",  getResources().getString(R.string.wednesday));
				}
				if(timeBean.getThursBoolean().equals("0")){
					map.put("four", "");
				}
				if(timeBean.getThursBoolean().equals("1")){
					map.put("four",  getResources().getString(R.string.thursday));
				}
				if(timeBean.getFriBoolean().equals("0")){
					map.put("five", "");
				}
				if(timeBean.getFriBoolean().equals("1")){
					map.put("five",  getResources().getString(R.string.friday));
				}
				if(timeBean.getSaturBoolean().equals("0")){
					map.put("six", "");
				}
				if(timeBean.getSaturBoolean().equals("1")){
					map.put("six",  getResources().getString(R.string.saturday));
				}
				if(timeBean.getSunBoolean().equals("0")){
					map.put("seven", "");
				}
				if(timeBean.getSunBoolean().equals("1")){
					map.put("seven",  getResources().getString(R.string.sunday));
				}
				}
			list.add(map);
		}
		return list;
	}
	/**
	 * Runs on the main thread, so it can rebuild mData and redraw directly.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mData = getData();
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Reads the outer mData on every call, so assigning a new list and calling
	 * notifyDataSetChanged is all a refresh needs.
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
			// Inflates a row and looks up its views only once; recycled rows get their holder back
			// from the view tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.set_timing_group, null);	
				holder.title = (TextView) convertView.findViewById(R.id.settiminggroupnum);
				holder.number = (TextView) convertView.findViewById(R.id.settimingsocketnum);
				holder.status = (TextView) convertView.findViewById(R.id.settimingstatus);
				holder.clock = (TextView) convertView.findViewById(R.id.settimingclock);
				holder.oneTextView = (TextView) convertView.findViewById(R.id.settimeone);
				holder.twoTextView = (TextView) convertView.findViewById(R.id.setimetwo);
				holder.threeTextView = (TextView) convertView.findViewById(R.id.setimethree);
				holder.fourTextView = (TextView) convertView.findViewById(R.id.setimefour);
				holder.fiveTextView = (TextView) convertView.findViewById(R.id.setimefive);
				holder.sixTextView = (TextView) convertView.findViewById(R.id.setimesix);
				holder.sevenTextView = (TextView) convertView.findViewById(R.id.setimeseven);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			// Every field is set on every call so that a recycled row never shows values left over
			// from another slot.
			holder.title.setText((String)mData.get(position).get("title"));
			holder.number.setText((String)mData.get(position).get("socket"));
			holder.status.setText((String)mData.get(position).get("status"));
			holder.clock.setText((String)mData.get(position).get("clock"));
			holder.oneTextView.setText((String)mData.get(position).get("one"));
		    holder.twoTextView.setText((String)mData.get(position).get("two"));
		    holder.threeTextView.setText((String)mData.get(position).get("three"));
		    holder.fourTextView.setText((String)mData.get(position).get("four"));
		    holder.fiveTextView.setText((String)mData.get(position).get("five"));
		    holder.sixTextView.setText((String)mData.get(position).get("six"));
		    holder.sevenTextView.setText((String)mData.get(position).get("seven"));
			return convertView;
		}
		
		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

	}
	public class ViewHolder{
		public TextView title;
		public TextView number;
		public TextView status;
		public TextView clock;
		public TextView oneTextView;
		public TextView twoTextView;
		public TextView threeTextView;
		public TextView fourTextView;
		public TextView fiveTextView;
		public TextView sixTextView;
		public TextView sevenTextView;
	}
	@Override  
	protected void onDestroy() {
		// Any exception from unregistering is ignored so that super.onDestroy still runs.
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Skips the default back-key handling in super.onKeyDown, which leaves the on-screen back
	    // button as the way out.
	    if (KeyEvent.KEYCODE_BACK == keyCode) {
	      
	      return false;
	    }
	    
	    return super.onKeyDown(keyCode, event);
	  }
}
