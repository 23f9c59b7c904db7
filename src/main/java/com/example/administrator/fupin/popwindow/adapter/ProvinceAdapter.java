/*
 * Feeds a list of provinces to a text wheel: the wheel's item count is the list size, and each row
 * shows the name of the province at that index.
 */
package com.example.administrator.fupin.popwindow.adapter;

import android.content.Context;

import com.example.administrator.fupin.popwindow.model.ProvinceModel;

import java.util.List;

public class ProvinceAdapter extends AbstractWheelTextAdapter {
    private List<ProvinceModel> list;

    public ProvinceAdapter(Context context, List<ProvinceModel> list) {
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
