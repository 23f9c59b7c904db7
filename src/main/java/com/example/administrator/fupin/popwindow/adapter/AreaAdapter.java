/*
 * Feeds a list of districts to a text wheel: the wheel's item count is the list size, and each row
 * shows the name of the district at that index.
 */
package com.example.administrator.fupin.popwindow.adapter;

import android.content.Context;

import com.example.administrator.fupin.popwindow.model.DistrictModel;

import java.util.List;

public class AreaAdapter extends AbstractWheelTextAdapter {
    private List<DistrictModel> list;

    public AreaAdapter(Context context, List<DistrictModel> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return list.get(index).getName();
    }
}
