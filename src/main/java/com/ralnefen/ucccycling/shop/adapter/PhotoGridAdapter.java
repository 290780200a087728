/*
 * Photo grid with two modes chosen by the constructor flag: 0 shows local bitmaps followed by an
 * add tile, and any other value loads remote URLs through GlideUtil. Data arrives only through
 * NotiFyAdapter or NotiFyItemAdapter, which swap in the caller's list and invalidate the grid.
 */
package com.ralnefen.ucccycling.shop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.GlideUtil;

import java.util.ArrayList;

public class PhotoGridAdapter extends BaseAdapter {

    private ArrayList<Bitmap> bitmaps;
    private ArrayList<String> avFileUrls;
    private Context context;
    /**
     * 0: 显示本地图片并可添加图片, 其他: 显示图片地址
     */
    private int SHOW_FLAG = 0;

    public PhotoGridAdapter(Context context, int showFlag) {
        this.SHOW_FLAG = showFlag;
        this.context = context;
    }

    @Override
    public int getCount() {

        // For example, 3 bitmaps give 4 cells with the add tile last, while 6 bitmaps give exactly
        // 6 cells, so the add tile disappears at six photos. In URL mode a null list counts as
        // empty.
        if (SHOW_FLAG != 0) {
            return avFileUrls == null ? 0 : avFileUrls.size();
        } else if (bitmaps.size() == 6) {
            return 6;
        }
        //  +1 'add' icon
        return bitmaps.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        if (SHOW_FLAG == 0) {
            // The add tile has no backing bitmap, so in mode 0 only positions below bitmaps.size()
            // are valid here.
            return bitmaps.get(position);
        } else {
            return avFileUrls.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // notify  data changed
    public void NotiFyAdapter(ArrayList<Bitmap> bitmaps) {
        // Keeps the caller's list reference, so later changes to that list show on the next
        // redraw.
        this.bitmaps = bitmaps;
        notifyDataSetInvalidated();
    }

    public void NotiFyItemAdapter(ArrayList<String> avFileUrls) {
        this.avFileUrls = avFileUrls;
        notifyDataSetInvalidated();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is replaced by a fresh inflation every time, so each cell starts from the
        // layout's defaults.
        convertView = View.inflate(context, R.layout.adapter_photo, null);
        ImageView iv = convertView.findViewById(R.id.iv_adapter_appointgridview);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (SHOW_FLAG != 0) {
            GlideUtil.loadCenterCrop(context, avFileUrls.get(position), iv);
        } else {
            if (position == bitmaps.size()) {
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageBitmap(BitmapFactory.decodeResource(
                        context.getResources(), R.drawable.add_photo_hint));
                if (position == 6) {
                    iv.setVisibility(View.GONE);
                }
            } else {
                iv.setImageBitmap(bitmaps.get(position));
            }
        }

        return convertView;
    }

}
