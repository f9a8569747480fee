/*
 * Declares what an activity with a sliding menu offers: setting the view behind the content,
 * reaching the SlidingMenu, and switching between content, menu and secondary menu.
 */
package com.selbenix.w2.slidingmenu;

import android.view.View;
import android.view.ViewGroup;

public interface SlidingActivityBase {

    public void setBehindContentView(View lg, ViewGroup.LayoutParams lParams);

    public void setBehindContentView(int id);

    public void setBehindContentView(View child);

    public SlidingMenu getSlidingMenu();

    public void setSlidingActionBarEnabled(boolean b);

    public void toggle();

    public void showContent();

    public void showMenu();

    public void showSecondaryMenu();
}
