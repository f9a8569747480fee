package com.selbenix.w2.datapick;

/**
 * 滚轮适配器。
 */
public interface DateWheelAdapter {
	
	/**
	 * @return 当前项
	 */
	String getOneItem(int index);
	
	/**
	 * @return 当前项目的计数
	 */
	int getItemsCounts();
	
	/**
	 * @return 其最大长度。—
	 *  如果小于零，则围栏宽度为
	 *  将只使用包装的含量。
	 */
	int getMaximumLength();
}
