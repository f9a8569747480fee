/*
 * Sliding-menu activity that listens for clicks but takes no action on them.
 */
package com.selbenix.w2.slidingmenu;

import android.view.View;

public class HomePageActivity extends BaseSlidingFragmentActivity implements View.OnClickListener {


    @Override
    public void onClick(View v) {

    }


}
