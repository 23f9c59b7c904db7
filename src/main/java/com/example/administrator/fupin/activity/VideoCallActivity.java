/*
 * Shows the contacts of an area and lets the user pick that area from a three-wheel popup, search
 * contacts by name, or start a video call by tapping a contact's image. Area data comes from a
 * disk cache keyed by the MD5 of the area URL, or else from the server. It is flattened into one
 * root entry, a city list, and a per-city district list kept at matching indexes. Contact lists
 * are fetched for the stored or chosen area id, cached, and swapped into contactList, which the
 * adapter shows and the call handler indexes. Searches and area requests share BaseActivity's
 * Http, so each request re-registers that object's listener, and the chosen area persists in the
 * "zhenName", "areaId" and "hasContacts" preferences.
 */
package com.example.administrator.fupin.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.adapter.ContactAdapter;
import com.example.administrator.fupin.avchat.activity.AVChatActivity;
import com.example.administrator.fupin.bean.AddBean;
import com.example.administrator.fupin.bean.AllContacts;
import com.example.administrator.fupin.bean.Contact;
import com.example.administrator.fupin.bean.ContactsListBean;
import com.example.administrator.fupin.bean.SearchBean;
import com.example.administrator.fupin.global.GlobalContants;
import com.example.administrator.fupin.http.Http;
import com.example.administrator.fupin.popwindow.OnWheelChangedListener;
import com.example.administrator.fupin.popwindow.OnWheelClickedListener;
import com.example.administrator.fupin.popwindow.WheelView;
import com.example.administrator.fupin.popwindow.adapter.AreaAdapter;
import com.example.administrator.fupin.popwindow.adapter.CitysAdapter;
import com.example.administrator.fupin.popwindow.adapter.ProvinceAdapter;
import com.example.administrator.fupin.popwindow.model.CityModel;
import com.example.administrator.fupin.popwindow.model.DistrictModel;
import com.example.administrator.fupin.popwindow.model.ProvinceModel;
import com.example.administrator.fupin.uikit.common.util.sys.NetworkUtil;
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.MD5Encoder;
import com.example.administrator.fupin.utils.PrefUtils;
import com.example.administrator.fupin.utils.ToastUtil;
import com.example.administrator.fupin.widget.SearchEditText;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VideoCallActivity extends AppCompatActivity implements View.OnClickListener, OnWheelChangedListener, OnWheelClickedListener {
    private TextView tvAddress, btn_myinfo_cancel, btn_myinfo_sure;
    private ListView lvList;
    private ContactAdapter mListViewAdapter;
    private SearchEditText etSearch;
    private String name;
    /**
     * Rows currently shown. The parse methods replace it with a new list on success and clear it
     * on status "255"; the image-click handler reads it by row position.
     */
    private ArrayList<Contact> contactList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private ProvinceAdapter provinceAdapter;
    private AreaAdapter areaAdapter;
    private CitysAdapter citysAdapter;

    private WheelView provinceView, cityView, districtView;
    /**
     * provinceDatas holds the single root entry that parseJsonArea adds. cityDatas and
     * allDistrictDatas are index-aligned, so entry i of allDistrictDatas is the district list of
     * city i.
     */
    private List<ProvinceModel> provinceDatas = new ArrayList<>();
    private List<CityModel> cityDatas = new ArrayList<>();
    private List<List<DistrictModel>> allDistrictDatas = new ArrayList<>();
    /**
     * The list currently bound to the district wheel; onChanged indexes it with the district
     * wheel's position.
     */
    private List<DistrictModel> districtDatas;

    private String mCurrentProvince;
    private String mCurrentCity;
    private String mCurrentDistrict;
    /**
     * Text size applied to all three wheel adapters.
     */
    private final int TEXTSIZE = 17;

    private String mCurrentProvinceId;
    private String mCurrentCityId;
    /**
     * These mirror the wheels' selections. They stay null until the popup is first built, and
     * mCurrentDistrictId falls back to the city id when a city has no districts.
     */
    private String mCurrentDistrictId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        initView();
        // Area data is loaded once per creation, either from the cached JSON or from a server
        // request that also fills the cache. Either way, the wheels only see it when the popup is
        // built.
        try {
            String cacheArea = CacheUtil.getCache(MD5Encoder.encode(GlobalContants.URL_AREA));
            if (cacheArea == null) {
                getAreaFromServer();
            } else {
                parseJsonArea(cacheArea);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label shows the last stored area name, with the same root name that parseJsonArea
        // uses as its default.
        String zhenName = PrefUtils.getString(this, "zhenName", "瑞金市");
        tvAddress.setText(zhenName);

        // Once "hasContacts" has been set by selectAddressById or parseJsonContactsList, the
        // stored area id is reloaded. Otherwise the first-run request for the fixed root id is
        // sent. The default id equals that root id.
        if (PrefUtils.getBoolean(this, "hasContacts", false)) {
            String areaId = PrefUtils.getString(this, "areaId", "95e824a786f94e54a3422988193043c0");
            selectAddress(areaId);
        } else {
            selectAddressWhenFirstComeIn();
        }
        mListViewAdapter = new ContactAdapter(this);
        // Tapping a row's image calls that contact by user name, looked up at the same position in
        // contactList.
        mListViewAdapter.setOnItemImageClickListener(new ContactAdapter.OnItemImageClickListener() {
            @Override
            public void onItemImageClick(int position) {
                callToSomebody(contactList.get(position).userName);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's search action, the keyboard is hidden using the focused view's
                // window token before searching. Returning true consumes the action, and any other
                // action falls through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) VideoCallActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(VideoCallActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void selectAddressWhenFirstComeIn() {
        // The first-run contact list posts the fixed root id under the "id" parameter through
        // OkHttpUtils, tagged with this activity so that onDestroy can cancel it. Errors are
        // ignored, and the response is parsed without being cached.
        OkHttpUtils.post().url(GlobalContants.URL_CONTACTS).addParams("id", "95e824a786f94e54a3422988193043c0").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                parseJsonContacts(response);
            }
        });
    }

    /**
     * Status "255" takes the empty branch: a toast is shown, the list is cleared, and the adapter
     * is re-set. Otherwise each data entry becomes a Contact holding its login name, online
     * status, photo, name and the name of its area.
     */
    private void parseJsonContacts(String response) {
        Gson gson = new Gson();
        AllContacts allContacts = gson.fromJson(response, AllContacts.class);
        String status = allContacts.getStatus();
        List<AllContacts.DataBean> data = allContacts.getData();
        if (status.equals("255")) {
            ToastUtil.toast(VideoCallActivity.this, "本地区没有联系人");
            contactList.clear();
            mListViewAdapter.notifyDataSetChanged();
            lvList.setAdapter(mListViewAdapter);
        } else {
            contactList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String userName = data.get(i).getLoginName();
                String onlineStatus = data.get(i).getOnlineStatus();
                String photoUrl = data.get(i).getPhoto();
                String name = data.get(i).getName();
                String address = data.get(i).getArea().getName();

                Contact contact = new Contact();
                contact.address = address;
                contact.name = name;
                contact.onlineStatus = onlineStatus;
                contact.photoUrl = photoUrl;
                contact.userName = userName;

                contactList.add(contact);
            }
            mListViewAdapter.setData(contactList);
            mListViewAdapter.notifyDataSetChanged();
            lvList.setAdapter(mListViewAdapter);
        }
    }

    /**
     * Posts to the area URL, and on a response writes the raw JSON to the cache under the URL's
     * MD5 before parsing it, so the next onCreate reads it from disk. Errors are ignored.
     */
    private void getAreaFromServer() {
        // Its own Http: the contacts request that onCreate sends next sets the shared one's listener.
        Http http = new Http();
        http.getDataByPost(this, GlobalContants.URL_AREA);
        http.setonResponseListener(new Http.OnResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    CacheUtil.setCache(response, MD5Encoder.encode(GlobalContants.URL_AREA));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseJsonArea(response);
            }

            @Override
            public void onError(Exception e) {

            }


        });
    }

    /**
     * Each top-level item becomes a CityModel, and its area children become one DistrictModel list
     * appended to allDistrictDatas. For example, two items with 3 and 0 children give a cityDatas
     * of size 2 and an allDistrictDatas of [3 districts, empty list], so index 1 of both lists
     * refers to the same city.
     */
    private void parseJsonArea(String response) {
        Gson gson = new Gson();
        AddBean areaBean = gson.fromJson(response, AddBean.class);
        List<AddBean.DataBean> data = areaBean.data;

        ProvinceModel provinceModel = new ProvinceModel();
        provinceModel.id = "95e824a786f94e54a3422988193043c0";
        provinceModel.name = "瑞金市";

        provinceDatas.add(provinceModel);
        for (int i = 0; i < data.size(); i++) {
            CityModel cityModel = new CityModel();
            cityModel.id = data.get(i).id;
            cityModel.name = data.get(i).name;
            cityModel.parentId = data.get(i).parentId;

            cityDatas.add(cityModel);

            int size = data.get(i).area.size();

            // A fresh list is made per city so that each city keeps its own districts. After the
            // loop, districtDatas points at the last city's list until initpopData resets it.
            districtDatas = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                DistrictModel districtModel = new DistrictModel();
                districtModel.id = data.get(i).area.get(j).id;
                districtModel.name = data.get(i).area.get(j).name;
                districtModel.parentId = data.get(i).area.get(j).parentId;

                districtDatas.add(districtModel);
            }
            allDistrictDatas.add(districtDatas);

        }
    }


    /**
     * Reads the trimmed query into name and shows any cached search response at once, then always
     * asks the server through finally, even if the cache read throws. The cache key is the search
     * URL alone, so the cached response is whatever the most recent search returned, whatever its
     * query.
     */
    private void search() {
        name = etSearch.getText().toString().trim();
        try {
            String cache = CacheUtil.getCache(MD5Encoder.encode(GlobalContants.URL_SEARCH));
            if (cache != null) {
                parseJson(cache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getDataFromServer();
        }
    }

    /**
     * Posts the query as "name" on the shared Http and re-registers its listener, and each
     * response is cached under the search URL's MD5 before parsing. Unlike the area and contact
     * requests, an error here shows a toast.
     */
    private void getDataFromServer() {
        BaseActivity.http.getDataByPost(this, GlobalContants.URL_SEARCH, "name", name);
        BaseActivity.http.setonResponseListener(new Http.OnResponseListener() {

            @Override
            public void onError(Exception e) {
                ToastUtil.toast(VideoCallActivity.this, "服务器错误");
            }

            @Override
            public void onResponse(String response) {
                try {
                    CacheUtil.setCache(response, MD5Encoder.encode(GlobalContants.URL_SEARCH));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseJson(response);
            }
        });
    }


    /**
     * Status "255" shows a toast and clears both the search box and the list. Otherwise each
     * result maps to a Contact, taking its online state from loginFlag and its address from the
     * entry's area name.
     */
    private void parseJson(String response) {
        Gson gson = new Gson();
        SearchBean searchBean = gson.fromJson(response, SearchBean.class);
        if (searchBean.status.equals("255")) {
            ToastUtil.toast(VideoCallActivity.this, "对不起,没有查询到!");
            etSearch.setText("");
            contactList.clear();
            mListViewAdapter.notifyDataSetChanged();
            lvList.setAdapter(mListViewAdapter);
        } else {
            List<SearchBean.DataBean> data = searchBean.data;
            contactList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String name = data.get(i).name;
                String state = data.get(i).loginFlag;
                String photoUrl = data.get(i).photo;
                String userName = data.get(i).loginName;
                String cunName = data.get(i).area.name;

                Contact contact = new Contact();
                contact.address = cunName;
                contact.name = name;
                contact.onlineStatus = state;
                contact.photoUrl = photoUrl;
                contact.userName = userName;

                contactList.add(contact);
            }
            mListViewAdapter.setData(contactList);
            mListViewAdapter.notifyDataSetChanged();
            lvList.setAdapter(mListViewAdapter);
        }
    }


    /**
     * Only the back area and the select icon get click handlers here; the popup's buttons are
     * wired in showPopWindow each time the popup is built.
     */
    private void initView() {
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBack2);
        rlBack.setOnClickListener(this);
        tvAddress = (TextView) findViewById(R.id.tvAddress3);
        ImageView ivSelect = (ImageView) findViewById(R.id.ivSelect1);
        ivSelect.setOnClickListener(this);
        etSearch = (SearchEditText) findViewById(R.id.etSearch);
        lvList = (ListView) findViewById(R.id.lvListContact);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack2:
                finish();
                break;
            // The popup is rebuilt on every tap, and any exception while building it is swallowed.
            // It is then shown at the top of the root layout.
            case R.id.ivSelect1:
                try {
                    showPopWindow();
                } catch (Exception e) {
                }
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_video_call), Gravity.TOP, 0, 0);
                break;
            // Cancel closes the popup without changing the label or any stored preference.
            case R.id.btn_myinfo_cancel:
                mPopupWindow.dismiss();
                break;
            case R.id.btn_myinfo_sure:
                // Confirm applies the district currently shown on the wheel and stores its name as
                // zhenName. Before the area data is there nothing is picked and nothing changes.
                if (mCurrentDistrictId != null) {
                    tvAddress.setText(mCurrentDistrict);
                    PrefUtils.putString(this, "zhenName", mCurrentDistrict);
                    selectAddressById(mCurrentDistrictId);
                    etSearch.setText("");
                }
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Marks that contacts exist, stores the id as "areaId", and shows any cached contacts response
     * right away, then requests contacts for the id in finally. The cached response belongs to the
     * most recent contacts request, which may be for another area until the new reply arrives.
     */
    private void selectAddressById(final String mCurrentDistrictId) {
        try {
            String cacheContactsList = CacheUtil.getCache(MD5Encoder.encode(GlobalContants.URL_CONTACTS));
            PrefUtils.putBoolean(this, "hasContacts", true);
            PrefUtils.putString(this, "areaId", mCurrentDistrictId);
            if (cacheContactsList != null) {
                parseJsonContactsList(cacheContactsList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            selectAddress(mCurrentDistrictId);
        }
    }

    /**
     * Inflates a new popup layout on each call, focusable and dismissed by touches outside it. The
     * root wheel shows one row and the other two show seven. This activity receives both change
     * and click events from all three wheels before initpopData fills them.
     */
    private void showPopWindow() {
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_locationchoose, null);
        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置动画
        mPopupWindow.setAnimationStyle(R.style.popup_locationchoose_bottom);

        provinceView = (WheelView) layout.findViewById(R.id.provinceView);
        cityView = (WheelView) layout.findViewById(R.id.cityView);
        districtView = (WheelView) layout.findViewById(R.id.districtView);
        btn_myinfo_sure = (TextView) layout.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_cancel = (TextView) layout.findViewById(R.id.btn_myinfo_cancel);

        btn_myinfo_cancel.setOnClickListener(this);
        btn_myinfo_sure.setOnClickListener(this);

        provinceView.setVisibleItems(1);
        cityView.setVisibleItems(7);
        districtView.setVisibleItems(7);

        provinceView.addChangingListener(this);
        cityView.addChangingListener(this);
        districtView.addChangingListener(this);

        provinceView.addClickingListener(this);
        cityView.addClickingListener(this);
        districtView.addClickingListener(this);

        initpopData();
    }

    /**
     * Takes the root entry as the current province and points districtDatas at the first city's
     * list, then binds the province adapter and refreshes cities and districts. If no area data
     * has loaded yet, both size checks fail and the wheels get empty adapters.
     */
    private void initpopData() {
        if (provinceDatas.size() > 0) {
            mCurrentProvince = provinceDatas.get(0).getName();
            mCurrentProvinceId = provinceDatas.get(0).getId();
        }
        if (cityDatas.size() > 0) {
            districtDatas = allDistrictDatas.get(0);
        }

        provinceAdapter = new ProvinceAdapter(this, provinceDatas);
        provinceAdapter.setTextSize(TEXTSIZE);
        provinceView.setViewAdapter(provinceAdapter);
        updateCitys();
        updateAreas();
    }

    /**
     * Without a root entry the city list is cleared. Otherwise every city is shown, with no
     * filtering by province, and the wheel moves to the first city, whose name and id become
     * current. With no cities the name becomes "" while the id keeps its old value, and districts
     * then follow the city wheel.
     */
    private void updateCitys() {
        if (provinceDatas.size() <= 0) {
            cityDatas.clear();
        }
        citysAdapter = new CitysAdapter(this, cityDatas);
        citysAdapter.setTextSize(TEXTSIZE);
        cityView.setViewAdapter(citysAdapter);
        if (cityDatas.size() > 0) {
            cityView.setCurrentItem(0);
            mCurrentCity = cityDatas.get(0).getName();
            mCurrentCityId = cityDatas.get(0).getId();
        } else {
            mCurrentCity = "";
        }

        updateAreas();
    }

    /**
     * Districts are read at the city wheel's position, which relies on the index alignment built
     * in parseJsonArea. With no cities the wheel gets an empty list of its own.
     */
    private void updateAreas() {
        // For example, with three cities and the city wheel at position 2, the third city's
        // district list is used.
        int cCurrent = cityView.getCurrentItem();
        if (cityDatas.size() > 0) {
            districtDatas = allDistrictDatas.get(cCurrent);
        } else {
            districtDatas = new ArrayList<>();
        }

        // A new adapter is built on each call so that the wheel shows the list for the current
        // city.
        areaAdapter = new AreaAdapter(this, districtDatas);
        areaAdapter.setTextSize(TEXTSIZE);
        districtView.setViewAdapter(areaAdapter);
        // The first district becomes current. With none, the name becomes "" and the city itself
        // is the picked area.
        if (districtDatas.size() > 0) {
            mCurrentDistrict = districtDatas.get(0).getName();
            mCurrentDistrictId = districtDatas.get(0).getId();
            districtView.setCurrentItem(0);
        } else {
            mCurrentDistrict = "";
            mCurrentDistrictId = mCurrentCityId;
        }
    }

    /**
     * Keeps the current-selection fields in step with the wheels by indexing the list bound to
     * each wheel. Turning the root wheel rebuilds cities, which resets the city wheel to 0 and
     * reloads districts. Turning the city wheel reloads districts and picks the first one, and
     * turning the district wheel only updates the district name and id.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceView) {
            mCurrentProvince = provinceDatas.get(newValue).getName();
            updateCitys();
        }
        if (wheel == cityView) {
            mCurrentCity = cityDatas.get(newValue).getName();
            mCurrentCityId = cityDatas.get(newValue).getId();
            updateAreas();
        }
        if (wheel == districtView) {
            mCurrentDistrict = districtDatas.get(newValue).getName();
            mCurrentDistrictId = districtDatas.get(newValue).getId();
        }
    }

    /**
     * Requests contacts for areaId on the shared Http and re-registers its listener. Each response
     * is cached under the contacts URL's MD5 and then parsed, which is the copy selectAddressById
     * shows before the next reply. Errors leave the list unchanged.
     */
    private void selectAddress(String areaId) {
        BaseActivity.http.getDataByPost(this, GlobalContants.URL_CONTACTS, "areaId", areaId);
        BaseActivity.http.setonResponseListener(new Http.OnResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    CacheUtil.setCache(response, MD5Encoder.encode(GlobalContants.URL_CONTACTS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseJsonContactsList(response);
            }

            @Override
            public void onError(Exception e) {

            }


        });
    }

    /**
     * Sets "hasContacts" on every parse, including the "255" branch, so the next onCreate loads
     * the stored "areaId" instead of sending the first-run request. The mapping matches
     * parseJsonContacts but reads the bean's public fields.
     */
    private void parseJsonContactsList(String response) {
        PrefUtils.putBoolean(this, "hasContacts", true);
        Gson gson = new Gson();
        ContactsListBean contactsListBean = gson.fromJson(response, ContactsListBean.class);
        String status = contactsListBean.status;
        List<ContactsListBean.DataBean> data = contactsListBean.data;
        if (status.equals("255")) {
            ToastUtil.toast(VideoCallActivity.this, "本地区没有联系人");
            contactList.clear();
            mListViewAdapter.notifyDataSetChanged();
            lvList.setAdapter(mListViewAdapter);
        } else {
            contactList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                String userName = data.get(i).loginName;
                String onlineStatus = data.get(i).onlineStatus;
                String photoUrl = data.get(i).photo;
                String name = data.get(i).name;
                String address = data.get(i).area.name;

                Contact contact = new Contact();
                contact.address = address;
                contact.name = name;
                contact.onlineStatus = onlineStatus;
                contact.photoUrl = photoUrl;
                contact.userName = userName;

                contactList.add(contact);
            }
            mListViewAdapter.setData(contactList);
            mListViewAdapter.notifyDataSetChanged();
            lvList.setAdapter(mListViewAdapter);
        }
    }

    /**
     * Starts AVChatActivity with the account, the video type value and 1 only when a network is
     * available; otherwise it only shows a toast.
     */
    private void callToSomebody(String account) {
        if (NetworkUtil.isNetAvailable(VideoCallActivity.this)) {
            // 视频通话
            AVChatActivity.start(VideoCallActivity.this, account, AVChatType.VIDEO.getValue(), 1);
        } else {
            ToastUtil.toast(this, "没有可用网络");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkHttp requests tagged with this activity, such as the first-run contacts
        // request.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Tapping an item applies it at once, and each of the three branches closes the popup. The
     * root item reloads the fixed first-run list and stores the root name and mCurrentProvinceId.
     * A city or district item loads contacts for the current id and stores its name and id. The id
     * used is the wheel's selection as last reported by onChanged, not itemIndex.
     */
    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        if (wheel == provinceView) {
            selectAddressWhenFirstComeIn();
            tvAddress.setText("瑞金市");
            PrefUtils.putString(this, "zhenName", "瑞金市");
            PrefUtils.putString(this, "areaId", mCurrentProvinceId);
            mPopupWindow.dismiss();
        }
        if (wheel == cityView) {
            selectAddressById(mCurrentCityId);
            tvAddress.setText(mCurrentCity);
            PrefUtils.putString(this, "zhenName", mCurrentCity);
            PrefUtils.putString(this, "areaId", mCurrentCityId);
            mPopupWindow.dismiss();
        }
        if (wheel == districtView) {
            selectAddressById(mCurrentDistrictId);
            tvAddress.setText(mCurrentDistrict);
            PrefUtils.putString(this, "zhenName", mCurrentDistrict);
            PrefUtils.putString(this, "areaId", mCurrentDistrictId);
            mPopupWindow.dismiss();
        }
    }
}
