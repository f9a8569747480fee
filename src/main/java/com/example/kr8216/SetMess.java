/*
 * Edits the defence message text for one zone and sends it to the host. onCreate reads the user
 * name, password, host number and zero-based position from the "bd" bundle. It then shows either
 * the stored message or a default built from the zone number. Both buttons send commands built
 * from the password, "27" and a two-digit zone number. Saving also inserts or updates the stored
 * message and broadcasts SetMess.action before finishing.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.MessBean;
import com.selbenix.w19.R;

public class SetMess extends Activity {
	public static String action = "setmess.action";
	private TextView messtitle;
	private EditText messContent;
	private String nameString, passwordString,hostnumString;
	private Button messSure, messSearch;
	private ImageButton numberBack;
	ArrayAdapter<?> adapter;
	SendMess sendMess;
	private int position;
	DBUtil dbUtil = new DBUtil(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_message);
		Bundle bd = this.getIntent().getBundleExtra("bd");
		nameString = bd.getString("name");
		passwordString = bd.getString("password");
		hostnumString = bd.getString("hostnum");
		position = bd.getInt("position");
		sendMess = new SendMess();
		messtitle = (TextView) this.findViewById(R.id.messtitle);
		messContent = (EditText) this.findViewById(R.id.messContent);
		messSure = (Button) this.findViewById(R.id.messSure);
		numberBack = (ImageButton) this.findViewById(R.id.numberBack);
		messSearch = (Button) this.findViewById(R.id.messSearch);

		// The title and the default text use the one-based number, so position 0 is shown as 1.
		messtitle.setText(new StringBuilder(String.valueOf(position + 1)).append(
				this.getResources().getString(R.string.defence_message)).toString());
		MessBean messBean = dbUtil.selectmess(position, nameString);
		if (messBean != null) {
			messContent.setText(messBean.getDefenceMessString());
		}
		if(messBean==null){
			messContent.setText(new StringBuilder(String.valueOf(position + 1)).append(
					getResources().getString(R.string.alarm)).toString());	
		}
		// Places the cursor after the prefilled text, so typing appends to it.
		messContent.setSelection(messContent.getText().length());// 设置光标位置
		messSure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String messString = messContent.getText().toString();
				MessBean mess = dbUtil.selectmess(position, nameString);
				// Inserts on the first save and updates on later ones, keyed by position and user
				// name.
				if (mess == null) {	
					dbUtil.addmess(position, messString, nameString);
				}
				if (mess != null) {
					dbUtil.updatemess(position, messString, nameString);
				}
					int number=position+1;
				// Pads the number to two digits. Position 3 gives number 4 and the command
				// password + "27" + "04" + text, while position 11 gives "12". The two conditions
				// together cover every value exactly once.
				if(number>9){
					SendMess.send(passwordString + "27" + number + messString,hostnumString);	
				}
				if(number<10){
					SendMess.send(passwordString + "27" + "0"+number + messString,hostnumString);	
				}
				// Broadcasts so that any screen listening for SetMess.action can reload the stored
				// messages.
				Intent intent=new Intent(SetMess.action);
				SetMess.this.sendBroadcast(intent);
				SetMess.this.finish();
			}
		});

		messSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the same password, "27" and padded-number prefix with no message text, and
				// leaves the database untouched.
				int number = position + 1;
				if(number>9){
					SendMess.send(passwordString + "27" + number,hostnumString);	
				}
				if(number<10){
					SendMess.send(passwordString + "27" + "0"+number,hostnumString);	
				}
				SetMess.this.finish();
			}
		});
		numberBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SetMess.this.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns false without calling super.onKeyDown; every other key keeps its
		// default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode)// 按下返回键时
		{
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
