/*
 * Runs the main control screen for one selected device: it asks the device for its status, shows
 * arm state, 20 outlet states and an alarm history, and sends arm, disarm and stay commands.
 * Device callbacks (didLogin, didReceiveData) and UI actions only post handler_key messages, and
 * the Handler does the UI work on the main thread. A request posts GET_STATUE right away plus a
 * delayed timeout, and the first non-empty status update cancels that timeout, so a silent device
 * ends in the disconnect dialog. A sliding menu lists bound devices, and picking an online one
 * logs into it if needed and refreshes this screen.
 */
package com.selbenix.w2.activity.control;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.kr8216.loginActivity;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.account.UserManageActivity;
import com.selbenix.w2.activity.bean.SocketBean;
import com.selbenix.w2.activity.but.AlarmMessageActivity;
import com.selbenix.w2.activity.but.AlarmNumActivity;
import com.selbenix.w2.activity.but.AnimationControl;
import com.selbenix.w2.activity.but.FangquActivity;
import com.selbenix.w2.activity.but.ListTimingActivity;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.activity.device.DeviceManageDetailActivity;
import com.selbenix.w2.activity.device.DeviceManageListActivity;
import com.selbenix.w2.activity.fragment.MonitorFragment;
import com.selbenix.w2.activity.fragment.SocketFragment;
import com.selbenix.w2.activity.help.AboutActivity;
import com.selbenix.w2.activity.help.HelpActivity;
import com.selbenix.w2.adapter.MenuDeviceAdapter;
import com.selbenix.w2.slidingmenu.BaseSlidingFragmentActivity;
import com.selbenix.w2.utils.DensityUtil;
import com.selbenix.w2.utils.DialogManager;
import com.selbenix.w2.utils.LogUtils;
import com.selbenix.w2.viewpagerindicator.TabPageIndicator;
import com.selbenix.w2.widget.SlidingMenu;
import com.xpg.common.system.IntentUtils;
import com.xpg.common.useful.ByteUtils;
import com.example.Utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

public class MainControlActivity extends BaseSlidingFragmentActivity implements View.OnClickListener ,SlidingMenu.SlidingMenuListener{
	private final String TAG = "MainControlActivity";
	/**
	 * Alarm history rebuilt on each status update, newest slot first; it is static, so it outlives
	 * this activity instance and can be read without a reference to it.
	 */
	public static List<String[]> mAlarmlist = new ArrayList<String[]>();
	private com.selbenix.w2.slidingmenu.SlidingMenu mMenu;
	private ImageView ivMenu;
	private ImageView tv_bianji;
	private TextView tvTitle_name;
	private ListView lvDevice;
	private ImageView iv_w19;
	private ImageView main_baojinghaoma;// 设置报警号码
	private ImageView main_dingshibcf;//定时操防
	private ImageView main_baojingjilu;//报警记录
	private ImageView main_fangqushezhi;//防区设置
	private ImageView main_bufang;//布防
	private ImageView main_cefang;//撤防
	private ImageView main_liushou;//留守
	private Dialog mPowerOffDialog;
	private Dialog mDisconnectDialog;
	private Dialog mNotShujuDialog;
	private MenuDeviceAdapter mAdapter;
	private ProgressDialog progressDialogRefreshing;
	/**
	 * Milliseconds refreshMainControl waits for a non-empty status update before
	 * GET_STATUE_TIMEOUT turns into DISCONNECTED.
	 */
	private int GetStatueTimeOut = 15000;
	/**
	 * Milliseconds loginDevice waits for didLogin before LOGIN_TIMEOUT fires.
	 */
	private int LoginTimeOut = 5000;
	/**
	 * Set once LOGIN_TIMEOUT has been handled so a late didLogin result is ignored; loginDevice
	 * clears it for each new attempt.
	 */
	private boolean isTimeOut=false;
	private ScaleAnimation mAs;
	/**
	 * 1 while the sliding menu is open, 0 otherwise; onResume uses it to pick which part to
	 * refresh.
	 */
	private int menuOpen;
	private Boolean isKg;

