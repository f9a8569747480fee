/*
 * Shows and changes one open/close switch kept in the user's AddedBean. onCreate loads the user
 * named by the "name" extra and that bean, then sets the checkbox and label from illegal_switch.
 * Confirming sends password + "331" or "330", writes "1" or "0" back through updateAdd and closes.
 * The back button closes without sending or saving.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.example.DB.DBUtil;
import com.example.Utils.SendMess;
import com.example.bean.AddedBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

public class IllegalActivity extends Activity implements View.OnClickListener {

        private CheckBox switch_illegal;//开关
        private TextView illegaltitle;//开关状态
        private ImageButton back;
        private ImageButton sure;

        private String nameString;
        private String passwordString;
        private String hostnumString;
        DBUtil dbUtil;
        UserBean userBean;
        AddedBean add;

        public IllegalActivity() {
            dbUtil = new DBUtil(this);

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.illegal);

            Intent intent = getIntent();
            // Unlike the other screens, the name arrives as a plain "name" extra, not inside a
            // "bd" bundle.
            nameString=intent.getStringExtra("name");
            userBean=new UserBean(nameString);
            userBean=dbUtil.selectUser(userBean);
            // If selectUser returns null, this line throws. The same happens where add is read if
            // selectAdd returns null.
            passwordString = userBean.getPasswordString();
            hostnumString = userBean.getHostnumString();
            add=dbUtil.selectAdd(nameString);
            illegaltitle = (TextView)findViewById(R.id.illegal_switch);
            switch_illegal = (CheckBox)findViewById(R.id.illegal_switch_check);
            sure = (ImageButton)findViewById(R.id.illegalsure);
            back = (ImageButton)findViewById(R.id.illegalBack);

            // Only the exact text "1" counts as on; "0", any other text or an empty value shows
            // the switch off, and a null value throws.
            switch_illegal.setChecked(add.getIllegal_switch().equals("1") ? true : false);
            illegaltitle.setText(add.getIllegal_switch().equals("1")?getResources().getString(R.string.open):getResources().getString(R.string.close));
            // Toggling changes only the label; nothing is sent or stored until the confirm button
            // is pressed.
            switch_illegal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked) {
                        illegaltitle.setText(getResources().getString(R.string.open));
                    } else {
                        illegaltitle.setText(getResources().getString(R.string.close));
                    }

                }
            });
            sure.setOnClickListener(this);
            back.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.illegalsure:
                    if(switch_illegal.isChecked()) {
                        // With password "1234", this sends "1234331" when checked and "1234330"
                        // when not, and sets the stored flag to the matching "1" or "0".
                        SendMess.send(passwordString + "331",hostnumString);
                        add.setIllegal_switch("1");
                    }
                    else{
                        SendMess.send(passwordString + "330",hostnumString);
                        add.setIllegal_switch("0");
                    }
                    // Runs after either branch, so the whole AddedBean is written back even when
                    // the flag is unchanged.
                    dbUtil.updateAdd(add);
                    // The toast appears after send has already been called, and the screen closes
                    // straight after.
                    Toast.makeText(getApplication(), getResources().getString(R.string.sending_mess), Toast.LENGTH_SHORT).show();
                    finish();

                    break;
                case R.id.illegalBack:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
