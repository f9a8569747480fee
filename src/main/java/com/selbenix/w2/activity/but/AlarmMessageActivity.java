/*
 * Shows a list of alarm entries read from the list object that MainControlActivity.mAlarmlist
 * refers to. Each entry is a String array: element 0 is an area code and elements 1 to 5 form the
 * time text. Row titles come from the default SharedPreferences under a per-device, per-user key.
 * When no name is stored, the area plus a localized defence-area word is used instead. A Handler
 * keyed by enum ordinals drives the status request and the dismissal of the progress dialog. The
 * back icon closes the screen, and the disconnect dialog sends the user to the device list.
 */
package com.selbenix.w2.activity.but;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.control.MainControlActivity;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.activity.zuohua.SwipeMenuListView;
import com.selbenix.w2.utils.DialogManager;
import com.xpg.common.system.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AlarmMessageActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView alarm_back;
	/**
	 * Bound once, at construction, to the same list object MainControlActivity.mAlarmlist held
	 * then; if that was null the adapter reports zero rows.
	 */
	private List<String[]> mlist = MainControlActivity.mAlarmlist;

	HashMap<String, Object> shinengMap = new HashMap<String, Object>();
	List<JSONObject> lingshilist = new ArrayList<JSONObject>();
	List<JSONObject> lingshilist2;
	private Dialog mDisconnectDialog;
	private boolean isLock = false;
	private ProgressDialog progressDialogRefreshing;

	private String mYear, mMonth, mDay, mHour, mMinute,mFangqubaojing,zone;

	private SwipeMenuListView list_timing;
	private String fangqu;
	private ListView alarm_lv;
	SharedPreferences sp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarmmessage);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		// Key prefix built from the device id and user id, so names stored for one device and user
		// never show up for another; getView appends the trimmed area to it.
		fangqu = mXpgWifiDevice.getDid() + setmanager.getUid() + "_fangqu";

		// initView attaches the adapter before initData fills zone and mFangqubaojing, which works
		// because rows are only drawn after onCreate returns.
		initView();
		initData();

	}

	private void initView() {
		
		alarm_lv = (ListView) findViewById(R.id.alarm_lv);
		alarm_back = (ImageView) findViewById(R.id.alarm_back);
		alarm_back.setOnClickListener(this);
		alarm_lv.setAdapter(new AlarmAdapter());
	}

	private void initData() {
		progressDialogRefreshing = new ProgressDialog(AlarmMessageActivity.this);
		progressDialogRefreshing
		.setMessage(getResources().getString(R.string.loging));
		// Not cancelable, so it stays up until the UPDATE_UI message dismisses it.
		progressDialogRefreshing.setCancelable(false);
		// 设备断开提示框
		mDisconnectDialog = DialogManager.getDisconnectDialog(this,
				new View.OnClickListener() {
					// Dismisses the dialog first, then opens the device list and finishes, so the
					// screen does not stay on the back stack.
					public void onClick(View view) {
						DialogManager.dismissDialog(AlarmMessageActivity.this,
								mDisconnectDialog);
						IntentUtils.getInstance().startActivity(AlarmMessageActivity.this,
								DeviceListActivity.class);
						AlarmMessageActivity.this.finish();
					}
				});
		mYear = getResources().getString(R.string.year);
		mMonth = getResources().getString(R.string.month);
		mDay = getResources().getString(R.string.day);
		mHour = getResources().getString(R.string.hour);
		mMinute = getResources().getString(R.string.minute);
		mFangqubaojing = getResources().getString(R.string.fangqubaojing);
		zone = getResources().getString(R.string.defence_area);
				
	}
	private enum handler_key {
		UPDATE_UI, ALARM, DISCONNECTED, RECEIVED, GET_STATUE, GET_STATUE_TIMEOUT, LOGIN_START, LOGIN_SUCCESS, LOGIN_FAIL, LOGIN_TIMEOUT, UNLOCK
	}

	private int GetStatueTimeOut = 30 * 1000;
	private int LoginTimeOut = 5000;
	private boolean isTimeOut = false;
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what must be a handler_key ordinal; any other value throws
			// ArrayIndexOutOfBoundsException here.
			handler_key key = handler_key.values()[msg.what];

			switch (key) {
			case UPDATE_UI:
				// The progress dialog is only dismissed while isLock is false.
				if (!isLock) {

					if (statuMap != null) {
						int len = statuMap.size();
					}
					DialogManager.dismissDialog(AlarmMessageActivity.this,
							progressDialogRefreshing);
				}
				break;
			case GET_STATUE:

				mCenter.cGetStatus(mXpgWifiDevice);
				break;
			case GET_STATUE_TIMEOUT:

				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
	}

	protected void didReceiveData(GizWifiDevice device,
			ConcurrentHashMap<String, Object> dataMap, int result) {

		deviceDataMap = dataMap;
	}

	/**
	 * Posts the delayed timeout message before the immediate status request, so the timeout is
	 * queued even if the request is handled at once.
	 */
	private void refreshMainControl() {
		mXpgWifiDevice.setListener(deviceListener);
		DialogManager.showDialog(AlarmMessageActivity.this,
				progressDialogRefreshing);
		// GetStatueTimeOut is 30 * 1000 = 30000 ms.
		handler.sendEmptyMessageDelayed(handler_key.GET_STATUE_TIMEOUT.ordinal(),
				GetStatueTimeOut);
		handler.sendEmptyMessage(handler_key.GET_STATUE.ordinal());
	}
	
	
	class AlarmAdapter extends BaseAdapter{

		
		
		@Override
		public int getCount() {
			// A null list yields zero rows, so getView is never reached with a null list.
			return mlist!=null ? mlist.size() : 0;
		}

		

		@Override
		public Object getItem(int position) {
			return mlist!=null ? mlist.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			
			// Each entry must hold at least six elements, since indices 0 to 5 are read below.
			String[] ss = mlist.get(position);
						
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(AlarmMessageActivity.this,
						R.layout.alarmmessagelistview_item2, null);
				holder.hv_title = (TextView) convertView
						.findViewById(R.id.hv_title);
				holder.hv_onoff = (TextView) convertView
						.findViewById(R.id.hv_onoff);
				// Storing the holder on the recycled view lets later calls skip the findViewById
				// lookups.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String area = mlist.get(position)[0].trim();
			// For example, area "3" with nothing saved gives "3 " + zone, and the title becomes
			// that name, a space, then mFangqubaojing.
			String name = sp.getString(fangqu+area,area+" "+zone);
			holder.hv_title.setText(name+" "+mFangqubaojing);
			// For elements a, b, c, d, e at indices 1 to 5, this shows "a/b/c     d:e", with five
			// spaces before the hour.
			holder.hv_onoff.setText(mlist.get(position)[1]+"/"+mlist.get(position)[2]+"/"+mlist.get(position)[3]+"     "+mlist.get(position)[4]+":"+mlist.get(position)[5]);

			return convertView;
		}

			
		
		
		private class ViewHolder {
			TextView hv_title;
			TextView hv_onoff;
		
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Finishing returns to whichever screen launched this one.
		case R.id.alarm_back:
			finish();
			break;

		default:
			break;
		}
	}
}
