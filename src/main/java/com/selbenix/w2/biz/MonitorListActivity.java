/*
 * Shows the current account's monitoring devices in a pull-to-refresh list and keeps the screen in
 * step with broadcasts about contacts, online state, local-network devices, connectivity, password
 * checks and defence state. onCreate reads the stored account name, registers the receiver, starts
 * one online-state update and local search, then calls initView before initEvent; that order
 * matters because initEvent and the receiver use the views initView looks up. A refresh runs in
 * GetDataTask, which waits on the refreshEnd flag that the receiver sets. onResume and onPause
 * toggle MainThread and isActive, and onDestroy releases both this receiver and the one held by
 * N62InitWork.
 */
package com.selbenix.w2.biz;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.kr8216.MainPageActivity;
import com.lib.pullToRefresh.PullToRefreshBase;
import com.lib.pullToRefresh.PullToRefreshListView;
import com.p2p.core.P2PHandler;
import com.selbenix.n62.activity.LocalDeviceListActivity;
import com.selbenix.n62.activity.RadarAddFirstActivity;
import com.selbenix.n62.data.Contact;
import com.selbenix.n62.data.DataManager;
import com.selbenix.n62.data.SharedPreferencesManager;
import com.selbenix.n62.entity.LocalDevice;
import com.selbenix.n62.global.FList;
import com.selbenix.n62.global.NpcCommon;
import com.selbenix.n62.thread.MainThread;
import com.selbenix.n62.utils.T;
import com.selbenix.n62.utils.Utils;
import com.selbenix.n62.widget.NormalDialog;
import com.selbenix.w19.R;

import java.util.List;

/**
 * 监控主界面
 */
public class MonitorListActivity extends Activity {
	private Context mContext;// 上下文
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;// 列表控件
	private LinearLayout net_work_status_bar;// 网络警示标志
	private RelativeLayout local_device_bar_top;// 局域网设备标志
	private ImageView iv_list_back;// 从监控返回菜单
	private boolean isRegFilter = false;// 广播过滤
	/**
	 * The receiver writes this on the main thread and GetDataTask polls it on a background thread;
	 * volatile makes that write visible to the polling loop.
	 */
	volatile boolean refreshEnd = false;// 刷新结束
	/**
	 * Always true for a new instance, so onCreate's first search block runs once per activity
	 * instance.
	 */
	boolean isFirstRefresh = true;// 首次搜索

	/**
	 * Makes the first onResume skip GetDataTask, because onCreate has just started an online-state
	 * update and a local search.
	 */
	boolean isFirstRun = true;// 首次进入
	private LvMonitorAdapter lvMonitorAdapter;// listview监控适配器
	private TextView text_local_device_count;// 局域网设备数量
	/**
	 * The device whose password-check reply the receiver acts on; while it is null, password-check
	 * broadcasts are ignored.
	 */
	private Contact next_contact;// 显示对应的设备ID

	boolean isOpenThread = false;
	/**
	 * When true, password-check replies are dropped even if a device is pending.
	 */
	boolean isCancelLoading;
	NormalDialog dialog;
	RelativeLayout layout_no_device;// 无设备提示
	private Button btn_addNoDevice;// 添加设备无设备提示

	private N62InitWork n62InitWork;
	Animation animation_in, animation_out;
	Handler handler;

