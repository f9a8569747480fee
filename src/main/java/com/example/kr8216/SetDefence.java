/*
 * Lets the user view and edit one alarm zone's attributes, then send them to a host by message.
 * onCreate reads the zone index, zone name, host number and password from the launching intent. It
 * loads the saved record through DBUtil and shows it in the call-type button, zone-type button,
 * NO/NC radio group and arm toggle. The two type buttons are filled from a list picker, and their
 * displayed text is the state. That text is turned back into numeric codes only when the user
 * confirms, which writes the database, sends a command string through SendMess, broadcasts the
 * action and closes the screen.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.DefenceBean;
import com.selbenix.w2.datapick.DateTimePick;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 防区属性设置
 */
public class SetDefence extends Activity{
	private Button callTypeButton;
	private Button defTypeButton;
	private ImageButton isCallButton;
	private RadioGroup nomeans;
	private RadioButton NO;
	private RadioButton NC;
	private Button defenceSearch;
	private Button defenceSure;
	
	/**
	 * Broadcast after a confirmed save, so receivers registered for this action string learn that
	 * a zone record changed.
	 */
	public static final String action = "setdefence.action";
	private TextView setdefencetitle;
	/**
	 * Zero-based index taken from the intent; the zone number shown in the title and sent in
	 * messages is always position + 1.
	 */
	private int position;
	private ImageButton numberBack;
	private RelativeLayout nonorelative;
	
	private TextView defenceiscall;
	
	/**
	 * Together with position, this is the key for both the database lookup and the update.
	 */
	private String nameString;
	
	/**
	 * Flipped by isCallButton and read only by the confirm handler; it stays true when no saved
	 * record exists.
	 */
	private boolean status = true;  //ture:布防 ，false :撤防
	
	/**
	 * A new picker is built on every setDateTime call, so this holds only the dialog currently
	 * open.
	 */
	private DateTimePick dateTimePick = null;
	
	//判断是哪个按钮
	private int type = 0;
	
	
	/**
	 * Filled once in onCreate, in picker display order; the stored codes are derived from the
	 * chosen label text, not from an index into this list.
	 */
	private List<String> defencetypeList = new ArrayList<String>();
	private List<String> defencecallList = new ArrayList<String>();
	
	/**
	 * Constructed with the activity as its argument during field initialisation, before onCreate
	 * runs.
	 */
	DBUtil dbUtil = new DBUtil(this);
	/**
	 * hostnumString is the destination of every message, and passwordString is the first segment
	 * of every message body.
	 */
	private String hostnumString = null;
	private String passwordString = null;
	
	private int defencetype = 1;
	private int calltype = 1;
	

