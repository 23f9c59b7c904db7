/*
 * Fills a RecyclerView with picture cards: setDataBeanList replaces the list and refreshes it.
 * Each bound card loads its image with Glide and shows the title. A tap on the card opens
 * ImageDetailActivity with that picture's id as the "id" extra.
 */
package com.example.administrator.fupin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.fupin.R;
import com.example.administrator.fupin.activity.ImageDetailActivity;
import com.example.administrator.fupin.bean.PictureListBean;
import com.example.administrator.fupin.global.GlobalContants;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表. A tap opens the picture's detail page by its id.
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.PictureViewHolder> {

    private Context context;
    /**
     * Starts empty, so getItemCount is 0 until data arrives.
     */
    private List<PictureListBean.DataBean> dataBeanList = new ArrayList<>();

    public PictureAdapter(Context context) {
        this.context = context;
    }

    public void setDataBeanList(List<PictureListBean.DataBean> dataBeanList) {
        this.dataBeanList = dataBeanList;
        // Redraws every card, since the new list may differ in any row.
        notifyDataSetChanged();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // applies the layout params of item_picture.
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        // final so the click listener below keeps the item bound at this position.
        final PictureListBean.DataBean dataBean = dataBeanList.get(position);
        // image is a path under URL_Head2, as for the videos.
        Glide.with(context).load(GlobalContants.URL_Head2 + dataBean.image)
                .error(R.drawable.a)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivPicture);
        holder.tvTitle.setText(dataBean.title);
        // The listener is set on every bind so a recycled card opens the picture it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageDetailActivity.class);
                intent.putExtra("id", dataBean.id);
                // The detail screen gets only the picture's id from the list item.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPicture;
        TextView tvTitle;

        PictureViewHolder(View itemView) {
            super(itemView);
            ivPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title_picture);
        }
    }
}
