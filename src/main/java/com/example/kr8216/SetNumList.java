/*
 * Shows eight phone-number slots for the user named in the launching intent and lets each one be
 * edited, queried or cleared, mirroring changes to a host number by SMS. onCreate loads the user's
 * password and host number through DBUtil, builds mData with getData and binds it through
 * MyAdapter. Deletions update the database first, then rebuild mData and notify the adapter, then
 * send a command text built from the password, with a progress dialog shown for the next three
 * seconds. A receiver for SetNumber.action rebuilds the list after edits made there, and onDestroy
 * unregisters it.
 */
package com.example.kr8216;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.TelephoneBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetNumList extends Activity {

	MyAdapter adapter;
	private ListView listView;
	private List<Map<String, Object>> mData;
	private ImageButton numberBack;
	private ImageButton delete_all;
	private ProgressDialog pDialog;
	SendMess sendMess;
	UserBean userBean;
	ViewHolder holder = null;
	/**
	 * Both start null and are filled from the user record in onCreate. Every command text and
	 * every SetNumber launch uses them.
	 */
	private String hostnumString = null;
	private String passwordString = null;
	DBUtil dbUtil = new DBUtil(this);
	private String nameString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonelist);
		Intent intent = this.getIntent();
		Bundle bd = intent.getBundleExtra("bd");
		// A bundle under "bd" holding "name" is required. The name scopes the user lookup, the
		// slot queries and the deletes.
		nameString =bd.getString("name");
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		hostnumString = userBean.getHostnumString();
		passwordString = userBean.getPasswordString();
		sendMess = new SendMess();
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		delete_all = (ImageButton) findViewById(R.id.all_numberdelete);
		listView = (ListView) findViewById(R.id.phonelist);
		mData = getData();
		adapter = new MyAdapter(this);

		listView.setAdapter(adapter);
		// Row taps and the per-row set button both open SetNumber with the same bundle, so the
		// slot index there equals the list position here.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				intent = new Intent(SetNumList.this, SetNumber.class);
				Bundle bundle = new Bundle();
				bundle.putInt("position", position);
				bundle.putString("name", nameString);
				bundle.putString("hostnum", hostnumString);
				bundle.putString("password", passwordString);
				intent.putExtra("bd", bundle);
				startActivity(intent);
			}
		});

		numberBack.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				finish();

			}
		});
		// Clears every stored number for this user, redraws the list from the now-empty records,
		// then sends the password followed by "1000" to the host number. The dialog is dismissed
		// by a separate thread after it sleeps three seconds, not on any reply.
		delete_all.setOnClickListener(new ImageButton.OnClickListener() {

			public void onClick(View v) {
				dbUtil.delete_allphone(nameString);
				mData = getData();
				adapter.notifyDataSetChanged();
				SendMess.send(passwordString + "1000", hostnumString);
				pDialog = ProgressDialog.show(SetNumList.this, null,
						getResources().getString(R.string.sending_mess));
				Thread timeThread = new Thread() {
					public void run() {
						try {
							sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						pDialog.dismiss();
					}
				};
				timeThread.start();
			}
		});
		// Registered after the listeners are set. onDestroy removes it and swallows any failure so
		// that super.onDestroy still runs.
		IntentFilter intentFilter = new IntentFilter(SetNumber.action);

		this.registerReceiver(broadcastReceiver, intentFilter);
	}

	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			mData = getData();
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(broadcastReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	/**
	 * Builds exactly eight rows, indices 0 to 7, each titled by formatting R.string.a with the
	 * 1-based slot number. A slot with no record gets empty onerow, tworow and number text. Every
	 * row gets the same three button drawables.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		TelephoneBean telephoneBean;
		for (int i = 0; i < 8; i++) {

			telephoneBean = dbUtil.selectnum(i, nameString);

			map = new HashMap<String, Object>();
			String title = String.format(
					getResources().getString(R.string.a), i + 1);
			map.put("title", title);
			if (telephoneBean == null) {
				map.put("onerow", "");
				map.put("tworow", "");
				map.put("number", "");
			} else {
				// For the first row, a call-message flag of "1" gives the call_mess text, with " |
				// " and call_phone appended when the phone flag is also "1". A message flag of "0"
				// with a phone flag of "1" gives call_phone alone, and any other combination
				// leaves the row empty. With both flags "1" the row reads call_mess | call_phone.
				String firstRowString = "";
				String secondRowString = "";
				if (telephoneBean.getCallMessBoolean().equals("0")
						&& telephoneBean.getCallTelephonBoolean().equals("1")) {
					firstRowString = getResources().getString(R.string.call_phone);
				}
				if (telephoneBean.getCallMessBoolean().equals("1")) {
					firstRowString = getResources().getString(R.string.call_mess);
					if (telephoneBean.getCallTelephonBoolean().equals("1")) {
						firstRowString += " | "
								+ getResources().getString(R.string.call_phone);
					}
				}
				// The second row follows the same pattern, with the CID flag leading and
				// RFID_notice as the optional addition, so "1" and "1" gives CID | RFID_notice.
				if (telephoneBean.getcIDBoolean().equals("0")
						&& telephoneBean.getrFIDNoticeBoolean().equals("1")) {
					secondRowString = getResources().getString(
							R.string.RFID_notice);
				}
				if (telephoneBean.getcIDBoolean().equals("1")) {
					secondRowString = "CID";
					if (telephoneBean.getrFIDNoticeBoolean().equals("1")) {
						secondRowString += " | "
								+ getResources().getString(R.string.RFID_notice);
					}
				}
				map.put("onerow", firstRowString);
				map.put("tworow", secondRowString);
				map.put("number", telephoneBean.getTelephoneString());

			}
			map.put("set", R.drawable.set_select);
			map.put("delect", R.drawable.delect_select);
			map.put("search", R.drawable.select_select);
			list.add(map);
		}
		return list;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return false; //屏蔽返回键
		}
		return super.onKeyDown(keyCode, event);
	}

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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new phonegroup row is inflated and its children cached in a ViewHolder tag only
			// when no recycled view is passed. Otherwise the cached holder is reused, and in both
			// cases every field is overwritten from mData.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.phonegroup, null);
				holder.title = (TextView) convertView.findViewById(R.id.phonnum);
				holder.number = (TextView) convertView
						.findViewById(R.id.phonenumber);
				holder.onerow = (TextView) convertView.findViewById(R.id.onerow);
				holder.tworow = (TextView) convertView.findViewById(R.id.tworow);
				holder.search = (ImageButton) convertView
						.findViewById(R.id.phonesearch);
				holder.delect = (ImageButton) convertView
						.findViewById(R.id.phonedelect);
				
				
				holder.set = (ImageButton) convertView
						.findViewById(R.id.phoneset);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText((String) mData.get(position).get("title"));
			holder.number.setText((String) mData.get(position).get("number"));
			holder.onerow.setText((String) mData.get(position).get("onerow"));
			holder.tworow.setText((String) mData.get(position).get("tworow"));

			holder.search.setBackgroundResource((Integer) mData.get(position)
					.get("search"));
			holder.delect.setBackgroundResource((Integer) mData.get(position)
					.get("delect"));
			holder.set.setBackgroundResource((Integer) mData.get(position)
					.get("set"));
			holder.search.setTag(position);
			holder.delect.setTag(position);
			// Listeners are attached anew on each bind because each one captures the final
			// position. A recycled row that kept its old listeners would act on the slot it showed
			// before.
			holder.set.setOnClickListener(new ImageButton.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent;
					intent = new Intent(SetNumList.this, SetNumber.class);
					Bundle bundle = new Bundle();
					bundle.putInt("position", position);
					bundle.putString("name", nameString);
					bundle.putString("password", passwordString);
					bundle.putString("hostnum", hostnumString);
					intent.putExtra("bd", bundle);
					startActivity(intent);
				}
			});
			// Queries the slot by sending the password, then "110", then the 1-based slot number
			// to the host. For position 2 the text is the password followed by "1103". Nothing is
			// written to the database.
			holder.search.setOnClickListener(new ImageButton.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					int number = position + 1;
					String s = getResources().getString(R.string.d);
					s = String.format(s, position + 1);
					SendMess.send(passwordString + "110"+number, hostnumString);
					pDialog = ProgressDialog.show(SetNumList.this, null,
							getResources().getString(R.string.sending_mess));
					Thread timeThread = new Thread() {
						public void run() {
							try {

								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							pDialog.dismiss();
						}
					};
					timeThread.start();
				}
			});

			// Deletes the slot's record before refreshing so the redrawn row comes up empty. It
			// then sends the password, "100" and the 1-based slot number, so the first row sends
			// the password plus "1001".
			holder.delect.setOnClickListener(new ImageButton.OnClickListener() {

				@Override
				public void onClick(View v) {
					dbUtil.deletephone(position,nameString);
					mData = getData();
					adapter.notifyDataSetChanged();
					int number = position + 1;
					String s = getResources().getString(R.string.e);
					s = String.format(s, position + 1);
					SendMess.send(passwordString + "100"+number,hostnumString);
					pDialog = ProgressDialog.show(SetNumList.this, null,
							getResources().getString(R.string.sending_mess));
					Thread timeThread = new Thread() {
						public void run() {
							try {
								sleep(3000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							pDialog.dismiss();
						}
					};
					timeThread.start();
				}
			});

			return convertView;
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	public class ViewHolder {
		public TextView title;
		public TextView number;
		public TextView onerow;
		public TextView tworow;
		public ImageButton search;
		public ImageButton set;
		public ImageButton delect;
	}
}
