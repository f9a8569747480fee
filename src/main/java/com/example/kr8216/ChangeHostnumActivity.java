/*
 * Lets the user edit the stored host number. The field is pre-filled from the "hostnum" value in
 * the "bd" bundle. On confirm, the new value is written for the user named in that bundle,
 * changehostnum.action is broadcast and the screen closes.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

public class ChangeHostnumActivity  extends Activity{
	
	private EditText hostnum;
	String hostnumString=null;
	private ImageButton sureButton;
	private ImageButton cancelButton;
	String nameString=null;
	DBUtil dbUtil;
	/**
	 * The broadcast sent under this action carries no extras, so the new number is not in the
	 * intent itself.
	 */
	public static String action="changehostnum.action";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_hostnum);
		dbUtil=new DBUtil(this);
		sureButton=(ImageButton)findViewById(R.id.hostnusure);
		cancelButton=(ImageButton)findViewById(R.id.numberBack);
		hostnum=(EditText)findViewById(R.id.changehostnumber);
		Intent intent=getIntent();
		// The caller must supply the "bd" bundle; without it, bd is null and the next line throws.
		Bundle bd=intent.getBundleExtra("bd");
		hostnumString=bd.getString("hostnum");
		nameString=bd.getString("name");
		hostnum.setText(hostnumString);
		sureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String hostnumberString=hostnum.getText().toString();
				// Only an empty field is rejected; spaces or non-digit text are saved and
				// broadcast as typed.
				if(hostnumberString.equals("")){
					Toast.makeText(ChangeHostnumActivity.this, ChangeHostnumActivity.this.getResources().getString(R.string.number_can_not_be_empty), 0).show();
				}else{
					// This is a name-only bean, so the update receives only the user name and the
					// new host number.
					UserBean userBean=new UserBean(nameString);
					userBean.setHostnumString(hostnumberString);
					dbUtil.updatehostnum(userBean);
					Intent intent=new Intent(action);
                	sendBroadcast(intent);
					ChangeHostnumActivity.this.finish();
				}

			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
				ChangeHostnumActivity.this.finish();
				
			}
		});
	}

}