	private List<String> mSocketList;
	private ViewPager pager;
	private TabPageIndicatorAdapter tabAdapter;
	private TabPageIndicator indicator;
	private String[] TITLE;
	private MonitorFragment monitorFragment;
	private SocketFragment socketFragment;
	private FragmentManager fm;
	private ViewPager mPager;
	private Timer mTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_k7);
		setBehindContentView(R.layout.activity_menu);
		mMenu = getSlidingMenu();
		// Swiping above the content does not open the menu, so it opens only through the ivMenu
		// button via showMenu.
		mMenu.setTouchModeAbove(com.selbenix.w2.slidingmenu.SlidingMenu.TOUCHMODE_NONE);
		mMenu.setBehindOffset(120);
		// TITLE has to exist before the pager adapter is used, because its getCount and
		// getPageTitle read it.
		TITLE = new String[] {
				getResources().getString(R.string.main_control_title),
				getResources().getString(R.string.remote_monitoring) };

		// initViews creates socketFragment and monitorFragment, which the TabPageIndicatorAdapter
		// constructor puts in its page list; creating the adapter first would store nulls.
		initViews();

		pager = (ViewPager) findViewById(R.id.pager);
		// A limit of 2 keeps both pages alive, so socketFragment can be updated while the monitor
		// page is showing.
		pager.setOffscreenPageLimit(2);

		fm = getSupportFragmentManager();
		tabAdapter = new TabPageIndicatorAdapter(fm);
		
		pager.setAdapter(tabAdapter);

		indicator = (TabPageIndicator) findViewById(R.id.vp_indicator);
		initEvents();
		// initParams creates statuMap before any status arrives, then refreshes the menu selection
		// and requests the first status.
		initParams();
	}

	@Override
	public void onResume() {
		
		// The listeners record whether the menu is open (menuOpen == 1), so onResume refreshes the
		// device menu when it is open and the control screen when it is closed.
		mMenu.setOnOpenListener(new com.selbenix.w2.slidingmenu.SlidingMenu.OnOpenListener() {
			@Override
			public void onOpen() {
				menuOpen=1;
			}
		});
		mMenu.setOnCloseListener(new com.selbenix.w2.slidingmenu.SlidingMenu.OnCloseListener() {
			@Override
			public void onClose() {
				menuOpen=0;
			}
		});
		if(menuOpen==1){
			refreshMenu();
		}else{
			refreshMainControl();
		}
		super.onResume();
	}
	
	/**
	 * Reloads the bound device list and marks the row whose did matches the current device,
	 * comparing without case; if several match, the last one wins.
	 */
	private void refreshMenu(){
		initBindList();
		mAdapter.setChoosedPos(-1);
		for (int i = 0; i < bindlist.size(); i++) {
			if (bindlist.get(i).getDid()
					.equalsIgnoreCase(mXpgWifiDevice.getDid())) {
				mAdapter.setChoosedPos(i);
			}
		}
		// When the current device is no longer bound, the first row becomes both the selection and
		// the current device.
		if (mAdapter.getChoosedPos() == -1) {
			mAdapter.setChoosedPos(0);
			mXpgWifiDevice = mAdapter.getItem(0);
		}
		mAdapter.notifyDataSetChanged();
		int count = mAdapter.getCount();
		// The list gets a fixed height of 50 dp per row, converted to pixels; for example 3
		// devices give 150 dp, so every row is laid out without scrolling.
		int h = DensityUtil.dip2px(this, count*50);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, h);
		lvDevice.setLayoutParams(lp);
	}
	
	/**
	 * Shows the progress dialog and starts one status round trip; the dialog is closed only by
	 * UPDATE_UI with a non-empty statuMap or by DISCONNECTED.
	 */
	private void refreshMainControl(){
		mXpgWifiDevice.setListener(deviceListener);
		DialogManager.showDialog(MainControlActivity.this,
				progressDialogRefreshing);
		// The timeout is posted before the request, so the request cannot be answered before its
		// timeout exists; UPDATE_UI removes it, otherwise after 15000 ms DISCONNECTED shows the
		// disconnect dialog.
		handler.sendEmptyMessageDelayed(handler_key.GET_STATUE_TIMEOUT.ordinal(),
				GetStatueTimeOut);
		handler.sendEmptyMessage(handler_key.GET_STATUE.ordinal());
		if (mXpgWifiDevice != null) {
			// The user's remark is the title when it is set; otherwise the product name is shown.
			if (StringUtil.isEmpty(mXpgWifiDevice.getRemark())) {
				tvTitle_name.setText(mXpgWifiDevice.getProductName());
			} else {
				tvTitle_name.setText(mXpgWifiDevice.getRemark());
			}
		}
		
	}

	private void initParams() {
		statuMap = new ConcurrentHashMap<String, Object>();
		refreshMenu();
		refreshMainControl();

	}

	private void initViews() {
		mSocketList = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			mSocketList.add(String.valueOf(i));
		}

		iv_w19 = (ImageView) findViewById(R.id.iv_w19);
		ivMenu=(ImageView)findViewById(R.id.ivMenu);
		tvTitle_name=(TextView)findViewById(R.id.tvTitle_main);
		tv_bianji =(ImageView)findViewById(R.id.tv_bianji);
		main_baojinghaoma =(ImageView)findViewById(R.id.iv_main_baojinghaoma);
		main_dingshibcf=(ImageView)findViewById(R.id.iv_main_dingshibcf);
		main_baojingjilu=(ImageView)findViewById(R.id.iv_main_baojingjilu);
		main_fangqushezhi=(ImageView)findViewById(R.id.iv_main_fangqushezhi);
		main_bufang=(ImageView)findViewById(R.id.main_bufang);
		main_cefang=(ImageView)findViewById(R.id.main_cefang);
		main_liushou=(ImageView)findViewById(R.id.main_liushou);

		mAdapter = new MenuDeviceAdapter(this, bindlist);
		lvDevice = (ListView) findViewById(R.id.lvDevice);
		lvDevice.setAdapter(mAdapter);
		progressDialogRefreshing = new ProgressDialog(this);
		progressDialogRefreshing.setMessage(getResources().getString(
				R.string.loging));
		progressDialogRefreshing.setCancelable(false);
		
		socketFragment = new SocketFragment();
		monitorFragment = new MonitorFragment();
		
		
		mDisconnectDialog = DialogManager.getDisconnectDialog(this,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogManager.dismissDialog(MainControlActivity.this,
								mDisconnectDialog);
						IntentUtils.getInstance().startActivity(
								MainControlActivity.this,
								DeviceListActivity.class);
						MainControlActivity.this.finish();
					}
				});
		mNotShujuDialog = DialogManager.getNotShujuDialog(this,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogManager.dismissDialog(MainControlActivity.this,
								mNotShujuDialog);
						IntentUtils.getInstance().startActivity(
								MainControlActivity.this,
								DeviceListActivity.class);
						MainControlActivity.this.finish();
					}
				});
		 // Any language code ending in "zh" gets the Chinese background; every other language gets
		 // the English one.
		 if (getResources().getConfiguration().locale.getLanguage().endsWith("zh")) {
			 iv_w19.setBackgroundDrawable(getResources().getDrawable(R.drawable.mainbg_g19_zh));
		 } else {
			 iv_w19.setBackgroundDrawable(getResources().getDrawable(R.drawable.mainbg_g19_en));
		 }
	}

	private void initEvents() {
		ivMenu.setOnClickListener(this);
		tv_bianji.setOnClickListener(this);
		main_baojinghaoma.setOnClickListener(this);
		main_dingshibcf.setOnClickListener(this);
		main_baojingjilu.setOnClickListener(this);
		main_fangqushezhi.setOnClickListener(this);
		main_bufang.setOnClickListener(this);
		main_cefang.setOnClickListener(this);
		main_liushou.setOnClickListener(this);
		
		lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Taps on offline devices do nothing; the menu stays open and the current device
				// is kept.
				if (mAdapter.getItem(position).isOnline()) {
					if (mAdapter.getChoosedPos() != position) {
						mAdapter.setChoosedPos(position);
						mXpgWifiDevice = bindlist.get(position);
					}
					mMenu.showContent();
					backToMain();
				}
			}
		});
	}

	/**
	 * Menu and edit buttons open screens; the three arm buttons write Arm_Disarm as "0", "1" or
	 * "2", start the watchdog timer, request status and animate the pressed button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivMenu:
			showMenu();
			break;
		case R.id.tv_bianji:
			// The detail screen gets the current device's mac and did, plus flag "1".
			Intent intent = new Intent(this,DeviceManageDetailActivity.class);
			intent.putExtra("mac", mXpgWifiDevice.getMacAddress());
			intent.putExtra("did", mXpgWifiDevice.getDid());
			intent.putExtra("flag", "1");
			startActivity(intent);
			break;
		case R.id.main_bufang:
			// Only one arm command can be pending: the flag stays false until updatePower handles
			// a status update, so taps meanwhile are ignored.
			if(isAnimationOnOff){
				if(isAnimationOnOff){
					mCenter.cWrite(mXpgWifiDevice, "Arm_Disarm", "0");
					isAnimaTime();
					mCenter.cGetStatus(mXpgWifiDevice);
				}
				mAs = AnimationControl.stratAnimation();
				main_bufang.startAnimation(mAs);
				isAnimationOnOff=false;
			}
			break;
		case R.id.main_cefang:
			if(isAnimationOnOff){
				if(isAnimationOnOff){
				mCenter.cWrite(mXpgWifiDevice, "Arm_Disarm", "1");
				isAnimaTime();
				mCenter.cGetStatus(mXpgWifiDevice);
				}
				mAs = AnimationControl.stratAnimation();
				main_cefang.startAnimation(mAs);
				isAnimationOnOff=false;
			}
			break;
		case R.id.main_liushou:
			if(isAnimationOnOff){
				if(isAnimationOnOff){
				mCenter.cWrite(mXpgWifiDevice, "Arm_Disarm", "2");
				isAnimaTime();
				mCenter.cGetStatus(mXpgWifiDevice);
				}
				mAs = AnimationControl.stratAnimation();
				main_liushou.startAnimation(mAs);
				isAnimationOnOff=false;
			}
			break;
		case R.id.iv_main_dingshibcf:
			startActivity(new Intent(this,ListTimingActivity.class));
			break;
		case R.id.iv_main_baojinghaoma:
			startActivity(new Intent(this,AlarmNumActivity.class));
			break;
		case R.id.iv_main_baojingjilu:
			startActivity(new Intent(this,AlarmMessageActivity.class));
			break;
		case R.id.iv_main_fangqushezhi:
			startActivity(new Intent(this,FangquActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * True when no arm command is waiting for a reply; cleared after a command is sent, set again
	 * by updatePower.
	 */
	private Boolean isAnimationOnOff = true;
	/**
	 * 根据图标显示布放撤防状态
	 * 
	 */
	private void updatePower(String armState) {
	
			// Exactly one of the three buttons gets its highlighted image, matching the reported
			// value; any other value, null included, changes no image but still ends the pending
			// command below.
			if ("0".equals(armState)) {
				main_bufang.setImageResource(R.drawable.a_bufang_k7);
				main_cefang.setImageResource(R.drawable.a_chefang2_k7);
				main_liushou.setImageResource(R.drawable.a_roushou2_k7);
				main_bufang.clearAnimation();
				main_cefang.clearAnimation();
				main_liushou.clearAnimation();
			}
			if ("1".equals(armState)) {
				main_bufang.setImageResource(R.drawable.a_bufang2_k7);
				main_cefang.setImageResource(R.drawable.a_chefang_k7);
				main_liushou.setImageResource(R.drawable.a_roushou2_k7);
				main_cefang.clearAnimation();
				main_bufang.clearAnimation();
				main_liushou.clearAnimation();
			}
			if ("2".equals(armState)) {
				main_bufang.setImageResource(R.drawable.a_bufang2_k7);
				main_cefang.setImageResource(R.drawable.a_chefang2_k7);
				main_liushou.setImageResource(R.drawable.a_roushou_k7);
				main_liushou.clearAnimation();
				main_bufang.clearAnimation();
				main_cefang.clearAnimation();
			}
			// Any status update counts as the reply to a pending arm command, so the flag is reset
			// and the watchdog stopped.
			isAnimationOnOff = true;
			if(mTimer != null){
				mTimer.cancel();
			}
		
	}

	/**
	 * Handles the sliding menu's rows; only the device list and gsm rows finish this activity.
	 */
	public void onClickSlipBar(View view) {
		switch (view.getId()) {
		case R.id.go_gsm:
			IntentUtils.getInstance().startActivity(this, loginActivity.class);
			finish();
			break;
		case R.id.rlDeviceList:
			// Leaving for the device list drops the current connection and every other connected
			// bound device.
			mCenter.cDisconnect(mXpgWifiDevice);
			DisconnectOtherDevice();
			IntentUtils.getInstance().startActivity(this,
					DeviceListActivity.class);
			finish();
			break;
		case R.id.rlDevice:
			IntentUtils.getInstance().startActivity(this,
					DeviceManageListActivity.class);
			break;
		case R.id.rlAccount:
			IntentUtils.getInstance().startActivity(this,
					UserManageActivity.class);
			break;
		case R.id.rlHelp:
			IntentUtils.getInstance().startActivity(this, HelpActivity.class);
			break;
		case R.id.rlAbout:
			IntentUtils.getInstance().startActivity(this, AboutActivity.class);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Watchdog for an arm command: the task first runs 1 s after scheduling and then every second,
	 * so i reaches 9 on the tenth run, about 10 s in; if no reply has reset isAnimationOnOff by
	 * then, UNABLEDATA shows the no-data dialog.
	 */
	public void isAnimaTime() {
		TimerTask task = new TimerTask() {
			int i = 0;
			@Override
			public void run() {
				if (i>8 && isAnimationOnOff == false) {
					handler.sendEmptyMessage(handler_key.UNABLEDATA.ordinal());
					MainControlActivity.this.mTimer.cancel();
				} 
				i++;
			}
		};
		// A daemon timer thread, so it does not keep the process alive; each call replaces mTimer,
		// and updatePower and onDestroy cancel the latest one.
		mTimer = new Timer(true);
		mTimer.schedule(task, 1000, 1000);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the watchdog so it does not post to the handler after the activity is gone.
		if(mTimer != null){
			mTimer.cancel();
		}
		super.onDestroy();
	}
	
	/**
	 * Starts an asynchronous login with the stored uid and token; didLogin reports the result, and
	 * LOGIN_TIMEOUT is posted in case it never comes.
	 */
	private void loginDevice(GizWifiDevice xpgWifiDevice){

		mXpgWifiDevice = xpgWifiDevice;
		mXpgWifiDevice.setListener(deviceListener);
		mXpgWifiDevice.login(setmanager.getUid(), setmanager.getToken());
		isTimeOut = false;
		handler.sendEmptyMessageDelayed(handler_key.LOGIN_TIMEOUT.ordinal(), LoginTimeOut);
	}
	
	@Override
	protected void didLogin(GizWifiDevice device, int result) {	
		// A result that comes after LOGIN_TIMEOUT is dropped, because DISCONNECTED has already
		// been posted.
		if(isTimeOut){
			return;
		}else{
			if(result == 0){
				handler.sendEmptyMessage(handler_key.LOGIN_SUCCESS.ordinal());
			}else{
				handler.sendEmptyMessage(handler_key.LOGIN_FAIL.ordinal());
			}
		}
		
	}
	
	/**
	 * 断开旧的连接
	 */
	private void DisconnectOtherDevice(){
		// Disconnects every connected bound device except the current one, whose connection
		// callers drop themselves.
		for (GizWifiDevice theDevice : bindlist) {
			if(theDevice.isConnected() && !theDevice.getDid().equalsIgnoreCase(mXpgWifiDevice.getDid())){
				mCenter.cDisconnect(theDevice);
			}
		}
	}

	@Override
	protected void didReceiveData(GizWifiDevice device,
			ConcurrentHashMap<String, Object> dataMap, int result) {
		// Updates from devices other than the current one are ignored, and so is an empty-string
		// data value; the map is handed to the main thread through deviceDataMap and RECEIVED.
		if (dataMap != null) {
			if (device.getDid().equalsIgnoreCase(mXpgWifiDevice.getDid())) {
				Object data = dataMap.get("data");
				if(!"".equals(data)){
					deviceDataMap = dataMap;
					handler.sendEmptyMessage(handler_key.RECEIVED.ordinal());
				}
			}
		}
	}

	private void backToMain() {
		// Takes the device from the menu selection; a disconnected one is logged in first, and the
		// status request below is still sent without waiting for the login.
		mXpgWifiDevice = mAdapter.getItem(mAdapter.getChoosedPos());
		if (!mXpgWifiDevice.isConnected()) {
			loginDevice(mXpgWifiDevice);
			DialogManager.showDialog(MainControlActivity.this,
					progressDialogRefreshing);
			
		}	
		refreshMainControl();
	}

	/**
	 * msg.what carries these ordinals, and handleMessage maps them back with values(); message
	 * codes and enum order must stay in step.
	 */
	private enum handler_key {
		UPDATE_UI, ALARM, DISCONNECTED, RECEIVED, GET_STATUE, GET_STATUE_TIMEOUT, LOGIN_START, LOGIN_SUCCESS, LOGIN_FAIL, LOGIN_TIMEOUT,UNABLEDATA
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A what value outside the enum's range throws ArrayIndexOutOfBoundsException here.
			switch (handler_key.values()[msg.what]) {
			case RECEIVED:
				for (String key : deviceDataMap.keySet()) {
					LogUtils.log("TAG " + "整个完整数据包Map",
							"key=" + key + "," + "value=" + deviceDataMap.get(key));
				}
				try {
					if (deviceDataMap.get("data") != null) {
						// The data string is parsed into statuMap; if parsing throws
						// JSONException, UPDATE_UI below still runs with the map as it was.
						inputDataToMaps(
								statuMap,
								(String) deviceDataMap.get("data"));
						handler.sendEmptyMessage(handler_key.UPDATE_UI.ordinal());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// falls through: the received status is shown right away
			case UPDATE_UI:
				// An empty statuMap leaves the timeout and the progress dialog in place, so the
				// screen keeps waiting.
				if (statuMap != null && statuMap.size() > 0) {
					handler.removeMessages(handler_key.GET_STATUE_TIMEOUT
							.ordinal());
					updatePower((String) statuMap.get("Arm_Disarm"));
				    // The list is rebuilt from scratch each time and always ends with 20 entries,
				    // Outlet01 to Outlet20 in order, so list positions match outlet numbers.
				    socketList.removeAll(socketList);
				    setListBean((String) statuMap.get("Outlet01"));
					setListBean((String) statuMap.get("Outlet02"));
					setListBean((String) statuMap.get("Outlet03"));
					setListBean((String) statuMap.get("Outlet04"));
					setListBean((String) statuMap.get("Outlet05"));
					setListBean((String) statuMap.get("Outlet06"));
					setListBean((String) statuMap.get("Outlet07"));
					setListBean((String) statuMap.get("Outlet08"));
					setListBean((String) statuMap.get("Outlet09"));
					setListBean((String) statuMap.get("Outlet10"));
					setListBean((String) statuMap.get("Outlet11"));
					setListBean((String) statuMap.get("Outlet12"));
					setListBean((String) statuMap.get("Outlet13"));
					setListBean((String) statuMap.get("Outlet14"));
					setListBean((String) statuMap.get("Outlet15"));
					setListBean((String) statuMap.get("Outlet16"));
					setListBean((String) statuMap.get("Outlet17"));
					setListBean((String) statuMap.get("Outlet18"));
					setListBean((String) statuMap.get("Outlet19"));
					setListBean((String) statuMap.get("Outlet20"));
					
					socketFragment.setList(socketList);
					socketFragment.updateUI(socketList);
			         initVp();

					// All 15 history slots are decoded before the list is cleared; if decoding
					// throws UnsupportedEncodingException, mAlarmlist keeps its previous contents.
					try {
						String[] alar01 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis01"));
						String[] alar02 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis02"));
						String[] alar03 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis03"));
						String[] alar04 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis04"));
						String[] alar05 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis05"));
						String[] alar06 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis06"));
						String[] alar07 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis07"));
						String[] alar08 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis08"));
						String[] alar09 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis09"));
						String[] alar10 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis10"));
						String[] alar11 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis11"));
						String[] alar12 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis12"));
						String[] alar13 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis13"));
						String[] alar14 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis14"));
						String[] alar15 = ByteUtils
								.getDecodeContent((String) statuMap
										.get("AlarmHis15"));
						
						// Slots go in from AlarmHis15 down to AlarmHis01, and a slot whose raw
						// value is the string "AAAAAAAA" is left out; for example, with only slots
						// 01 and 02 set, the list is alar02 then alar01.
						mAlarmlist.removeAll(mAlarmlist);
						
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis15"))) {
							mAlarmlist.add(alar15);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis14"))) {
							mAlarmlist.add(alar14);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis13"))) {
							mAlarmlist.add(alar13);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis12"))) {
							mAlarmlist.add(alar12);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis11"))) {
							mAlarmlist.add(alar11);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis10"))) {
							mAlarmlist.add(alar10);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis09"))) {
							mAlarmlist.add(alar09);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis08"))) {
							mAlarmlist.add(alar08);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis07"))) {
							mAlarmlist.add(alar07);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis06"))) {
							mAlarmlist.add(alar06);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis05"))) {
							mAlarmlist.add(alar05);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis04"))) {
							mAlarmlist.add(alar04);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis03"))) {
							mAlarmlist.add(alar03);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis02"))) {
							mAlarmlist.add(alar02);
						}
						if (!"AAAAAAAA".equals(statuMap.get("AlarmHis01"))) {
							mAlarmlist.add(alar01);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// Closing the progress dialog here ends the wait started by
					// refreshMainControl.
					DialogManager.dismissDialog(MainControlActivity.this,
							progressDialogRefreshing);

				}
				break;
			// Every failure path, whether status timeout, login failure or login timeout, ends
			// here, and the disconnect dialog sends the user back to the device list.
			case DISCONNECTED:
				DialogManager.dismissDialog(MainControlActivity.this,
						progressDialogRefreshing);
				DialogManager.dismissDialog(MainControlActivity.this,
						mPowerOffDialog);
				DialogManager.showDialog(MainControlActivity.this,
						mDisconnectDialog);

				break;
			case GET_STATUE:
				mCenter.cGetStatus(mXpgWifiDevice);
				break;
			// Reached only if UPDATE_UI did not remove this message in time.
			case GET_STATUE_TIMEOUT:
				handler.sendEmptyMessage(handler_key.DISCONNECTED.ordinal());
				break;
			// Login succeeded before the timeout, so the timeout is removed and a fresh status
			// round trip starts.
			case LOGIN_SUCCESS:
				handler.removeMessages(handler_key.LOGIN_TIMEOUT.ordinal());
				refreshMainControl();
				break;
			case LOGIN_FAIL:
				handler.removeMessages(handler_key.LOGIN_TIMEOUT.ordinal());
				handler.sendEmptyMessage(handler_key.DISCONNECTED.ordinal());
				break;
			// isTimeOut makes any didLogin result that arrives later be ignored.
			case LOGIN_TIMEOUT:
				isTimeOut = true;
				handler.sendEmptyMessage(handler_key.DISCONNECTED.ordinal());
				break;
			case UNABLEDATA:
				DialogManager.showDialog(MainControlActivity.this,
						mNotShujuDialog);
				break;

			default:
				break;
			}

		}

		// Runs after each status update: tells the adapter to refresh and rebinds the indicator to
		// the pager before showing it.
		private void initVp() {
			tabAdapter.notifyDataSetChanged();
			indicator.setViewPager(pager);
			indicator.setVisibility(View.VISIBLE);
			LogUtils.log("TAG", "indicator 显示，被执行了");
		}

		
	};
	
	@Override
	public void OpenFinish() {
		
	}
	/**
	 * Closing the sliding menu applies the menu's current selection through backToMain.
	 */
	@Override
	public void CloseFinish() {
		backToMain();
	}
	
	/**
	 * Outlet states for socketFragment; UPDATE_UI clears and refills it with setListBean.
	 */
	ArrayList<SocketBean> socketList = new ArrayList<SocketBean>();
	
	int in = 0;
	/**
	 * Adds one outlet entry: "1" gives the on text, and any other value, null included, gives the
	 * off text.
	 */
	public void setListBean(String bl){
		SocketBean bean = new SocketBean();
		if ("1".equals(bl)) {
			bean.setOnoff(getResources().getString(R.string.on));
		} else {
			bean.setOnoff(getResources().getString(R.string.off));
		}
		socketList.add(bean);
	}
	/**
	 * Does not call super; it drops the device connections, opens the device list and finishes
	 * this activity itself.
	 */
	@Override
	public void onBackPressed() {
		mCenter.cDisconnect(mXpgWifiDevice);
		DisconnectOtherDevice();
		IntentUtils.getInstance().startActivity(this,
				DeviceListActivity.class);
		finish();                                         
	}
	
	 /**
	  * Two fixed pages: position 0 is socketFragment, position 1 is monitorFragment.
	  */
	 class TabPageIndicatorAdapter extends FragmentPagerAdapter {
			
		private ArrayList<Fragment> list = new ArrayList<Fragment>();
			/**
			 * The fragments are read when the adapter is built, so they must already exist.
			 */
			public TabPageIndicatorAdapter(FragmentManager fm) {
				super(fm);
				list.add(socketFragment);
				list.add(monitorFragment);	
			}

			@Override
			public Fragment getItem(int position) {
				return list.get(position);
			}

			@Override
			public int getCount() {
				// The page count follows TITLE, which has 2 entries, the same as the fragment
				// list; a longer TITLE would make getItem go past the list.
				return TITLE != null ? TITLE.length : 0;
			}

			 @Override
			 public CharSequence getPageTitle(int position) {
				 // The modulo keeps the index inside TITLE for any position the pager asks for.
				 return TITLE[position % TITLE.length];
			 }
			
		}
}
