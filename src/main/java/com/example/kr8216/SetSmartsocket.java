/*
 * Controls 20 smart sockets for the user named in the launching intent. getData reads each
 * socket's on/off state from the database and inserts an "off" record for any socket not yet
 * stored. Each row has query, open and close buttons. Each button shows a progress dialog and
 * starts a thread that sends a command string to the user's host number through SendMess.send. The
 * thread then waits 3 seconds and posts message 1, which dismisses the dialog. Open and close also
 * update the database first and post message 0, which reloads the list so the status icon changes
 * at once.
 */
package com.example.kr8216;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.SocketBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能插座设置
 */
public class SetSmartsocket extends Activity {
	private ImageButton numberBack;
	public TextView title;
	public ImageButton search;
	public ImageButton socket;
	private ListView listView;
	private List<Map<String, Object>> mData;
	SetSmartsocket.MyAdapter adapter;
	SetSmartsocket.ViewHolder holder = null;
	DBUtil dbUtil = new DBUtil(this);
	private ProgressDialog pDialog;
	private String nameString;
	UserBean userBean;
	private String hostnumString = "";
	private String passwordString = "";
	SendMess sendMess;

	/**
	 * Created during field setup, so it runs on the main thread; worker threads post to it to
	 * touch the UI: what 0 rebuilds mData and redraws, what 1 closes the current progress dialog.
	 */
	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				mData = getData();
				adapter.notifyDataSetChanged();
				break;
			case 1:
				// pDialog holds the dialog shown by the latest button tap; each tap replaces it.
				pDialog.dismiss();
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_household_appliances);
		// The activity must be started with a Bundle extra "bd" holding "name".
		nameString = getIntent().getBundleExtra("bd").getString("name");
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		hostnumString = userBean.getHostnumString();
		passwordString = userBean.getPasswordString();
		sendMess = new SendMess();
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		listView = (ListView) findViewById(R.id.socketlist);
		mData = getData();
		adapter = new SetSmartsocket.MyAdapter(this);
		listView.setAdapter(adapter);
		numberBack.setOnClickListener(new ImageButton.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		// Socket indexes 0 to 19 in the database are shown as numbers 1 to 20 through the
		// R.string.i format.
		for (int i = 0; i < 20; i++) {
			SocketBean socketBean = dbUtil.selectSocket(i, nameString);
			map = new HashMap<String, Object>();
			int number = i + 1;
			String title = getResources().getString(R.string.i);
			title = String.format(title, number);
			map.put("title", title);
			if (socketBean == null) {
				// Stores the missing socket as "0" (off), so later lookups find a row and the open
				// and close buttons have a record to update.
				dbUtil.addSocket(i, nameString, "0");
				map.put("status", R.drawable.smartsocket_close);
			} else {
				if (socketBean.getIsOpenBoolean().equals("1")) {
					map.put("status", R.drawable.smartsocket_open);
				}
				if (socketBean.getIsOpenBoolean().equals("0")) {
					map.put("status", R.drawable.smartsocket_close);
				}
			}
			// The button images are the same selector resources for every row; only "status"
			// differs per socket.
			map.put("open", R.drawable.socket_open_selector);
			map.put("close", R.drawable.socket_close_selector);
			map.put("search", R.drawable.all_search_selector);
			list.add(map);
		}
		return list;
	}

	/**
	 * listview中点击按键弹出对话框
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

		/**
		 * Listeners are set again on every call, so a recycled view always captures the position
		 * of the row it now shows.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new SetSmartsocket.ViewHolder();
				convertView = mInflater.inflate(R.layout.socketgroup, null);
				holder.title = (TextView) convertView.findViewById(R.id.socketnum);
				holder.status = (ImageView) convertView
						.findViewById(R.id.socketstatus);
				holder.search = (ImageButton) convertView
						.findViewById(R.id.socketselect);

				holder.open = (ImageButton) convertView
						.findViewById(R.id.socketopen);

				holder.close = (ImageButton) convertView
						.findViewById(R.id.socketclose);

				convertView.setTag(holder);
			} else {
				holder = (SetSmartsocket.ViewHolder) convertView.getTag();
			}
			holder.title.setText((String) mData.get(position).get("title"));
			holder.status.setBackgroundResource((Integer) mData.get(position)
					.get("status"));
			holder.search.setBackgroundResource((Integer) mData.get(position)
					.get("search"));
			holder.open.setBackgroundResource((Integer) mData.get(position).get(
					"open"));
			holder.close.setBackgroundResource((Integer) mData.get(position).get(
					"close"));
			holder.search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The dialog is shown on the UI thread before the worker starts; message 1
					// from the worker closes it.
					pDialog = ProgressDialog.show(SetSmartsocket.this, null,
							getResources().getString(R.string.sending_mess));
					Thread thread = new Thread() {
						public void run() {
							try {
								int number = position + 1;
								// 插座编号不足两位时补零
								if (number < 10) {
									SendMess.send(passwordString + "14" + "0" + number,
											hostnumString);
								}
								if (number > 9) {
									SendMess.send(passwordString + "14" + number, hostnumString);
								}
								// A fixed 3-second wait keeps the dialog up whatever the outcome
								// of the send.
								sleep(3000);
							} catch (InterruptedException e) {
								// The dismiss message is built after the try block, so the dialog
								// still closes if the sleep is interrupted.
								e.printStackTrace();
							}
							Message msg = new Message();
							msg.what = 1;
							myHandler.sendMessage(msg);
						};
					};
					thread.start();

				}
			});
			holder.open.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pDialog = ProgressDialog.show(SetSmartsocket.this, null,
							getResources().getString(R.string.sending_mess));
					Thread thread = new Thread() {
						public void run() {
							try {
								int number = position + 1;
								// The database is updated and the list reload posted before the
								// command is sent, so the icon shows "open" straight away; for
								// position 2 the command is passwordString + "14031".
								dbUtil.updateSocket(position, nameString, "1");
								Message msg = new Message();
								msg.what = 0;
								myHandler.sendMessage(msg);
								if (number < 10) {
									SendMess.send(passwordString + "14" + "0" + number + "1",
											hostnumString);
								}
								if (number > 9) {
									SendMess.send(passwordString + "14" + number + "1",
											hostnumString);
								}
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message message = new Message();
							message.what = 1;
							myHandler.sendMessage(message);
						};
					};
					thread.start();

				}
			});
			holder.close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pDialog = ProgressDialog.show(SetSmartsocket.this, null,
							getResources().getString(R.string.sending_mess));
					Thread thread = new Thread() {
						public void run() {
							try {
								int number = position + 1;
								// Close works like open but stores "0" and ends the command with
								// "0", e.g. passwordString + "14030" for position 2.
								dbUtil.updateSocket(position, nameString, "0");
								Message msg = new Message();
								msg.what = 0;
								myHandler.sendMessage(msg);
								if (number < 10) {
									SendMess.send(passwordString + "14" + "0" + number + "0",
											hostnumString);
								}
								if (number > 9) {
									SendMess.send(passwordString + "14" + number + "0",
											hostnumString);
								}
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message message = new Message();
							message.what = 1;
							myHandler.sendMessage(message);
						};
					};
					thread.start();

				}
			});
			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Caches one row's views in the row's tag; the adapter keeps a single shared holder field that
	 * is reassigned on every getView.
	 */
	public class ViewHolder {
		public TextView title;
		public ImageView status;
		public ImageButton search;
		public ImageButton open;
		public ImageButton close;
	}
}
