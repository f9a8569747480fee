package com.selbenix.w2.viewpagerindicator;

/**
 * getCount gives the number of pages, and getIconResId gives one icon resource per page index.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    int getCount();
}
