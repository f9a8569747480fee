/*
 * Runs the main screen for one user: a left drawer shows the account details, and three swipeable
 * pages hold quick commands, frequently used settings and detailed settings. onCreate reads the
 * user name from the launching intent, loads that user's host number and password through DBUtil
 * and caches them. It then builds the three pages in order and links the tab headers to the
 * ViewPager. Quick commands run on a background thread that passes the cached password plus one
 * command digit, with the host number, to SendMess.send while a progress dialog shows for about
 * three seconds. Two settings rows route through myHandler to open their screens, and
 * broadcastReceiver refreshes the cached values when either registered action arrives.
 */
package com.example.kr8216;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.Utils.ViewAdapter;
import com.example.adapter.GridItemAdapter;
import com.example.bean.UserBean;
import com.example.opera.CIDDialog;
import com.example.opera.DisarmMessDialog;
import com.example.opera.DisarmingUploadDialog;
import com.example.opera.ReplyMessDialog;
import com.example.opera.SoundTimeDialog;
import com.example.opera.SystemTimeDialog;
import com.example.opera.VibrateDialog;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.account.LoginActivity;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.biz.MonitorListActivity;
import com.xpg.common.system.IntentUtils;
import com.example.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The anonymous listeners below read nameString, hostnumString and upasswordString when they fire,
 * not when they are created, so values replaced by broadcastReceiver apply to every later command
 * and screen launch.
 */
@SuppressLint("NewApi")
public class MainPageActivity extends BaseActivity {
	private ImageButton button;
	private DrawerLayout mDrawerLayout;
	RelativeLayout left;
	private TextView hostnu_broad,username_broad,password_broad,aboutus,changeuser,changehostnum,tv_gowifi;
	/**
	 * The name comes from the launching intent and never changes here; the host number and
	 * password come from the database and are overwritten by broadcastReceiver.
	 */
	private String nameString,hostnumString,upasswordString;
	DBUtil dbUtil;
	UserBean userbean;
	/**
	 * One dialog slot is shared by every command and by two settings rows; each click stores a new
	 * dialog here, and its worker thread dismisses whatever this field refers to when its sleep
	 * ends.
	 */
	private ProgressDialog pDialog;
	private TextView tv_chat,tv_find,tv_address;
	 /**
	  * Display width in pixels, read once in onCreate and divided into thirds for the three tab
	  * headers.
	  */
	 private int screen_width;
	/**
	 * Filled in getchatView; the grid click handler switches on images[position], so images and
	 * texts must keep the same order as the grid items.
	 */
	private int[] images = null;
	private String[] texts = null;
	SendMess sendMess;
	private SimpleAdapter adapter;
	/**
	 * Tracks whether the pager's scroll state is non-idle; updated in onPageScrollStateChanged.
	 */
	private boolean scrolling;
	private ViewPager viewPager;
	private ViewAdapter viewAdapter;
	/**
	 * Set by the first back press and cleared by a runnable posted for two seconds later; a back
	 * press while it is set leaves the screen.
	 */
	private boolean isExit= false;
	/**
	 * Pages in pager order: command grid, frequently used list, detailed settings list. Tab
	 * indexes 0 to 2 and the positions in onPageSelected follow this order.
	 */
	private List<View> viewList=null;
	private View chatView,findView,addressView;
	/**
	 * Platform API level; the tab headers are sized and placed with setX only when it is above 11.
	 */
	private int sysVersion;
	int in = 0;
	RelativeLayout rl_line;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		sysVersion = Build.VERSION.SDK_INT;
		
		sendMess=new SendMess();
		
		dbUtil = new DBUtil(this);
		// The caller must put a Bundle under "bd" that holds the user name under "name"; both are
		// dereferenced directly, so a launch without them throws a NullPointerException here.
		Intent intent=getIntent();
		Bundle bd=intent.getBundleExtra("bd");
		nameString=bd.getString("name");
		// The bean passed to selectUser holds only the name; the returned bean supplies the host
		// number and password cached on the next two lines.
		userbean = new UserBean(nameString);
		userbean = dbUtil.selectUser(userbean);
		hostnumString = userbean.getHostnumString();
		upasswordString = userbean.getPasswordString();
		
