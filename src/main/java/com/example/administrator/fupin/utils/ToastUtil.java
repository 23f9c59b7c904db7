/*
 * Shows a short toast with the given text on the given Context.
 */
package com.example.administrator.fupin.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void toast(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }
}
