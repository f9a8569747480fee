/*
 * Lists 99 zones, each shown as a resource prefix plus a name, and lets the user rename one in a
 * dialog. Names are stored in the default SharedPreferences under a key built from the device did,
 * the user uid, "_fangqu" and the zone number, zero-padded to two digits. onCreate builds the key
 * prefix before initData reads the stored names, and the rename dialog writes to the same keys, so
 * renamed zones persist. A saved name also updates the in-memory row and refreshes the adapter.
 */
package com.selbenix.w2.activity.but;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;

import java.util.ArrayList;

public class FangquActivity extends BaseActivity implements View.OnClickListener {

	private ImageView alarm_back;

	private FangquAdapter fangquAdapter;

	ArrayList<FangquBean> list;
	private String fangqu;
	SharedPreferences sp;
	private String fq;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fangqushezhi);
		sp = PreferenceManager.getDefaultSharedPreferences(this);
		list = new ArrayList<FangquActivity.FangquBean>();
		fq = getResources().getString(R.string.fangquname);
		// Including the device did and the user uid in the prefix keeps zone names separate per
		// device and per account.
		fangqu = mXpgWifiDevice.getDid()+setmanager.getUid()+"_"+"fangqu";
		alarm_back = (ImageView) findViewById(R.id.alarm_back);
		alarm_back.setOnClickListener(this);
		ListView lv = (ListView) findViewById(R.id.lv_fangqu);

		initData();
		fangquAdapter = new FangquAdapter();
		lv.setAdapter(fangquAdapter);

		lv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				final Dialog dialog = new Dialog(FangquActivity.this);

				View v = View.inflate(FangquActivity.this, R.layout.dialog_change_edit_number, null);
				final EditText et_num = (EditText) v.findViewById(R.id.et_change_num);
				// The hint shows the current name, including the fq prefix.
				et_num.setHint(list.get(position).getFangQuName()+"");
				Button leftBtn = (Button) v.findViewById(R.id.btn_change_cancel);
				Button rightBtn = (Button) v.findViewById(R.id.btn_change_confirm);
				leftBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
				rightBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Blank or whitespace-only input is rejected, but accepted text is stored
						// untrimmed.
						if(et_num.getText().toString().trim().equals("")){
							et_num.setError(getResources().getString(R.string.number_can_not_be_empty));

						} else {
							String name = et_num.getText().toString();
							SharedPreferences.Editor et = sp.edit();
							// Key suffixes match initData: position 4 stores under fangqu+"05",
							// and position 11 stores under fangqu+"12".
							if (position < 9) {// 1-9
								et.putString(fangqu + "0"
										+ (position + 1), name);
							} else {// 10-99
								et.putString(fangqu 
										+ (position + 1), name);
							}
							// commit writes synchronously, so the name is saved before the row is
							// refreshed.
							et.commit();
							// The entered text is shown with the name prefix, as initData shows
							// stored names, so the row reads prefix+name before and after reopening.
							list.get(position).setFangQuName(fq+name);
							fangquAdapter.notifyDataSetChanged();
							dialog.dismiss();
						}

					}
				});
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				dialog.setContentView(v);
				dialog.show();

			}
		});
	}

	private void initData() {
		// Builds rows 1 to 99; an unsaved zone defaults to its two-digit number, e.g. i=0 reads
		// key fangqu+"01" and shows fq+"01".
		for (int i = 0; i < 99; i++) {
			FangquBean bean = new FangquBean();
			bean.setFangQuNum((i + 1) + "");
			String name;
			if (i < 9) {// 1-9
				name = sp.getString(fangqu + "0"
						+ (i + 1), "0"+(i+1));
			} else {// 10-99
				name = sp.getString(fangqu 
						+ (i + 1), (i+1)+"");
			}
			// The prefix is added only for display; the stored value is the bare name.
			bean.setFangQuName(fq+name);
			list.add(bean);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.alarm_back:
			finish();
			break;

		default:
			break;
		}
	}

	class FangquBean {
		String fangQuNum;
		String fangQuName;

		public String getFangQuNum() {
			return fangQuNum;
		}

		public void setFangQuNum(String fangQuNum) {
			this.fangQuNum = fangQuNum;
		}

		public String getFangQuName() {
			return fangQuName;
		}

		public void setFangQuName(String fangQuName) {
			this.fangQuName = fangQuName;
		}

	}

	class FangquAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Both TextViews are set on every call, so a recycled row never shows another zone's
			// data.
			FangquBean bean = list.get(position);
			ViewHolder vh;
			if (convertView == null) {
				convertView = View.inflate(FangquActivity.this,
						R.layout.activity_fangqu_item, null);
				vh = new ViewHolder();
				vh.iv = (ImageView) convertView
						.findViewById(R.id.iv_fangqu_item);
				vh.tv_name = (TextView) convertView
						.findViewById(R.id.tvName_fangqu_item);
				vh.tv_num = (TextView) convertView
						.findViewById(R.id.tvNum_fangqu_item);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			vh.tv_num.setText(bean.getFangQuNum());
			vh.tv_name.setText(bean.getFangQuName());
			return convertView;
		}

	}

	class ViewHolder {
		ImageView iv;
		TextView tv_num, tv_name;

	}

}
