/*
 * Outgoing call screen: start() packs the account, call type and source into an Intent, and
 * onCreate reads them back and places the call at once through AVChatManager. The state text
 * follows the call's result. Hanging up is tied to the screen closing: the button only finishes
 * the activity, and onDestroy sends the hang-up. It extends AppCompatActivity, not BaseActivity,
 * so it never enters MyApplication.activityList.
 */
package com.example.administrator.fupin.avchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.fupin.R;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 视频通话: calls the account it was started with as soon as it opens.
 */
public class AVChatActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_CALL_TYPE = "callType";
    private static final String KEY_SOURCE = "source";

    private TextView tvState;

    /**
     * Callers use this instead of building the Intent, so the extra keys stay in one place.
     */
    public static void start(Context context, String account, int callType, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
        String account = getIntent().getStringExtra(KEY_ACCOUNT);
        // A missing type defaults to video, and the call below treats any value other than the
        // audio value as video too.
        int callType = getIntent().getIntExtra(KEY_CALL_TYPE, AVChatType.VIDEO.getValue());
        TextView tvAccount = (TextView) findViewById(R.id.tvAccount);
        tvState = (TextView) findViewById(R.id.tvState);
        Button btHangUp = (Button) findViewById(R.id.btHangUp);
        btHangUp.setOnClickListener(this);
        tvAccount.setText(account);
        // The state reads 正在呼叫 until the call callback reports back.
        tvState.setText("正在呼叫");
        call(account, callType == AVChatType.AUDIO.getValue() ? AVChatType.AUDIO : AVChatType.VIDEO);
    }

    private void call(String account, AVChatType type) {
        AVChatManager.getInstance().call(account, type, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                tvState.setText("通话中");
            }

            @Override
            public void onFailed(int code) {
                tvState.setText("呼叫失败");
            }

            @Override
            public void onException(Throwable exception) {
                tvState.setText("呼叫失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btHangUp:
                // Finishing is the whole hang-up path here; onDestroy does the actual hang-up.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // 挂断 whichever way the screen closes, without waiting for the reply
        AVChatManager.getInstance().hangUp(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        // The hang-up is issued before super.onDestroy runs.
        super.onDestroy();
    }
}