		mDrawerLayout=(DrawerLayout)findViewById(R.id.drawer_layout);
		left=(RelativeLayout)findViewById(R.id.left);
		username_broad=(TextView)findViewById(R.id.username_broad);
		hostnu_broad=(TextView)findViewById(R.id.hostnu_broad);
		password_broad=(TextView)findViewById(R.id.password_broad);
		aboutus=(TextView)findViewById(R.id.aboutus);
		tv_gowifi=(TextView)findViewById(R.id.tv_gowifi);
		changeuser=(TextView)findViewById(R.id.changeuser);
		changehostnum=(TextView)findViewById(R.id.changehostnum);
		// Each drawer label is the localized prefix text with the raw value appended;
		// broadcastReceiver rewrites the password and host number labels the same way.
		username_broad.setText(getResources().getText(R.string.username)+nameString);
		hostnu_broad.setText(getResources().getText(R.string.host_number)+hostnumString);
		password_broad.setText(getResources().getText(R.string.password_g19)+upasswordString);
		// One receiver instance is registered for two actions; the single unregisterReceiver call
		// in onDestroy removes both registrations.
		IntentFilter filter = new IntentFilter(SysPasswordActivity.action);
		registerReceiver(broadcastReceiver, filter);
		
		IntentFilter filter2 = new IntentFilter(ChangeHostnumActivity.action);
		registerReceiver(broadcastReceiver, filter2);
		
