/*
 * Abstracts fetching the device location and opening a map; Callback.onSuccess gives longitude
 * before latitude, unlike openMap.
 */
package com.example.administrator.fupin.uikit;

import android.content.Context;

public interface LocationProvider {
    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double latitude, double longitude, String content);

    public interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }
}
