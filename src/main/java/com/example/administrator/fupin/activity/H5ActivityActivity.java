/*
 * Shows a web page whose address comes in the "webUrl" extra, inside a WebView set up with
 * JavaScript, DOM storage and an app-local cache. The network type from getNetype is read before
 * the WebView is set up, because initSetting picks the cache mode from it. Page start and page
 * finish show and dismiss a progress dialog, every link opens in the same WebView, and the back
 * key walks the WebView history before it closes the screen.
 */
package com.example.administrator.fupin.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.utils.ToastUtil;

public class H5ActivityActivity extends AppCompatActivity {

    private WebView wv;
    private ProgressDialog dialog;
    /**
     * Network code from getNetype: -1 means no network or an unrecognized type, 1 means WiFi, and
     * 2 or 3 mean mobile.
     */
    private int netype;
    /**
     * Appended to the app's files directory to form the path for both the database and the app
     * cache.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_activity);
        String webUrl = getIntent().getStringExtra("webUrl");
        initView();
        netype = getNetype(this);
        // This is only a warning: the page is still loaded, in cache-first mode.
        if (netype == -1) {
            ToastUtil.toast(this, "没有可用网络");
        }
        initSetting();
        wv.loadUrl(webUrl);
        // The dialog is created after loadUrl. The WebViewClient callbacks set in initSetting call
        // show and dismiss on it, so it has to exist before they fire.
        initProgressDialog();

    }

    private void initProgressDialog() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("loading...");
    }

    private void initSetting() {
        WebSettings settings = wv.getSettings();
        //设置JS可用
        settings.setJavaScriptEnabled(true);
        //设置无法缩放
        settings.setSupportZoom(false);
        //设置垂直滚动条不可用
        wv.setVerticalScrollBarEnabled(false);
        //根据网络类型选择缓存模式
        switch (netype) {
            case -1:
                // With no network, pages come from the cache when a copy is there and from the
                // network only otherwise.
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
            case 1:
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                break;
            case 2:
            case 3:
                // Mobile data uses the same normal caching as WiFi but also warns the user.
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                Toast.makeText(this, "警告!您使用的不是WIFI网络", Toast.LENGTH_SHORT).show();
                break;
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // For example, the result is the files directory path followed by /webcache, and that one
        // path serves both the database and the app cache.
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        settings.setAppCacheEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, on any host, loads in this WebView, and returning true keeps the
                // system from handling it as well.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public int getNetype(Context context) {
        // Stays -1 when there is no active network or when its type is neither mobile nor WiFi.
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            // A mobile network whose extra info is "cmnet" in any letter case gives 3. Any other
            // mobile network, including one with null extra info, gives 2.
            if (extraInfo != null && extraInfo.toLowerCase().equals("cmnet")) {
                netType = 3;
            } else {
                netType = 2;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    private void initView() {
        wv = (WebView) findViewById(R.id.wv);
    }


    /**
     * 拦截手机物理按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果返回键按下
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果webView有历史记录
            if (wv.canGoBack()) {
                // 返回上一个访问页面
                wv.goBack();
            } else {
                // 如果没有历史记录，结束这个Activity页面
                this.finish();
            }
            // The back key is consumed in both branches, so the default back handling does not run
            // as well.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the page's WebView; the rest of the app goes on.
        wv.destroy();
    }
}