		aboutus.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				Intent intent = new Intent(MainPageActivity.this,AboutUsActivity.class);
				startActivity(intent);
			}
			
		});
		
		changeuser.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// Finishing after starting the login screen means Back from there does not come
				// back to this user's page.
				Intent intent = new Intent(MainPageActivity.this,loginActivity.class);
				startActivity(intent);
				MainPageActivity.this.finish();
			}
			
		});
		
		tv_gowifi.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// An empty token per StringUtil.isEmpty sends the user to LoginActivity; otherwise
				// DeviceListActivity opens with autoLogin set to true. This screen finishes in
				// both cases.
				if (StringUtil.isEmpty(setmanager.getToken())) {
					IntentUtils.getInstance().startActivity(MainPageActivity.this, LoginActivity.class);
				} else {
					Intent intent = new Intent(MainPageActivity.this, DeviceListActivity.class);
					intent.putExtra("autoLogin", true);
					startActivity(intent);
				}
				MainPageActivity.this.finish();
			}
			
		});
		
		changehostnum.setOnClickListener(new OnClickListener(){

			public void onClick(View v) {
				// The screen is started without asking for a result, so a new host number reaches
				// this page only through broadcastReceiver.
				Intent intent = new Intent(MainPageActivity.this,ChangeHostnumActivity.class);
				Bundle bd=new Bundle();
				bd.putString("hostnum",hostnumString);
				bd.putString("name", nameString);
				intent.putExtra("bd", bd);
				startActivity(intent);
			}
			
		});
		// Setting a click listener makes the drawer panel clickable, so taps on it are consumed
		// and do not reach views behind it.
		left.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
			}
			
		});
		
		button=(ImageButton)findViewById(R.id.title_bar_menu_btn);
		button.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// The title-bar menu button is the only code here that opens the drawer.
				mDrawerLayout.openDrawer(left);
			}
		});
		
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		screen_width = mDisplayMetrics.widthPixels;
		
		tv_chat=(TextView)findViewById(R.id.tv_title1);
		tv_find=(TextView)findViewById(R.id.tv_title2);
		tv_address=(TextView)findViewById(R.id.tv_title3);
		
		// Each header gets a third of the width and a height of 60 pixels. For a 1080-pixel
		// display, the widths are 360 and the x positions are 0, 360 and 720. setX needs API level
		// 11, so at 11 or below the layout file's placement is kept.
		if(sysVersion>11){
			tv_chat.setLayoutParams(new RelativeLayout.LayoutParams(screen_width/3, 60));	
			tv_chat.setX(0);
			tv_find.setLayoutParams(new RelativeLayout.LayoutParams(screen_width/3, 60));	
			tv_find.setX(screen_width/3);
			tv_address.setLayoutParams(new RelativeLayout.LayoutParams(screen_width/3, 60));	
			tv_address.setX(screen_width*2/3);
		}
			
			// The starting highlight matches page 0 and uses the same styles that onPageSelected
			// applies for position 0.
			tv_chat.setTextColor(Color.WHITE);
			tv_chat.setBackgroundResource(R.drawable.pagetitle_backage);
			tv_find.setTextColor(Color.BLACK);
			tv_find.setBackgroundColor(Color.GRAY);
			tv_address.setTextColor(Color.BLACK);
			tv_address.setBackgroundColor(Color.GRAY);
		// One shared listener serves all three headers and chooses the page by view id.
		tv_chat.setOnClickListener(listener);
		tv_find.setOnClickListener(listener);
		tv_address.setOnClickListener(listener);
		viewList=new ArrayList<View>();
		viewList.add(getchatView());
		viewList.add(getfindView());
		viewList.add(getaddressView());
		viewPager=(ViewPager)findViewById(R.id.viewpager);
		viewAdapter=new ViewAdapter(viewList);
		viewPager.setAdapter(viewAdapter);
		// Returning false leaves the touch unconsumed, so the pager still handles its own swipes.
		viewPager.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@SuppressLint("NewApi") @TargetApi(11)
			@Override
			public void onPageSelected(int position) {
				// Exactly one header is white text on the drawable background, and the other two
				// are black on gray. Tab clicks and swipes both arrive here, because
				// setCurrentItem also fires onPageSelected.
				if(position==0){
					
					tv_chat.setTextColor(Color.WHITE);
					tv_chat.setBackgroundResource(R.drawable.pagetitle_backage);
					tv_find.setTextColor(Color.BLACK);
					tv_find.setBackgroundColor(Color.GRAY);
					tv_address.setTextColor(Color.BLACK);
					tv_address.setBackgroundColor(Color.GRAY);
				}else if(position==1){
					tv_chat.setTextColor(Color.BLACK);
					tv_chat.setBackgroundColor(Color.GRAY);
					tv_find.setTextColor(Color.WHITE);
					tv_find.setBackgroundResource(R.drawable.pagetitle_backage);
					tv_address.setTextColor(Color.BLACK);
					tv_address.setBackgroundColor(Color.GRAY);
				}else if(position==2){
					tv_chat.setTextColor(Color.BLACK);
					tv_chat.setBackgroundColor(Color.GRAY);
					tv_find.setTextColor(Color.BLACK);
					tv_find.setBackgroundColor(Color.GRAY);
					tv_address.setTextColor(Color.WHITE);
					tv_address.setBackgroundResource(R.drawable.pagetitle_backage);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if(position==0){
					if(sysVersion<12){
						LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);  
						lp.leftMargin=positionOffsetPixels/3;
					}
				}else if(position==1){
					if(scrolling){
						if(sysVersion<12){
							RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);  
							lp.leftMargin=screen_width/3+positionOffsetPixels/3;
						}
					}
				}
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				// A non-zero state means a drag or settle is in progress. onPageScrolled checks
				// scrolling only while the first page offset is 1.
				if(state!=0){
					scrolling=true;
				}else{
					scrolling=false;
				}
			}
		});
		}
OnClickListener listener=new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		// Headers map to pages 0, 1 and 2 in viewList order; a click on any other view falls
		// through the switch and does nothing.
		switch (v.getId()) {
		case R.id.tv_title1:
			
			viewPager.setCurrentItem(0);
			break;
		case R.id.tv_title2:
			
			viewPager.setCurrentItem(1);
			break;
            case R.id.tv_title3:
			
			viewPager.setCurrentItem(2);
			break;
		}
	}
};
/**
 * Back must be pressed twice within two seconds to leave the screen; other keys go straight to the
 * default handling.
 */
