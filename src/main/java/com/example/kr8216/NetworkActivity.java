/*
 * Edits the network settings of the user named by the "name" intent extra: access point, IP, port,
 * a six-character account number and an on/off switch. onCreate reads that user's password, host
 * number and AddedBean through DBUtil, then fills the fields and checkbox from the bean. The
 * confirm handler validates the fields, sends one comma-separated text command to the host number
 * and writes the bean back. Unlike the linkage screen, it stays open after sending.
 */
package com.example.kr8216;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.AddedBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

/**
 * 联网设置
 */
public class NetworkActivity extends Activity {

	DBUtil dbUtil = new DBUtil(this);
	UserBean userBean;
	AddedBean add;
	
    private EditText point;//接入点
    private EditText ip;//ip 地址
    private EditText port;//端口
    private EditText accountnum;//警号
    private CheckBox switch_network;
    private TextView switch_view;
    
    private ImageButton sure;
    private ImageButton back;
    
    private String nameString;//用户名
    private String passwordString;//密码
    private String hostnumString;//主机号
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.network);
    	
    	nameString = getIntent().getStringExtra("name");
    	userBean = new UserBean(nameString);
    	userBean = dbUtil.selectUser(userBean);
    	passwordString = userBean.getPasswordString();
    	hostnumString = userBean.getHostnumString();
    	add = dbUtil.selectAdd(nameString);
    	
    	point = (EditText) findViewById(R.id.access_point);
    	ip = (EditText) findViewById(R.id.IP);
    	port = (EditText) findViewById(R.id.port);
    	accountnum = (EditText) findViewById(R.id.account_num);
    	switch_network = (CheckBox) findViewById(R.id.illegal_check);
    	switch_view = (TextView) findViewById(R.id.network_switch);
    	// The fields show the values last saved for this user; a newly registered user starts with
    	// the values written by RegisterActivity.
    	point.setText(add.getNetwork_point());
    	ip.setText(add.getNetwork_ip());
    	port.setText(add.getNetwork_port());
    	accountnum.setText(add.getNetwork_account());
    	switch_network.setChecked(add.getNetwork_switch().equals("1") ? true : false);
    	switch_view.setText(add.getNetwork_switch().equals("1") ? 
    			getResources().getString(R.string.open) :
    				getResources().getString(R.string.close));
    	
    	sure = (ImageButton) findViewById(R.id.networksure);
    	back = (ImageButton) findViewById(R.id.networkBack);
    	// Only changes the label. The switch value is stored only when confirm succeeds.
    	switch_network.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					switch_view.setText(getResources().getString(R.string.open));
				}else{
					switch_view.setText(getResources().getString(R.string.close));
				}
				
			}
		});
    	
    	sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String accountnumber = accountnum.getText().toString();
				String myport = port.getText().toString();
				String myip = ip.getText().toString();
				String mypoint = point.getText().toString();
				
				// The bean is updated before validation, but it reaches the database only through
				// updateAdd in the success branch below.
				add.setNetwork_account(accountnumber);
				add.setNetwork_ip(myip);
				add.setNetwork_point(mypoint);
				add.setNetwork_port(myport);
				
				// All four fields must be non-empty. The account length check runs only after
				// that, so an empty account shows the empty-input message, not the length message.
				if (accountnumber.length() != 0 && myport.length() != 0
						&& myip.length() != 0 && mypoint.length() != 0) {
					if (accountnumber.length() != 6) {
						//警号长度必须为 6 位
						Toast.makeText(getApplication(), 
								getResources().getString(R.string.accountnum_length_error), 0).show();
					}else{
						if(switch_network.isChecked()){
							// The message is the password, then "321," or "320," depending on the
							// checkbox, then point, three commas, ip, port and account. For
							// example, point A, ip B, port 80 and account 123456 with the box
							// checked gives password + "321,A,,,B,80,123456".
							SendMess.send(passwordString+"321,"+mypoint+",,,"+myip+","+myport+","+accountnumber, hostnumString);//开
							add.setNetwork_switch("1");
						}else {
							SendMess.send(passwordString+"320,"+mypoint+",,,"+myip+","+myport+","+accountnumber, hostnumString);//关
							add.setNetwork_switch("0");
						}
						// Saved only after a send, so invalid input leaves the stored row
						// unchanged.
						dbUtil.updateAdd(add);
						Toast.makeText(getApplication(),
								getResources().getString(R.string.sending_mess), 0).show();
					}
				} else {
					//有空值，无发出设置短信
					Toast.makeText(getApplication(),
							getResources().getString(R.string.input_exit_null), 0).show();
				}
			}
		});
    	
    	back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    }
}
