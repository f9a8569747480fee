/*
 * Lists the device's timer entries, up to ten, each held in the status map as an encoded six-byte
 * value under the keys Autoset1 to Autoset10, and lets the user open one, add one, or switch one
 * on or off. Every resume sets the device listener, shows a progress dialog, asks the device for
 * its status and arms a 30 s timeout that opens the disconnect dialog. Replies come in through
 * didReceiveData, are merged into statuMap on the RECEIVED message and are redrawn on UPDATE_UI,
 * which also cancels the timeout. Flipping a row's toggle rewrites byte [1] of that entry, writes
 * it back and asks for status again, so the list refreshes through the same path.
 */
package com.selbenix.w2.activity.but;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.bean.TimingBean;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.activity.zuohua.SwipeMenuListView;
import com.selbenix.w2.utils.DialogManager;
import com.xpg.common.system.IntentUtils;
import com.xpg.common.useful.ByteUtils;
import com.xtremeprog.xpgconnect.XPGWifiBinary;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListTimingActivity extends BaseActivity implements View.OnClickListener {
	private SwipeMenuListView list_timing;
	private Dialog mDisconnectDialog;
	private ImageView ivBack;
	private TextView tvTitle;
	private ProgressDialog progressDialogRefreshing;
	/**
	 * UPDATE_UI rebuilds the list only while this is false.
	 */
	private boolean isLock = false;
	/**
	 * In milliseconds, so 30 s pass before GET_STATUE_TIMEOUT fires after refreshMainControl; it
	 * is cancelled only when UPDATE_UI finds a non-null statuMap.
	 */
	private int GetStatueTimeOut = 30000;
	private int LoginTimeOut = 5000;
	private boolean isTimeOut = false;
	HashMap<String, Object> shinengMap = new HashMap<String, Object>();
	/**
	 * Backs TimingAdapter; row i shows timer entry i+1, and the list's size is passed as the
	 * number of a new timer.
	 */
	private List<TimingBean> list = new ArrayList<TimingBean>();
	private List<TimingBean> byList;
	private ImageView timing_ivadd, timing_ivok;
	private String[] mStrings10;
	private String[] mStrings9;
	private String[] mStrings8;
	private String[] mStrings7;
	private String[] mStrings6;
	private String[] mStrings5;
	private String[] mStrings4;
	private String[] mStrings3;
	private String[] mStrings2;
	private String[] mStrings1;
	private List<ApplicationInfo> mAppList;
	List<JSONObject> lingshilist = new ArrayList<JSONObject>();
	List<JSONObject> lingshilist2;
	private String mAutoSet;
	private String mAutoset1;
	private String mAutoset2;
	private String mAutoset3;
	private String mAutoset4;
	private String mAutoset5;
	private String mAutoset6;
	private String mAutoset7;
	private String mAutoset8;
	private String mAutoset9;
	private String mAutoset10;
	private boolean checked;
	/**
	 * Holds the last encoded value written by each toggle, keyed by data point name.
	 */
	JSONObject mJsonparam = new JSONObject();
	private TimingAdapter timingAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listtiming);
		initView();
		initData();
	}

	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private void initView() {
		list_timing = (SwipeMenuListView) findViewById(R.id.list_socket);
		ivBack = (ImageView) findViewById(R.id.timing_ivBack);
		tvTitle = (TextView) findViewById(R.id.timing_tvTitle);
		timing_ivadd = (ImageView) findViewById(R.id.timing_list_add);
		ivBack.setOnClickListener(this);
		timing_ivadd.setOnClickListener(this);
		// 十个定时的数据点
		mAutoset1 = "Autoset1";
		mAutoset2 = "Autoset2";
		mAutoset3 = "Autoset3";
		mAutoset4 = "Autoset4";
		mAutoset5 = "Autoset5";
		mAutoset6 = "Autoset6";
		mAutoset7 = "Autoset7";
		mAutoset8 = "Autoset8";
		mAutoset9 = "Autoset9";
		mAutoset10 = "Autoset10";
		timingAdapter = new TimingAdapter();
		list_timing.setAdapter(timingAdapter);
	}

	/** Row position 0 to 9 gives the data point of timer entry 1 to 10. */
	public String getDuiYingKey(int position) {
		switch (position) {
		case 0:
			mAutoSet = mAutoset1;
			break;
		case 1:
			mAutoSet = mAutoset2;
			break;
		case 2:
			mAutoSet = mAutoset3;
			break;
		case 3:
			mAutoSet = mAutoset4;
			break;
		case 4:
			mAutoSet = mAutoset5;
			break;
		case 5:
			mAutoSet = mAutoset6;
			break;
		case 6:
			mAutoSet = mAutoset7;
			break;
		case 7:
			mAutoSet = mAutoset8;
			break;
		case 8:
			mAutoSet = mAutoset9;
			break;
		case 9:
			mAutoSet = mAutoset10;
			break;
		}
		// A position outside 0 to 9 leaves mAutoSet as it was, so the key from the last valid call
		// comes back, or null if there was none.
		return mAutoSet;
	}

	private void initData() {
		list_timing.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ListTimingActivity.this, SetTimingActivity.class);
				// A row tap opens the editor with flag true and the row position as "nums".
				intent.putExtra("flag", true);
				intent.putExtra("nums", position);
				startActivity(intent);
			}

		});
		progressDialogRefreshing = new ProgressDialog(this);
		progressDialogRefreshing.setMessage(getResources().getString(R.string.loging));
		// Not cancelable, so it stays up until UPDATE_UI or the timeout dismisses it.
		progressDialogRefreshing.setCancelable(false);
		mDisconnectDialog = DialogManager.getDisconnectDialog(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming the disconnect dialog opens the device list and closes this screen.
				DialogManager.dismissDialog(ListTimingActivity.this, mDisconnectDialog);
				IntentUtils.getInstance().startActivity(ListTimingActivity.this, DeviceListActivity.class);
				finish();
			}
		});
	}

	/**
	 * An entry is six bytes: [0] entry number, [1] on/off 01/00, [2] arm 00 / disarm 01, [3] hour,
	 * [4] minute, [5] days (bit 0 Monday to bit 6 Sunday, read by getWeek).
	 */
	public TimingBean setListBean(String[] mStrings) {
		TimingBean bean = new TimingBean();
		// Any byte [1] other than "01" reads as off.
		bean.setOnoff(getResources().getString("01".equals(mStrings[1]) ? R.string.on : R.string.off));
		// The fields are hex text, so an hour of "0E" and a minute of "1E" give "14:30", followed
		// by a space and the arm or disarm label chosen by byte [2].
		bean.setTime(String.format("%02d:%02d", Integer.parseInt(mStrings[3], 16), Integer.parseInt(mStrings[4], 16)) + " "
				+ getResources().getString("01".equals(mStrings[2]) ? R.string.wifi_disarm : R.string.wifi_arm));
		bean.setWeeks(getWeek(ByteUtils.hexString2binaryString(mStrings[5])));
		return bean;
	}

	/**
	 * Walks the bit string from its last character back to its first and asks getWeekString for
	 * each set character's index. For an eight-character string such as "00000101", indexes 7 and
	 * 5 are set, which gives the R.string.one label, a space, the R.string.three label and a
	 * space. A set character at index 0 maps to "", so it adds only a space.
	 */
	public String getWeek(String bits) {
		// 二进制转为8位开关
		StringBuffer sb = new StringBuffer();
		for (int i = bits.length() - 1; i >= 0; i--) {
			char in = bits.charAt(i);
			if ("1".equals(in + "")) {
				sb.append(getWeekString(i));
				sb.append(" ");
			}
		}
		return sb.toString();
	}

	/**
	 * Maps a character index of that bit string to a day label: index 7 gives R.string.one,
	 * counting down to index 1, which gives R.string.seven; any other index gives "".
	 */
	public String getWeekString(int index) {
		String string = "";
		switch (index) {
		case 1:
			string = getResources().getString(R.string.seven);
			break;
		case 2:
			string = getResources().getString(R.string.six);
			break;
		case 3:
			string = getResources().getString(R.string.five);
			break;
		case 4:
			string = getResources().getString(R.string.four);
			break;
		case 5:
			string = getResources().getString(R.string.three);
			break;
		case 6:
			string = getResources().getString(R.string.two);
			break;
		case 7:
			string = getResources().getString(R.string.one);
			break;
		default:
			break;
		}
		return string;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.timing_ivBack:
			finish();
			break;
		case R.id.timing_list_add:
			Intent intent = new Intent(this, SetTimingActivity.class);
			// Add opens the editor with flag false and the current row count as "nums". With three
			// rows shown this is 3, the zero-based position after the last row.
			intent.putExtra("flag", false);
			intent.putExtra("nums", list.size());// 编号
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Status is requested on every resume, not only on create.
	 */
	@Override
	public void onResume() {
		refreshMainControl();// 刷新UI
		super.onResume();
	}

	@Override
	protected void didReceiveData(GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int result) {
		deviceDataMap = dataMap;// 把接收到的数据赋给全局变量
		// Only posts a message; parsing and the list rebuild run later in handleMessage.
		handler.sendEmptyMessage(handler_key.RECEIVED.ordinal());
	}

	/** 刷新主界面控件显示 */
	private void refreshMainControl() {
		// The timeout is queued before the status request, so the UPDATE_UI that follows a reply
		// can remove it.
		mXpgWifiDevice.setListener(deviceListener);
		DialogManager.showDialog(this, progressDialogRefreshing);
		handler.sendEmptyMessageDelayed(handler_key.GET_STATUE_TIMEOUT.ordinal(), GetStatueTimeOut);
		handler.sendEmptyMessage(handler_key.GET_STATUE.ordinal());
	}

	/**
	 * Created in a field initializer, so it runs on the main thread that constructs the activity.
	 * Each msg.what must be a handler_key ordinal, because values()[msg.what] maps it back.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			handler_key key = handler_key.values()[msg.what];
			switch (key) {
			case UPDATE_UI:
				if (!isLock) {
					if (statuMap != null) {
						statuMap.size();
						handler.removeMessages(handler_key.GET_STATUE_TIMEOUT.ordinal());
						// Rows stand for entries 1 to n, so the list ends at the first unset entry
						// (missing, or six zero bytes).
						list.removeAll(list);
						try {
							for (int i = 0; i < 10; i++) {
								String entry = (String) statuMap.get(getDuiYingKey(i));
								if (entry == null || "AAAAAAAA".equals(entry)) {
									break;
								}
								list.add(setListBean(ByteUtils.getDecodeContent(entry)));
							}
						} catch (UnsupportedEncodingException e) {
							// Rows decoded before the failure stay in the list and are still shown
							// by the notify below.
							e.printStackTrace();
						}
						timingAdapter.notifyDataSetChanged();
					}
					// Dismissed even when statuMap is null, but in that case the timeout stays
					// queued.
					DialogManager.dismissDialog(ListTimingActivity.this, progressDialogRefreshing);
				}
				break;

			case RECEIVED:
				try {
					// Only replies that carry a "data" entry are merged and trigger a redraw.
					if (deviceDataMap.get("data") != null) {
						inputDataToMaps(statuMap, (String) deviceDataMap.get("data"));
						handler.sendEmptyMessage(handler_key.UPDATE_UI.ordinal());// 更新UI
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			case GET_STATUE:
				// Asks for status; the answer comes back through didReceiveData.
				mCenter.cGetStatus(mXpgWifiDevice);
				break;
			case GET_STATUE_TIMEOUT:// 没有回应，按断开处理
				// Reached when no UPDATE_UI with a non-null statuMap arrived within
				// GetStatueTimeOut.
				DialogManager.dismissDialog(ListTimingActivity.this, progressDialogRefreshing);
				DialogManager.showDialog(ListTimingActivity.this, mDisconnectDialog);
				break;
			default:
				break;
			}

		};
	};

	// 适配器
	class TimingAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// The row count follows list, which each UPDATE_UI refills.
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new row inflates item_socket and stores its views in a ViewHolder tag; a recycled
			// row reads them back from that tag.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(ListTimingActivity.this, R.layout.item_socket, null);
				viewHolder.timing_tbTimingFlag = (ToggleButton) convertView.findViewById(R.id.item_timing_tbTimingFlag);
				viewHolder.onoff_Timing = (TextView) convertView.findViewById(R.id.item_timing_onoff);
				viewHolder.repeat_Timing = (TextView) convertView.findViewById(R.id.item_timing_repeat);
				viewHolder.start_Timing = (TextView) convertView.findViewById(R.id.item_timing_start);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.onoff_Timing.setText(list.get(position).getOnoff());
			viewHolder.repeat_Timing.setText(list.get(position).getWeeks());
			viewHolder.start_Timing.setText(list.get(position).getTime());
			// The toggle state comes from comparing the shown on/off text with the R.string.on
			// label, not from the raw byte.
			viewHolder.timing_tbTimingFlag.setChecked(list.get(position).getOnoff().equals(getResources().getString(R.string.on)));
			final ViewHolder holder = viewHolder;
			// A new listener is set on each bind, so it captures this row's current position.
			viewHolder.timing_tbTimingFlag.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// isChecked already reflects the user's tap here, so checked holds the new
					// state.
					checked = holder.timing_tbTimingFlag.isChecked();
					String duiYingKey = getDuiYingKey(position);
					// Starts from the last status value for this row's key, not from the displayed
					// bean, so the other five bytes are sent as they were.
					String autoset = (String) statuMap.get(duiYingKey);
					String[] content = null;
					try {
						content = ByteUtils.getDecodeContent(autoset);
					} catch (Exception e) {

						e.printStackTrace();
					}
					if (checked == true) {
						// Byte [1] is the on/off field that setListBean reads.
						content[1] = "01";
					} else {
						content[1] = "00";
					}
					StringBuffer sb = new StringBuffer();
					// The fields are joined back into one hex string, turned into bytes, encoded,
					// stored under the same key in mJsonparam and written to the device.
					for (int i = 0; i < content.length; i++) {
						sb.append(content[i]);
					}
					String encode = XPGWifiBinary.encode(ByteUtils.HexString2Bytes(sb.toString()));
					try {
						mJsonparam.put(duiYingKey, encode);
					} catch (JSONException e) {

						e.printStackTrace();
					}
					mCenter.cWrite(mXpgWifiDevice, duiYingKey, encode);
					// Asking for status after the write brings the new value back through RECEIVED
					// and UPDATE_UI.
					mCenter.cGetStatus(mXpgWifiDevice);

				}
			});

			return convertView;
		}

		class ViewHolder {
			public ToggleButton timing_tbTimingFlag;
			public TextView onoff_Timing;
			public TextView repeat_Timing;
			public TextView start_Timing;
		}
	}

	/**
	 * The ordinals serve as message codes; only UPDATE_UI, RECEIVED, GET_STATUE and
	 * GET_STATUE_TIMEOUT are handled, and the rest fall to default.
	 */
	private enum handler_key {
		UPDATE_UI, ALARM, DISCONNECTED, RECEIVED, GET_STATUE, GET_STATUE_TIMEOUT, LOGIN_START, LOGIN_SUCCESS, LOGIN_FAIL, LOGIN_TIMEOUT, UNLOCK
	}

}
