/*
 * Lets the user pick one of two linkage targets from a spinner and switch linkage on or off, then
 * sends a text command to the host number and saves the choice. onCreate uses DBUtil to load the
 * user named by the "name" intent extra, taking that user's password and host number and
 * AddedBean. It then fills the spinner and checkbox from that bean. The spinner listener keeps the
 * selected position in item, which onClick reads when the confirm button is pressed.
 */
package com.example.kr8216;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.AddedBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

public class LinkableActivity extends Activity implements View.OnClickListener {
	
	private ImageButton back;
	private ImageButton sure;
	private Spinner spinner;
	private CheckBox linkcheck;
	private TextView linktext;
	
	private ArrayAdapter adapter;
	/**
	 * Spinner position of the chosen target, 0 or 1 in the order of unlinestr.
	 * SpinnerSelectedListener writes it and onClick reads it.
	 */
	private int item = 0;
	
	DBUtil dbUtil = new DBUtil(this);
	UserBean userBean;
	AddedBean add;
	
	private String nameString;//用户名
	private String passwordString;//密码
	private String hostnumString;//主机号
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linkable);
		
		String[] unlinestr = new String[] {
				getResources().getString(R.string.unline_callnum),
				getResources().getString(R.string.unline_socket)
		};
		
		nameString = getIntent().getStringExtra("name");
		userBean = new UserBean(nameString);
		userBean = dbUtil.selectUser(userBean);
		passwordString = userBean.getPasswordString();
		hostnumString = userBean.getHostnumString();
		add = dbUtil.selectAdd(nameString);
		
		spinner = (Spinner) findViewById(R.id.linkable_spinner);
		linkcheck = (CheckBox) findViewById(R.id.linkable_check);
		linktext = (TextView) findViewById(R.id.linkable_switch);
		back = (ImageButton) findViewById(R.id.linkableBack);
		sure = (ImageButton) findViewById(R.id.linkablesure);
		
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unlinestr);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new SpinnerSelectedListener());
		
		// A stored item of "1" maps to position 0 and any other value maps to position 1. item is
		// set to the same value directly, so it is already correct before the listener first
		// fires.
		spinner.setSelection(add.getUnline_item().equals("1") ? 0 : 1);
		item = add.getUnline_item().equals("1") ? 0 : 1;
		// The label is set here as well as in the listener because setChecked only notifies
		// listeners that are already attached, and this one is attached below.
		linkcheck.setChecked(add.getUnline_linkable().equals("1") ? true : false);
		linktext.setText(add.getUnline_linkable().equals("1") ? 
				getResources().getString(R.string.link_open) :
					getResources().getString(R.string.link_close));
		linkcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					linktext.setText(getResources().getString(R.string.link_open));
				}else{
					linktext.setText(getResources().getString(R.string.link_close));
				}			
			}
		});
		
		back.setOnClickListener(this);
		sure.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linkableBack:
			finish();
			break;
		case R.id.linkablesure:
			// Each branch stores an item code: position 0 becomes "1" and position 1 becomes "2".
			// It then sends the password followed by a four-character code chosen by target and
			// checkbox. For example, position 1 with the box checked sends password + "3421".
			if(item == 0){
				add.setUnline_item("1");//电话号码
				if(linkcheck.isChecked()){
					SendMess.send(passwordString + "3411", hostnumString);//开
					add.setUnline_linkable("1");
				}else{
					SendMess.send(passwordString + "3410", hostnumString);//关
					add.setUnline_linkable("0");
				}
			}else if(item == 1){
				add.setUnline_item("2");//socket
				if(linkcheck.isChecked()){
					SendMess.send(passwordString + "3421", hostnumString);//开
					add.setUnline_linkable("1");
				}else{
					SendMess.send(passwordString + "3420", hostnumString);//关
					add.setUnline_linkable("0");
				}
			}
			// The bean is saved after the message is handed to SendMess, and the activity closes
			// either way. No result from the send is checked here.
			dbUtil.updateAdd(add);
			Toast.makeText(getApplication(),
					getResources().getString(R.string.sending_mess), 0).show();
			finish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Only records the selected position; nothing is sent or saved until the confirm button is
	 * pressed.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			item = position;
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {}
	}
	
}