	SendMess sendMess;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_defence);
		
		sendMess = new SendMess();
		
		// Zone-type labels in the order 1 to 8 used by the load and save code.
		String[] defencetypeString = {getResources().getString(R.string.ordinary),getResources().getString(R.string.left_behind),
				getResources().getString(R.string.intelligence),getResources().getString(R.string.emergency),getResources().getString(R.string.close),getResources().getString(R.string.doorbell),
				getResources().getString(R.string.usher),getResources().getString(R.string.old_man)};
		for (int i = 0; i < defencetypeString.length; i++) {
			defencetypeList.add(defencetypeString[i]);
		}
		// Call-type labels in picker order; this order differs from the numeric codes, for example
		// perimeter is listed first but is saved as "6".
		String[] defencecallString = {getResources().getString(R.string.perimeter),getResources().getString(R.string.fire_alarm),
				getResources().getString(R.string.robbery_alarm),getResources().getString(R.string.silent),getResources().getString(R.string.thief_alarm),
				getResources().getString(R.string.medical_care),getResources().getString(R.string.gas)};
		for (int j = 0; j < defencecallString.length; j++) {
			defencecallList.add(defencecallString[j]);
		}
		
		
		callTypeButton = (Button) findViewById(R.id.callTypeButton);
		defTypeButton = (Button) findViewById(R.id.defTypeButton);
		
		isCallButton = (ImageButton) findViewById(R.id.isCallImg);
		
		nomeans = (RadioGroup) findViewById(R.id.nomeans);
		NO = (RadioButton) findViewById(R.id.no);
		NC = (RadioButton) findViewById(R.id.nc);
		
		defenceSearch = (Button) findViewById(R.id.defenceSearch);
		defenceSure = (Button) findViewById(R.id.defenceSure);
		
		numberBack = (ImageButton) findViewById(R.id.numberBack);
		setdefencetitle = (TextView) findViewById(R.id.setdefencetitle);
		nonorelative = (RelativeLayout) findViewById(R.id.nonorelative);
		
		defenceiscall = (TextView) findViewById(R.id.defenceiscall);
		
		// The caller must supply a bundle extra named "bundle" holding position, name, hostnum and
		// password; without it this line throws.
		Bundle bd = getIntent().getBundleExtra("bundle");
		position = bd.getInt("position");
		
		nameString = bd.getString("name");
		
		hostnumString = bd.getString("hostnum");
		passwordString = bd.getString("password");
		
		int zone = position + 1;
		setdefencetitle.setText(zone + getResources().getString(R.string.area_attribute)); 
		
		
		// Returns null when the zone has no record, in which case the buttons keep their layout
		// text and the arm toggle stays armed.
		DefenceBean defenceBean = dbUtil.selectDefence(position, nameString);
       
		if (defenceBean != null) {
			// Turns the stored call code into its label; a code outside 1 to 7 leaves the button's
			// layout text.
			if (defenceBean.getCallTypeString().equals("1")) {
				callTypeButton.setText(getResources().getString(R.string.medical_care));
			}else if (defenceBean.getCallTypeString().equals("2")) {
				callTypeButton.setText(getResources().getString(R.string.fire_alarm));
			}else if (defenceBean.getCallTypeString().equals("3")) {
				callTypeButton.setText(getResources().getString(R.string.robbery_alarm));
			}
			else if (defenceBean.getCallTypeString().equals("4")) {
				callTypeButton.setText(getResources().getString(R.string.silent));
			}
			else if (defenceBean.getCallTypeString().equals("5")) {
				callTypeButton.setText(getResources().getString(R.string.thief_alarm));
			}
			else if (defenceBean.getCallTypeString().equals("6")) {
				callTypeButton.setText(getResources().getString(R.string.perimeter));
			}
			else if (defenceBean.getCallTypeString().equals("7")) {
				callTypeButton.setText(getResources().getString(R.string.gas));
			}
			
			
			// Label plus a space plus the defence_area string; the confirm handler compares
			// against exactly this format, so both places and onDateSet must build it the same
			// way.
			if (defenceBean.getDefenceTypeString().equals("1")) {  
				defTypeButton.setText(getResources().getString(R.string.ordinary)+" "+getResources().getString(R.string.defence_area));
			}
			else if (defenceBean.getDefenceTypeString().equals("2")) {
				defTypeButton.setText(getResources().getString(R.string.left_behind)+" "+getResources().getString(R.string.defence_area));
			}
			else if (defenceBean.getDefenceTypeString().equals("3")) {
				defTypeButton.setText(getResources().getString(R.string.intelligence)+" "+getResources().getString(R.string.defence_area));
			}
			else if (defenceBean.getDefenceTypeString().equals("4")) {
				defTypeButton.setText(getResources().getString(R.string.emergency)+" "+getResources().getString(R.string.defence_area));
			}
			else if (defenceBean.getDefenceTypeString().equals("5")) {
				defTypeButton.setText(getResources().getString(R.string.close)+" "+getResources().getString(R.string.defence_area));
			}
			else if (defenceBean.getDefenceTypeString().equals("6")) {
				defTypeButton.setText(getResources().getString(R.string.doorbell)+" "+getResources().getString(R.string.defence_area));
			}
			else if (defenceBean.getDefenceTypeString().equals("7")) {
				defTypeButton.setText(getResources().getString(R.string.usher) +" "+getResources().getString(R.string.defence_area));
			}
			
			else if (defenceBean.getDefenceTypeString().equals("8")) {
				defTypeButton.setText(getResources().getString(R.string.old_man)+" "+getResources().getString(R.string.defence_area));
			}
           // NO
           if (defenceBean.getnOorNCBoolean().equals("0")) {
        	   NO.setChecked(true);
		    }
           // NC
           if (defenceBean.getnOorNCBoolean().equals("1")) { 
        	   NC.setChecked(true);
		    }
           // 防区布撤防  1:布防，  0 ：撤防
           if (defenceBean.getIsCallBoolean().equals("0")) { 
        	   // Same icon and text as the pressed state in the isCallButton listener, so the
        	   // toggle starts in the saved state.
        	   isCallButton.setBackgroundResource(R.drawable.area_isarm_press);
				defenceiscall.setText(getResources().getString(R.string.disdefencesound));
				status = false;
		    }
           if (defenceBean.getIsCallBoolean().equals("1")) {  
			  isCallButton.setBackgroundResource(R.drawable.area_isarm);
			  defenceiscall.setText(getResources().getString(R.string.defencesound));
			  status = true;
		    }
		}
		
		// The NO/NC row is shown only for zones 51 and 52; the confirm handler likewise appends
		// the NO/NC code only for these zones.
		if (zone != 51 && zone != 52) {
			nonorelative.setVisibility(View.GONE);
		}
		
		callTypeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// type must be set before the picker opens, because the dialog listener reads it
				// when a value is chosen.
				type = 0;
				setDateTime("",DateTimePick.STYLE_OTHER,type);
			}
		});
		
		defTypeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				type = 1;
				setDateTime("",DateTimePick.STYLE_OTHER,type);
			}
		});
		
		
		
		isCallButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Toggles between the two states, updating icon, text and status together so that
				// they never disagree.
				if(status){
    				isCallButton.setBackgroundResource(R.drawable.area_isarm_press);
    				defenceiscall.setText(getResources().getString(R.string.disdefencesound));
    				status = false;
    			}else {
    				isCallButton.setBackgroundResource(R.drawable.area_isarm);
    				defenceiscall.setText(getResources().getString(R.string.defencesound));
    				status = true;
				}
			}
		});
		
		defenceSearch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int zone = position+1;
				// Pads the zone to two digits: position 4 gives zone 5 and the body
				// password+"12"+"05", while position 11 gives password+"12"+"12". It sends without
				// saving or broadcasting.
				if (zone < 10) {
					sendMess.send(passwordString+"12"+"0"+zone, hostnumString);
				}
				if (zone > 9) {
					sendMess.send(passwordString+"12"+zone, hostnumString);
				}
				finish();
				
			}
		});
		defenceSure.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String callType = "";
				// Spaces are removed before comparing, so a label chosen through the picker still
				// matches. If no label matches, callType stays empty and is saved and sent that
				// way.
				if (callTypeButton.getText().toString().replaceAll(" ", "").equals(getResources().getString(R.string.medical_care))) {
					callType = "1";
				}
				if (callTypeButton.getText().toString().replaceAll(" ", "").equals(getResources().getString(R.string.fire_alarm))) {
					callType = "2";
				}
				if (callTypeButton.getText().toString().replaceAll(" ", "").equals(getResources().getString(R.string.robbery_alarm))) {
					callType = "3";
				}
				if (callTypeButton.getText().toString().replaceAll(" ", "").equals(getResources().getString(R.string.silent))) {
					callType = "4";
				}
				if (callTypeButton.getText().toString().replaceAll(" ", "").equals(getResources().getString(R.string.thief_alarm))) {
					callType = "5";
				}
				if (callTypeButton.getText().toString().replaceAll(" ", "").equals(getResources().getString(R.string.perimeter))) {
					callType = "6";
				}
				if (callTypeButton.getText().toString().replaceAll(" ", "").equals(getResources().getString(R.string.gas))) {
					callType = "7";
				}
				
				String defType = "";
				// Exact match including the separator space; if none of the eight matches, defType
				// stays empty.
				if (defTypeButton.getText().toString().equals(getResources().getString(R.string.ordinary)+" "+getResources().getString(R.string.defence_area))) {
					defType = "1";
				}
				if (defTypeButton.getText().toString().equals(getResources().getString(R.string.left_behind)+" "+getResources().getString(R.string.defence_area))) {
					defType = "2";
				}
				if (defTypeButton.getText().toString().equals(getResources().getString(R.string.intelligence)+" "+getResources().getString(R.string.defence_area))) {
					defType = "3";
				}
				if (defTypeButton.getText().toString().equals(getResources().getString(R.string.emergency)+" "+getResources().getString(R.string.defence_area))) {
					defType = "4";
				}
				if (defTypeButton.getText().toString().equals(getResources().getString(R.string.close)+" "+getResources().getString(R.string.defence_area))) {
					defType = "5";
				}
				if (defTypeButton.getText().toString().equals(getResources().getString(R.string.doorbell)+" "+getResources().getString(R.string.defence_area))) {
					defType = "6";
				}
				if (defTypeButton.getText().toString().equals(getResources().getString(R.string.usher)+" "+getResources().getString(R.string.defence_area))) {
					defType = "7";
				}
				if (defTypeButton.getText().toString().equals(getResources().getString(R.string.old_man)+" "+getResources().getString(R.string.defence_area))) {
					defType = "8";
				}
				
				int checkedRadioButtonId = nomeans.getCheckedRadioButtonId();
				// storedNoNc (0 = NO, 1 = NC) is stored in the database, and sentNoNc (1 = NO, 2 = NC) is
				// sent. Both stay empty if neither radio button is checked.
				String sentNoNc = "";
				String storedNoNc = "";
				String nc = "";
				
				if (checkedRadioButtonId == NO.getId()) {
					storedNoNc = "0";
					sentNoNc = "1";
				}
				if (checkedRadioButtonId == NC.getId()) {
					storedNoNc = "1";
					sentNoNc = "2";
				}
				// Two encodings of the arm state: storedArm (1 armed, 0 disarmed) goes to the
				// database, and sentArm (1 armed, 2 disarmed) goes into the message.
				String storedArm = "";
				String sentArm = "";
				if (status) {
					storedArm = "1";
					sentArm = "1";
				}
				if (status == false) {
					storedArm = "0";
					sentArm = "2";
				}
				// Only zones 51 and 52 carry the NO/NC code in the message; every other zone sends
				// an empty segment.
				int zone = position+1;
				if (zone == 51 || zone == 52) {
					nc = sentNoNc;
				}else {
					nc = "";
				}
				// The database is updated before any message is sent, so the saved record changes
				// even if sending does nothing.
				dbUtil.updateDefence(position, nameString, defType, callType, storedNoNc, storedArm);
					
				// Body is password, "12", two-digit zone, arm, zone type, call type, NO/NC. For
				// example, zone 5 armed with zone type 1 and call type 2 sends
				// password+"12"+"05"+"1"+"1"+"2".
				if (zone > 9) {
					sendMess.send(passwordString+"12"+zone+sentArm+defType+callType+nc, hostnumString);
				}
				if (zone < 10) {
					sendMess.send(passwordString+"12"+"0"+zone+sentArm+defType+callType+nc, hostnumString);
				}
				// Sent after both the save and the send, right before the screen closes.
				Intent intent = new Intent(action);
				sendBroadcast(intent);
				//添加防区后，返回上一层页面
				finish();
			}
		});
		
		numberBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Style 5 shows a single list. listType picks which list: 1 is defence types, 0 is call
	 * types. The field "type" records which button receives the result.
	 */
	private void setDateTime(String dateTime, int style,int listType) {

		// A fresh dialog each time, so the list and label set below apply only to this opening.
		dateTimePick = new DateTimePick(this, dateTime, style);
		dateTimePick.setmTitle(getResources().getString(R.string.please_select_fangqu_number));
		// Attaches the result listener before show so that a selection is never missed.
		addDialogListener();
		
		// Any style other than STYLE_OTHER gets no list; only the two list types 0 and 1 are
		// handled.
		if (style == DateTimePick.STYLE_OTHER && listType == 1) {
			dateTimePick.setOtherList(defencetypeList);
			dateTimePick.setOtherLable(getResources().getString(R.string.defence_area));
		}
		if (style == DateTimePick.STYLE_OTHER && listType == 0) {
			dateTimePick.setOtherList(defencecallList);
			// A label made of spaces keeps the call-type picker's layout without showing any text.
			dateTimePick.setOtherLable("         ");
		}
		dateTimePick.show(dateTime);
	}
	private  void addDialogListener()
	{
		dateTimePick.setOnDateSetListener(new DateTimePick.OnDateSetListener()  {
            public void onDateSet(String datetime) {
            	// Reads type when the value is chosen, so it routes the result to the button that
            	// opened this picker. Zone-type results get the same suffix that the confirm
            	// handler expects.
            	if (type == 0) {
            		callTypeButton.setText(datetime);
				}
            	if (type == 1) {
            		defTypeButton.setText(datetime+" "+getResources().getString(R.string.defence_area));
				}
            }
            // Cancelling leaves both buttons unchanged.
            public void onDataCanceled(String datetime) {
            }
		});
	}
	
	
	/**
	 * The back key returns false without calling the superclass, which skips the default back
	 * handling. The screen then closes only through numberBack, Search or Sure, each of which
	 * calls finish().
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
