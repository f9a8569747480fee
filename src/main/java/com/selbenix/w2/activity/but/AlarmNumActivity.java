/*
 * Shows the device's alarm numbers, read from the status data points AlarmNum1, AlarmNum2 and
 * AlarmNum3, as a swipeable list. onResume registers the device listener, shows a progress dialog,
 * arms a 15 s timeout and requests status. didReceiveData stores the map and posts RECEIVED, which
 * parses it into statuMap and posts UPDATE_UI. UPDATE_UI rebuilds the list and cancels the
 * timeout; if the timeout fires first, the disconnect dialog appears. Swiping a row writes a fixed
 * byte pattern to that row's data point and requests status again, and tapping a row opens
 * SetAlarmActivity.
 */
package com.selbenix.w2.activity.but;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.bean.AlarmNumBean;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.activity.zuohua.SwipeMenu;
import com.selbenix.w2.activity.zuohua.SwipeMenuCreator;
import com.selbenix.w2.activity.zuohua.SwipeMenuItem;
import com.selbenix.w2.activity.zuohua.SwipeMenuListView;
import com.selbenix.w2.utils.DialogManager;
import com.xpg.common.system.IntentUtils;
import com.xpg.common.useful.ByteUtils;
import com.xtremeprog.xpgconnect.XPGWifiBinary;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public class AlarmNumActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivBack;
	private SwipeMenuListView lv_alarmnum;
	private List<ApplicationInfo> mAppList;

	private Dialog mDisconnectDialog;
	private ProgressDialog progressDialogRefreshing;
	private boolean isLock = false;
	/**
	 * Lock_Time is not read anywhere in this class.
	 */
	private int Lock_Time = 2000;
	/**
	 * Delay, in milliseconds, before GET_STATUE_TIMEOUT is delivered if no status arrives.
	 */
	private int GetStatueTimeOut = 15 * 1000;
	
	/**
	 * Holds one bean per data point, added in the order AlarmNum1, AlarmNum2, AlarmNum3, so a list
	 * position matches the key getDuiYingKey returns for it.
	 */
	private List<AlarmNumBean> alarmNumlist = new ArrayList<AlarmNumBean>();

	/**
	 * Each constant's ordinal is used as Message.what and turned back into a constant with
	 * values()[what], so every message this handler gets must use one of these ordinals.
	 */
	private enum handler_key {
		/**更新UI*/
		UPDATE_UI,
		/**离线*/
		DISCONNECTED,
		/**解锁*/
		UNLOCK,
		/**收到数据*/
		RECEIVED,
		/**获取状态超时*/
		GET_STATUE_TIMEOUT,
		/**连接超时*/
		LOGIN_TIMEOUT,
		/**获取状态*/
		GET_STATUE;
	}

	private enum UI_STATE {
		/**主菜单*/
		MENU,
		/**设置定时页*/
		SET_APPOINTMENT;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_alarmnum);
		initView();
		initEvent();
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.ivBack);

		lv_alarmnum = (SwipeMenuListView) findViewById(R.id.lv_alarmnum);


		// create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// Builds a single delete item, 90 dp wide on a red background, for every swipeable
			// row.
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(dp2px(90));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);


			}
		};
		// set creator
		lv_alarmnum.setMenuCreator(creator);

		// listener item click event
		lv_alarmnum.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Maps the swiped row to its data point name, so rows 0 to 2 write to AlarmNum1 to
				// AlarmNum3.
				String duiYingKey = getDuiYingKey(position);
				// delete
				try {
					// The 36 hex digits become 18 bytes, which XPGWifiBinary encodes into the
					// string form that cWrite sends.
					byte[] write = ByteUtils.HexString2Bytes("000000000000000000000000000000000001");
					String encode = XPGWifiBinary.encode(write);

					mCenter.cWrite(mXpgWifiDevice, duiYingKey, encode);


				} catch (Exception e) {
					e.printStackTrace();
				}
				// Requests status even if the write threw, so the list is rebuilt from what the
				// device now reports.
				mCenter.cGetStatus(mXpgWifiDevice);
			}
		});




	}

	private void initEvent() {
		lv_alarmnum.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(AlarmNumActivity.this, SetAlarmActivity.class);
				intent.putExtra("alarmnumbean", alarmNumlist.get(position));

				// Passes the data point name along with the bean, so the next screen knows which
				// AlarmNum key it is editing.
				intent.putExtra("autoswitch", getDuiYingKey(position));
				startActivity(intent);

			}
		});

		ivBack.setOnClickListener(this);

		//拿到进度条的dialog
		progressDialogRefreshing = new ProgressDialog(this);
		progressDialogRefreshing.setMessage(getResources().getString(R.string.loging));
		progressDialogRefreshing.setCancelable(false);

		//拿到断开连接的dialog
		mDisconnectDialog = DialogManager.getDisconnectDialog(this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogManager.dismissDialog(AlarmNumActivity.this, mDisconnectDialog);
				IntentUtils.getInstance().startActivity(AlarmNumActivity.this, DeviceListActivity.class);
				AlarmNumActivity.this.finish();
			}
		});
	}

	@Override
	public void onResume() {
		// Starts a refresh on every return to this screen, so edits made in SetAlarmActivity show
		// up here.
		refreshMainControl();
		super.onResume();
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
	

		case R.id.ivBack:
			onBackPressed();
			break;

		default:
			break;
		}

	}

	@Override
	public void didReceiveData(GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap,
			int result) {
		// Only stores the map; the parsing is posted to the handler, whose Handler() was created
		// on the thread that built the activity.
		deviceDataMap = dataMap;
		handler.sendEmptyMessage(handler_key.RECEIVED.ordinal());
	}

	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// An unknown what value would throw ArrayIndexOutOfBoundsException here.
			handler_key key = handler_key.values()[msg.what];
			switch (key) {

			case UPDATE_UI:
				// Rebuilds the list only while isLock is false, and only once statuMap holds
				// values.
				if (isLock == false) {
					if (statuMap != null && statuMap.size() > 0) {
						// Status has arrived, so the pending GET_STATUE_TIMEOUT is cancelled
						// before it can raise the disconnect dialog.
						handler.removeMessages(handler_key.GET_STATUE_TIMEOUT.ordinal());
						try {
							// Removing the list from itself empties it, so each update replaces
							// the three beans instead of adding to them.
							alarmNumlist.removeAll(alarmNumlist);

							String[] alarmNum1 = ByteUtils.getDecodeContent((String) statuMap.get("AlarmNum1"));
							String[] alarmNum2 = ByteUtils.getDecodeContent((String) statuMap.get("AlarmNum2"));
							String[] alarmNum3 = ByteUtils.getDecodeContent((String) statuMap.get("AlarmNum3"));
							
							// Call order fixes row order: AlarmNum1 becomes row 0, matching
							// getDuiYingKey.
							setListBean(alarmNum1);
							setListBean(alarmNum2);
							setListBean(alarmNum3);
							
							AlarmNumAdapter alarmnumadapter = new AlarmNumAdapter();
							lv_alarmnum.setAdapter(alarmnumadapter);
							alarmnumadapter.notifyDataSetChanged();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					// The progress dialog closes even when statuMap is empty, but the timeout
					// stays armed in that case.
					DialogManager.dismissDialog(AlarmNumActivity.this, progressDialogRefreshing);
				}

				break;
			case DISCONNECTED://断开连接
				DialogManager.dismissDialog(AlarmNumActivity.this, progressDialogRefreshing);
				DialogManager.showDialog(AlarmNumActivity.this, mDisconnectDialog);
				break;
			case RECEIVED://接收数据
				try {
					// Only maps that carry a "data" entry are parsed; other callbacks leave the
					// list unchanged.
					if (deviceDataMap.get("data") != null) {
						inputDataToMaps(statuMap, (String) deviceDataMap.get("data"));
						handler.sendEmptyMessage(handler_key.UPDATE_UI.ordinal());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			// Both timeouts are handled like a lost connection.
			case GET_STATUE_TIMEOUT:
			case LOGIN_TIMEOUT:
				handler.sendEmptyMessage(handler_key.DISCONNECTED.ordinal());
				break;
			case GET_STATUE:
				mCenter.cGetStatus(mXpgWifiDevice);
				break;
			}
		}
	};

	/**
	 * 发送请求数据命令
	 */
	private void refreshMainControl() {
		// Routes this device's callbacks, including didReceiveData, to this activity.
		mXpgWifiDevice.setListener(deviceListener);
		DialogManager.showDialog(this, progressDialogRefreshing);
		// The timeout is queued before the request, so it is already pending if the device never
		// answers.
		handler.sendEmptyMessageDelayed(handler_key.GET_STATUE_TIMEOUT.ordinal(), GetStatueTimeOut);
		handler.sendEmptyMessage(handler_key.GET_STATUE.ordinal());		
	}

	/**
	 * Converts density-independent pixels to pixels for this screen, e.g. 90 dp at density 2.0
	 * gives 180 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
				.getDisplayMetrics());
	}
	/**
	 * 根据列表位置返回对应报警号码在设备上的数据点名称
	 * @param position 列表位置 0，1，2
	 * @return 对应的数据点名称，其他位置返回null
	 */

	String getDuiYingKey(int position) {
		// The cases must stay in step with the order of setListBean calls in UPDATE_UI.
		String key = null;
		switch (position) {
		case 0:
			key = "AlarmNum1";
			break;
		case 1:
			key = "AlarmNum2";
			break;
		case 2:
			key = "AlarmNum3";
			break;
		}
		return key;
	}
	
	/**
	 * Turns one decoded data point into a bean holding the number and a readable list of alarm
	 * methods, then appends it to alarmNumlist.
	 */
	public void setListBean(String[] str){
		AlarmNumBean anb = new AlarmNumBean();
		// Joins all elements into one string, so the number is cut by character position.
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i<str.length;i++){
			sb.append(str[i]);
		}
		// 第一个字节为号码长度，之后是号码
		String nums = sb.substring(2,Integer.parseInt(str[0],16)+2);
		anb.setNum(nums);

		// 第18个字节为报警方式的标志位
		String typeHex = str[17];
		// Bits are tested from the right end of this binary string, which must have at least four
		// digits or substring throws.
		String type = ByteUtils.hexString2binaryString(typeHex);
		StringBuffer ssb = new StringBuffer();
		// Bit 3 set means only the CID label is shown, whatever the lower bits are; e.g. "08"
		// gives just CID.
		if("1".equals(type.substring(type.length()-4,type.length()-3))){
			ssb.append(getResources().getString(R.string.alarm_cid));
		} else {
			// With bit 0 (phone) set, SMS and RFID follow when their bits are set; e.g. "07" gives
			// phone，SMS，RFID and "05" gives phone，RFID.
			if("1".equals(type.substring(type.length()-1,type.length()))){
				ssb.append(getResources().getString(R.string.alarm_phone));
				if("1".equals(type.substring(type.length()-2,type.length()-1))){
					ssb.append("，"+getResources().getString(R.string.alarm_sms));
					if("1".equals(type.substring(type.length()-3,type.length()-2))){
						ssb.append("，"+getResources().getString(R.string.alarm_rfid));
					}
				} else {
					if("0".equals(type.substring(type.length()-2,type.length()-1))){
						if("1".equals(type.substring(type.length()-3,type.length()-2))){
							ssb.append("，"+getResources().getString(R.string.alarm_rfid));
						}
					}
				}
			} else {
				// With phone clear, SMS (bit 1) is listed when set, and RFID (bit 2) when set,
				// after SMS or alone.
				if("0".equals(type.substring(type.length()-1,type.length()))){
					if("1".equals(type.substring(type.length()-2,type.length()-1))){
						ssb.append(getResources().getString(R.string.alarm_sms));
						if("1".equals(type.substring(type.length()-3,type.length()-2))){
							ssb.append("，"+getResources().getString(R.string.alarm_rfid));
						}
					} else {
						if("0".equals(type.substring(type.length()-2,type.length()-1))){
							if("1".equals(type.substring(type.length()-3,type.length()-2))){
								ssb.append(getResources().getString(R.string.alarm_rfid));
							}
						}
					}
				} 
			}
		}

		// When no bit matches, the label ends with the colon and nothing after it.
		anb.setType(getResources().getString(R.string.alarm_type)+"："+ssb.toString());
		alarmNumlist.add(anb);
	}
	
	/**
	 * Reads alarmNumlist directly, so it must be replaced or notified after the list changes.
	 */
	class AlarmNumAdapter extends BaseAdapter {

		@Override
		public int getCount() {

			return alarmNumlist != null ? alarmNumlist.size(): 0;
		}

		@Override
		public Object getItem(int position) {

			return alarmNumlist != null ? alarmNumlist.get(position): null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AlarmNumBean bean = alarmNumlist.get(position);
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(AlarmNumActivity.this, R.layout.item_alarmnum,
						null);
				viewHolder.nums = (TextView) convertView.findViewById(R.id.item_alarm_nums);
				viewHolder.type = (TextView) convertView.findViewById(R.id.item_alarm_type);
				viewHolder.num = (TextView) convertView.findViewById(R.id.item_alarmnum);
				viewHolder.item_weisz_alarm = (RelativeLayout) convertView.findViewById(R.id.item_weisz_alarm);
				viewHolder.alarm_llAppointment = (LinearLayout) convertView.findViewById(R.id.alarm_llAppointment);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// An empty number shows item_weisz_alarm in place of the details; both branches set
			// visibility, because recycled rows keep their old state.
			if("".equals(bean.getNum())){
				viewHolder.item_weisz_alarm.setVisibility(View.VISIBLE);
				viewHolder.alarm_llAppointment.setVisibility(View.INVISIBLE);
			} else {
				viewHolder.item_weisz_alarm.setVisibility(View.INVISIBLE);
				viewHolder.alarm_llAppointment.setVisibility(View.VISIBLE);

				viewHolder.nums.setText(bean.getNum());
				viewHolder.type.setText(bean.getType());
				
				// Rows are labelled by position + 1, so the first row reads as number 1.
				viewHolder.num.setText(getResources().getString(R.string.number_alarm)+" "+(position+1));
			}
			return convertView;
		}

		class ViewHolder {
			public TextView nums;
			public TextView type;
			public TextView num;
			public RelativeLayout item_weisz_alarm;
			public LinearLayout alarm_llAppointment;
		}
	}
	

}
