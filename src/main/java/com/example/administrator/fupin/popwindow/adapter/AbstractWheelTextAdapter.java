/*
 * Base for text-only wheel adapters: subclasses supply getItemText, and each row is a new centered
 * single-line TextView, so filled and empty rows share one height. Observers that WheelView
 * registers are kept in a DataSetObservable.
 */
package com.example.administrator.fupin.popwindow.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 轮子的文字适配器, 每一行是一个居中的TextView
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;
    /**
     * In scaled pixels, as TextView.setTextSize(float) reads it; a new size affects only rows
     * built after the change.
     */
    private int textSize = 18;
    private DataSetObservable observable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 第index行显示的文字
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A filled row is an empty row plus text, so it is as tall as the empty rows WheelView
        // pads with.
        TextView textView = getEmptyItem(convertView, parent);
        textView.setText(getItemText(index));
        return textView;
    }

    @Override
    public TextView getEmptyItem(View convertView, ViewGroup parent) {
        // convertView is not reused; each call builds a new view, in line with WheelView
        // rebuilding all rows each time.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        textView.setSingleLine();
        // 8 dp of top and bottom padding in pixels, e.g. 16 px at density 2.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