	public static final int CHANGE_REFRESHING_LABLE = 0x12;
	public static boolean isHideAdd = true;// 是否隐藏添加按钮
	/**
	 * True only between onResume and onPause; password-check replies that arrive while paused are
	 * ignored.
	 */
	boolean isActive;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monitor);
		mContext = this;
		// The account name stored by a successful login in N62Biz is handed to N62InitWork.
		String name = SharedPreferencesManager.getInstance().getData(mContext,
				"gwell", "recentName_email");
		n62InitWork = new N62InitWork(mContext, name);
		// The receiver is registered before the update and search calls below, so their result
		// broadcasts are not missed.
		regFilter();
		if (isFirstRefresh) {
			isFirstRefresh = !isFirstRefresh;
			FList flist = FList.getInstance();
			flist.updateOnlineState();// 更新在线状态
			flist.searchLocalDevice();
		}
		initView();
		initEvent();
		// The local-device bar shows only when the last search found devices; for example, 3
		// devices shows the bar with "3", and 0 hides it.
		List<LocalDevice> localDevices = FList.getInstance().getLocalDevices();
		if (localDevices.size() > 0) {
			local_device_bar_top.setVisibility(View.VISIBLE);
			text_local_device_count.setText("" + localDevices.size());
		} else {
			local_device_bar_top.setVisibility(View.GONE);
		}
	}

	/**
	 * Needs initView to have run first, because every listener and visibility call here
	 * dereferences views it found.
	 */
	private void initEvent() {
		// 设备为空下面的添加按钮点击
		btn_addNoDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, RadarAddFirstActivity.class);
				startActivity(i);
			}
		});

		// 返回主界面
		iv_list_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 局域网设备添加界面
		local_device_bar_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, LocalDeviceListActivity.class);
				startActivity(i);
			}
		});

		// 列表监控刷新界面
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Stamps the pull header with the current date and time in abbreviated
						// form, then starts the background refresh; GetDataTask ends the pull
						// animation when it finishes.
						String label = DateUtils.formatDateTime(mContext,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy()
								.setLastUpdatedLabel(label);
						new GetDataTask().execute();
					}
				});
		mPullRefreshListView.setShowIndicator(false);
		// The adapter goes on the inner ListView that the pull-to-refresh wrapper holds, not on
		// the wrapper.
		mListView = mPullRefreshListView.getRefreshableView();// 获取ListView
		lvMonitorAdapter = new LvMonitorAdapter(mContext);// 监控列表适配器
		mListView.setAdapter(lvMonitorAdapter);

		List<LocalDevice> localDevices = FList.getInstance().getLocalDevices();
		if (localDevices.size() > 0) {
			local_device_bar_top.setVisibility(View.VISIBLE);
			text_local_device_count.setText("" + localDevices.size());

		} else {
			local_device_bar_top.setVisibility(View.GONE);
		}

		// 列表里的设备是否为空
		List<Contact> contacts = DataManager.findContactByActiveUser(mContext,NpcCommon.mThreeNum);
		if (contacts.size() > 0) {
			layout_no_device.setVisibility(View.GONE);
			mPullRefreshListView.setVisibility(View.VISIBLE);
		} else {
			layout_no_device.setVisibility(View.VISIBLE);
			mPullRefreshListView.setVisibility(View.GONE);
		}

		animation_out = AnimationUtils.loadAnimation(mContext,
				R.anim.scale_amplify_n62);
		animation_in = AnimationUtils.loadAnimation(mContext,
				R.anim.scale_narrow_n62);

	}

	/**
	 * 广播
	 */
	BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// On a contact refresh it re-requests online state, swaps the empty panel for the list
			// if the panel was showing, redraws rows and updates the local-device bar.
			if (intent.getAction().equals("com.yoosee.refresh.contants")) {
				FList flist = FList.getInstance();
				flist.updateOnlineState();// 更新在线状态
				if (layout_no_device.getVisibility() == View.VISIBLE) {
					layout_no_device.setVisibility(View.GONE);
					mPullRefreshListView.setVisibility(View.VISIBLE);
				}
				lvMonitorAdapter.notifyDataSetChanged();

				List<LocalDevice> localDevices = FList.getInstance()
						.getLocalDevices();
				if (localDevices.size() > 0) {
					local_device_bar_top.setVisibility(View.VISIBLE);
					text_local_device_count.setText("" + localDevices.size());
				} else {
					local_device_bar_top.setVisibility(View.GONE);
				}
			} else if (intent.getAction().equals("com.yoosee.GET_FRIENDS_STATE")) {
				// Online-state results arrived, so setting refreshEnd lets a waiting GetDataTask
				// stop before its 10-second limit.
				lvMonitorAdapter.notifyDataSetChanged();
				refreshEnd = true;
			} else if (intent.getAction().equals(
					"com.yoosee.LOCAL_DEVICE_SEARCH_END")) {
				List<LocalDevice> localDevices = FList.getInstance()
						.getLocalDevices();
				if (localDevices.size() > 0) {
					local_device_bar_top.setVisibility(View.VISIBLE);
					text_local_device_count.setText("" + localDevices.size());
				} else {
					local_device_bar_top.setVisibility(View.GONE);
				}
				Log.i("N62 设备搜索完毕，本地设备数量：", "" + localDevices.size());
			} else if (intent.getAction().equals(
					"android.net.conn.CONNECTIVITY_CHANGE")) {
				// No active network is treated the same as a network that reports not connected: a
				// short error toast plus the warning bar.
				ConnectivityManager conn = (ConnectivityManager) mContext
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = conn.getActiveNetworkInfo();
				if (netInfo != null) {
					if (netInfo.isConnected() == false) {
						T.showShort(mContext, getString(R.string.network_error)
								+ " " + netInfo.getTypeName());
						net_work_status_bar.setVisibility(View.VISIBLE);
					} else {
						net_work_status_bar.setVisibility(View.GONE);
					}
				} else {
					T.showShort(mContext, R.string.network_error);
					net_work_status_bar.setVisibility(View.VISIBLE);
				}
			} else if (intent.getAction().equals(
					"com.yoosee.ACK_RET_CHECK_PASSWORD")) {
				// A reply is handled only while resumed, with a device pending and loading not
				// cancelled; a missing result extra gives -1, which matches no branch.
				if (!isActive)
					return;
				if (next_contact == null)// 本界面没有在校验的设备
					return;
				int result = intent.getIntExtra("result", -1);
				if (isCancelLoading)
					return;
				// 9997 closes any showing dialog and opens MainPageActivity with the pending
				// contact and type 2.
				if (result == 9997) {
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;
						}
					}
					Intent control = new Intent();
					control.setClass(mContext, MainPageActivity.class);
					control.putExtra("contact", next_contact);
					control.putExtra("type", 2);
					mContext.startActivity(control);
				} else if (result == 9999) {// 密码错误
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;
						}
					}
					T.showShort(mContext, R.string.password_error);
				} else if (result == 9998) {// 重新校验密码
					// Sends the same check again with the pending contact's id and password, so
					// its reply comes back through this branch.
					P2PHandler.getInstance().checkPassword(
							next_contact.contactId,
							next_contact.contactPassword);
				} else if (result == 9996) {// 权限不足
					if (dialog != null) {
						if (dialog.isShowing()) {
							dialog.dismiss();
							dialog = null;
						}
					}
					T.showShort(mContext, R.string.insufficient_permissions);
				}

			} else if (intent.getAction().equals("com.yoosee.RET_GET_REMOTE_DEFENCE")) {
				// States 4 and 3 show a toast only when the user tapped to fetch that contact's
				// defence state; the tap flag is then cleared so later replies stay silent, and
				// the rows redraw in every case.
				int state = intent.getIntExtra("state", -1);// 获取状态
				String contactId = intent.getStringExtra("contactId");// 对于设备的ID
				Contact contact = FList.getInstance().isContact(contactId);// 在联系人中是否存在
				if (state == 4) {
					if (contact != null && contact.isClickGetDefenceState) {// 是否点击获取监控布撤防
						T.showShort(mContext, R.string.net_error);
					}
				} else if (state == 3) {
					if (contact != null && contact.isClickGetDefenceState) {
						T.showShort(mContext, R.string.password_error);
					}
				}

				if (contact != null && contact.isClickGetDefenceState) {
					FList.getInstance().setIsClickGetDefenceState(contactId,
							false);
				}
				lvMonitorAdapter.notifyDataSetChanged();

			} else if (intent.getAction().equals("com.yoosee.SETTING_WIFI_SUCCESS")) {
				// After Wi-Fi setup it re-requests online state and searches again; the search-end
				// broadcast then updates the local-device bar.
				FList flist = FList.getInstance();
				flist.updateOnlineState();// 更新在线状态
				flist.searchLocalDevice();
			} else if (intent.getAction().equals("com.yoosee.DIAPPEAR_ADD")) {
			} else if (intent.getAction().equals("com.yoosee.ADD_CONTACT_SUCCESS")) {
				List<LocalDevice> localDevices = FList.getInstance()
						.getLocalDevices();
				if (localDevices.size() > 0) {
					local_device_bar_top.setVisibility(View.VISIBLE);
					text_local_device_count.setText("" + localDevices.size());
				} else {
					local_device_bar_top.setVisibility(View.GONE);
				}
			} else if(intent.getAction().equals("com.yoosee.DELETE_DEVICE_ALL")){
			}
		}
	};

	/**
	 * 广播过滤器
	 */
	public void regFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.yoosee.refresh.contants");
		filter.addAction("com.yoosee.GET_FRIENDS_STATE");
		filter.addAction("com.yoosee.LOCAL_DEVICE_SEARCH_END");
		filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		filter.addAction("com.yoosee.ACK_RET_CHECK_PASSWORD");
		filter.addAction("com.yoosee.RET_GET_REMOTE_DEFENCE");
		filter.addAction("com.yoosee.SETTING_WIFI_SUCCESS");
		filter.addAction("com.yoosee.DIAPPEAR_ADD");
		filter.addAction("com.yoosee.ADD_CONTACT_SUCCESS");
		filter.addAction("com.yoosee.DELETE_DEVICE_ALL");
		filter.addAction("com.yoosee.RET_GET_BIND_ALARM_ID");
		filter.addAction("com.yoosee.RET_SET_BIND_ALARM_ID");
		filter.addAction("com.yoosee.ACK_RET_SET_BIND_ALARM_ID");
		filter.addAction("com.yoosee.ACK_RET_GET_BIND_ALARM_ID");
		// From API 33 the receiver can be flagged as not exported, so broadcasts sent by other
		// apps don't reach it, while system broadcasts such as connectivity changes still do.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(mReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mReceiver, filter);
		}
		// onDestroy unregisters this receiver only when this flag is set.
		isRegFilter = true;
	}

	/**
	 * 刷新设备在线状态
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		/**
		 * On a background thread it starts a local search; if the friend list isn't empty it also
		 * requests online state and checks refreshEnd once a second, giving up after 10 checks
		 * (about 10 s). With an empty list it returns at once, and the result is always null.
		 */
		@Override
		protected String[] doInBackground(Void... params) {
			FList flist = FList.getInstance();
			flist.searchLocalDevice();// 搜索本地设备
			if (flist.size() != 0) {
				// Reset before the request, so a flag left over from an earlier reply can't end
				// this wait early.
				refreshEnd = false;
				flist.updateOnlineState();// 更新在线状态
				// 等待 GET_FRIENDS_STATE 广播结束刷新，最多等10秒
				for (int i = 0; i < 10 && !refreshEnd; i++) {
					Utils.sleepThread(1000);
				}
			}

			return null;
		}

		/**
		 * Runs on the main thread once the wait ends, either after the state broadcast or after
		 * the timeout, and stops the pull animation.
		 */
		@Override
		protected void onPostExecute(String[] result) {
			// 状态完毕时调用 结束刷新
			mPullRefreshListView.onRefreshComplete();

			super.onPostExecute(result);

		}

	}

	private void initView() {
		net_work_status_bar = (LinearLayout) findViewById(R.id.net_status_bar_top);
		local_device_bar_top = (RelativeLayout) findViewById(R.id.local_device_bar_top);
		text_local_device_count = (TextView) findViewById(R.id.text_local_device_count);

		iv_list_back = (ImageView) findViewById(R.id.iv_list_back);

		mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listView_monitor);

		layout_no_device = (RelativeLayout) findViewById(R.id.layout_no_device);
		btn_addNoDevice = (Button) findViewById(R.id.add_noDevice);

	}

	@Override
	public void onResume() {
		super.onResume();
		// MainThread's open flag follows the visible part of the lifecycle: on in onResume, off in
		// onPause.
		MainThread.setOpenThread(true);
		isActive = true;
		if (!isFirstRun) {
			new GetDataTask().execute();
		}
		isFirstRun = false;
	}

	@Override
	public void onPause() {
		MainThread.setOpenThread(false);

		super.onPause();
		isActive = false;

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// N62InitWork's receiver is released unconditionally; this activity's receiver is released
		// only if regFilter ran.
		n62InitWork.unRegistFilter();
		if (isRegFilter) {
			mContext.unregisterReceiver(mReceiver);
		}

	}

}
