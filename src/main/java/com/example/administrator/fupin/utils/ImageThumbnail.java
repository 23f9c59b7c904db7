/*
 * Works out a whole-number shrink factor for an image, and scales a bitmap to an exact size by
 * drawing it onto a new ARGB_8888 canvas.
 */
package com.example.administrator.fupin.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageThumbnail {

    /**
     * 缩小的倍数, 至少为1, 使图片不超过newWidth x newHeight
     */
    public static int reckonThumbnail(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        // Rounds each ratio up: 1000x600 into 300x300 gives w = 1299/300 = 4 and h = 899/300 = 2,
        // so the factor is 4. newWidth and newHeight must not be zero.
        int w = (oldWidth + newWidth - 1) / newWidth;
        int h = (oldHeight + newHeight - 1) / newHeight;
        return Math.max(1, Math.max(w, h));
    }

    /**
     * 缩放成width x height, 总是新的bitmap(调用者会回收原图)
     */
    public static Bitmap PicZoom(Bitmap bmp, int width, int height) {
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);
        canvas.drawBitmap(bmp, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return newBmp;
    }
}
