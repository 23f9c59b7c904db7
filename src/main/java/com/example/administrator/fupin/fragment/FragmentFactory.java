package com.example.administrator.fupin.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;

/**
 *
 * 生成Fragment
 */
public class FragmentFactory {
    /**
     * Static and shared, keyed by tab position; the host activity clears it when it is destroyed.
     */
    public static HashMap<Integer, BaseFragment> map = new HashMap<>();

    /**
     * Builds each position once and returns that same instance later. Positions other than 0 and 1
     * give null, and that null is stored too.
     */
    public static Fragment getFragment(int pos){
        BaseFragment baseFragment = map.get(pos);
        if (baseFragment == null){
            switch (pos){
                case 0:
    baseFragment=new VideoFragment();
                    break;
                case 1:
                    baseFragment=new PictureFragment();
                    break;
            }
            map.put(pos,baseFragment);
        }
        return  baseFragment;
    }
}
