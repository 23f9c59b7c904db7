package com.example.administrator.fupin.popwindow.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    /**
     * Returns view for specified wheel item.
     * 返回指定轮项目的视图。
     *
     * @param index    the item index
     * @param convertView the old view to reuse if possible
     * @param parent      the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Returns the AdapterView count to be represented.
     * 返回Adapter中代表的项目的数目
     *
     * @return view count
     */
    int getItemsCount();

    /**
     * 返回特定轮项目的空视图。
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an observer that is called when changes happen to the data used
     * by this adapter.
     * 注册一个观察器，当发生变化时就会调用该适配器使用的数据。
     *
     * @param observer the observer to register
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregisters an observer from receiving notifications about data set
     * changes.
     * unregisters一个观察者从接收数据集更改的通知。
     *
     * @param observer the observer to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
