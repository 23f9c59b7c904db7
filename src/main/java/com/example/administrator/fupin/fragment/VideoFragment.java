/*
 * Shows the video list in a RecyclerView through an inner adapter, and opens VideoPlayActivity
 * when a row is tapped. It first parses cached JSON stored under the MD5 of
 * GlobalContants.URL_VIDEO, then posts to that URL with OkHttpUtils, and caches and parses each
 * response. The list lives in the dataList field, which VideoAdapter reads directly. parseJson
 * replaces that list and re-sets the adapter so the RecyclerView rebinds, and onDestroy cancels
 * the request by the same tag used to send it.
 */
package com.example.administrator.fupin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.fupin.R;
import com.example.administrator.fupin.activity.TrainingOnLineActivity;
import com.example.administrator.fupin.activity.VideoPlayActivity;
import com.example.administrator.fupin.bean.VideoBean;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 视频
 */
public class VideoFragment extends BaseFragment {

    private RecyclerView rvVideo;
    private TrainingOnLineActivity activity;
    private List<VideoBean.DataBean> dataList;
    private VideoAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be TrainingOnLineActivity, or this cast throws.
        activity = (TrainingOnLineActivity) getActivity();
        //将缓存数据添加至界面
        try {
            String result = CacheUtil.getCache(MD5Encoder.encode(GlobalContants.URL_VIDEO));
            //有缓存
            if (result != null) {
                // Runs before onCreateView, so rvVideo and mAdapter are still null here and only
                // dataList is set.
                parseJson(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getVideoDataFromServer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.layout_video, null);
        rvVideo = (RecyclerView) view.findViewById(R.id.rv_video);
        rvVideo.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is created together with the view. parseJson is what attaches it to rvVideo;
        // a list parsed before the view existed (the cached one) is attached here.
        mAdapter = new VideoAdapter();
        if (dataList != null) {
            rvVideo.setAdapter(mAdapter);
        }
        return view;
    }

    /**
     * 从服务器获取视频列表
     */
    private void getVideoDataFromServer() {
        // Tagged with this fragment so that cancelTag(this) in onDestroy can stop it.
        OkHttpUtils.post().url(GlobalContants.URL_VIDEO)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    // Failure leaves dataList as it was, so any cached list stays visible.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Same key as the read in onCreate; the raw response goes in as the
                            // value.
                            CacheUtil.setCache(response, MD5Encoder.encode(GlobalContants.URL_VIDEO));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        parseJson(response);
                    }
                });
    }

    /**
     * 解析JSon
     *
     * @param response
     */
    private void parseJson(String response) {
        Gson gson = new Gson();
        VideoBean videoBean = gson.fromJson(response, VideoBean.class);
        // Replaced unconditionally, so an empty server list leaves zero rows, unlike
        // PictureFragment, which keeps old data on an empty list.
        dataList = videoBean.data;
        //打印videoUrl
        for (int i = 0; i < dataList.size(); i++) {
            String vedioUrl = dataList.get(i).vedioUrl;
            System.out.println("vedioUrl=" + vedioUrl);
        }
        // rvVideo and mAdapter are set together in onCreateView, so a non-null rvVideo means the
        // adapter exists. Re-setting the adapter is what makes the RecyclerView pick up the new
        // dataList, since no notify call is made.
        if (rvVideo != null) {
            rvVideo.setAdapter(mAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Holds the thumbnail and title views of one row so binding needs no lookups.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        ImageView ivVideo;
        TextView tvTitle;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ivVideo = (ImageView) itemView.findViewById(R.id.iv_video);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_video);
        }
    }

    /**
     * Inner, non-static class that reads the outer activity and dataList fields at bind time, so
     * it shows whatever list dataList points to then.
     */
    class VideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_video, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, final int position) {
            // A thumbnail loads only when image is set. The path is appended to URL_Head2, and a
            // failed load shows R.drawable.a.
            if (dataList.get(position).image != null) {
                Glide.with(activity).load(GlobalContants.URL_Head2 + dataList.get(position).image)
                        .error(R.drawable.a)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivVideo);
            }
            holder.tvTitle.setText(dataList.get(position).title);
            // A new listener is created per bind and captures that bind's position; a tap re-reads
            // dataList at that index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点此播放
                    Intent intent = new Intent(activity, VideoPlayActivity.class);
                    // vedioUrl is appended like image, so an empty vedioUrl, as in the sample,
                    // yields just the URL_Head2 prefix.
                    String videoUrl = GlobalContants.URL_Head2 + dataList.get(position).vedioUrl;
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("title", dataList.get(position).title);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The adapter is attached only after dataList has been assigned, so with 3 entries
            // this reports 3 rows.
            return dataList.size();
        }
    }
}