public boolean onKeyDown(int keyCode, KeyEvent event) {
	if (keyCode == KeyEvent.KEYCODE_BACK) {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.again_to_exit),
					Toast.LENGTH_SHORT).show();
			// 利用handler延迟发送更改状态信息
			new Handler().postDelayed(new Runnable(){
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			// Before leaving, the service matched by this action string is stopped, limited to
			// this app's package by setPackage.
			stopService(new Intent("com.selbenix.n62.main_service_w19").setPackage(getPackageName()));
			return super.onKeyDown(keyCode, event);
		}
		// Returning false without calling super keeps the first back press from closing the
		// activity.
		return false;
	}
	return super.onKeyDown(keyCode, event);
}
private View getchatView(){
	
	// The inflated view is kept in chatView and is also returned as the first page.
	chatView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_function,null);
	
	// Index i of images pairs with index i of texts. The click handler matches on the drawable id
	// rather than the position, so reordering both arrays together keeps every click working.
	images=new int[]{R.drawable.callback,R.drawable.search,
			R.drawable.delay_arming,
			R.drawable.electric_relay,R.drawable.electric_relay_off,
			R.drawable.disarm_timing};
	
	texts=new String[]{getResources().getString(R.string.callback_listening),getResources().getString(R.string.search_status),
			getResources().getString(R.string.delay_disarming),
			getResources().getString(R.string.relay_open),getResources().getString(R.string.relay_close),
			getResources().getString(R.string.timing_disarm)};
	
	String[] description = {"","","","","",""};
	GridView gridview= (GridView)chatView.findViewById(R.id.gridview);
	ImageButton arm=(ImageButton)chatView.findViewById(R.id.mainpagearm);
	ImageButton disarm=(ImageButton)chatView.findViewById(R.id.mainpagedisarm);
	ImageButton stay=(ImageButton)chatView.findViewById(R.id.mainpagestay);
	ImageView home_monitor = (ImageView)chatView.findViewById(R.id.home_monitor);
	ImageView smarthome = (ImageView)chatView.findViewById(R.id.smarthome);
	
	ImageView iv_bg = (ImageView) chatView.findViewById(R.id.iv_g19);
	// Any language code ending in "zh" selects the zh background image; every other language gets
	// the en image.
	Locale locale = getResources().getConfiguration().locale;
	String language = locale.getLanguage();
	if (language.endsWith("zh")){ // if the language is chinese
		iv_bg.setBackground(getResources().getDrawable(R.drawable.mainbg_g19_zh));
	}
	else { // any other language
		iv_bg.setBackground(getResources().getDrawable(R.drawable.mainbg_g19_en));
	}
	
	// This local adapter shadows the adapter field, which therefore holds only the list adapters
	// built later.
	GridItemAdapter adapter= new GridItemAdapter(texts, images, description,this);
	gridview.setAdapter(adapter);
	gridview.setOnItemClickListener(new OnItemClickListener() {
       @Override
		public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
			// Each command case shows a dialog and then starts a thread that sends upasswordString
			// plus one digit. For example, with password "1234" the callback item sends "12343".
			// The thread sleeps 3000 ms and then dismisses the dialog; an interrupt only skips the
			// rest of the wait.
			switch(images[position]){    	
           case R.drawable.callback:
        	    pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.sending_mess));
        	    Thread thread3 = new Thread()  
    		    {  
    		        @Override  
    		        public void run()   
    		        {  	          	
    		          try   
    		          {  
    		        	  // Digit 3 is sent for the callback item; the search item sends 6, relay
    		        	  // on 4 and relay off 5.
    		        	  SendMess.send(upasswordString+"3", hostnumString);
    		        	  sleep(3000); 

    		          } catch (InterruptedException e)   
    		          {  
    		            e.printStackTrace();  
    		          }               
    		          pDialog.dismiss();
    		        }  
    		    };  
    		  thread3.start(); 
    		    break;
        	    
           case R.drawable.search:
        	   pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.sending_mess));
       	       Thread thread6 = new Thread()  
       		    {  
       		        @Override  
       		        public void run()   
       		        {  	          	
       		          try   
       		          {  
       		        	  SendMess.send(upasswordString+"6", hostnumString);
       		        	  sleep(3000); 

       		          } catch (InterruptedException e)   
       		          {  
       		            e.printStackTrace();  
       		          }               
       		          pDialog.dismiss();
       		        }  
       		    };  
       		  thread6.start(); 
       		    break; 
           // This item opens DelayDisarmingActivity with the name wrapped in a "bd" bundle, the
           // same form onCreate itself expects.
           case R.drawable.delay_arming:
        	    Intent intent1 = new Intent(MainPageActivity.this, DelayDisarmingActivity.class);
        	    Bundle bd5 = new Bundle();
        	    bd5.putString("name",nameString);
        	    intent1.putExtra("bd", bd5);
        	    startActivity(intent1);
        	   break;
           // The timing item opens SetDisarmingTimingList and passes the name the same way.
           case R.drawable.disarm_timing:
        	    Intent intent5 = new Intent(MainPageActivity.this, SetDisarmingTimingList.class);
        	    Bundle bd = new Bundle();
        	    bd.putString("name",nameString);
        	    intent5.putExtra("bd", bd);
        	    startActivity(intent5);
        	   break;
           case R.drawable.electric_relay:
           	    pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.sending_mess));
       	        Thread thread4 = new Thread()  
       		    {  
       		        @Override  
       		        public void run()   
       		        {  	          	
       		          try   
       		          {  
       		        	  SendMess.send(upasswordString+"4", hostnumString);
       		        	  sleep(3000); 

       		          } catch (InterruptedException e)   
       		          {  
       		            e.printStackTrace();  
       		          }               
       		          pDialog.dismiss();
       		        }  
       		    };  
       		  thread4.start(); 
           	   break; 
           case R.drawable.electric_relay_off:
               pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.sending_mess));
      	       Thread thread5 = new Thread()  
      		    {  
      		        @Override  
      		        public void run()   
      		        {  	          	
      		          try   
      		          {  
      		        	  SendMess.send(upasswordString+"5", hostnumString);
      		        	  sleep(3000); 

      		          } catch (InterruptedException e)   
      		          {  
      		            e.printStackTrace();  
      		          }               
      		          pDialog.dismiss();
      		        }  
      		    };  
      		  thread5.start(); 
          	   break; 
			}	
			
		}
      });
                  
    // The arm button sends digit 1 through the same dialog, send, sleep and dismiss sequence as
    // the grid commands.
    arm.setOnClickListener(new OnClickListener(){
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		
		pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.sending_mess));
	    Thread thread = new Thread()  
		    {  
		        @Override  
		        public void run()   
		        {  	          	
		          try   
		          {  
		        	  SendMess.send(upasswordString+"1", hostnumString);
		        	  sleep(3000); 

		          } catch (InterruptedException e)   
		          {  
		            e.printStackTrace();  
		          }               
		          pDialog.dismiss();
		        }  
		    };  
		  thread.start();  	
	}
});

