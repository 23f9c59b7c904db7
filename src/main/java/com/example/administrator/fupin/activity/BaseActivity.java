/*
 * Base for the app's screens: each instance adds itself to MyApplication.activityList in onCreate
 * and removes itself in onDestroy, so the list holds the screens still alive, and all share one
 * static Http. startActivity(cls, finish) opens another screen and can close this one.
 */
package com.example.administrator.fupin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.fupin.global.MyApplication;
import com.example.administrator.fupin.http.Http;

public class BaseActivity extends AppCompatActivity {
    // 全局共用一个Http
    public static Http http = new Http();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.activityList.add(this);
    }

    /**
     * 打开cls, finish为true时关闭当前界面
     */
    public void startActivity(Class<?> cls, boolean finish) {
        startActivity(new Intent(this, cls));
        if (finish) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.activityList.remove(this);
    }
}
