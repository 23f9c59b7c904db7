/*
 * A vertical picker wheel built on LinearLayout. rebuildItems lays out visibleItems + 2 rows from
 * a WheelViewAdapter around currentItem and fills out-of-range positions with empty rows.
 * onMeasure takes the row height from the first child, and updateScroll uses scrollTo to center
 * the current row, shifted by any drag offset. A drag goes through doScroll, which moves to the
 * neighbouring item once the drag passes half a row; a tap selects the tapped row. Every item
 * change goes through changeItem, which rebuilds the rows and then tells the changing listeners.
 */
package com.example.administrator.fupin.popwindow;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.example.administrator.fupin.popwindow.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直的滚轮: 显示visibleItems行, 当前项在中间. 上下各多放一行, 拖动时用scrollTo露出.
 */
public class WheelView extends LinearLayout {
    private WheelViewAdapter viewAdapter;
    /**
     * An odd count keeps the current row under the center lines; with 4, the lines fall half a row
     * off it.
     */
    private int visibleItems = 5;
    private int currentItem = 0;
    /**
     * 0 until the first measure; touch handling is skipped while it is 0.
     */
    private int itemHeight = 0;
    // 拖动的偏移, 向下为正
    private int scrollingOffset = 0;
    /**
     * downY is where the touch began, for the slop test; lastY is the last position already added
     * to the offset.
     */
    private int downY;
    private int lastY;
    private boolean isDragging;
    private int touchSlop;
    private Paint linePaint = new Paint();

    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Any change or invalidation in the adapter rebuilds all rows from scratch.
     */
    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.LTGRAY);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // The old adapter loses this observer, so its later changes no longer rebuild this wheel.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = viewAdapter;
        viewAdapter.registerDataSetObserver(dataObserver);
        rebuildItems();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Any drag offset is dropped so the item lands exactly centered.
        scrollingOffset = 0;
        // Listeners fire only on a real change; the same index just re-centers.
        if (index != currentItem) {
            changeItem(index);
        }
        updateScroll();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void changeItem(int index) {
        int old = currentItem;
        // currentItem is set before rebuildItems so the new rows center on it, and listeners get
        // old and new index once the rows exist.
        currentItem = index;
        rebuildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * 重新放入当前项前后的行, 超出范围的用空行
     */
    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // Example: visibleItems 5 and currentItem 3 give first 0 and rows 0 to 6, with the current
        // item at child 3; currentItem 0 gives first -3, so rows -3 to -1 are empty.
        int first = currentItem - visibleItems / 2 - 1;
        for (int i = first; i < first + visibleItems + 2; i++) {
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                addView(viewAdapter.getItem(i, null, this));
            } else {
                addView(viewAdapter.getEmptyItem(null, this));
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with unspecified height so each keeps its natural height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (getChildCount() > 0) {
            // All rows are taken to be as tall as the first; AbstractWheelTextAdapter builds empty
            // and filled rows alike, which keeps this true.
            itemHeight = getChildAt(0).getMeasuredHeight();
        }
        // The height asked for is visibleItems rows, e.g. 5 rows of 40 px give 200, then limited
        // by the parent's spec through resolveSize.
        setMeasuredDimension(getMeasuredWidth(), resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-centers after every layout, once the real height is known.
        updateScroll();
    }

    // 当前项居中, 再加上拖动的偏移
    private void updateScroll() {
        // With 7 rows of 40 px in a 200 px view and no drag, scrollY is (280 - 200) / 2 = 40: the
        // extra top row is hidden and child 3 sits at 80 to 120 on screen, the middle. An offset
        // of +15 gives scrollY 25, moving the rows 15 px down.
        scrollTo(0, ((visibleItems + 2) * itemHeight - getHeight()) / 2 - scrollingOffset);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // 中间一行上下画线
        int top = getScrollY() + (getHeight() - itemHeight) / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter or a measured row height there is nothing to drag, and the tap math
        // below would divide by zero.
        if (viewAdapter == null || itemHeight == 0) {
            return super.onTouchEvent(event);
        }
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within touchSlop of the down point still counts as a tap; once past it,
                // the touch is a drag until it ends.
                if (!isDragging && Math.abs(y - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // Only the change since the last applied event is passed, so the offset tracks
                    // the finger.
                    doScroll(y - lastY);
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isDragging) {
                    // 点击: 被点的行成为当前项
                    int index = currentItem - visibleItems / 2 - 1 + (y + getScrollY()) / itemHeight;
                    // Example: currentItem 3, visibleItems 5, rows of 40 px, scrollY 40 and a tap
                    // at y 10 give 3 - 2 - 1 + 50 / 40 = 1; a tap on an empty row gives an index
                    // out of range and is ignored.
                    if (index >= 0 && index < viewAdapter.getItemsCount()) {
                        if (index != currentItem) {
                            changeItem(index);
                        }
                        // Click listeners fire even when the tapped row was already current.
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                // Every touch ends by clearing the offset and snapping back to the current item.
                setCurrentItem(currentItem);
                break;
            case MotionEvent.ACTION_CANCEL:
                setCurrentItem(currentItem);
                break;
        }
        return true;
    }

    /**
     * 偏移超过半行就换到相邻的项
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int count = viewAdapter.getItemsCount();
        // Example: with rows of 40 px, a downward drag that brings the offset to 25 rounds to one
        // row, so index becomes currentItem - 1 and the offset drops to 25 - 40 = -15, leaving the
        // rows where they were on screen.
        int index = currentItem - Math.round(scrollingOffset / (float) itemHeight);
        // At the ends index is held in range, so dragging past the first or last item only changes
        // the offset; with no items this gives 0, and the count check skips the change.
        index = Math.max(0, Math.min(count - 1, index));
        if (count > 0 && index != currentItem) {
            scrollingOffset -= (currentItem - index) * itemHeight;
            changeItem(index);
        }
        // The offset is capped at one row either way, so the wheel can overshoot its ends by at
        // most one row.
        scrollingOffset = Math.max(-itemHeight, Math.min(itemHeight, scrollingOffset));
        updateScroll();
    }
}
