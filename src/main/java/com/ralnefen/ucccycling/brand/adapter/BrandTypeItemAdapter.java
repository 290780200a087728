/*
 * Binds each brand type item to one row of item_brandtypeitem. The item's tittle goes into the
 * title text view, and GlideUtil loads its image URL into the row's image view using the
 * application context.
 */
package com.ralnefen.ucccycling.brand.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.brand.bean.BrandTypeItem;
import com.ralnefen.ucccycling.utils.GlideUtil;

public class BrandTypeItemAdapter extends BaseQuickAdapter<BrandTypeItem, BaseViewHolder> {

    public BrandTypeItemAdapter() {
        // The adapter starts with null data, so it shows no rows until a list arrives later
        // through setNewData.
        super(R.layout.item_brandtypeitem,null);
    }

    @Override
    public void convert(BaseViewHolder helper, BrandTypeItem item) {
        TextView titleTextView = helper.getView(R.id.tv_Title);
        titleTextView.setText(item.tittle);
        GlideUtil.loadDefault(mContext.getApplicationContext(),item.imgUrl,(ImageView)helper.getView(R.id.iv_img));
    }
}
