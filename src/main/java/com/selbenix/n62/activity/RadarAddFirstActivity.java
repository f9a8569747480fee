/*
 * Collects a device ID and password, saves them under the current account both in the database and
 * in FList's memory list, broadcasts a refresh and closes. An ID passed in the extra contactId
 * prefills the field.
 */
package com.selbenix.n62.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selbenix.n62.data.Contact;
import com.selbenix.n62.data.DataManager;
import com.selbenix.n62.global.FList;
import com.selbenix.n62.global.NpcCommon;
import com.selbenix.n62.utils.T;
import com.selbenix.w19.R;

/**
 * 添加设备：设备ID和密码，保存到当前账户（可由局域网设备列表带入ID contactId）
 */
public class RadarAddFirstActivity extends Activity {
	private EditText contact_id, contact_pwd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radar_add_first);
		contact_id = (EditText) findViewById(R.id.add_contact_id);
		contact_pwd = (EditText) findViewById(R.id.add_contact_pwd);
		String id = getIntent().getStringExtra("contactId");
		if (id != null) {
			contact_id.setText(id);
		}
		findViewById(R.id.add_contact_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		// The ID is trimmed but the password is kept as typed, so leading or trailing spaces count
		// as part of the password.
		String id = contact_id.getText().toString().trim();
		String pwd = contact_pwd.getText().toString();
		if (id.length() == 0 || pwd.length() == 0) {
			T.showShort(this, R.string.input_exit_null);
			return;
		}
		Contact contact = new Contact();
		contact.activeUser = NpcCommon.mThreeNum;
		contact.contactId = id;
		contact.contactPassword = pwd;
		// Both stores are updated. The database replaces the row for the same account and ID, and
		// FList changes the password of a contact already listed instead of adding a duplicate.
		DataManager.insertContact(this, contact);
		FList.getInstance().insert(contact);
		sendBroadcast(new Intent("com.yoosee.refresh.contants"));// 通知监控列表
		finish();
	}
}