// The disarm button sends digit 0.
disarm.setOnClickListener(new OnClickListener(){

@SuppressLint("NewApi")
@Override
public void onClick(View v) {

	
	pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.sending_mess));
    Thread thread2 = new Thread()  
	    {  
	        @Override  
	        public void run()   
	        {  	          	
	          try   
	          {  
	        	  SendMess.send(upasswordString+"0", hostnumString);
	        	  sleep(3000); 

	          } catch (InterruptedException e)   
	          {  
	            e.printStackTrace();  
	          }               
	          pDialog.dismiss();
	        }  
	    };  
	  thread2.start();  	
}
});

// The stay button sends digit 2.
stay.setOnClickListener(new OnClickListener(){

@SuppressLint("NewApi")
@Override
public void onClick(View v) {

	
	pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.sending_mess));
    Thread thread1 = new Thread()  
	    {  
	        @Override  
	        public void run()   
	        {  	          	
	          try   
	          {  
	        	  SendMess.send(upasswordString+"2", hostnumString);
	        	  sleep(3000); 

	          } catch (InterruptedException e)   
	          {  
	            e.printStackTrace();  
	          }               
	          pDialog.dismiss();
	        }  
	    };  
	  thread1.start();  	
}

});

// The monitor list opens without any user data, unlike the other screens started here.
home_monitor.setOnClickListener(new OnClickListener(){

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MainPageActivity.this, MonitorListActivity.class);
		startActivity(intent);
	}
});

smarthome.setOnClickListener(new OnClickListener(){

	@Override
	public void onClick(View v) {
		// The smart-socket screen gets the name inside a "bd" bundle.
		Intent intent = new Intent(MainPageActivity.this, SetSmartsocket.class);
		Bundle bd = new Bundle();
		bd.putString("name", nameString);
		intent.putExtra("bd", bd);
		startActivity(intent);
	}
});
return chatView;
	
}

/**
 * Builds the second page. Its list rows come from getData1, with each map's "title" bound to
 * R.id.title and "img" bound to R.id.img.
 */
