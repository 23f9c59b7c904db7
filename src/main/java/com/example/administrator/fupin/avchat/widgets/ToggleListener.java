/*
 * Callbacks for a toggle control, one per state, each given the view.
 */
package com.example.administrator.fupin.avchat.widgets;

import android.view.View;

/**
 * Desc 控制开关监听接口
 */

public interface ToggleListener {

    void toggleOff(View v);

    void toggleDisable(View v);

    void toggleOn(View v);
}
