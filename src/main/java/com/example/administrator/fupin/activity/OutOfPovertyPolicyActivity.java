/*
 * Policy menu screen: three buttons each open H5ActivityActivity with a different page URL from
 * GlobalContants, passed as the "webUrl" extra. The right side of the title bar shows the stored
 * address, or 选择地址 when none is stored. Tapping it starts AddressSelectActivity for a result, and
 * onActivityResult writes the returned name into that view.
 */
package com.example.administrator.fupin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.utils.PrefUtils;

/**
 * 脱贫政策: the three policy pages, and the address picked in AddressSelectActivity on the right of
 * the title bar.
 */
public class OutOfPovertyPolicyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This is the only request started for a result here, so onActivityResult can go by result
     * code alone.
     */
    private static final int REQUEST_ADDRESS = 1;
    /**
     * Kept as a field because onActivityResult updates it long after initView.
     */
    private TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_of_poverty_policy);
        initView();
    }

    private void initView() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        TextView tvCenter = (TextView) findViewById(R.id.tvCenter);
        tvRight = (TextView) findViewById(R.id.tvRight);
        Button btJiZhi = (Button) findViewById(R.id.btJiZhi);
        Button btZhengCe = (Button) findViewById(R.id.btZhengCe);
        Button btGuiHua = (Button) findViewById(R.id.btGuiHua);
        tvCenter.setText("脱贫政策");
        // AddressSelectActivity stores the last picked name under "address".
        tvRight.setText(PrefUtils.getString(this, "address", "选择地址"));
        rlBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        btJiZhi.setOnClickListener(this);
        btZhengCe.setOnClickListener(this);
        btGuiHua.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.tvRight:
                // Started for a result, unlike the H5 pages, so the picked name can come back to
                // this screen.
                startActivityForResult(new Intent(this, AddressSelectActivity.class), REQUEST_ADDRESS);
                break;
            case R.id.btJiZhi:
                openH5(GlobalContants.URL_JIZHI);
                break;
            case R.id.btZhengCe:
                openH5(GlobalContants.URL_POLICY);
                break;
            case R.id.btGuiHua:
                openH5(GlobalContants.URL_GUIHUA);
                break;
        }
    }

    /**
     * All three policy buttons share this; only the URL differs.
     */
    private void openH5(String webUrl) {
        Intent intent = new Intent(this, H5ActivityActivity.class);
        intent.putExtra("webUrl", webUrl);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 carries the chosen name; 1 (back) and a plain back key bring none.
        if (resultCode == 0 && data != null) {
            tvRight.setText(data.getStringExtra("address"));
        }
    }
}