private View getfindView(){
	findView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_frequently_used,null);
	ListView lv=(ListView)findView.findViewById(R.id.frequentlyList);
	// This assignment replaces the adapter field; getaddressView replaces it again, so after
	// onCreate the field refers to the third page's adapter.
	adapter=new SimpleAdapter(this, getData1(), R.layout.frequently_list, new String[]{"title","img"}, new int[]{R.id.title,R.id.img});
	lv.setAdapter(adapter);
	lv.setOnItemClickListener( new OnItemClickListener() 
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{
			// Case numbers are row positions in getData1's order: 0 numbers, 1 defence messages, 2
			// RFID messages, 3 CID dialog, 4 network, 5 illegal arming, 6 linkable.
			switch(position){
			case 0:
				Intent intent = new Intent(MainPageActivity.this,SetNumList.class);
	    		Bundle bd = new Bundle();
	    		bd.putString("name", nameString);
	    		intent.putExtra("bd", bd);
	    		startActivity(intent);
				break;
			case 1:
				Intent intent6 = new Intent(MainPageActivity.this,SetMessList.class);
	    		Bundle bd2 = new Bundle();
	    		bd2.putString("name", nameString);
	    		intent6.putExtra("bd", bd2);
	    		startActivity(intent6);
				break;
			case 2:
				Intent intent8 = new Intent(MainPageActivity.this,SetRFIDMessList.class);
	    		Bundle bd3 = new Bundle();
	    		bd3.putString("name", nameString);
	    		intent8.putExtra("bd", bd3);
	    		startActivity(intent8);
				break;
			case 3:
				CIDDialog cidtdialog = new CIDDialog();
				// The CID row opens a dialog object on this activity instead of starting a new
				// screen.
				cidtdialog.dialogset(MainPageActivity.this, nameString);
				break;
			case 4:
	    		Intent intent9 = new Intent(MainPageActivity.this,NetworkActivity.class);
	    		// Rows 4 to 6 put the name directly on the intent under "name" rather than inside
	    		// a "bd" bundle, so their screens must read it from the intent extras.
	    		intent9.putExtra("name", nameString);
	    		startActivity(intent9);
				break;
			case 5:
	    		Intent intent10 = new Intent(MainPageActivity.this,IllegalActivity.class);
	    		intent10.putExtra("name", nameString);
	    		startActivity(intent10);
				break;
			case 6:
	    		Intent intent11 = new Intent(MainPageActivity.this,LinkableActivity.class);
	    		intent11.putExtra("name", nameString);
	    		startActivity(intent11);
				break;
			}
			
		}
	});
	
	return findView;
}

/**
 * Returns seven rows in a fixed order; getfindView's switch uses the same indexes, so inserting or
 * moving a row shifts the meaning of every later case.
 */
private List<Map<String, Object>> getData1()
{
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	
    Map<String, Object> map = new HashMap<String, Object>();
	map.put("title",getResources().getString(R.string.alarm_number));
	map.put("img", R.drawable.number_fire);
	list.add(map);
	 
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.defence_message));
	map.put("img", R.drawable.defence_mess);
	list.add(map);
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.RFID_message));
	map.put("img", R.drawable.rfid_mess);
	list.add(map);
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.CID_set));
	map.put("img", R.drawable.cid_set);
	list.add(map);	
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.network_set));
	map.put("img", R.drawable.network_set);
	list.add(map);	
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.illegal_arm));
	map.put("img", R.drawable.illegal_arm);
	list.add(map);	
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.linkable));
	map.put("img", R.drawable.linkable);
	list.add(map);					
	return list;
}

/**
 * Builds the third page the same way as getfindView, but with getData2 rows and the specific_list
 * layout.
 */
