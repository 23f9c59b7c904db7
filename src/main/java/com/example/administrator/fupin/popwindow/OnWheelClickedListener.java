package com.example.administrator.fupin.popwindow;

public interface OnWheelClickedListener {
	/**
	 * Callback method to be invoked when item clicked
	 * item被点击时调用的回调方法
	 *
	 * @param wheel the wheel view 当前自定义控件
	 * @param itemIndex the index of clicked item
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
