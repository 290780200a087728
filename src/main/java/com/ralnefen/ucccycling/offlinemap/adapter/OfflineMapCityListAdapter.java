/*
 * Shows each offline-map city as a row with its name, its data size and a download button. The
 * button is disabled once the city is stored locally. Otherwise a tap marks the row as downloaded,
 * passes the city id to the listener and redraws that row.
 */
package com.ralnefen.ucccycling.offlinemap.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.offlinemap.bean.City;

public class OfflineMapCityListAdapter extends BaseQuickAdapter<City, BaseViewHolder> {

    /**
     * Receives the city id when a download is requested; the activity that creates the adapter
     * passes itself in.
     */
    public OfflineMapCityListAdapterListener listener;

    public interface OfflineMapCityListAdapterListener {
        void download(int cityId);
    }

    public OfflineMapCityListAdapter(OfflineMapCityListAdapterListener listener) {
        super(R.layout.item_offlinemapcitylist, null);
        this.listener = listener;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, final City city) {
        TextView tv_Size = baseViewHolder.getView(R.id.tv_Size);
        Button btn_Status = baseViewHolder.getView(R.id.btn_Statu);
        TextView tv_Name = baseViewHolder.getView(R.id.tv_Name);

        tv_Name.setText(city.mkolSearchRecord.cityName);
        tv_Size.setText(formatDataSize(city.mkolSearchRecord.dataSize));
        // A disabled button gets no clicks, so a stale listener left on a recycled row cannot
        // fire.
        if (city.isDownload) {
            btn_Status.setEnabled(false);
            btn_Status.setText("已下载");
        } else {
            btn_Status.setEnabled(true);
            btn_Status.setText("下载");
            btn_Status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set on the backing list item before notifyItemChanged, so the
                    // rebind draws the disabled "已下载" state.
                    getData().get(baseViewHolder.getLayoutPosition()).isDownload = true;
                    listener.download(city.mkolSearchRecord.cityID);
                    notifyItemChanged(baseViewHolder.getLayoutPosition());
                }
            });
        }
    }

    /**
     * Integer division truncates kilobytes: 524288 gives "512K" and anything under 1024 gives
     * "0K". From 1048576 up, one decimal is shown: 1572864 gives "1.5M".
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
