/*
 * Shows the on/off state of twenty outlets of one device in a list, and lets the user rename or
 * switch each outlet. A status request goes out through mCenter and the reply arrives in
 * didReceiveData. The handler then parses it into statuMap and rebuilds socketList, pairing each
 * OutletNN state with a name stored in the local database under the device id and outlet number.
 * Row position i, outlet number i+1 and key OutletNN with NN = i+1 must stay aligned across
 * getDuiYingKey, the rename dialog and UPDATE_UI. A 15 s timeout, cancelled only by an update with
 * a non-empty statuMap, shows the disconnect dialog.
 */
package com.selbenix.w2.activity.but;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.bean.SocketBean;
import com.selbenix.w2.activity.bean.TimingBean;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.db.DBUtils;
import com.selbenix.w2.utils.DialogManager;
import com.xpg.common.system.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketActivity extends BaseActivity implements View.OnClickListener{
	private List<TimingBean> byList;
	private ListView list_socket;
	private ImageView ivBack;
	private TextView tvTitle;
	private ImageView timing_ivadd;
	
	private ProgressDialog progressDialogRefreshing;
	
	private Dialog mDisconnectDialog;
	
	/**
	 * UPDATE_UI does nothing while this is true, including leaving the progress dialog up.
	 */
	private boolean isLock=false;

    /**
     * Delay in milliseconds before GET_STATUE_TIMEOUT fires after each refreshMainControl; unless
     * a non-empty update removes it first, the disconnect dialog appears.
     */
    private int GetStatueTimeOut = 15000;
	
	private int LoginTimeOut = 5000;
	
	private SocketAdapter socketAdapter;
	/**
	 * Rows backing the adapter; UPDATE_UI clears it and appends exactly twenty beans in outlet
	 * order, so row i describes outlet i+1.
	 */
	List<SocketBean> socketList = new ArrayList<>();
	
	HashMap<String, Object> shinengMap = new HashMap<>();
	
	/**
	 * Set to 1 after the user renames or switches an outlet, 0 in onPause; UPDATE_UI uses it to
	 * choose between notifying the attached adapter and calling setAdapter.
	 */
	private int isDianOn = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, which uses list_socket and builds the dialogs.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listtiming);
		initView();
		initData();

	}
	
	private int dp2px(int dp) {
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
	            getResources().getDisplayMetrics());
	}
		
    private void initView() {
    	// statuMap must exist before any RECEIVED message, since inputDataToMaps writes into it
    	// and UPDATE_UI reads it.
    	statuMap = new ConcurrentHashMap<>();
    	list_socket = (ListView) findViewById(R.id.list_socket);
    	ivBack = (ImageView) findViewById(R.id.timing_ivBack);
		tvTitle = (TextView) findViewById(R.id.timing_tvTitle);
		timing_ivadd=(ImageView) findViewById(R.id.timing_list_add);
		ivBack.setOnClickListener(this);
		timing_ivadd.setOnClickListener(this);
		// The adapter is attached to list_socket only later, in UPDATE_UI, once status data has
		// arrived.
		socketAdapter = new SocketAdapter();
	}
	
	//根据页面位置对应出按键
	String getDuiYingKey(int position){
		// Maps position 0 to 19 onto "Outlet01" to "Outlet20", e.g. 4 gives "Outlet05". Any other
		// position leaves outletKey unchanged and returns its previous value, which is null if it
		// was never set.
		switch (position) {
		case 0:
			outletKey = "Outlet01";
			break;
		case 1:
			outletKey = "Outlet02";
			break;
		case 2:
			outletKey = "Outlet03";
			break;
		case 3:
			outletKey = "Outlet04";
			break;
		case 4:
			outletKey = "Outlet05";
			break;
		case 5:
			outletKey = "Outlet06";
			break;
		case 6:
			outletKey = "Outlet07";
			break;
		case 7:
			outletKey = "Outlet08";
			break;
		case 8:
			outletKey = "Outlet09";
			break;
		case 9:
			outletKey = "Outlet10";
			break;
		case 10:
			outletKey = "Outlet11";
			break;
		case 11:
			outletKey = "Outlet12";
			break;
		case 12:
			outletKey = "Outlet13";
			break;
		case 13:
			outletKey = "Outlet14";
			break;
		case 14:
			outletKey = "Outlet15";
			break;
		case 15:
			outletKey = "Outlet16";
			break;
		case 16:
			outletKey = "Outlet17";
			break;
		case 17:
			outletKey = "Outlet18";
			break;
		case 18:
			outletKey = "Outlet19";
			break;
		case 19:
			outletKey = "Outlet20";
			break;

		default:
			break;
		}
		return outletKey;
	}
	
	private void initData() {
		list_socket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				final EditText nameInput = new EditText(SocketActivity.this);
				// The hint is the same numbered default label the adapter shows for unnamed
				// outlets, using the 1-based outlet number.
				nameInput.setHint(String.format(getResources().getString(R.string.no_time), position + 1));
				nameInput.requestFocus();

				// After 200 ms the soft keyboard is toggled so it opens with the dialog; the timer
				// cancels itself so its thread ends after one run.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					public void run() {
						InputMethodManager inputManager = (InputMethodManager) nameInput.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
						timer.cancel();
					}
				}, 200);

				AlertDialog.Builder builder = new AlertDialog.Builder(SocketActivity.this);
				builder.setTitle(getString(R.string.updatesocketname)).setIcon(R.drawable.socket_on)
						.setView(nameInput).setNegativeButton(getString(R.string.dialog_btn_cancel), null);

				builder.setPositiveButton(getString(R.string.dialog_btn_confirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
							// An empty input is stored as an empty name, which the adapter treats
							// like no name, showing the default label.
							String inputName=nameInput.getText().toString();
							boolean is_existence=false;
							SocketBean socketbean=new SocketBean();
							socketbean.setAlarmid(mXpgWifiDevice.getDid());
							socketbean.setSocketname(inputName);
							// Outlet numbers are stored 1-based as text: row 0 becomes "1",
							// matching the "1" to "20" cases read in UPDATE_UI.
							socketbean.setSocketnum(String.valueOf(position+1));
							List<SocketBean> mlist = new DBUtils(getApplicationContext()).getAllUser();
							// Scans every stored row for one with this device id and outlet number
							// to decide between update and insert.
							for (int i = 0; i < mlist.size(); i++) {
								SocketBean socketBean = mlist.get(i);
								String alarmid_list=socketBean.getAlarmid();
								String socketname_list=socketBean.getSocketname();
								String socketnum_list=socketBean.getSocketnum();
								if(alarmid_list.equals(socketbean.getAlarmid())&&socketnum_list.equals(socketbean.getSocketnum())){
									is_existence=true;
								}
							}
							if(is_existence){
								new DBUtils(getApplication()).updateSocketnum(socketbean);
							}else{
							new DBUtils(getApplication()).AddUser(socketbean);
				            }
							// Requesting status and refreshing makes UPDATE_UI rebuild the rows
							// with the new name; isDianOn = 1 lets that update reuse the attached
							// adapter.
							mCenter.cGetStatus(mXpgWifiDevice);
							refreshMainControl();
						isDianOn=1;
					}
				});

				builder.setCancelable(false);
				AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				builder.show();
		}
		});
		progressDialogRefreshing = new ProgressDialog(this);
		progressDialogRefreshing.setMessage(getResources().getString(R.string.loging));
		progressDialogRefreshing.setCancelable(false);
		
		
		// Closing the disconnect dialog returns to the device list and finishes this screen.
		mDisconnectDialog = DialogManager.getDisconnectDialog(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogManager.dismissDialog(SocketActivity.this, mDisconnectDialog);
				IntentUtils.getInstance().startActivity(SocketActivity.this, DeviceListActivity.class);
				finish();
			}
		});
		
	}

	

	

	@Override
	public void onClick(View v) {
		// Only the back icon is handled here; it closes the screen.
		switch (v.getId()) {
		case R.id.timing_ivBack:
			finish();
			break;
		default:
			break;
		}
	
	}
	
	@Override
	public void onResume() {
		// Each resume shows the progress dialog and requests fresh status; because onPause reset
		// isDianOn, the resulting update calls setAdapter.
		refreshMainControl();
		super.onResume();
	}

	@Override
	protected void onPause() {
		isDianOn=0;
		super.onPause();
	}
	
	@Override
	protected void didReceiveData(GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int result) {
		// Null maps and data for other devices are ignored, and the device id comparison ignores
		// case. The map is passed on through the handler so parsing and list changes run on the
		// handler's thread.
		if (dataMap != null && device.getDid().equalsIgnoreCase(mXpgWifiDevice.getDid())) {
			deviceDataMap = dataMap;
			handler.sendEmptyMessage(handler_key.RECEIVED.ordinal());
        }
	}
	
	private void refreshMainControl() {
		// deviceListener is set on the device before the status request, so the reply can reach
		// didReceiveData.
		mXpgWifiDevice.setListener(deviceListener);
		DialogManager.showDialog(this, progressDialogRefreshing);
		
		// Every call queues another timeout message; one removeMessages in UPDATE_UI clears all of
		// them. For example, three quick toggles need only one non-empty update to cancel their
		// three timeouts.
		handler.sendEmptyMessageDelayed(handler_key.GET_STATUE_TIMEOUT.ordinal(), GetStatueTimeOut);
		handler.sendEmptyMessage(handler_key.GET_STATUE.ordinal());
	}
	
	/**
	 * 根据开关状态和名称向插座列表添加一项
	 * @param bl
	 * @param name 
	 */
	public void setListBean(String bl, String name) {
		SocketBean bean = new SocketBean();
		// Outlets are reported as String, "1" = on (as inputDataToMaps stores them).
		if("1".equals(bl)) {
			bean.setOnoff(getResources().getString(R.string.on));
		} else {
			bean.setOnoff(getResources().getString(R.string.off));
		}
		
		// Any state other than "1", including null for a missing key, shows as off. A null name
		// leaves the bean's name unset, so the row shows the default label.
		if (name!=null) {
			bean.setSocketname(name);
		}

		socketList.add(bean);
	}
	
	/**
	 * Binds socketList to rows; getItem and getItemId return fixed values, so only the position
	 * identifies a row.
	 */
	class SocketAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return socketList!=null?socketList.size():0;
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			SocketBean bean = socketList.get(position);
			
			ViewHolder viewHolder = null;
	        if (convertView == null) {
	            viewHolder = new ViewHolder();
	            convertView=View.inflate(SocketActivity.this, R.layout.item_socket, null);
	            viewHolder.item_repeat_name = (TextView) convertView.findViewById(R.id.item_repeat_name);
	            viewHolder.socket_icon=(ImageView) convertView.findViewById(R.id.socket_icon);
	            // 开关切换按钮
	            viewHolder.item_timing_tbTimingFlag = (ToggleButton) convertView.findViewById(R.id.item_timing_tbTimingFlag);
	            convertView.setTag(viewHolder);
	        } else {
	            viewHolder = (ViewHolder) convertView.getTag();
	        }
	        
	        // Null or empty names fall back to the numbered default label, e.g. position 4 is
	        // labelled with 5.
	        if (bean.getSocketname()==null || "".equals(bean.getSocketname()) ) {
	        	 viewHolder.item_repeat_name.setText(String.format(getResources().getString(R.string.no_time),position+1));
			}else{
				 viewHolder.item_repeat_name.setText(bean.getSocketname());
			}
	        // 设定按钮显示状态及响应
	        viewHolder.item_timing_tbTimingFlag.setText(bean.getOnoff());
	        // The on/off state is derived by comparing the stored text with the on string, so this
	        // check and setListBean must use the same resource.
	        if (bean.getOnoff().equals(getResources().getString(R.string.on))) {
	        	viewHolder.socket_icon.setImageResource(R.drawable.socket_on);
				viewHolder.item_timing_tbTimingFlag.setChecked(true);
			} else {
				viewHolder.socket_icon.setImageResource(R.drawable.socket_off);
				viewHolder.item_timing_tbTimingFlag.setChecked(false);
			}
	        
	        final ViewHolder holder = viewHolder;
	        // 开关转换按钮按下事件
	        viewHolder.item_timing_tbTimingFlag.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	// ToggleButton has already flipped its state when onClick runs, so checked is
	            	// the state being requested.
	            	Boolean checked = holder.item_timing_tbTimingFlag.isChecked();
	            	refreshMainControl();
					isDianOn=1;
					// The position selects the key, e.g. position 2 writes the requested state to
					// Outlet03.
					mCenter.cWrite(mXpgWifiDevice, getDuiYingKey(position),checked);
	            }
	        });
			
			return convertView;
		}
		class ViewHolder {
			// 插座名称
			public TextView item_repeat_name;
			// 插座开关
			public ToggleButton item_timing_tbTimingFlag;
			
			public  ImageView socket_icon;
		}
		
	}
	
	
	JSONObject mJsonparam = new JSONObject();
	List<JSONObject> lingshilist = new ArrayList<>();
	List<JSONObject> lingshilist2;
	private String[] mStrings1;
	private String[] mStrings2;
	private String[] mStrings3;
	private String[] mStrings4;
	private String[] mStrings5;
	private String[] mStrings6;
	private String[] mStrings7;
	private String[] mStrings8;
	private String[] mStrings9;
	private String[] mStrings10;
	private String outletKey;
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

	private int mPosition;
	/**
	 * msg.what carries a handler_key ordinal; all list and dialog changes are made from here, on
	 * the handler's looper thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A what value outside the enum's range would throw here; this class only sends
			// ordinals.
			switch (handler_key.values()[msg.what]) {
			case LOGIN_TIMEOUT:
				// Both timeouts end in DISCONNECTED.
				handler.sendEmptyMessage(handler_key.DISCONNECTED.ordinal());
				break;
			case GET_STATUE_TIMEOUT:
				handler.sendEmptyMessage(handler_key.DISCONNECTED.ordinal());
				break;
			case GET_STATUE:
				mCenter.cGetStatus(mXpgWifiDevice);
				break;
			case RECEIVED:
				 try {
					// Only the "data" entry is parsed; without it no UI update is queued and the
					// pending timeout keeps running.
					if(null != deviceDataMap.get("data")){
							
						inputDataToMaps(statuMap, (String) deviceDataMap.get("data"));
			            
			           handler.sendEmptyMessage(handler_key.UPDATE_UI.ordinal());
					 }
				} catch (JSONException e) {
					// A parse failure is only printed; UPDATE_UI is not sent, so the pending
					// timeout can still lead to DISCONNECTED.
					e.printStackTrace();
				}
				
				break;
			case DISCONNECTED:
				DialogManager.dismissDialog(SocketActivity.this, progressDialogRefreshing);
				DialogManager.showDialog(SocketActivity.this, mDisconnectDialog);
				break;
			case UPDATE_UI:
					if (!isLock) {
						if (statuMap != null&&statuMap.size()>0) {
							// The timeout is removed only when statuMap has entries; an empty map
							// still dismisses the dialog below but leaves the timeout running.
							handler.removeMessages(handler_key.GET_STATUE_TIMEOUT.ordinal());
							// Removing the list from itself empties it before the twenty rows are
							// appended again.
							socketList.removeAll(socketList);
							List<SocketBean> mlist = new DBUtils(getApplicationContext()).getAllUser();
							 // str[n] holds the stored name for outlet n+1 of this device; outlets
							 // without a row stay null, and with several rows for one outlet the
							 // last one wins. Example: a row with this device's id, number "3" and
							 // name "Lamp" sets str[2], so position 2 shows Lamp with Outlet03's
							 // state.
							 String [] str = new String[20];
							for (int i = 0; i < mlist.size(); i++) {
								SocketBean socketBean = mlist.get(i);
								String alarmid_list=socketBean.getAlarmid();
								String socketname_list=socketBean.getSocketname();
								String socketnum_list=socketBean.getSocketnum();
								if(alarmid_list.equals(mXpgWifiDevice.getDid())){
									if("1".equals(socketnum_list)){
										str[0]=socketname_list;
									}else if("2".equals(socketnum_list)){
										str[1]=socketname_list;
									}else if("3".equals(socketnum_list)){
										str[2]=socketname_list;
									}else if("4".equals(socketnum_list)){
										str[3]=socketname_list;
									}else if("5".equals(socketnum_list)){
										str[4]=socketname_list;
									}else if("6".equals(socketnum_list)){
										str[5]=socketname_list;
									}else if("7".equals(socketnum_list)){
										str[6]=socketname_list;
									}else if("8".equals(socketnum_list)){
										str[7]=socketname_list;
									}else if("9".equals(socketnum_list)){
										str[8]=socketname_list;
									}else if("10".equals(socketnum_list)){
										str[9]=socketname_list;
									}else if("11".equals(socketnum_list)){
										str[10]=socketname_list;
									}else if("12".equals(socketnum_list)){
										str[11]=socketname_list;
									}else if("13".equals(socketnum_list)){
										str[12]=socketname_list;
									}else if("14".equals(socketnum_list)){
										str[13]=socketname_list;
									}else if("15".equals(socketnum_list)){
										str[14]=socketname_list;
									}else if("16".equals(socketnum_list)){
										str[15]=socketname_list;
									}else if("17".equals(socketnum_list)){
										str[16]=socketname_list;
									}else if("18".equals(socketnum_list)){
										str[17]=socketname_list;
									}else if("19".equals(socketnum_list)){
										str[18]=socketname_list;
									}else if("20".equals(socketnum_list)){
										str[19]=socketname_list;
									}
								}
							}
							 // Appended in outlet order so that list positions match
							 // getDuiYingKey.
							 setListBean((String) statuMap.get("Outlet01"),str[0]);
							 
							 setListBean((String) statuMap.get("Outlet02"),str[1]);
							 
							 setListBean((String) statuMap.get("Outlet03"),str[2]);
							 
							 setListBean((String) statuMap.get("Outlet04"),str[3]);
							 
							 setListBean((String) statuMap.get("Outlet05"),str[4]);
							 
							 setListBean((String) statuMap.get("Outlet06"),str[5]);
							 
							 setListBean((String) statuMap.get("Outlet07"),str[6]);
							 
							 setListBean((String) statuMap.get("Outlet08"),str[7]);
							 
							 setListBean((String) statuMap.get("Outlet09"),str[8]);
							 
							 setListBean((String) statuMap.get("Outlet10"),str[9]);
							 
							 setListBean((String) statuMap.get("Outlet11"),str[10]);
							 
							 setListBean((String) statuMap.get("Outlet12"),str[11]);
							 
							 setListBean((String) statuMap.get("Outlet13"),str[12]);
							 
							 setListBean((String) statuMap.get("Outlet14"),str[13]);
							 
							 setListBean((String) statuMap.get("Outlet15"),str[14]);
							 
							 setListBean((String) statuMap.get("Outlet16"),str[15]);
							 
							 setListBean((String) statuMap.get("Outlet17"),str[16]);
							 
							 setListBean((String) statuMap.get("Outlet18"),str[17]);
							 
							 setListBean((String) statuMap.get("Outlet19"),str[18]);
							 
							 setListBean((String) statuMap.get("Outlet20"),str[19]);
						// After a user action the attached adapter is notified; otherwise, as on
						// the first update after a resume, setAdapter attaches it.
						if (isDianOn==1) {
							socketAdapter.notifyDataSetChanged();
						}else{
							list_socket.setAdapter(socketAdapter);
						}
									DialogManager.dismissDialog(SocketActivity.this,progressDialogRefreshing);
								}
								// Reached whenever isLock is false, so the dialog is dismissed
								// even when statuMap is empty.
								DialogManager.dismissDialog(SocketActivity.this,progressDialogRefreshing);
							}
					
					break;
				default:
					break;
				}
			}
		};

	/**
	 * Message codes for the handler, sent as ordinal() and read back through values(), so the
	 * declaration order defines each code. ALARM, LOGIN_START, LOGIN_SUCCESS, LOGIN_FAIL and
	 * UNLOCK reach the default case and do nothing.
	 */
	private enum handler_key {

		/**
		 * 更新界面
		 */
		UPDATE_UI,

		/**
		 * 报警
		 */
		ALARM,

		/**
		 * 断开连接
		 */
		DISCONNECTED,

		/**
		 * 收到数据
		 */
		RECEIVED,
		/**
		 * 获取状态
		 */
		GET_STATUE,

		/**
		 * 获取状态超时
		 */
		GET_STATUE_TIMEOUT,

		/**
		 * 登录开始
		 */
		LOGIN_START,

		/**
		 * 登录成功
		 */
		LOGIN_SUCCESS,

		/**
		 * 登录失败
		 */
		LOGIN_FAIL,

		/**
		 * 登录超时
		 */
		LOGIN_TIMEOUT,

		/**
		 * 解锁
		 */
		UNLOCK,
	}

	
}
