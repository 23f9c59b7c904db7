/*
 * Initializes LitePal once for the process and holds a static list of open activities, which
 * BaseActivity fills and empties.
 */
package com.example.administrator.fupin.global;

import android.app.Activity;
import android.app.Application;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    // 打开着的BaseActivity
    public static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