private View getaddressView(){
	addressView=LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_specific,null);
	
	ListView lv=(ListView)addressView.findViewById(R.id.specificList);
	adapter=new SimpleAdapter(this, getData2(), R.layout.specific_list, new String[]{"title","img"}, new int[]{R.id.title,R.id.img});
	lv.setAdapter(adapter);
	lv.setOnItemClickListener(new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) 
		{
			// Case numbers follow getData2's order: 0 password, 1 system time, 2 ringing time, 3
			// volume, 4 household timing, 5 area attribute, 6 remote controller attribute, 7
			// vibrate, 8 reply message, 9 disarming upload, 10 disarm notice, 11 language.
			switch(position){
			case 0:
				Intent intent = new Intent(MainPageActivity.this,SysPasswordActivity.class);
	    		 Bundle bd4 = new Bundle();
	    		 bd4.putString("name", nameString);
	    		 intent.putExtra("bd", bd4);
	    		 startActivity(intent);
				break;
			case 1:
				 SystemTimeDialog systimedialog=new SystemTimeDialog();
				 systimedialog.setSysTimeDialog(MainPageActivity.this, nameString);
				break;
			case 2:
				SoundTimeDialog soundtimedialog = new SoundTimeDialog();
				soundtimedialog.SetSoundTimeDialog(MainPageActivity.this, nameString);
				break;
			case 3:
    			Intent intent2 = new Intent(MainPageActivity.this,SysVolumeActivity.class);
   			    Bundle bd6 = new Bundle();
   			    bd6.putString("name", nameString);
   			    intent2.putExtra("bd", bd6);
   			    startActivity(intent2);
				break;
			case 4:
				Intent intent6 = new Intent(MainPageActivity.this,SetTimingList.class);
	    		Bundle bd2 = new Bundle();
	    		bd2.putString("name", nameString);
	    		intent6.putExtra("bd", bd2);
	    		startActivity(intent6);
				break;				
			case 5:
				 // Rows 5 and 6 show a loading dialog and start a thread that messages myHandler,
				 // which starts the target screen on the main thread. The thread then sleeps 3000
				 // ms and dismisses the dialog; any exception only skips the wait.
				 pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.loading));
	    		 Thread thread6 = new Thread()  
	    		    {  
	    		        @Override  
	    		        public void run()   
	    		        {  	          	
		    		          try   
		    		          {  
		    		        	   Message msg = new Message();
			    		           // what 1 makes myHandler open SetDefenceList.
			    		           msg.what = 1;		  
			    		           myHandler.sendMessage(msg); 
		    		        	   sleep(3000);
		    		          } catch (Exception e)   
		    		          {  
		    		            e.printStackTrace();  
		    		          }               
		    		          pDialog.dismiss();
	    		        }  
	    		    };  
	    		 thread6.start();
				break;	
			case 6:
				pDialog = ProgressDialog.show(MainPageActivity.this, null, getResources().getString(R.string.loading));
	    		 Thread thread = new Thread()  
	    		    {  
	    		        @Override  
	    		        public void run()   
	    		        {  	          	
		    		          try   
		    		          {    
		    		        	   Message msg = new Message();
			    		           // what 0 makes myHandler open SetTelecontrollerList.
			    		           msg.what = 0;		  
			    		           myHandler.sendMessage(msg); 
		    		        	   sleep(3000);
		    		          } catch (Exception e)   
		    		          {  
		    		            e.printStackTrace();  
		    		          }  
		    		          pDialog.dismiss();             
	    		        }  
	    		    };  
	    		 thread.start();
				break;	
			case 7:
				// Rows 1, 2 and 7 to 10 each create a new dialog helper per click and pass this
				// activity and the cached name.
				VibrateDialog vibratedialog = new VibrateDialog();
				vibratedialog.SetVibrateDialog(MainPageActivity.this, nameString);
				break;
			case 8:
				ReplyMessDialog replymessdialog = new ReplyMessDialog();
				replymessdialog.SetReplyMessDialog(MainPageActivity.this, nameString);
				break;
			case 9:
				DisarmingUploadDialog disarmingupload = new DisarmingUploadDialog();
				disarmingupload.SetDisarmingUploadDialog(MainPageActivity.this, nameString);
				break;
			case 10:
				DisarmMessDialog disarmmessdiaolog = new DisarmMessDialog();
				disarmmessdiaolog.SetDisarmMessDialog(MainPageActivity.this, nameString);
				break;
			case 11:
				// The language screen is the only row on this page that gets no user name.
				Intent intent3 = new Intent(MainPageActivity.this,SetLanguageActivity.class);
				startActivity(intent3);
				break;
			}
			
		}
		
	});
	
	return addressView;
}

/**
 * Returns twelve rows in a fixed order; getaddressView's switch uses the same indexes, and
 * myHandler's codes depend on rows 5 and 6 keeping their places.
 */
