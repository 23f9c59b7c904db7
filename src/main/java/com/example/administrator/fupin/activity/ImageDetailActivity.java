/*
 * Shows one picture's title, text and image. The "id" extra is posted to the picture detail URL
 * through the shared BaseActivity.http object, and Gson maps the JSON reply onto
 * PictureDetailBean. The request is sent before the response listener is attached to that same
 * object.
 */
package com.example.administrator.fupin.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.fupin.R;
import com.example.administrator.fupin.bean.PictureDetailBean;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.http.Http;
import com.example.administrator.fupin.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

public class ImageDetailActivity extends AppCompatActivity {

    private TextView tvTitle;
    private TextView tvContent;
    /**
     * Picture id taken from the launching intent and sent as the "id" parameter; it is null if the
     * extra is absent.
     */
    private String id;
    private ImageView ivImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        id = getIntent().getStringExtra("id");
        initView();
        getDataFromServer();
    }

    private void getDataFromServer() {
        BaseActivity.http.getDataByPost(this, GlobalContants.URL_PICTURE_DETAIL, "id", id);
        BaseActivity.http.setonResponseListener(new Http.OnResponseListener() {
            @Override
            public void onError(Exception e) {
                ToastUtil.toast(ImageDetailActivity.this, "服务器错误");
            }

            @Override
            public void onResponse(String response) {
                parseJson(response);
            }
        });
    }

    private void parseJson(String response) {
        Gson gson = new Gson();
        PictureDetailBean pictureDetailBean = gson.fromJson(response, PictureDetailBean.class);
        // An empty reply, or one without a "data" object, leaves the screen as it is.
        if (pictureDetailBean == null || pictureDetailBean.data == null) {
            return;
        }
        PictureDetailBean.DataBean data = pictureDetailBean.data;
        String content = data.content;
        String title = data.title;
        // data.image is appended straight after URL_Head2 with no separator added. For example, an
        // image value of "a.jpg" gives URL_Head2 followed directly by a.jpg.
        String imageUrl = GlobalContants.URL_Head2 + data.image;
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized image on disk, so
        // reopening the same picture does not download it again.
        Glide.with(this).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle1);
        tvContent = (TextView) findViewById(R.id.tvDetail);
        ivImage = (ImageView) findViewById(R.id.ivImage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
