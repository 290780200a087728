/*
 * Each toggle flips isChecked on the underlying beans, keeps the header's state consistent with
 * its items, redraws every row and then recomputes the checked total into tvPrice. setTvPrice has
 * to be called before the first toggle, because updatePrice writes to that view.
 */
package com.ralnefen.ucccycling.stock.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProductItems;
import com.ralnefen.ucccycling.utils.GlideUtil;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * refund list: type 0 is the order header, type 1 its items; the diamond toggles an item (on the
 * header, all of them) and the price label shows "￥：" with the checked items' total_price
 */
public class ApplyforrefundAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * This field is set only through setTvPrice and is read by every updatePrice.
     */
    private TextView tvPrice;

    public ApplyforrefundAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type ids 0 and 1 must match the getItemViewType check in convert; headers use the
        // shopping-title layout and items the shopping-item layout.
        addItemType(0, R.layout.item_shopingtitle);
        addItemType(1, R.layout.item_shopingitem);
    }

    @Override
    public void convert(BaseViewHolder helper, final MultiItemEntity item) {
        TextView fatSl = helper.getView(R.id.fatSl);
        if (helper.getItemViewType() == 0) {
            final shop_OrderProduct order = (shop_OrderProduct) item;
            helper.setText(R.id.fattvCatName, "订单号：" + order.orderNo);
            // The diamond is drawn red when checked and in the title text colour otherwise.
            mark(fatSl, order.isChecked);
            fatSl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling a header forces every item under it to the header's new state.
                    order.isChecked = !order.isChecked;
                    for (shop_OrderProductItems sub : subItems(order)) {
                        sub.isChecked = order.isChecked;
                    }
                    // All rows are redrawn because the items' diamonds changed along with the
                    // header's.
                    notifyDataSetChanged();
                    updatePrice();
                }
            });
            // Header rows stop here, so none of the item binding below applies to them.
            return;
        }
        final shop_OrderProductItems orderItem = (shop_OrderProductItems) item;
        // The delete and quantity controls of the shared layout are hidden, so item rows cannot be
        // edited.
        helper.setVisible(R.id.fattvDelete, false);
        helper.setVisible(R.id.tvMinus, false);
        helper.setVisible(R.id.tvAdd, false);
        // The picture and description are set only when shop_stock exists; the name is empty when
        // there is no wares info, so "Bike", "red" and "L" show "Bike red L".
        if (orderItem.shop_stock != null) {
            GlideUtil.loadDefault(mContext, "http://img.example/assets/upload/" + orderItem.shop_stock.pic_address, (ImageView) helper.getView(R.id.ivTitleImage));
            String name = orderItem.shop_stock.shop_wares_info == null ? "" : orderItem.shop_stock.shop_wares_info.wares_name;
            helper.setText(R.id.fattvPinfo, name + " " + orderItem.shop_stock.color + " " + orderItem.shop_stock.size);
        }
        helper.setText(R.id.fattvPrice, "￥" + orderItem.total_price);
        helper.setText(R.id.tvNumber, "x" + orderItem.count);
        mark(fatSl, orderItem.isChecked);
        fatSl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderItem.isChecked = !orderItem.isChecked;
                // getParentPosition finds the item's header, which becomes checked only when every
                // item under it is checked. With two items, checking one leaves the header
                // unchecked, and checking both checks it.
                shop_OrderProduct order = (shop_OrderProduct) getData().get(getParentPosition(orderItem));
                boolean all = true;
                for (shop_OrderProductItems sub : subItems(order)) {
                    all &= sub.isChecked;
                }
                order.isChecked = all;
                notifyDataSetChanged();
                updatePrice();
            }
        });
    }

    private static List<shop_OrderProductItems> subItems(shop_OrderProduct order) {
        // A header with null sub items is treated as having none, so every loop over them simply
        // does nothing.
        return order.getSubItems() == null ? Collections.<shop_OrderProductItems>emptyList() : order.getSubItems();
    }

    private void mark(TextView fatSl, boolean checked) {
        fatSl.setTextColor(mContext.getResources().getColor(checked ? R.color.baseColorRed : R.color.baseColorTextTitle));
    }

    /**
     * sums the checked items under every header, e.g. 100 and 20.5 show "￥：120.50"
     */
    private void updatePrice() {
        // Building each BigDecimal from Float.toString avoids binary float error; for example 0.1f
        // and 0.2f sum to exactly 0.30.
        BigDecimal sum = BigDecimal.ZERO;
        for (MultiItemEntity entity : getData()) {
            // Only headers are walked and their items are reached through subItems, so each item
            // is counted once even when it also appears as its own row.
            if (entity.getItemType() == 0) {
                for (shop_OrderProductItems sub : subItems((shop_OrderProduct) entity)) {
                    if (sub.isChecked) {
                        sum = sum.add(new BigDecimal(Float.toString(sub.total_price)));
                    }
                }
            }
        }
        tvPrice.setText("￥：" + sum.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    public void setTvPrice(TextView tvPrice) {
        this.tvPrice = tvPrice;
        // The label starts at 0.00 whatever is already checked, and it changes only on the next
        // toggle.
        tvPrice.setText("￥：0.00");
    }
}
