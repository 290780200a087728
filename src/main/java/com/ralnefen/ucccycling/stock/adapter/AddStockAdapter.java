/*
 * convert fills each grid cell, then picks the price from the role of the dealer passed to the
 * hosting activity in its intent extra "dealeruserbean". It also wires the cell's tap. The adapter
 * keeps no state of its own beyond the list given to the constructor.
 */
package com.ralnefen.ucccycling.stock.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.ui.WaresInfoActivity;
import com.ralnefen.ucccycling.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * catalogue grid cell: the ware's first picture, its name and the price for the dealer's role;
 * a tap opens WaresInfoActivity with the ware under "bean"
 */
public class AddStockAdapter extends BaseQuickAdapter<WaresInfoBean, BaseViewHolder> {

    public AddStockAdapter(int layoutResId, @Nullable List<WaresInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final WaresInfoBean item) {
        // pic_address is a comma-separated list and only its first entry is used; for example
        // "a.jpg,b.jpg" gives "a.jpg". A null or empty value gives "", so the address ends at the
        // upload folder.
        String picture = TextUtils.isEmpty(item.pic_address) ? "" : item.pic_address.split(",")[0];
        GlideUtil.loadDefault(mContext, "http://images.example/assets/upload/" + picture, (ImageView) helper.getView(R.id.ivImg));
        helper.setText(R.id.fattvWaresName, item.wares_name);
        // the dealer comes with the intent that opened the catalogue; vip, dealer, else dealer2
        DealerUserBean dealer = mContext instanceof Activity ? (DealerUserBean) ((Activity) mContext).getIntent().getSerializableExtra("dealeruserbean") : null;
        // The dealer is null when the context is not an Activity or the extra is missing, and then
        // the role is null too.
        String role = dealer == null ? null : dealer.role_type;
        // Any role other than "vip" or "dealer", including null, takes dealer2_price.
        float price = "vip".equals(role) ? item.vip_price : ("dealer".equals(role) ? item.dealer_price : item.dealer2_price);
        // Rounding half-up to two places and then calling doubleValue drops trailing zeros: 12.5
        // shows "￥12.5" and 12.345 shows "￥12.35".
        helper.setText(R.id.fattvPrice, "￥" + new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WaresInfoActivity.class);
                // Passing the bean as an extra requires WaresInfoBean to be Serializable or
                // Parcelable.
                intent.putExtra("bean", item);
                mContext.startActivity(intent);
            }
        });
    }
}
