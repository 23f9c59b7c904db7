/*
 * Shows the logged-in user's profile and leads to editing it or to logging out. The profile is
 * drawn first from a cache keyed by the MD5 of the profile URL. It is then fetched again by user
 * id, cached and drawn anew. The area is displayed under a fixed city prefix, and the revise
 * button hands the current values to ReviseSelfMessageActivity.
 */
package com.example.administrator.fupin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.fupin.R;
import com.example.administrator.fupin.bean.SelfMessageBean;
import com.example.administrator.fupin.global.DemoCache;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.global.MyApplication;
import com.example.administrator.fupin.http.Http;
import com.example.administrator.fupin.uikit.common.ui.imageview.CircleImageView;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;
import com.example.administrator.fupin.utils.PrefUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class SelfCenterActivity extends AppCompatActivity implements View.OnClickListener {

    private String phoneNum;
    private String photoUrl;
    private String name;
    private String area;
    private CircleImageView ivHeadImage;
    private TextView tvArea;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvNumber;
    /**
     * Kept from the last parsed profile so the revise screen can send it back unchanged when no
     * new area is picked.
     */
    private String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_center);
        initView();
        // A cached profile, if any, fills the views at once; the request below runs in every case
        // and overwrites them when it answers.
        try {
            String url = GlobalContants.URL_SELF_MESSAGE;
            String cache = CacheUtil.getCache(MD5Encoder.encode(url));
            if (cache != null) {
                parseJson(cache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initData();
    }

    private void initData() {
        // The user id comes from preferences, and the reply is cached under the same MD5 key
        // before being shown.
        BaseActivity.http.getDataByPost(this, GlobalContants.URL_SELF_MESSAGE, "id", PrefUtils.getString(SelfCenterActivity.this, "id", null));
        BaseActivity.http.setonResponseListener(new Http.OnResponseListener() {
            @Override
            public void onResponse(String jsonString) {
                try {
                    CacheUtil.setCache(jsonString, MD5Encoder.encode(GlobalContants.URL_SELF_MESSAGE));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseJson(jsonString);
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }

    private void parseJson(String jsonString) {
        Gson gson = new Gson();
        SelfMessageBean selfMessageBean = gson.fromJson(jsonString, SelfMessageBean.class);
        List<SelfMessageBean.DataBean> data = selfMessageBean.data;
        // Every entry overwrites the fields and views, so with several entries the last one is
        // shown and passed to the revise screen; an empty list leaves them unchanged.
        for (int i = 0; i < data.size(); i++) {
            areaId=data.get(i).area.id;
            String number = data.get(i).no;
            name = data.get(i).name;
            phoneNum = data.get(i).mobile;
            photoUrl = data.get(i).photo;
            area = data.get(i).area.name;
            // The fixed city name and a slash prefix the area name, and the revise screen gets the
            // same text in its area extra.
            tvArea.setText("瑞金市"+"/"+area);
            tvName.setText(name);
            tvNumber.setText(number);
            tvPhone.setText(phoneNum);
            // The photo is loaded only when set, so users without one keep the placeholder.
            if (photoUrl != null) {
                setHeadImage(photoUrl);
            }
        }

    }

    private void initView() {
        ImageView ivRevise = (ImageView) findViewById(R.id.ivRevise);
        TextView tvBack = (TextView) findViewById(R.id.tvBack1);
        ivRevise.setOnClickListener(this);
        ivHeadImage = (CircleImageView) findViewById(R.id.ivHeadImage);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvName = (TextView) findViewById(R.id.tvName2);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvArea = (TextView) findViewById(R.id.tvArea);
        Button btLogOut = (Button) findViewById(R.id.btLogOut);
        tvBack.setOnClickListener(this);
        btLogOut.setOnClickListener(this);
    }

    private void setHeadImage(String photoUrl) {
        Glide.with(this).load(GlobalContants.URL_Head2 + photoUrl).placeholder(R.drawable.default_personal_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHeadImage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack1:
                finish();
                break;
            case R.id.ivRevise:
                Intent it1 = new Intent(this, ReviseSelfMessageActivity.class);
                it1.putExtra("photoUrl", photoUrl);
                it1.putExtra("name", name);
                it1.putExtra("area", "瑞金市/"+area);
                it1.putExtra("mobile", phoneNum);
                it1.putExtra("areaId",areaId);
                // This tag makes the revise screen show these values as hints and send them back
                // for fields left empty; this screen finishes, and the revise screen's back button
                // starts a new one.
                it1.putExtra("tag", "SelfCenterActivity");
                startActivity(it1);
                finish();
                break;
            case R.id.btLogOut:
                // Logging out clears the logged-in flag, finishes the first activity in
                // MyApplication.activityList (which must not be empty) and clears DemoCache before
                // this screen finishes.
                Intent it = new Intent(this, LoginActivity.class);
                startActivity(it);
                PrefUtils.putBoolean(this, "hasLogin", false);
                MyApplication.activityList.get(0).finish();
                DemoCache.clear();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

}
