/*
 * Shows each locally known offline map with its name, size, an action button, a delete icon and a
 * thin progress line. The button reads done, pause or continue depending on the entry's ratio and
 * status. The delete icon pauses a running download before asking for removal. Every action goes
 * to the listener by city id, and the listener is expected to reload this list.
 */
package com.ralnefen.ucccycling.offlinemap.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class OfflineMapDownloadListAdapter extends BaseQuickAdapter<MKOLUpdateElement, BaseViewHolder> {

    /**
     * Window width in pixels, read once in the constructor. The progress line is scaled against
     * it, so it spans the whole screen at 100%.
     */
    private int screenWidth;
    public OfflineMapDownLoadAdapterListener listener;

    public interface OfflineMapDownLoadAdapterListener {
        void pauseDownload(int cityId);

        void continueDownload(int cityId);

        void deleteOfflineMap(int cityId);
    }

    public OfflineMapDownloadListAdapter(Context context, OfflineMapDownLoadAdapterListener listener) {
        super(R.layout.item_offlinemapdownload, null);
        screenWidth = 0;
        this.listener = listener;
        this.screenWidth = BaseUtil.getWindowWidth(context);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final MKOLUpdateElement element) {
        TextView tv_Name = baseViewHolder.getView(R.id.tv_Name);
        TextView tv_Size = baseViewHolder.getView(R.id.tv_Size);
        Button btn_Status = baseViewHolder.getView(R.id.btn_Statu);
        FontAwesomeTextView fat_Delete = baseViewHolder.getView(R.id.fat_Delete);
        View viewLine = baseViewHolder.getView(R.id.viewLine);

        tv_Name.setText(element.cityName);
        tv_Size.setText(formatDataSize(element.size));
        // Completion is tested before status, so an entry at ratio 100 shows "已完成" whatever its
        // status is.
        if (element.ratio == 100) {
            btn_Status.setEnabled(false);
            btn_Status.setText("已完成");
        } else if (element.status == MKOLUpdateElement.DOWNLOADING) {
            btn_Status.setEnabled(true);
            btn_Status.setText("暂停");
            btn_Status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.pauseDownload(element.cityID);
                }
            });
        } else {
            btn_Status.setEnabled(true);
            btn_Status.setText("继续");
            btn_Status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.continueDownload(element.cityID);
                }
            });
        }
        // Pausing first means a download is not still running when its removal is requested.
        fat_Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (element.status == MKOLUpdateElement.DOWNLOADING) {
                    listener.pauseDownload(element.cityID);
                }
                listener.deleteOfflineMap(element.cityID);
            }
        });

        if (element.ratio != 0 && element.ratio != 100) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    new RelativeLayout.LayoutParams((int) ((element.ratio / 100.0f) * screenWidth),
                            BaseUtil.dip2px(mContext, 2.0f)));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewLine.setLayoutParams(params);
        } else {
            // At 0% or 100% the line is hidden by setting width 0 on its existing params.
            // requestLayout is needed because changing the field alone does not trigger a new
            // measure.
            viewLine.getLayoutParams().width = 0;
            viewLine.requestLayout();
        }
    }

    /**
     * Uses the same rounding as the city list: whole kilobytes below 1 MB, and one decimal in
     * megabytes above.
     */
    public String formatDataSize(long size) {
        String ret = "";
        if (size < (1024 * 1024)) {
            ret = String.format("%dK", size / 1024);
        } else {
            ret = String.format("%.1fM", size / (1024 * 1024.0));
        }
        return ret;
    }
}
