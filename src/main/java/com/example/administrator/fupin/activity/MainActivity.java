/*
 * Home screen with five buttons, each opening one screen on top of this one: SelfCenterActivity,
 * VideoCallActivity, TrainingOnLineActivity, GongGaoActivity or OutOfPovertyPolicyActivity. One
 * listener serves all five and picks the target by view id.
 */
package com.example.administrator.fupin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.administrator.fupin.R;

/**
 * 首页: one entry for each screen of the app.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, or findViewById finds no buttons.
        setContentView(R.layout.activity_main);
        initView();
    }

    /**
     * The buttons stay local because only their clicks matter; a new button needs both a
     * setOnClickListener here and a case in onClick.
     */
    private void initView() {
        Button btSelfCenter = (Button) findViewById(R.id.btSelfCenter);
        Button btVideoCall = (Button) findViewById(R.id.btVideoCall);
        Button btTraining = (Button) findViewById(R.id.btTraining);
        Button btGongShi = (Button) findViewById(R.id.btGongShi);
        Button btPolicy = (Button) findViewById(R.id.btPolicy);
        btSelfCenter.setOnClickListener(this);
        btVideoCall.setOnClickListener(this);
        btTraining.setOnClickListener(this);
        btGongShi.setOnClickListener(this);
        btPolicy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This screen stays open under the others; SelfCenterActivity finishes it on log out.
        switch (v.getId()) {
            case R.id.btSelfCenter:
                startActivity(new Intent(this, SelfCenterActivity.class));
                break;
            case R.id.btVideoCall:
                startActivity(new Intent(this, VideoCallActivity.class));
                break;
            case R.id.btTraining:
                startActivity(new Intent(this, TrainingOnLineActivity.class));
                break;
            case R.id.btGongShi:
                startActivity(new Intent(this, GongGaoActivity.class));
                break;
            case R.id.btPolicy:
                startActivity(new Intent(this, OutOfPovertyPolicyActivity.class));
                break;
        }
    }
}
