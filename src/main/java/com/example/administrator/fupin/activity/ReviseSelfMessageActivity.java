/*
 * Edits the user's profile (name, mobile number, area and head photo) and posts it to the save
 * endpoint. The area list is read from a cache keyed by the MD5 of the area URL, or fetched and
 * cached when there is none. It is then parsed into one fixed province, a city list and a district
 * list per city at the same index. A bottom popup with three linked wheels lets the user pick an
 * area, whose id waits in areaId until save. A head photo comes from the gallery or camera through
 * onActivityResult and is uploaded first; the returned path becomes photoUrl, which the save
 * sends, while the intent's tag decides the hints and which fields save requires.
 */
package com.example.administrator.fupin.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.fupin.R;
import com.example.administrator.fupin.bean.AddBean;
import com.example.administrator.fupin.bean.SignBean;
import com.example.administrator.fupin.bean.UpLoadHeadBean;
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
import com.example.administrator.fupin.utils.CacheUtil;
import com.example.administrator.fupin.utils.ImageThumbnail;
import com.example.administrator.fupin.utils.MD5Encoder;
import com.example.administrator.fupin.utils.PrefUtils;
import com.example.administrator.fupin.utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ReviseSelfMessageActivity extends AppCompatActivity implements View.OnClickListener, OnWheelChangedListener, OnWheelClickedListener {

    private ImageView ivHead;
    private EditText etName;
    private EditText etNumber;
    private TextView tvAddress;
    /**
     * Starts as the intent's photo path; in the login flow it stays null until an upload succeeds,
     * and saveMessage refuses to save while it is null.
     */
    private String photoUrl = null;
    /**
     * Name of the launching screen, which the intent must supply because initView, saveMessage and
     * parseJsonSave call equals on it: "SelfCenterActivity" prefills hints and falls back to old
     * values, "LoginActivity" requires every field.
     */
    private String tag;
    private String area;
    private String name;
    private String mobile;
    /**
     * Scaled copy of the camera photo shown in ivHead; the full-size bitmap is recycled once this
     * copy exists.
     */
    private Bitmap bitMap;
    /**
     * Request codes that onActivityResult matches to tell a gallery pick from a camera shot.
     */
    private static final int CHOOSE_PICTURE = 0;
    private static final int TAKE_PICTURE = 1;
    /**
     * Area id sent by saveMessage; it starts as the intent's value and changes only when the
     * picker's confirm button or a wheel item click sets it.
     */
    private String areaId;

    /**
     * 地址选择popupwindow
     */
    private PopupWindow mPopupWindow;
    /**
     * 所有省
     */
    private List<ProvinceModel> provinceDatas=new ArrayList<ProvinceModel>();
    /**
     * 所有市
     */
    private List<CityModel> cityDatas = new ArrayList<CityModel>();
    /**
     * 所有地址
     */
    private List<List<DistrictModel>> allDistrictDatas = new ArrayList<List<DistrictModel>>();
    /**
     * 当前区/县的数组
     */
    private List<DistrictModel> districtDatas;
    /**
     * 当前省的名称
     */
    private String mCurrentProvince;
    /**
     * 当前市的名称
     */
    private String mCurrentCity;
    /**
     * 当前区/县的名称
     */
    private String mCurrentDistrict;
    /**
     * 当前省的ID
     */
    private String mCurrentProvinceId;
    /**
     * 当前市的ID
     */
    private String mCurrentCityId;
    /**
     * 当前区/县的ID
     */
    private String mCurrentDistrictId;
    /**
     * 省WheelView
     */
    private WheelView provinceView;
    /**
     * 市WheelView
     */
    private WheelView cityView;
    /**
     * 区WheelView
     */
    private WheelView districtView;
    /**
     * 地址选择 取消
     */
    private TextView btn_myinfo_cancel;
    /**
     * 地址选择 确定
     */
    private TextView btn_myinfo_sure;

    private ProvinceAdapter provinceAdapter;
    private CitysAdapter citysAdapter;
    private AreaAdapter areaAdapter;
    /**
     * Text size given to all three wheel adapters.
     */
    private final int TEXTSIZE = 17;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_self_message);
        tag = getIntent().getStringExtra("tag");
        photoUrl = getIntent().getStringExtra("photoUrl");
        area = getIntent().getStringExtra("area");
        areaId=getIntent().getStringExtra("areaId");
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("mobile");
        initView();
        // A cached area list is parsed at once, and only with no cache is it fetched, so once
        // cached the list is not refreshed here; exceptions from the cache or MD5 step are printed
        // and leave the lists empty.
        try {
            String url = GlobalContants.URL_AREA;
            String cache = CacheUtil.getCache(MD5Encoder.encode(url));
            if (cache == null) {
                initData();
            } else {
                parseJsonArea(cache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // The request is tagged with this activity so onDestroy can cancel it; errors are ignored,
        // which leaves the area lists empty and the picker with nothing to show.
        OkHttpUtils.post().url(GlobalContants.URL_AREA).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Stored under the same MD5 key onCreate reads, so the next launch skips the
                    // network.
                    CacheUtil.setCache(response, MD5Encoder.encode(GlobalContants.URL_AREA));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseJsonArea(response);
            }
        });
    }

    /**
     * Builds the picker data: a single province with a fixed id and name comes first, then every
     * returned item becomes a city and its area list is appended to allDistrictDatas, so
     * allDistrictDatas.get(i) belongs to cityDatas.get(i). Example: city A with areas a1 and a2
     * and city B with none give cityDatas [A, B] and allDistrictDatas [[a1, a2], []]. Each call
     * appends to the lists already there.
     */
    private void parseJsonArea(String response) {
        Gson gson=new Gson();
        AddBean areaBean=gson.fromJson(response,AddBean.class);
        List<AddBean.DataBean> data=areaBean.data;
        ProvinceModel bean=new ProvinceModel();
        bean.id="95e824a786f94e54a3422988193043c0";
        bean.name="瑞金市";
        provinceDatas.add(bean);
        for(int i=0;i<data.size();i++){
            CityModel cityModel=new CityModel();
            cityModel.id=data.get(i).id;
            cityModel.name=data.get(i).name;
            cityModel.parentId=data.get(i).parentId;
            cityDatas.add(cityModel);
            int listSize=data.get(i).area.size();
            // A fresh list for each city; districtDatas serves here as a scratch variable and
            // later holds the districts of the current city.
            districtDatas=new ArrayList<DistrictModel>();
            for(int j=0;j<listSize;j++){
                DistrictModel districtModel=new DistrictModel();
                districtModel.id=data.get(i).area.get(j).id;
                districtModel.name=data.get(i).area.get(j).name;
                districtModel.parentId=data.get(i).area.get(j).parentId;
                districtDatas.add(districtModel);
            }
            allDistrictDatas.add(districtDatas);
        }
    }


    private void initView() {
        ivHead = (ImageView) findViewById(R.id.ivHead);
        etName = (EditText) findViewById(R.id.tvName);
        etNumber = (EditText) findViewById(R.id.tvNumber1);
        RelativeLayout rlAddress;
        RelativeLayout rlHead;
        Button btSave;
        rlAddress= (RelativeLayout) findViewById(R.id.rlAddress);
        rlHead= (RelativeLayout) findViewById(R.id.rlHead);
        tvAddress = (TextView) findViewById(R.id.tvAddress2);
        tvAddress.setText(area);
        TextView tvBack= (TextView) findViewById(R.id.tvBack);
        tvBack.setOnClickListener(this);
        btSave = (Button) findViewById(R.id.btSave);
        rlHead.setOnClickListener(this);
        rlAddress.setOnClickListener(this);
        btSave.setOnClickListener(this);
        // When editing, the old name and number are set as hints rather than text, so the fields
        // read as empty until the user types and saveMessage then falls back to these values.
        if (tag.equals("SelfCenterActivity")) {
            setHeadImage();
            etName.setHint(name);
            etNumber.setHint(mobile);
        } else {
            etName.setHint("请输入姓名");
            etNumber.setHint("请输入号码");

        }
    }

    private void setHeadImage() {
        // photoUrl is appended to URL_Head2 to form the image address.
        Glide.with(this).load(GlobalContants.URL_Head2 + photoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                // Clears the stored user name and starts a new SelfCenterActivity, because that
                // screen finishes itself when it opens this one.
                PrefUtils.putString(ReviseSelfMessageActivity.this, "userName", null);
                Intent it = new Intent(ReviseSelfMessageActivity.this, SelfCenterActivity.class);
                startActivity(it);
                finish();
                break;
            case R.id.rlHead:
                showChooseHeadImage();
                break;
            case R.id.rlAddress:
                // The popup, its wheels and adapters are built anew on every click, so the
                // selection starts again from the first city and district.
                try {
                    initPopupWindow();
                }catch (Exception e){
                    System.out.println("ExceptionException="+e.toString());
                }
                mPopupWindow.showAtLocation((View) findViewById(R.id.activity_revise_self_message), Gravity.BOTTOM, 0, 0);

                break;
            case R.id.btSave:
                saveMessage();
                break;
            case R.id.btn_myinfo_cancel://城市选择 取消
                mPopupWindow.dismiss();
                break;
            case R.id.btn_myinfo_sure://城市选择 确定
                // Before the area list is there nothing is picked, and the area stays as it was.
                if (mCurrentDistrictId != null) {
                    tvAddress.setText(mCurrentProvince+"/"+mCurrentCity+"/"+mCurrentDistrict);
                    areaId=mCurrentDistrictId;
                }
                mPopupWindow.dismiss();
                break;
        }
    }
    /**
     * 初始化popupWindow
     */
    public void initPopupWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_locationchoose, null);
        // The popup spans the screen width and wraps its height; the activity listens to both
        // buttons and to value changes and item clicks on all three wheels, so the selection lives
        // in the activity's mCurrent fields.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popup_locationchoose_bottom);
        provinceView=(WheelView)popupView. findViewById(R.id.provinceView);
        cityView=(WheelView)popupView. findViewById(R.id.cityView);
        districtView=(WheelView)popupView. findViewById(R.id.districtView);
        btn_myinfo_sure=(TextView)popupView.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_cancel=(TextView)popupView.findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_cancel.setOnClickListener(this);
        btn_myinfo_sure.setOnClickListener(this);
        provinceView.setVisibleItems(7);
        cityView.setVisibleItems(7);
        districtView.setVisibleItems(7);
        provinceView.addChangingListener(this);
        cityView.addChangingListener(this);
        districtView.addChangingListener(this);
        provinceView.addClickingListener(this);
        cityView.addClickingListener(this);
        districtView.addClickingListener(this);
        // Must run after the wheels are looked up, since it sets their adapters.
        initpopData();
    }

    /**
     * Selects the first province and fills the wheels; before any area data is parsed the lists
     * are empty, mCurrentCityId stays null, and updateAreas copies that null into
     * mCurrentDistrictId.
     */
    private void initpopData() {
        if (provinceDatas.size()>0){
            mCurrentProvince=provinceDatas.get(0).getName();
            mCurrentProvinceId=provinceDatas.get(0).getId();

        }
        if (cityDatas.size()>0){
            // Preloads the first city's districts, though updateAreas overwrites this from the
            // city wheel's position.
            districtDatas=allDistrictDatas.get(0);
        }
        //初始化省的数据
        provinceAdapter=new ProvinceAdapter(ReviseSelfMessageActivity.this, provinceDatas);
        provinceAdapter.setTextSize(TEXTSIZE);
        provinceView.setViewAdapter(provinceAdapter);
        // 初始化市的数据
        updateCitys();
        // 初始化区/县地数据
        updateAreas();
    }

    /**
     * 初始化市的数据
     */
    private void updateCitys() {
        // Every city is shown under the single province, with no filtering by parentId; the list
        // is cleared only when no province exists, which happens only before parseJsonArea has
        // run, since it adds the province first.
        if (provinceDatas.size()<=0){
            cityDatas.clear();
        }
        citysAdapter=new CitysAdapter( ReviseSelfMessageActivity.this, cityDatas);
        citysAdapter.setTextSize(TEXTSIZE);
        cityView.setViewAdapter(citysAdapter);
        // Resets the city wheel to its first row and makes that city current; on an empty list
        // only the name is blanked and mCurrentCityId keeps its old value.
        if (cityDatas.size()>0){
            cityView.setCurrentItem(0);
            mCurrentCity = cityDatas.get(0).getName();
            mCurrentCityId=cityDatas.get(0).getId();
        }else{
            mCurrentCity ="";
        }
        // 初始化区/县地数据
        updateAreas();
    }

    /**
     * 初始化区/县地数据
     */
    private void updateAreas() {
        // The city wheel's position indexes allDistrictDatas directly, which holds because
        // parseJsonArea appends one district list per city in the same order.
        int cCurrent= cityView.getCurrentItem();
        if (cityDatas.size()>0){
            districtDatas = allDistrictDatas.get(cCurrent);
        }else{
            districtDatas = new ArrayList<DistrictModel>();
        }
        areaAdapter=new AreaAdapter( ReviseSelfMessageActivity.this, districtDatas);
        areaAdapter.setTextSize(TEXTSIZE);
        districtView.setViewAdapter(areaAdapter);
        // Any city change resets the district to the first row of the new list.
        if (districtDatas.size()>0){
            mCurrentDistrict = districtDatas.get(0).getName();
            mCurrentDistrictId=districtDatas.get(0).getId();
            districtView.setCurrentItem(0);
        }else{
            // A city without districts is itself the picked area.
            mCurrentDistrict ="";
            mCurrentDistrictId=mCurrentCityId;
        }
    }



    private void saveMessage() {
        String name1 = etName.getText().toString();
        String number = etNumber.getText().toString();
        // When editing, an untouched field is empty because the old values are only hints, so the
        // old name or mobile is sent instead; for example, a blank name field sends the name
        // passed in by the intent.
        if (tag.equals("SelfCenterActivity")) {
            if (TextUtils.isEmpty(name1)) {
                name1 = name;
            }
            if (TextUtils.isEmpty(number)) {
                number = mobile;
            }
        } else if (tag.equals("LoginActivity")) {
            // The login flow needs a successful head upload first, since only parseJson fills
            // photoUrl there, and then a non-empty name and number; any other tag sends the fields
            // without checks.
            if (photoUrl == null) {
                ToastUtil.toast(this, "请上传头像");
                return;
            } else {
                if (TextUtils.isEmpty(name1)) {
                    ToastUtil.toast(this, "请填写姓名");
                    return;
                }
                if (TextUtils.isEmpty(number)) {
                    ToastUtil.toast(this, "请填写号码");
                    return;
                }
            }
        }

        // Sends the user id from preferences with name, areaId, mobile and photo; the reply goes
        // to parseJsonSave through the listener registered on the shared BaseActivity.http object.
        BaseActivity.http.getDataByPost(ReviseSelfMessageActivity.this, GlobalContants.URL_SAVE_MESSAGE, "id", PrefUtils.getString(this, "id", null),
                "name", name1, "areaId", areaId,"mobile", number, "photo", photoUrl);
        BaseActivity.http.setonResponseListener(new Http.OnResponseListener() {
            @Override
            public void onResponse(String jsonString) {
                parseJsonSave(jsonString);
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    private void parseJsonSave(String jsonString) {
        Gson gson = new Gson();
        SignBean signBean = gson.fromJson(jsonString, SignBean.class);
        // Status "200" means saved; otherwise the server's message is shown, and the login flow
        // returns to LoginActivity whether or not the save succeeded.
        if (signBean.status.equals("200")) {
            ToastUtil.toast(this, "保存成功");
        } else {
            ToastUtil.toast(this, signBean.message);
        }
        if (tag.equals("LoginActivity")) {
            Intent it = new Intent(this, LoginActivity.class);
            startActivity(it);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and shots come back with another result code and are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    setImageToView(data);
                    break;
                case TAKE_PICTURE:
                    // The camera wrote to the file named in showChooseHeadImage, so the result
                    // intent is not read and both places must use the same path.
                    String path = Environment.getExternalStorageDirectory() + "/headImage.jpg";
                    File file = new File(path);
                    Bitmap camorabitmap = BitmapFactory.decodeFile(path);
                    if (camorabitmap != null) {
                        // reckonThumbnail returns a divisor for a 500 by 600 target, and both
                        // sides are divided by it: a divisor of 4 turns 2000 by 2400 into 500 by
                        // 600. Only the view gets the scaled copy; the full-size file on disk is
                        // uploaded.
                        int i = ImageThumbnail.reckonThumbnail(camorabitmap.getWidth(), camorabitmap.getHeight(), 500, 600);
                        bitMap = ImageThumbnail.PicZoom(camorabitmap, camorabitmap.getWidth() / i, camorabitmap.getHeight() / i);
                        camorabitmap.recycle();//先释放掉原始bitmap
                        ivHead.setImageBitmap(bitMap);
                        upLoadHeadImage(file);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the picked gallery image and uploads its file; any failure on the way, such as a null
     * URI or an unreadable image, is caught and reported with the upload-failed toast.
     */
    private void setImageToView(Intent data) {
        ContentResolver resolver = getContentResolver();
        try {
            Uri originalUri = data.getData();
            // The decoded bitmap is not kept; an unreadable URI throws here into the catch below.
            MediaStore.Images.Media
                    .getBitmap(resolver, originalUri);
            String[] proj = {MediaStore.Images.Media.DATA};
            // The chosen URI must expose a DATA column holding a file path, because the upload
            // needs a File; without one the upload fails.
            Cursor cursor = managedQuery(originalUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Moves to the single row the URI points to before its path is read.
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            ivHead.setImageURI(originalUri);
            File file = new File(path);
            upLoadHeadImage(file);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toast(this, "上传头像失败");
        }

    }

    /**
     * Needs the user id saved in preferences; without it only a toast is shown and nothing is
     * sent. The file goes as the "image" part under its own name, with the id as an extra form
     * field, and parseJson handles the reply.
     */
    private void upLoadHeadImage(File file) {
        String id = PrefUtils.getString(this, "id", null);
        if (id == null) {
            ToastUtil.toast(this, "id为空");
        } else {
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("id", id);
            BaseActivity.http.upLoadImageByPost(GlobalContants.URL_UPLOAD_HEADVIEW, "image", file.getName(), file, parms);
            BaseActivity.http.setonResponseListener(new Http.OnResponseListener() {
                @Override
                public void onResponse(String jsonString) {
                    parseJson(jsonString);
                }

                @Override
                public void onError(Exception e) {
                }
            });
        }
    }

    private void parseJson(String jsonString) {
        Gson gson = new Gson();
        UpLoadHeadBean upLoadHeadBean = gson.fromJson(jsonString, UpLoadHeadBean.class);
        String status = upLoadHeadBean.status;
        // Only a successful upload replaces photoUrl; a failed one keeps the earlier photo.
        if (status.equals("200")) {
            // The returned data is the new photo path that saveMessage sends and the login flow
            // requires.
            photoUrl = upLoadHeadBean.data;
            ToastUtil.toast(this, "上传头像成功");
        } else {
            ToastUtil.toast(this, "上传头像失败");
        }

    }

    public void showChooseHeadImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.set_head_image);
        // Item order matters: index 0 opens the gallery and index 1 the camera, matching the
        // switch below.
        String[] items = new String[]{"从相册选取", "打开相机"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);//选择图片
                        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent1, CHOOSE_PICTURE);
                        break;
                    case 1:
                        Intent mCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera writes straight into this file in external storage, the same
                        // path onActivityResult decodes.
                        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                                "headImage.jpg"));
                        mCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(mCameraIntent, TAKE_PICTURE);
                        break;
                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Keeps the mCurrent fields in step with whichever wheel moved and rebuilds the wheels below
     * it: a province change rebuilds the cities and with them the districts, and a city change
     * rebuilds the districts. newValue indexes the list that wheel's adapter shows.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        //获取是哪个wheelView在滚动
        if(wheel==provinceView){
            // Only the province name changes here; mCurrentProvinceId keeps the value set in
            // initpopData.
            mCurrentProvince = provinceDatas.get(newValue).getName();
            updateCitys();
        }
        if(wheel==cityView){
            mCurrentCity = cityDatas.get(newValue).getName();
            mCurrentCityId=cityDatas.get(newValue).getId();
            updateAreas();
        }
        if(wheel==districtView){
            mCurrentDistrict = districtDatas.get(newValue).getName();
            mCurrentDistrictId=districtDatas.get(newValue).getId();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, such as the area request from initData, so
        // their responses no longer arrive.
        OkHttpUtils.getInstance().cancelTag(this);

    }

    /**
     * Clicking an item closes the popup and shows the path only down to the clicked level, whose
     * id becomes the area.
     */
    @Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
        if(wheel==provinceView){
            tvAddress.setText(mCurrentProvince);
            // The province id comes from initpopData, which always takes the first province.
            areaId=mCurrentProvinceId;
            mPopupWindow.dismiss();
        }
        if(wheel==cityView){
            tvAddress.setText(mCurrentProvince + "/" + mCurrentCity);
            areaId=mCurrentCityId;
            mPopupWindow.dismiss();
        }
        if(wheel==districtView){
            tvAddress.setText(mCurrentProvince + "/" + mCurrentCity + "/" + mCurrentDistrict);
            areaId=mCurrentDistrictId;
            mPopupWindow.dismiss();
        }

    }
}
