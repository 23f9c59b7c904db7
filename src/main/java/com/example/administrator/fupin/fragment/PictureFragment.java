/*
 * Shows the picture list in a RecyclerView, first from a local cache and then from the server.
 * onCreate parses any cached JSON stored under the MD5 of GlobalContants.URL_PICTURE_LIST, then
 * posts to that URL through the shared BaseActivity.http. Each response is written back under the
 * same key and parsed again. parseJson feeds PictureAdapter and attaches it once both the view and
 * data exist, so display works whether data arrives before or after onCreateView.
 */
package com.example.administrator.fupin.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.activity.BaseActivity;
import com.example.administrator.fupin.activity.TrainingOnLineActivity;
import com.example.administrator.fupin.adapter.PictureAdapter;
import com.example.administrator.fupin.bean.PictureListBean;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.http.Http;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 图片
 */
public class PictureFragment extends BaseFragment {
    private RecyclerView rvPicture;
    private PictureAdapter mPictureAdapter;
    private List<PictureListBean.DataBean> dataBeanList;
    private TrainingOnLineActivity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be TrainingOnLineActivity; any other host makes this cast throw
        // ClassCastException.
        activity = (TrainingOnLineActivity) getActivity();
        // Created before the cached parse below, because parseJson pushes data into it.
        mPictureAdapter = new PictureAdapter(activity);
        try {
            String result = CacheUtil.getCache(MD5Encoder.encode(GlobalContants.URL_PICTURE_LIST));
            //有缓存
            if (result != null) {
                parseJson(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even on a cache hit, so the cached list shows first and is replaced when the server
        // answers.
        getPictureDataFromServer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(activity, R.layout.layout_picture, null);
        rvPicture = (RecyclerView) view.findViewById(R.id.rv_picture);
        rvPicture.setLayoutManager(new LinearLayoutManager(activity));
        // A list parsed before the view existed (the cached one) is attached here.
        if (dataBeanList != null) {
            rvPicture.setAdapter(mPictureAdapter);
        }
        return view;
    }

    private void getPictureDataFromServer() {
        BaseActivity.http.getDataByPost(activity, GlobalContants.URL_PICTURE_LIST);
        BaseActivity.http.setonResponseListener(new Http.OnResponseListener() {
            // A failed request changes nothing, so a cached list, if any, stays on screen.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onResponse(String response) {

                try {
                    // Stores the raw response, value first and key second, so the next onCreate
                    // finds it under the same MD5 key.
                    CacheUtil.setCache(response, MD5Encoder.encode(GlobalContants.URL_PICTURE_LIST));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseJson(response);
            }
        });
    }

    /**
     * 解析json
     *
     * @param response
     */
    private void parseJson(String response) {
        Gson gson = new Gson();
        PictureListBean pictureListBean = gson.fromJson(response, PictureListBean.class);
        // An empty data list is ignored, so an empty server answer never clears a list already
        // shown.
        if (!pictureListBean.data.isEmpty()) {
            dataBeanList = pictureListBean.data;
            // rvPicture is null until onCreateView runs, so a parse during onCreate only stores
            // the list.
            if (rvPicture != null) {
                rvPicture.setAdapter(mPictureAdapter);
            }
            mPictureAdapter.setDataBeanList(dataBeanList);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels OkHttpUtils requests tagged with the host activity.
        OkHttpUtils.getInstance().cancelTag(activity);
    }
}
