/*
 * Feeds a list of cities to a text wheel: the wheel's item count is the list size, and each row
 * shows the name of the city at that index.
 */
package com.example.administrator.fupin.popwindow.adapter;

import android.content.Context;

import com.example.administrator.fupin.popwindow.model.CityModel;

import java.util.List;

public class CitysAdapter extends AbstractWheelTextAdapter {
    private List<CityModel> list;

    public CitysAdapter(Context context, List<CityModel> list) {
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
