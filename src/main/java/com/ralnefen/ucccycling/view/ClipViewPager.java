/*
 * Turns taps on the neighbouring pages shown beside a pager narrower than the window into page
 * changes. A press records its X, movement past the touch slop marks the gesture as a scroll, and
 * a release without scrolling goes back or forward depending on where it landed. Every event is
 * still passed on to ViewPager.
 */
package com.ralnefen.ucccycling.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ralnefen.ucccycling.utils.BaseUtil;

// 点击两侧露出的页面时切换到上一页或下一页
public class ClipViewPager extends ViewPager {
    private Context context;
    private boolean isScroll = false;
    private float downX;
    private int itemNum;

    public ClipViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isScroll = false;
            downX = event.getRawX();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !isScroll) {
            int wWidth = BaseUtil.getWindowWidth(context);
            float ePx = event.getRawX();
            int currentItem = getCurrentItem();
            int size = 0;
            // Assumes the pager is centred in the window, so min and mix are its left and right
            // edges in screen pixels. For example, a window of 1080 and a pager of 800 give 140
            // and 940, so a raw X of 100 goes back one page.
            int min = (wWidth - getWidth()) / 2;
            int mix = (wWidth + getWidth()) / 2;
            if (ePx < min) {
                if (currentItem != size) {
                    setCurrentItem(currentItem - 1);
                }
            } else if (ePx > mix) {
                // itemNum comes only from setItemNum and is what stops forward moves at the last
                // page.
                if (currentItem != itemNum - 1) {
                    setCurrentItem(currentItem + 1);
                }
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getRawX() - downX) > ViewConfiguration.get(context).getScaledTouchSlop()) {
            isScroll = true;
        }

        return super.dispatchTouchEvent(event);
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }
}