private List<Map<String, Object>> getData2()
{
	List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
	
   Map<String, Object> map = new HashMap<String, Object>();
  map.put("title", getResources().getString(R.string.alarm_code));
	map.put("img", R.drawable.set_password);
	list.add(map);
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.system_time));
	map.put("img", R.drawable.system_time);
	list.add(map);	
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.alarm_ringing_time));   //////设置报警响铃时间
	map.put("img", R.drawable.sound_time);
	list.add(map);	
	
	map = new HashMap<String, Object>();				
	map.put("title", getResources().getString(R.string.system_volume));
	map.put("img", R.drawable.system_volume);
	list.add(map);
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.hoursehold_timing));
	map.put("img", R.drawable.household_timing);
	list.add(map);	
	
	map = new HashMap<String, Object>();					
	map.put("title", getResources().getString(R.string.area_attribute));
	map.put("img", R.drawable.area_attribute);
	list.add(map);
	
	map = new HashMap<String, Object>();
	map.put("title", getResources().getString(R.string.telecontroller_attribute));
	map.put("img", R.drawable.telecontrol_attribute);
	list.add(map);
	
	map = new HashMap<String, Object>();
	map.put("title", getResources().getString(R.string.vibrate_time));
	map.put("img", R.drawable.vibrate_time_press);
	list.add(map);
	
	map = new HashMap<String, Object>();
	map.put("title", getResources().getString(R.string.mess_replay_switch));
	map.put("img", R.drawable.mess_reply);
	list.add(map);
	
	map = new HashMap<String, Object>();
	map.put("title", getResources().getString(R.string.disandarming_upload));
	map.put("img", R.drawable.disarming_upload);
	list.add(map);
	
	map = new HashMap<String, Object>();
	map.put("title", getResources().getString(R.string.disarming_mess_notice));
	map.put("img", R.drawable.disarming_mess_notice);
	list.add(map);
	
	map = new HashMap<String, Object>();
	map.put("title", getResources().getString(R.string.language_set));
	map.put("img", R.drawable.set_language);
	list.add(map);
	
	return list;
}

/**
 * Any exception from unregistering is ignored, so super.onDestroy always runs.
 */
@Override
protected void onDestroy() {
	try{
		unregisterReceiver(broadcastReceiver);
	}catch(Exception e){
		
	}
	super.onDestroy();
}

/**
 * The no-argument Handler binds to the thread that creates this activity instance, the main
 * thread, so messages sent from worker threads are handled there.
 */
Handler myHandler = new Handler(){  
    public void handleMessage(Message msg)   
    {  
         // what 0 and 1 are the only codes sent; any other value starts no screen.
         switch (msg.what)   
         {  
              case 0:
                  Intent intent8 = new Intent(MainPageActivity.this, SetTelecontrollerList.class);
                  Bundle bd3 = new Bundle();
                  bd3.putString("name", nameString);   
                  intent8.putExtra("bd", bd3);
                  startActivity(intent8);           
	           break;     
              case 1:
            	  Intent intent7 = new Intent(MainPageActivity.this, SetDefenceList.class);
                  Bundle bd2 = new Bundle();
                  bd2.putString("name", nameString);   
                  intent7.putExtra("bd", bd2);
                  startActivity(intent7);
	           break;     
         }  
         super.handleMessage(msg);  
    }  
}; 	

/**
 * Both registered actions get the same handling: the user's record is read again by name and then
 * both drawer labels and both cached values are refreshed. Commands sent after this point use the
 * new password and host number.
 */
BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){
	public void onReceive(Context context, Intent intent) {
		// A fresh DBUtil and bean are used here instead of the fields from onCreate, which are
		// left unchanged.
		DBUtil dbUtil2 = new DBUtil(MainPageActivity.this);
		UserBean userbean2 = new UserBean(nameString);
		userbean2 = dbUtil2.selectUser(userbean2);
		password_broad.setText(getResources().getText(R.string.password_g19)+userbean2.getPasswordString());
		hostnu_broad.setText(getResources().getText(R.string.host_number)+userbean2.getHostnumString());
		hostnumString = userbean2.getHostnumString();
		upasswordString = userbean2.getPasswordString();
	}
};

}
