/*
 * Shows the current device's twenty outlets as a list, each with a stored name and an on/off
 * switch. Names come from the local database, matched by device id and outlet number "1" to "20";
 * on/off state comes from socketList, which updateUI replaces before posting a message so the
 * handler runs initView. initView merges both into tempList, and the adapter reads only tempList.
 * Tapping a row opens a rename dialog that updates or inserts the database record and then asks
 * the device for status. Flipping a switch writes the matching OutletNN key and also asks for
 * status.
 */
package com.selbenix.w2.activity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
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

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.bean.SocketBean;
import com.selbenix.w2.activity.control.MainControlActivity;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.db.DBUtils;
import com.selbenix.w2.utils.DialogManager;
import com.selbenix.w2.utils.LogUtils;
import com.xpg.common.system.IntentUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SocketFragment extends Fragment {

	/**
	 * Set in onCreateView by casting the host activity, so this fragment must sit inside a
	 * MainControlActivity.
	 */
	private MainControlActivity mActivity;

	private ProgressDialog progressDialogRefreshing;

	private Dialog mDisconnectDialog;

	private ListView lv_socket;
	/**
	 * On/off state per outlet, where index i is outlet i+1; initView reads entries 0 to 19, so
	 * this list must hold at least twenty.
	 */
	private ArrayList<SocketBean> socketList;
	/**
	 * Display list rebuilt by initView; the adapter reads nothing else.
	 */
	private ArrayList<SocketBean> tempList;
	private SocketAdapter socketadapter;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.fragment_socket, container,
				false);
		lv_socket = (ListView) mView.findViewById(R.id.list_socket);
		mActivity = (MainControlActivity) getActivity();
		if (socketList == null) {
			socketList = new ArrayList<SocketBean>();
		}
		// Fills twenty "off" entries when no state has arrived yet, so initView's
		// socketList.get(i) stays in range before the first updateUI.
		if (socketList.size() == 0) {
			for (int i = 0; i < 20; i++) {
				SocketBean bean = new SocketBean();
				bean.setOnoff(getResources().getString(R.string.off));
				socketList.add(bean);
			}
		}
		initView();
		lv_socket.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final EditText nameInput = new EditText(getActivity());
				// The hint is the default label for the 1-based outlet number, e.g. position 0
				// formats with 1.
				nameInput.setHint(String.format(
						getResources().getString(R.string.no_time),
						position + 1));
				nameInput.requestFocus();
				// 显示软键盘
				final Timer timer = new Timer();
				// Runs once on the Timer's thread after 200 ms; toggleSoftInput flips the
				// keyboard's current state rather than forcing it open, and cancel ends the timer
				// after this single run.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						InputMethodManager inputManager = (InputMethodManager) nameInput
								.getContext().getSystemService(
										Context.INPUT_METHOD_SERVICE);
						inputManager.toggleSoftInput(0,
								InputMethodManager.HIDE_NOT_ALWAYS);
						timer.cancel();
					}
				}, 200);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setTitle(getString(R.string.updatesocketname))
						.setIcon(R.drawable.socket_on)
						.setView(nameInput)
						.setNegativeButton(
								getString(R.string.dialog_btn_cancel), null);
				builder.setPositiveButton(getString(R.string.dialog_btn_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String inputName = nameInput.getText().toString();

						
						// Outlet numbers are stored as 1-based strings, e.g. position 4 becomes
						// "5".
						SocketBean bean = new SocketBean();
						bean.setAlarmid(BaseActivity.mXpgWifiDevice.getDid());
						bean.setSocketname(inputName);
						bean.setSocketnum(String.valueOf((position+1)));
						
						boolean isexist = false;
						String mlistaalarmid,mlistsocketname,mlistsocketnumber;
						List<SocketBean> listuser = new DBUtils(getActivity()).getAllUser();
						// A record counts as existing only when both device id and outlet number
						// match; the old name is not compared.
						for(int i=0;i<listuser.size();i++){
							SocketBean s = listuser.get(i);
							mlistaalarmid = s.getAlarmid();
							mlistsocketname = s.getSocketname();
							mlistsocketnumber = s.getSocketnum();
							if(mlistaalarmid.equals(bean.getAlarmid())&&mlistsocketnumber.equals(bean.getSocketnum())){
								isexist = true;
							}
						}
						// Updating on a match keeps a single record per device and outlet; only a
						// new pair is inserted.
						if(isexist ==true){
							new DBUtils(getActivity()).updateSocketnum(bean);
						}else{
							new DBUtils(getActivity()).AddUser(bean);
						}
						// The list is not redrawn here; initView runs again only through updateUI
						// or onCreateView.
						BaseActivity.mCenter.cGetStatus(BaseActivity.mXpgWifiDevice);
					}
				});
				builder.setCancelable(false);
				AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				builder.show();
			}
		});

		progressDialogRefreshing = new ProgressDialog(mActivity);
		progressDialogRefreshing.setMessage(getResources().getString(
				R.string.loging));
		progressDialogRefreshing.setCancelable(false);

		// The disconnect dialog's button dismisses it, opens the device list and finishes the host
		// activity.
		mDisconnectDialog = DialogManager.getDisconnectDialog(mActivity,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogManager.dismissDialog(mActivity,
								mDisconnectDialog);
						IntentUtils.getInstance().startActivity(mActivity,
								DeviceListActivity.class);
						mActivity.finish();
					}
				});
		return mView;
	}

	/**
	 * Builds tempList for the current device: each matching record's name goes to slot number
	 * minus one, e.g. socketnum "7" fills alarmnames[6]. Numbers outside "1" to "20" and other
	 * devices' records are ignored, and a later record with the same number overwrites an earlier
	 * one. Each slot is then paired with the on/off value at the same index of socketList.
	 */
	private void initView() {
		String[] alarmnames = new String[20];
		if (tempList == null) {
			tempList = new ArrayList<SocketBean>();
		} else {
			// Cleared in place rather than replaced, because the adapter reads this same list
			// object.
			tempList.removeAll(tempList);
		}
		List<SocketBean> listuser = new DBUtils(getActivity()).getAllUser();
		String mlistaalarmid,mlistsocketname,mlistsocketnumber;
		for(int i=0;i<listuser.size();i++){
			SocketBean s = listuser.get(i);
			mlistaalarmid = s.getAlarmid();
			mlistsocketname = s.getSocketname();
			mlistsocketnumber = s.getSocketnum();
			if(mlistaalarmid.equals(BaseActivity.mXpgWifiDevice.getDid())){
				if("1".equals(mlistsocketnumber)){
					alarmnames[0]=mlistsocketname;
				}else if("2".equals(mlistsocketnumber)){
					alarmnames[1]=mlistsocketname;
				}else if("3".equals(mlistsocketnumber)){
					alarmnames[2]=mlistsocketname;
				}
				else if("4".equals(mlistsocketnumber)){
					alarmnames[3]=mlistsocketname;
				}else if("5".equals(mlistsocketnumber)){
					alarmnames[4]=mlistsocketname;
				}else if("6".equals(mlistsocketnumber)){
					alarmnames[5]=mlistsocketname;
				}
				else if("7".equals(mlistsocketnumber)){
					alarmnames[6]=mlistsocketname;
				}else if("8".equals(mlistsocketnumber)){
					alarmnames[7]=mlistsocketname;
				}else if("9".equals(mlistsocketnumber)){
					alarmnames[8]=mlistsocketname;
				}
				else if("10".equals(mlistsocketnumber)){
					alarmnames[9]=mlistsocketname;
				}else if("11".equals(mlistsocketnumber)){
					alarmnames[10]=mlistsocketname;
				}else if("12".equals(mlistsocketnumber)){
					alarmnames[11]=mlistsocketname;
				}
				else if("13".equals(mlistsocketnumber)){
					alarmnames[12]=mlistsocketname;
				}else if("14".equals(mlistsocketnumber)){
					alarmnames[13]=mlistsocketname;
				}else if("15".equals(mlistsocketnumber)){
					alarmnames[14]=mlistsocketname;
				}
				else if("16".equals(mlistsocketnumber)){
					alarmnames[15]=mlistsocketname;
				}else if("17".equals(mlistsocketnumber)){
					alarmnames[16]=mlistsocketname;
				}else if("18".equals(mlistsocketnumber)){
					alarmnames[17]=mlistsocketname;
				}
				else if("19".equals(mlistsocketnumber)){
					alarmnames[18]=mlistsocketname;
				}else if("20".equals(mlistsocketnumber)){
					alarmnames[19]=mlistsocketname;
				}
			}
		} 
		
		for (int i = 0; i < alarmnames.length; i++) {//20
			setListBean(alarmnames[i], socketList.get(i).getOnoff());
		}

		// The adapter is attached once; later calls only notify it that tempList changed.
		if (socketadapter == null) {
			socketadapter = new SocketAdapter();
			lv_socket.setAdapter(socketadapter);
		} else {
			socketadapter.notifyDataSetChanged();
		}
	}

	/**
	 * A null name leaves the bean's name unset, so getView falls back to the numbered default
	 * label.
	 */
	private void setListBean(String name, String onoff) {
		SocketBean bean = new SocketBean();
		if (name != null) {
			bean.setSocketname(name);
		}
		bean.setOnoff(onoff);
		tempList.add(bean);
	}

	/**
	 * Binds tempList rows and sends switch changes to the device.
	 */
	class SocketAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return tempList != null ? tempList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return tempList != null ? tempList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			public TextView item_repeat_name;
			public ToggleButton item_socket_onoff;
			public ImageView socket_icon;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder viewHolder;
			SocketBean bean = tempList.get(position);
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = View.inflate(getActivity(),
						R.layout.item_socket_1, null);
				viewHolder.item_repeat_name = (TextView) convertView
						.findViewById(R.id.item_repeat_name);
				viewHolder.socket_icon = (ImageView) convertView
						.findViewById(R.id.socket_icon);
				viewHolder.item_socket_onoff = (ToggleButton) convertView
						.findViewById(R.id.item_socket_onoff);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// A null or empty name shows the default label, e.g. position 2 formats with 3.
			if (bean.getSocketname() != null && !"".equals(bean.getSocketname())) {
				viewHolder.item_repeat_name.setText(bean.getSocketname());
			} else {
				viewHolder.item_repeat_name.setText(String.format(getResources()
						.getString(R.string.no_time), position + 1));
			}
			// The state is compared with the localized "on" string; any other value shows the off
			// icon and an unchecked switch.
			if (bean.getOnoff().equals(getResources().getString(R.string.on))) {
				viewHolder.socket_icon.setImageResource(R.drawable.socket_on);
				viewHolder.item_socket_onoff.setChecked(true);
			} else {
				viewHolder.socket_icon.setImageResource(R.drawable.socket_off);
				viewHolder.item_socket_onoff.setChecked(false);
			}

			// The listener is set again on every bind, so a recycled row always writes the key for
			// its current position.
			final ViewHolder holder = viewHolder;
			viewHolder.item_socket_onoff
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Read inside the click handler, after the ToggleButton has flipped,
							// so this is the new requested state.
							Boolean checked = holder.item_socket_onoff
									.isChecked();
							String duiYingKey = getDuiYingKey(position);
							BaseActivity.mCenter.cWrite(BaseActivity.mXpgWifiDevice,
									duiYingKey, checked);
							// Asks for fresh status after the write; the icon changes only when a
							// later updateUI rebuilds the rows.
							BaseActivity.mCenter.cGetStatus(BaseActivity.mXpgWifiDevice);
							LogUtils.log("TAG 在fragment中请求数据", "");
						}
					});
			return convertView;
		}

	}

	/**
	 * Keeps the given list itself as socketList and defers the rebuild to the handler, so initView
	 * runs when the handler processes the message on its looper thread.
	 */
	public void updateUI(ArrayList<SocketBean> list) {
		if (tempList == null) {
			tempList = new ArrayList<SocketBean>();
		}
		socketList = list;
		handler.sendEmptyMessage(handler_key.UPDATE_UI.ordinal());
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<SocketBean> getList() {
		return socketList;
	}

	/**
	 * Replaces socketList without redrawing; the new state appears at the next initView.
	 */
	public void setList(ArrayList<SocketBean> bean) {
		socketList = bean;
	}

	/**
	 * Maps a 0-based row to the device key "Outlet01" to "Outlet20", padded to two digits, e.g. 9
	 * gives "Outlet10"; any other position gives null.
	 */
	private String getDuiYingKey(int position) {
		String key = null;
		switch (position) {
		case 0:
			key = "Outlet01";
			break;
		case 1:
			key = "Outlet02";
			break;
		case 2:
			key = "Outlet03";
			break;
		case 3:
			key = "Outlet04";
			break;
		case 4:
			key = "Outlet05";
			break;
		case 5:
			key = "Outlet06";
			break;
		case 6:
			key = "Outlet07";
			break;
		case 7:
			key = "Outlet08";
			break;
		case 8:
			key = "Outlet09";
			break;
		case 9:
			key = "Outlet10";
			break;
		case 10:
			key = "Outlet11";
			break;
		case 11:
			key = "Outlet12";
			break;
		case 12:
			key = "Outlet13";
			break;
		case 13:
			key = "Outlet14";
			break;
		case 14:
			key = "Outlet15";
			break;
		case 15:
			key = "Outlet16";
			break;
		case 16:
			key = "Outlet17";
			break;
		case 17:
			key = "Outlet18";
			break;
		case 18:
			key = "Outlet19";
			break;
		case 19:
			key = "Outlet20";
			break;
		}
		return key;
	}

	/**
	 * The ordinal is used as the message's what value.
	 */
	private enum handler_key {
		UPDATE_UI
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what indexes values(), so only ordinals of this enum may be sent; UPDATE_UI is
			// 0.
			handler_key key = handler_key.values()[msg.what];
			switch (key) {
			case UPDATE_UI:
				// Before onCreateView has run there is no list view, so the message is dropped;
				// socketList already holds the new state, and onCreateView's own initView will use
				// it.
				if (lv_socket != null) {
					initView();
				}
				break;
			default:
				break;
			}
		}
	};
}
