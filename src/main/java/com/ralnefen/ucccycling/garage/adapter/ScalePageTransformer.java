/*
 * Scales each ViewPager page by how far it sits from the centre. A page at the centre is drawn at
 * MAX_SCALE, and the size shrinks linearly to MIN_SCALE at one page width to either side. Pages
 * further away stay at MIN_SCALE.
 */
package com.ralnefen.ucccycling.garage.adapter;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    // 最大的大小比例
    public static final float MAX_SCALE = 1.2F;
    // 最小的大小比例
    public static final float MIN_SCALE = 0.6F;


    @Override
    public void transformPage(View page, float position) {
        float scale;
        // 当前的 position 的取值范围( -∞,-1]、(-1,0]、(0,1]和(1,+∞)


        // 超出[-1,1]时按边界处理，缩放为最小比例。
        if (position < -1.0F)
            scale = 0.0F;
        else if (position > 1.0F) {
            // Both out-of-range branches set 0 so that the mapping below turns them into
            // MIN_SCALE.
            scale = 0.0F;
        } else {
            // -1~0 变大 0-1 变小
            if (position < 0.0F) {
                scale = position + 1.0F;//如果是左，取值是[-1，0)，scale = position + 1.0F，取值变成了[0,1)
            } else {
                scale = 1.0F - position;//如果是右，取值是[0，1]，scale = 1.0F - position，取值变成了[0,1]
            }

        }
        // This maps the 0..1 closeness onto 0.6..1.2. For example, position -0.5 gives 0.5, and
        // 0.6 + 0.5 * 0.6 = 0.9. Position 0 gives 1.2.
        scale = MIN_SCALE + scale * (MAX_SCALE - MIN_SCALE);//取值变成了[0.6，1.2]
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (Build.VERSION.SDK_INT < 19) {
            page.getParent().requestLayout();
        }
    }
}
