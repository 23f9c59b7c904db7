package com.example.administrator.fupin.popwindow;

public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * 当滚动开始时，调用的回调方法。
	 *
	 * @param wheel the wheel view
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * 当滚动结束时进行的回调方法。
	 *
	 * @param wheel the wheel view
	 */
	void onScrollingFinished(WheelView wheel);
}
