/*
 * Shows riding records as an expandable list in which each month header row, a TimelineMonthData,
 * opens to show its record rows, TimelineRecordItemData, beneath it. The constructor maps each
 * item type to a layout. convert then casts each entity according to the holder's view type, so an
 * entity's getItemType must agree with its class. Opening and closing a month uses the base
 * adapter's expand and collapse at the clicked position.
 */
package com.ralnefen.ucccycling.cycling.adapter;

import android.view.View;

import com.beiing.roundimage.RoundImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.cycling.bean.TimelineMonthData;
import com.ralnefen.ucccycling.cycling.bean.TimelineRecordItemData;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.List;

public class RecordListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "RecordListAdapter";
    /**
     * These must match getItemType in TimelineMonthData and TimelineRecordItemData. Changing one
     * without the other makes convert cast an entity to the wrong class.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public RecordListAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL_0, R.layout.item_timelinerecordtitle);
        addItemType(TYPE_LEVEL_1, R.layout.item_timelinerecord);
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {

        switch (baseViewHolder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final TimelineMonthData timelineMonthData = (TimelineMonthData) multiItemEntity;

                // The month is printed without padding, so a month of 3 ends the label in "-3".
                baseViewHolder.setText(R.id.fattv_Name, timelineMonthData.year + "-" + timelineMonthData.month);

                // The icon shows the state at bind time, one glyph when expanded and the other
                // when collapsed.
                if (timelineMonthData.isExpanded()) {
                    ((FontAwesomeTextView) baseViewHolder.getView(R.id.fat_Open)).setText(mContext.getResources().getString(R.string.fa_icon_023));
                } else {
                    ((FontAwesomeTextView) baseViewHolder.getView(R.id.fat_Open)).setText(mContext.getResources().getString(R.string.fa_icon_021));
                }

                //点击时展开或收起该月份
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind time. Expanding
                        // or collapsing other months shifts the rows, and a stale index would
                        // toggle the wrong header.
                        int pos = baseViewHolder.getAdapterPosition();
                        if (timelineMonthData.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }

                    }
                });

                break;
            case TYPE_LEVEL_1:
                TimelineRecordItemData timelineRecordData = (TimelineRecordItemData) multiItemEntity;

                baseViewHolder.setText(R.id.fattv_Recordname, "标题：" + timelineRecordData.recordName);

                int mark = timelineRecordData.markerNum;
                // A marker count of 0 hides the badge, and a count of 5 shows "5条".
                if (mark == 0) {
                    baseViewHolder.setVisible(R.id.fattv_Markernum, false);
                } else {
                    baseViewHolder.setVisible(R.id.fattv_Markernum, true);
                    baseViewHolder.setText(R.id.fattv_Markernum, mark + "条");
                }

                baseViewHolder.setText(R.id.fattv_Duration, TimeUtil.formatDurationChange(timelineRecordData.wholeTime));
                baseViewHolder.setText(R.id.fattv_Mileage, timelineRecordData.mileage + "公里");

                // Both views are set in each branch because holders are recycled. A ridingType of
                // 0 loads the thumbnail through Glide with the application context, and any other
                // value shows the watch icon instead.
                if (timelineRecordData.ridingType == 0) {
                    baseViewHolder.setVisible(R.id.iv_Thumbnail, true);
                    baseViewHolder.setVisible(R.id.iv_Watch, false);
                    GlideUtil.loadDefault(mContext.getApplicationContext(), timelineRecordData.thumbnail,
                            (RoundImageView) baseViewHolder.getView(R.id.iv_Thumbnail));
                } else {
                    baseViewHolder.setVisible(R.id.iv_Thumbnail, false);
                    baseViewHolder.setVisible(R.id.iv_Watch, true);
                }
                baseViewHolder.setText(R.id.tv_RecordDate, timelineRecordData.recordDate);

                // The label is visible only for records not yet uploaded.
                if (timelineRecordData.isUploaded) {
                    baseViewHolder.setVisible(R.id.tv_Isuploaded, false);
                } else {
                    baseViewHolder.setVisible(R.id.tv_Isuploaded, true);
                }
                break;
        }
    }
}
