package com.example.administrator.fupin.popwindow;

public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * 当前项改变时调用的回调方法
	 *
	 * @param wheel WheelView 当前自定义控件
	 * @param oldValue the old value of current item
	 * the old value of current item
	 * @param newValue the new value of current item
	 * the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
