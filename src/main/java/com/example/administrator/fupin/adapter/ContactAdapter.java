/*
 * Backs a ListView of contacts: getView inflates item_contact only when no row can be recycled,
 * keeps its views in a ContactHolder, then fills head image, name, address and online text from
 * the Contact at that position. A tap on a row's call image goes out through
 * OnItemImageClickListener with the row position, and the owner can look the contact up with
 * getItem.
 */
package com.example.administrator.fupin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.fupin.R;
import com.example.administrator.fupin.bean.Contact;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.uikit.common.ui.imageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表. The call image of a row reports its position to OnItemImageClickListener.
 */
public class ContactAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 before setData is called.
     */
    private List<Contact> contactList = new ArrayList<>();
    private OnItemImageClickListener onItemImageClickListener;

    public ContactAdapter(Context context) {
        this.context = context;
    }

    /**
     * Swaps in the caller's list as given; the ListView redraws only after notifyDataSetChanged.
     */
    public void setData(List<Contact> contactList) {
        this.contactList = contactList;
    }

    public void setOnItemImageClickListener(OnItemImageClickListener onItemImageClickListener) {
        this.onItemImageClickListener = onItemImageClickListener;
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Contact getItem(int position) {
        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ContactHolder holder;
        // A null convertView means no row to recycle, so a new one is inflated and its holder
        // stored as its tag; a recycled row reuses the holder's views.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_contact, null);
            holder = new ContactHolder();
            holder.ivHead = (CircleImageView) convertView.findViewById(R.id.ivHead);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvContactName);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.tvContactAddress);
            holder.tvOnline = (TextView) convertView.findViewById(R.id.tvOnline);
            holder.ivCall = (ImageView) convertView.findViewById(R.id.ivCall);
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }
        Contact contact = contactList.get(position);
        // photoUrl is appended to URL_Head2; the placeholder shows until Glide finishes, which
        // also hides the image a recycled row had for its previous contact.
        Glide.with(context).load(GlobalContants.URL_Head2 + contact.photoUrl).placeholder(R.drawable.default_personal_image).into(holder.ivHead);
        holder.tvName.setText(contact.name);
        holder.tvAddress.setText(contact.address);
        // "1" shows 在线; any other value, null included, shows 离线.
        holder.tvOnline.setText("1".equals(contact.onlineStatus) ? "在线" : "离线");
        // A new listener is set on every bind because a recycled row would otherwise report the
        // position it had before.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must have been set through setOnItemImageClickListener before any
                // call image is tapped.
                onItemImageClickListener.onItemImageClick(position);
            }
        });
        return convertView;
    }

    static class ContactHolder {
        CircleImageView ivHead;
        TextView tvName;
        TextView tvAddress;
        TextView tvOnline;
        ImageView ivCall;
    }

    public interface OnItemImageClickListener {
        void onItemImageClick(int position);
    }
}
