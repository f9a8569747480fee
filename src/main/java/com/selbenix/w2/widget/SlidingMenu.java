/*
 * Holds only the callback interface for a menu finishing opening or closing.
 */
package com.selbenix.w2.widget;

/**
 * 侧滑菜单的回调: 菜单打开完成, 关闭完成
 */
public class SlidingMenu {

	public interface SlidingMenuListener {
		void OpenFinish();

		void CloseFinish();
	}
}
