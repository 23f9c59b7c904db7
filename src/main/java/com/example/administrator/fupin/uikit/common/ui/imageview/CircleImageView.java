/*
 * Draws an ImageView's content clipped to the largest circle centred in the view. The circle path
 * is rebuilt on each size change and applied as a clip around the normal image drawing.
 */
package com.example.administrator.fupin.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片
 */
public class CircleImageView extends ImageView {
    private Path path = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path.reset();
        // For a 200x100 view the circle sits at (100, 50) with radius 50, so it touches the two
        // long edges.
        path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 只画圆内的部分
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring the canvas removes the clip for anything drawn after this view's content.
        canvas.restore();
    }
}
