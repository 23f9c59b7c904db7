/*
 * Two-tab training screen: a ViewPager gets its pages from FragmentFactory by position, and the
 * user switches them by swiping or by tapping the two tab labels. onDestroy clears
 * FragmentFactory's static map.
 */
package com.example.administrator.fupin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.fupin.R;
import com.example.administrator.fupin.fragment.FragmentFactory;

/**
 * 在线培训: page 0 is the video list, page 1 the picture list.
 */
public class TrainingOnLineActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager vpTraining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_on_line);
        initView();
    }

    private void initView() {
        TextView tvBack = (TextView) findViewById(R.id.tvBack2);
        TextView tvVideo = (TextView) findViewById(R.id.tvVideo);
        TextView tvPicture = (TextView) findViewById(R.id.tvPicture);
        vpTraining = (ViewPager) findViewById(R.id.vpTraining);
        tvBack.setOnClickListener(this);
        tvVideo.setOnClickListener(this);
        tvPicture.setOnClickListener(this);
        // FragmentPagerAdapter calls getItem only for pages the fragment manager does not already
        // hold, and keeps those it has built.
        vpTraining.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragmentFactory.getFragment(position);
            }

            @Override
            public int getCount() {
                // Fixed at two, matching positions 0 and 1 that the tab labels select; a third tab
                // needs this count, a fragment for position 2 and a case in onClick.
                return 2;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack2:
                finish();
                break;
            case R.id.tvVideo:
                // Only the pager moves; nothing here restyles the tab labels.
                vpTraining.setCurrentItem(0);
                break;
            case R.id.tvPicture:
                vpTraining.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the tabs' fragments go with this screen
        FragmentFactory.map.clear();
    }
}
