package com.example.administrator.fupin.popwindow.adapter;

public interface WheelAdapter {
	/** 
	 * Gets items count 
	 * 获取项目计数 
	 * @return the count of wheel items 
	 * 车轮项目的数量 
	 */
	public int getItemsCount();
	
	/** 
	 * Gets a wheel item by index. 
	 * 通过索引获取一个轮子项目。
	 * @param index the item index 
	 * @return the wheel item text or null 
	 * 车轮项文本或无效
	 */
	public String getItem(int index);
	
	/** 
	 * Gets maximum item length. It is used to determine the wheel width. 
	 * 获取最大项目长度。 它用来确定车轮的宽度。
	 * If -1 is returned there will be used the default wheel width. 
	 * 如果返回-1，默认的车轮会使用宽度。
	 * @return the maximum item length or -1 
	 * 最大项目的长度或-1
	 */
	public int getMaximumLength();
}
