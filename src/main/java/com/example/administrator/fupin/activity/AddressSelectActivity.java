/*
 * Lets the user pick an address in two levels. The top-level entries come from a POST to the area
 * URL, which Gson parses into dataList, and tapping one of them opens this same activity with that
 * entry's areas as the "areaList" extra. Which level a screen shows depends only on whether
 * areaList is empty, and the adapter, the click handler and onNewIntent all read that field.
 * Picking an area returns its name to the caller with result code 0 and saves it under the
 * "address" preference key, while the back bar returns result code 1 with no address.
 */
package com.example.administrator.fupin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.bean.AddressBean;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.utils.PrefUtils;
import com.example.administrator.fupin.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddressSelectActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView lvList;
    private RelativeLayout rlBack;
    /**
     * Holds the top-level entries, and parseJson replaces the whole list with the parsed server
     * data.
     */
    private List<AddressBean.DataBean> dataList = new ArrayList<>();
    /**
     * Holds the second-level areas. Empty means this screen shows dataList, non-empty means it
     * shows these areas, and it is filled only in onNewIntent.
     */
    private List<AddressBean.DataBean.AreaBean> areaList = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private static final String TAG = "AddressSelectActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        initView();
        // areaList was just set to an empty list by its initializer, so on creation the server
        // fetch always runs.
        if (areaList.isEmpty())
        initData();
        // parseJson attaches this adapter to the list, so it has to exist before the response is
        // handled.
        addressAdapter = new AddressAdapter();


        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (areaList.isEmpty()) {
                    // Open a new selection page listing the areas of the chosen entry
                    List<AddressBean.DataBean.AreaBean> areaList = dataList.get(position).area;
                    Intent intent = new Intent(AddressSelectActivity.this, AddressSelectActivity.class);
                    intent.putExtra("areaList", (Serializable) areaList);
                    startActivity(intent);
                } else {
                    // Result code 0 carries the picked name under "address". The same name is also
                    // saved to preferences, so it is kept after this result has been handled.
                    Intent intent = new Intent(AddressSelectActivity.this, OutOfPovertyPolicyActivity.class);
                    intent.putExtra("address",areaList.get(position).name);
                    setResult(0, intent);
                    PrefUtils.putString(AddressSelectActivity.this,"address",areaList.get(position).name);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Switches the screen to the area level: once the list is non-empty, getCount and getView
        // read areaList instead of dataList.
        areaList = (List<AddressBean.DataBean.AreaBean>) getIntent().getSerializableExtra("areaList");
        addressAdapter.notifyDataSetChanged();
    }

    private void initData() {
            getDataFromServer();
    }

    private void getDataFromServer() {
        OkHttpUtils.post().url(GlobalContants.URL_AREA).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.toast(AddressSelectActivity.this, "服务器错误");
            }

            @Override
            public void onResponse(String response, int id) {
                parseJson(response);
            }
        });
    }

    private void parseJson(String response) {
        Gson gson = new Gson();
        AddressBean addressBean = gson.fromJson(response, AddressBean.class);
        // Only the list is attached here. getCount reads dataList while areaList is empty, so the
        // row count follows this assignment.
        dataList = addressBean.data;
        lvList.setAdapter(addressAdapter);
    }

    private void initView() {
        lvList = (ListView) findViewById(R.id.lvList);
        rlBack = (RelativeLayout) findViewById(R.id.rlBack);
        TextView tvCenter = (TextView) findViewById(R.id.tvCenter);
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        rlBack.setOnClickListener(this);
        tvCenter.setText("地址选择");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                Intent intent = new Intent(this, OutOfPovertyPolicyActivity.class);
                // Result code 1 with no "address" extra, unlike the selection path, which uses
                // code 0.
                setResult(1, intent);
                finish();
                break;

        }
    }


    class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // For example, with areaList empty and five server entries this returns 5; once
            // areaList holds three areas it returns 3, whatever dataList holds.
            return areaList.size() == 0 ? dataList.size() : areaList.size();
        }

        @Override
        public String getItem(int position) {
            return areaList.size() == 0 ? dataList.get(position).name : areaList.get(position).name;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AddressHolder holder;
            if (convertView == null) {
                convertView = View.inflate(AddressSelectActivity.this, R.layout.item_address, null);
                holder = new AddressHolder();
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress1);
                holder.ivJianTou = (ImageView) convertView.findViewById(R.id.ivJianTou);
                convertView.setTag(holder);
            } else {
                holder = (AddressHolder) convertView.getTag();
            }
            // Top-level rows show the arrow because tapping them opens another level; area rows
            // hide it because tapping them ends the selection.
            if (areaList.size() == 0) {
                holder.ivJianTou.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(dataList.get(position).name);
            } else {
                holder.ivJianTou.setVisibility(View.GONE);
                holder.tvAddress.setText(areaList.get(position).name);
            }
            return convertView;
        }
    }

    static class AddressHolder {
        TextView tvAddress;
        ImageView ivJianTou;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the area request still pending under this activity's tag.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
