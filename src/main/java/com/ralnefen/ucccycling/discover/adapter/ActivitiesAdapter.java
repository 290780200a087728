/*
 * Fills one item_activitiesactivity row per Activities item. It loads the title image, sets the
 * title, shows a status text or the start time, and toggles an icon by type. BaseQuickAdapter
 * calls convert for each row it binds.
 */
package com.ralnefen.ucccycling.discover.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ActivitiesAdapter extends BaseQuickAdapter<Activities, BaseViewHolder> {


    public ActivitiesAdapter() {
        // Null data starts the list empty; items are supplied to the adapter later.
        super(R.layout.item_activitiesactivity, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Activities item) {
        GlideUtil.loadDefault(mContext.getApplicationContext(),item.titleImage,(ImageView)helper.getView(R.id.iv_TitleImage));
        FontAwesomeTextView fatvTitle = helper.getView(R.id.fattv_Title);
        fatvTitle.setText(item.title);

        FontAwesomeTextView fatvTime = helper.getView(R.id.fattv_Time);
        // Times are compared as strings against TimeUtil.getDate(), so the order depends on both
        // sharing one sortable format. The ended check runs first, so a finished event never shows
        // the deadline message.
        if (TimeUtil.getDate().compareTo(item.endTime) > 0) {
            fatvTime.setText("活动已结束");
        } else if (TimeUtil.getDate().compareTo(item.deadline) > 0) {
            fatvTime.setText("报名已截止");
        } else {
            fatvTime.setText(item.startTime);
        }

        // Type 0 shows the icon and any other type hides it, which also resets a reused row.
        if (item.type == 0) {
            helper.setVisible(R.id.iv_GuanIcon, true);
        } else {
            helper.setVisible(R.id.iv_GuanIcon, false);
        }

    }
}
