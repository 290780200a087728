/*
 * Binds each Activities record into a row for managing activities: the title image goes through
 * GlideUtil, then the title, a status line, and a modify control. Clicking modify hands the row's
 * current item to the listener given at construction.
 */
package com.ralnefen.ucccycling.shop.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ActivitiesManageAdapter extends BaseQuickAdapter<Activities, BaseViewHolder> {
    public interface OnActivitiesManageListener {
        void modify(Activities activities);
    }

    /**
     * Used by every modify click with no null check, so a null listener makes the click throw a
     * NullPointerException.
     */
    public ActivitiesManageAdapter.OnActivitiesManageListener listener;

    public ActivitiesManageAdapter(ActivitiesManageAdapter.OnActivitiesManageListener listener) {
        super(R.layout.item_activitiesactivity, null);
        this.listener = listener;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, Activities list) {
        GlideUtil.loadDefault(mContext.getApplicationContext(), list.titleImage, (ImageView) baseViewHolder.getView(R.id.iv_TitleImage));
        ((FontAwesomeTextView) baseViewHolder.getView(R.id.fattv_Title)).setText(list.title);
        FontAwesomeTextView fontAwesomeTextView = baseViewHolder.getView(R.id.fattv_Time);
        // String.compareTo orders text lexicographically, so this follows time order only when
        // TimeUtil.getDate() and the stored times share one zero-padded layout. The ended case is
        // checked first, so a past endTime wins even when the deadline has also passed. startTime
        // shows only while both still lie ahead.
        if (TimeUtil.getDate().compareTo(list.endTime) > 0) {
            fontAwesomeTextView.setText("活动已结束");
        } else if (TimeUtil.getDate().compareTo(list.deadline) > 0) {
            fontAwesomeTextView.setText("报名已截止");
        } else {
            fontAwesomeTextView.setText(list.startTime);
        }
        baseViewHolder.getView(R.id.fat_Modify).setVisibility(View.VISIBLE);
        baseViewHolder.getView(R.id.fat_Modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the listener gets whatever item currently
                // sits in this row.
                listener.modify(getData().get(baseViewHolder.getLayoutPosition()));
            }
        });
    }
}
