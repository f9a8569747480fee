/*
 * Shows one user's 99 remote-control slots and lets the user query, switch on or switch off each
 * slot by passing a command string and the user's host number to SendMess.send. onCreate loads the
 * host number and password from the database, then builds mData through getData, and MyAdapter
 * draws one row per mData entry. Each row button opens a progress dialog and starts a thread;
 * on/off threads first store the new state and post message 0 so myHandler rebuilds mData and
 * redraws the list. After about three seconds every thread posts message 1, which dismisses the
 * dialog held in the shared pDialog field.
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
import android.widget.ListView;
import android.widget.TextView;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.TelecontrollerBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetTelecontrollerList extends Activity {
	private ListView listView;
	private ImageButton numberBack;
	private List<Map<String, Object>> mData;
	public TextView title;
	public ImageButton search, socket;
	MyAdapter adapter;
	private int numscoket = 0;
	/**
	 * Shared by all getView calls; it only points at the current row's views while one getView
	 * call runs.
	 */
	ViewHolder holder = null;
	private String nameString;
	private String hostnumString = null;
	private String passwordString = null;
	DBUtil dbUtil = new DBUtil(SetTelecontrollerList.this);
	SendMess sendMess;
	UserBean userBean;
	private ProgressDialog pDialog;
	/**
	 * Built while the activity is created, so its messages run on the main thread: what 0 re-reads
	 * all slots and redraws the list, and what 1 closes the dialog from the latest button press.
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
				pDialog.dismiss();
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.telecontrollist);
		sendMess = new SendMess();
		// The starting intent must carry a bundle "bd" holding "name", since the bundle is read
		// without a null check.
		nameString = getIntent().getBundleExtra("bd").getString("name");
		userBean = new UserBean(nameString);
		// The bean is replaced by the stored record, whose host number and password go into every
		// command below.
		userBean = dbUtil.selectUser(userBean);
		hostnumString = userBean.getHostnumString();
		passwordString = userBean.getPasswordString();
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		listView = (ListView) findViewById(R.id.telecontrollist);
		mData = getData();
		adapter = new MyAdapter(this);
		listView.setAdapter(adapter);
		numberBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Queries slots 0 to 98 one by one; a missing slot is inserted with state "1" and shown with
	 * the sound text. A stored "0" shows the silent text, while any value other than "0" or "1"
	 * leaves no "status" key, so the row's status text is set to null. The title fills slot index
	 * plus one into the R.string.j format, so index 0 shows slot 1.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < 99; i++) {
			TelecontrollerBean telecontrollerBean = dbUtil.selectTelecontrol(i,nameString);
			map = new HashMap<String, Object>();
			String titleFormat = getResources().getString(R.string.j);
			String titleString=String.format(titleFormat, i+1);
			map.put("title",titleString);
			if(telecontrollerBean==null){
				dbUtil.addTelecontrol(i,nameString,"1");
				map.put("status", getResources().getString(R.string.sound_g19));
			}else{
				if(telecontrollerBean.getIsSoundBoolean().equals("0")){
					map.put("status", getResources().getString(R.string.silent_null));
				}
				if(telecontrollerBean.getIsSoundBoolean().equals("1")){
					map.put("status", getResources().getString(R.string.sound_g19));
				}
			}
			map.put("open", R.drawable.telecontrol_select_open);
			map.put("close", R.drawable.telecontrol_select_close);
			map.put("search", R.drawable.all_search_selector);
			list.add(map);
		}
		return list;
	}

	/**
	 * Reads the activity's mData field on each call, so after mData is replaced,
	 * notifyDataSetChanged draws the new list.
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

		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Only a newly inflated row looks up its child views; a recycled row gets them back
			// from its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.telecontrolgroup, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.telecontrolnum);
				holder.status = (TextView) convertView
						.findViewById(R.id.telecontrolIssound);
				holder.search = (ImageButton) convertView
						.findViewById(R.id.telecontrolselect);
				holder.open = (ImageButton) convertView
						.findViewById(R.id.telecontrolopen);
				holder.close = (ImageButton) convertView
						.findViewById(R.id.telecontrolclose);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.title.setText((String) mData.get(position).get("title"));
			holder.status.setText((String) mData.get(position).get("status"));
			holder.search.setBackgroundResource((Integer) mData.get(position).get(
					"search"));
			holder.open.setBackgroundResource((Integer) mData.get(position).get(
					"open"));
			holder.close.setBackgroundResource((Integer) mData.get(position).get(
					"close"));

			holder.search.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Command: password + "13" + two-digit remote number
					int number = position + 1;
					// Slots run from 1 to 99, so the padding always gives two digits: position 4
					// gives number 5 and "1305", while position 11 takes the second branch and
					// gives "1312".
					if (number < 10) {
						SendMess
								.send(passwordString
										+ "13" + "0" + number,
										hostnumString);
					}
					if (number > 9) {
						SendMess
								.send(passwordString
										+ "13" + number,
										hostnumString);
					}
					// The dialog opens after the query is sent and is closed by message 1 about
					// three seconds later.
					pDialog = ProgressDialog.show(SetTelecontrollerList.this, null,
							getResources().getString(R.string.sending_mess));
					Thread t = new Thread() {
						public void run() {
							try {
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							Message msg = new Message();
							msg.what = 1;
							myHandler.sendMessage(msg);
						}
					};
					t.start();
				}
			});
			holder.open.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The database uses the zero-based position while the command uses number, so
					// row 5 stores state under index 4 and sends password plus "13051".
					final int number = position + 1;
					pDialog = ProgressDialog.show(SetTelecontrollerList.this, null,
							getResources().getString(R.string.sending_mess));
					Thread t = new Thread() {
						public void run() {
							try {
								dbUtil.updateTelecontrol(position,nameString,"1");
								Message msg = new Message();
								msg.what = 0;
								// Posted before the send, so the row's status text changes to the
								// sound text whether or not the send succeeds.
								myHandler.sendMessage(msg);
								if (number < 10) {
									SendMess.send(
											passwordString + "13" + "0" + number
													+ "1", hostnumString);
								}
								if (number > 9) {
									SendMess.send(
											passwordString + "13" + number
													+ "1", hostnumString);
								}
								sleep(3000);
							} catch (Exception e) {
								e.printStackTrace();
							}
							Message msg = new Message();
							msg.what = 1;
							myHandler.sendMessage(msg);
						}
					};
					t.start();
				}
			});
			holder.close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final int number = position + 1;
					pDialog = ProgressDialog.show(SetTelecontrollerList.this, null,
							getResources().getString(R.string.sending_mess));
					Thread t = new Thread() {
						public void run() {
							try {
								// State "0" makes getData show the silent text; slot 12 sends
								// password plus "13120".
								dbUtil.updateTelecontrol(position,nameString,"0");
								Message msg = new Message();
								msg.what = 0;
								myHandler.sendMessage(msg);
								if (number < 10) {
									SendMess.send(
											passwordString + "13" + "0" + number
													+ "0", hostnumString);
								}
								if (number > 9) {
									SendMess.send(
											passwordString + "13" + number
													+ "0", hostnumString);
								}
								sleep(3000);
							} catch (Exception e) {
								e.printStackTrace();
							}
							Message msg = new Message();
							msg.what = 1;
							myHandler.sendMessage(msg);
						}
					};
					t.start();
				}
			});
			return convertView;
		}
	}

	/**
	 * Keeps a row's child views in the row's tag, so findViewById runs only once for each inflated
	 * row.
	 */
	public class ViewHolder {
		public TextView title, status;
		public ImageButton search, open, close;
	}
}
