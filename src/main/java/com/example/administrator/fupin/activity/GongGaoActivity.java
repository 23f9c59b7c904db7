/*
 * Shows a list of notices. onCreate sends a POST with categoryId 15 to the notice endpoint, and
 * parseJson turns the reply's "data" array into NewsBean items and only then attaches the adapter
 * to the RecyclerView. The adapter reads newsBeenList, which stays null until parsing, so
 * attaching it earlier would fail on the size call. A click on the back bar, the only view given a
 * listener, closes the screen, and leaving the screen cancels the request by its tag.
 */
package com.example.administrator.fupin.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.bean.NewsBean;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GongGaoActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView rvGongGao;
    private GongGaoAdapter mAdapter;
    /**
     * Null until the first reply is parsed, and each parse builds a fresh list.
     */
    private ArrayList<NewsBean> newsBeenList;
    private static final String TAG = "GongGaoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao);
        initView();
        mAdapter = new GongGaoAdapter();
        rvGongGao.setLayoutManager(new LinearLayoutManager(this));
        getDataFromServer();
    }

    private void getDataFromServer() {
        OkHttpUtils.post().url(GlobalContants.URL_Head + "/article/h5getnotice").addParams("categoryId","15").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.toast(GongGaoActivity.this, "服务器错误");
            }

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(String response, int id) {
                parseJson(response);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void parseJson(String response) {
        newsBeenList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The "data" value is read as text and parsed again as an array. A missing key or text
            // that is not an array throws JSONException, and then the adapter is not attached.
            String data = jsonObject.getString("data");
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                NewsBean newsBean = new NewsBean();
                JSONObject data1 = jsonArray.getJSONObject(i);
                // Each item needs createDate, image and title. getString throws if one is missing,
                // which leaves the items parsed so far in the list but no adapter attached.
                newsBean.createDate = data1.getString("createDate");
                newsBean.image = data1.getString("image");
                newsBean.title = data1.getString("title");
                newsBeenList.add(newsBean);
                Log.i(TAG, newsBean.toString());
            }
            // Attached only after the loop, so getItemCount sees a complete, non-null list.
            rvGongGao.setAdapter(mAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG, e.toString());

        }
    }

    private void initView() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        TextView tvCenter = (TextView) findViewById(R.id.tvCenter);
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        rvGongGao = (RecyclerView) findViewById(R.id.rvGongGao);
        rlBack.setOnClickListener(this);
        tvCenter.setText(R.string.gongshi);
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only rlBack has this listener, so any click here means back.
        finish();
    }

    class GongGaoAdapter extends RecyclerView.Adapter<GongGaoHolder> {

        @Override
        public GongGaoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with no parent, so the layout parameters of the item's root
            // from XML are not applied.
            View view = View.inflate(parent.getContext(), R.layout.item_gonggao, null);
            return new GongGaoHolder(view);
        }

        @Override
        public void onBindViewHolder(GongGaoHolder holder, int position) {
            NewsBean newsBean = newsBeenList.get(position);
            holder.tvTime.setText(newsBean.createDate);
            holder.tvTitle.setText(newsBean.title);
            // The parsed image is not used here: every row shows the launcher icon as its
            // background.
            holder.ivImage.setBackgroundResource(R.mipmap.ic_launcher);
        }

        @Override
        public int getItemCount() {
            return newsBeenList.size();
        }
    }

    class GongGaoHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView ivImage;
        TextView tvTime;

        GongGaoHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_gonggao);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_gonggao_title);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the notice request still pending under this activity's tag.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
