/*
 * Shows a dealer's orders as an expandable two-level list: type-0 rows are order headers and
 * type-1 rows are that order's product items. setMyData adds orders to the data field, filters
 * them by the status chosen through setShuoOrderType, sorts them newest first and hands them to
 * the base adapter fully expanded. For each item row, convert recomputes the order's item count
 * and total from all sibling items, using the price that matches dealerUserBean's role type, so
 * setCUser must be called before rows are bound. The action button depends on order status and age
 * and can open the payment confirmation screen, the refund request screen or the receipt
 * confirmation dialog.
 */
package com.ralnefen.ucccycling.stock.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProductItems;
import com.ralnefen.ucccycling.stock.ui.ApplyforrefundActivity;
import com.ralnefen.ucccycling.stock.ui.ShopCarConfirmOrderActivity;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ConfirmCollectGoods;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

/**
 * 状态 未支付 支付
 */
public class InFragmentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Every order passed to setMyData is appended here and kept, and the visible list is rebuilt
     * from all of it on each call. An order passed twice is therefore stored twice.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    /**
     * Its role_type selects the vip, dealer or dealer2 price for every item with stock; convert
     * reads it without a null check.
     */
    public DealerUserBean dealerUserBean;
    /**
     * When false, the summary block is hidden on every item row; when true, only the last item of
     * each order shows it.
     */
    private boolean llDataLayoutVisible = true;
    /**
     * Status filter read by setMyData: 0 keeps every order, and 1 to 4 keep only the matching
     * status.
     */
    private int showOrderType = 0;

    /**
     * Type 0 inflates the order header layout and type 1 the item layout; the list is handed to
     * the base adapter, separate from the data field.
     */
    public InFragmentAdapter(List res) {
        super(res);
        addItemType(0, R.layout.item_infragmenttitle);
        addItemType(1, R.layout.item_infragmentitem);
    }

    @Override
    public void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Header rows return once bound, item rows break out and continue below, and any other
        // type binds nothing.
        switch (item.getItemType()) {
            case 0:
                shop_OrderProduct mshop_OrderProduct = (shop_OrderProduct) item;
                TextView tvCreatedAt = (TextView) holder.getView(R.id.tvCreatedAt);
                tvCreatedAt.setText(TimeUtil.getDateToStringDate(mshop_OrderProduct.createdAt.getTime()));
                final FontAwesomeTextView fontAwesomeTextView = (FontAwesomeTextView) holder.getView(R.id.fatIcon);
                // The icon reflects the current expansion state and is swapped on each click, so
                // it stays in step without a rebind.
                fontAwesomeTextView.setText(mshop_OrderProduct.isExpanded() ? R.string.fa_icon_021 : R.string.fa_icon_023);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, because
                        // expanding or collapsing other orders shifts positions.
                        int pos = holder.getAdapterPosition();
                        if (mshop_OrderProduct.isExpanded()) {
                            collapse(pos, true);
                            fontAwesomeTextView.setText(R.string.fa_icon_023);
                        } else {
                            expand(pos, true);
                            fontAwesomeTextView.setText(R.string.fa_icon_021);
                        }
                    }

                });
                return;
            case 1:
                break;
            default:
                return;
        }

        // getParentPosition finds the header row above this item, so the order is taken from the
        // adapter's current list.
        shop_OrderProduct shop_OrderProduct = (shop_OrderProduct) getData().get(getParentPosition(item));
        final shop_OrderProductItems mshop_OrderProductItem = (shop_OrderProductItems) item;
        final List<shop_OrderProductItems> subItems = shop_OrderProduct.getSubItems();
        int totalCount = 0;
        double totalPrice = 0;

        // Every iteration writes the summary visibility, so the last iteration decides it: VISIBLE
        // only when the last item is this row. For items A then B, binding B shows the summary,
        // while binding A ends on B and hides it.
        for (int i = 0; i < subItems.size(); i++) {
            shop_OrderProductItems items = subItems.get(i);
            BigDecimal productPrice = new BigDecimal(0);
            // An item without stock still adds to the count but adds zero to the total.
            if (items.shop_stock != null) {
                if (dealerUserBean.role_type.equals("vip")) {
                    productPrice = new BigDecimal(items.shop_stock.shop_wares_info.vip_price);
                } else if (dealerUserBean.role_type.equals("dealer")) {
                    productPrice = new BigDecimal(items.shop_stock.shop_wares_info.dealer_price);
                } else {
                    productPrice = new BigDecimal(items.shop_stock.shop_wares_info.dealer2_price);
                }
            }
            totalCount += items.count;
            // Each unit price is rounded half-up to two places before being multiplied by the
            // count and summed as a double. For example, a price of 19.9 with a count of 3 adds
            // about 59.7.
            totalPrice += productPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * items.count;
            if (llDataLayoutVisible) {
                boolean isLastSubOrder = i == subItems.size() - 1 ? true : false;
                if (items.objectId.equals(mshop_OrderProductItem.objectId) && isLastSubOrder) {
                    holder.getView(R.id.llDataLayout).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.llDataLayout).setVisibility(View.GONE);
                }
            } else {
                holder.getView(R.id.llDataLayout).setVisibility(View.GONE);
            }
        }

        TextView tvTypeCat = ((TextView) holder.getView(R.id.tvTypeCat));
        TextView fattvPinfo = ((TextView) holder.getView(R.id.fattvPinfo));
        TextView fattvPrice = ((TextView) holder.getView(R.id.fattvPrice));
        final TextView tvConfirm = (TextView) holder.getView(R.id.tvConfirm);
        TextView tvCount = (TextView) holder.getView(R.id.tvCount);
        final TextView tvTotalPrice = (TextView) holder.getView(R.id.tvTotalPrice);
        TextView tvOrderStatus = (TextView) holder.getView(R.id.tvOrderStatus);
        TextView tvRefundStatus = (TextView) holder.getView(R.id.tvRefundStatus);

        // Stays zero when the item has no stock, so the price line then reads 0.0.
        BigDecimal productPrice = new BigDecimal(0);
        if (mshop_OrderProductItem.shop_stock != null) {
            tvTypeCat.setText(mshop_OrderProductItem.shop_stock.shop_wares_info.type_cat.name);
            GlideUtil.loadDefault(mContext, "http://img.example/assets/upload/" + mshop_OrderProductItem.shop_stock.pic_address,
                    (ImageView) holder.getView(R.id.ivTitleImage));
            fattvPinfo.setText(mshop_OrderProductItem.shop_stock.shop_wares_info.wares_name + " " + mshop_OrderProductItem.shop_stock.color + " " + mshop_OrderProductItem.shop_stock.size);
            if (dealerUserBean.role_type.equals("vip")) {
                productPrice = new BigDecimal(mshop_OrderProductItem.shop_stock.shop_wares_info.vip_price);
            } else if (dealerUserBean.role_type.equals("dealer")) {
                productPrice = new BigDecimal(mshop_OrderProductItem.shop_stock.shop_wares_info.dealer_price);
            } else {
                productPrice = new BigDecimal(mshop_OrderProductItem.shop_stock.shop_wares_info.dealer2_price);
            }
        }

        // doubleValue drops trailing zeros, so 12.50 displays as 12.5, while the total below keeps
        // two places from BigDecimal's text form.
        fattvPrice.setText("￥" + productPrice.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + " X " + mshop_OrderProductItem.count);
        tvCount.setText("共" + totalCount + "件商品");
        // The summed double is wrapped in BigDecimal and rounded half-up to two places; the
        // payment button later parses this text back as the price.
        tvTotalPrice.setText("总计：￥" + new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP));

        // 退款状态
        if (!TextUtils.isEmpty(mshop_OrderProductItem.refund_no)) {
            // A non-empty refund number marks a refund request: refund_finsh 2 shows as refused,
            // and any other value shows as still refunding.
            tvRefundStatus.setVisibility(View.VISIBLE);
            if (mshop_OrderProductItem.refund_finsh == 2) {
                tvRefundStatus.setText("退款被拒绝");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.baseColorModification));
            } else {
                tvRefundStatus.setText("正在退款");
                tvRefundStatus.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            tvRefundStatus.setVisibility(View.GONE);
        }
        // 订单状态 ： 完成
        tvOrderStatus.setText(mshop_OrderProductItem.shop_OrderProduct.orderStatus);
        // The status checks run in order and each matched branch returns, so only one button setup
        // applies. Rows are recycled, so every branch sets visibility, text, colour and enabled
        // state.
        if ("完成".equals(mshop_OrderProductItem.shop_OrderProduct.orderStatus)) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("已收货");
            tvConfirm.setBackgroundColor(mContext.getResources().getColor(R.color.baseColorAnnotation));
            tvConfirm.setEnabled(false);
            return;
        }
        // 订单状态：运输中
        if ("运输中".equals(mshop_OrderProductItem.shop_OrderProduct.orderStatus)) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("确认收货");
            tvConfirm.setBackgroundColor(mContext.getResources().getColor(R.color.baseColorModification));
            tvConfirm.setEnabled(true);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read again at click time; if it no longer reads in transit,
                    // only a toast is shown.
                    if (mshop_OrderProductItem.shop_OrderProduct.orderStatus.equals("运输中")) {
                        ConfirmCollectGoods confirmCollectGoods = new ConfirmCollectGoods(mContext, new ConfirmCollectGoods.TipsDialogListener() {
                            @Override
                            public void complete(shop_OrderProductItems shop_Bid) {
                                // Marks completed both on the order the item points to and on the
                                // parent header, then rebinds every row so the button switches to
                                // the received state.
                                shop_Bid.shop_OrderProduct.orderStatus = shop_OrderProduct.orderStatus = "完成";
                                notifyDataSetChanged();
                            }
                        }, mshop_OrderProductItem);
                        confirmCollectGoods.show();
                    } else {
                        ToastUtil.showToast(mContext, "订单还未发出");
                    }
                }
            });
            return;
        }

        // 订单状态：待支付
        if ("待支付".equals(mshop_OrderProductItem.shop_OrderProduct.orderStatus)) {
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("去支付");
            tvConfirm.setBackgroundColor(mContext.getResources().getColor(R.color.baseColorRed));
            tvConfirm.setEnabled(true);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<WaresInfoBean> jsonData = new ArrayList<>();
                    // Each item's product info and stock are copied into WaresInfoBean and
                    // ChooseWaresInfoBean by a Gson round trip. If any item lacks stock, a toast
                    // is shown and nothing is launched.
                    for (int i = 0; i < subItems.size(); i++) {
                        if (subItems.get(i).shop_stock == null) {
                            ToastUtil.showToast(mContext, "无库存信息");
                            return;
                        }
                        WaresInfoBean waresInfoBean = new Gson().fromJson(new Gson().toJson(subItems.get(i).shop_stock.shop_wares_info), WaresInfoBean.class);
                        waresInfoBean.chooseWaresInfoBean = new Gson().fromJson(new Gson().toJson(subItems.get(i).shop_stock), ChooseWaresInfoBean.class);
                        waresInfoBean.shopingCarCount = subItems.get(i).count;
                        jsonData.add(waresInfoBean);
                    }

                    Intent intent = new Intent(mContext, ShopCarConfirmOrderActivity.class);
                    intent.putExtra("paytype", "待支付");
                    // Both totalprice and price carry the displayed total with its label stripped,
                    // e.g. "总计：￥59.70" becomes "59.70".
                    intent.putExtra("totalprice", tvTotalPrice.getText().toString().trim().replace("总计：￥", ""));
                    intent.putExtra("objectId", shop_OrderProduct.objectId);
                    intent.putExtra("orderNo", shop_OrderProduct.orderNo);
                    intent.putExtra("dealeruserbean", dealerUserBean);
                    intent.putExtra("price", tvTotalPrice.getText().toString().trim().replace("总计：￥", ""));
                    intent.putExtra("jsondata", new Gson().toJson(jsonData));
                    mContext.startActivity(intent);
                }
            });
            return;
        }

        // 其他状态 并且 下单时间 <= 24时：取消订单（按钮隐藏）
        if ((System.currentTimeMillis() - shop_OrderProduct.createdAt.getTime()) / 1000 <= 24 * 60 * 60) {
            tvConfirm.setVisibility(View.GONE);
            tvConfirm.setText("取消订单");
            tvConfirm.setBackgroundColor(mContext.getResources().getColor(R.color.baseColorAnnotation));
            tvConfirm.setEnabled(true);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only items without a refund number are collected, so items already in a
                    // refund are not sent again. The order and these items go to the refund screen
                    // as JSON.
                    ArrayList<shop_OrderProductItems> message = new ArrayList<shop_OrderProductItems>();
                    for (int i = 0; i < subItems.size(); i++) {
                        shop_OrderProductItems orderItem = subItems.get(i);
                        if (!TextUtils.isEmpty(orderItem.refund_no)) {
                            continue;
                        }
                        message.add(orderItem);
                    }
                    Intent intent = new Intent(mContext, ApplyforrefundActivity.class);
                    intent.putExtra("title", new Gson().toJson(shop_OrderProduct));
                    intent.putExtra("items", new Gson().toJson(message));
                    mContext.startActivity(intent);
                }
            });
            return;
        }

        // 其他状态 并且 下单时间 > 24时：暂未发货
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setText("暂未发货");
        tvConfirm.setBackgroundColor(mContext.getResources().getColor(R.color.baseColorAnnotation));
        tvConfirm.setEnabled(false);
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their state until rebound.
     */
    public void setllDataLayoutVisible(boolean llDataLayoutVisible) {
        this.llDataLayoutVisible = llDataLayoutVisible;
    }

    /**
     * Rows already bound keep prices computed for the previous user until they are rebound.
     */
    public void setCUser(DealerUserBean dealerUserBean) {
        this.dealerUserBean = dealerUserBean;
    }

    /***
     * 0. 全部
     * 1. 待支付 1
     * 2. 已支付 2
     * 3. 运输中 3
     * 4. 已完成 4
     */
    public void setShuoOrderType(int orderType) {
        // Only a changed type triggers a rebuild. An empty list is passed so the stored orders are
        // refiltered without adding any.
        if (showOrderType != orderType) {
            showOrderType = orderType;
            setMyData(new ArrayList<MultiItemEntity>());
        }
    }

    public void setMyData(List<MultiItemEntity> products) {
        data.addAll(products);
        // Keyed by createdAt with a reversed comparator, so orders come out newest first. Orders
        // sharing the same createdAt collapse into one entry, and the later one in data wins.
        TreeMap<Date, MultiItemEntity> shop_OrderProductTreeMap = new TreeMap<Date, MultiItemEntity>(new Comparator<Date>() {
            @Override
            public int compare(Date lhs, Date rhs) {
                return rhs.compareTo(lhs);
            }
        });
        for (int i = 0; i < data.size(); i++) {
            // Every stored entity is cast to shop_OrderProduct, so only order headers may be
            // passed in; their items are reached through getSubItems.
            shop_OrderProduct shop_order = (shop_OrderProduct) data.get(i);
            // Each order's expansion flag is reset here; expandAll below then reopens every kept
            // order.
            shop_order.setExpanded(false);

            if (showOrderType == 1 && "待支付".equals(shop_order.orderStatus)) {
                shop_OrderProductTreeMap.put(shop_order.createdAt, shop_order);
                continue;
            }

            if (showOrderType == 2 && "已支付".equals(shop_order.orderStatus)) {
                shop_OrderProductTreeMap.put(shop_order.createdAt, shop_order);
                continue;
            }

            if (showOrderType == 3 && "运输中".equals(shop_order.orderStatus)) {
                shop_OrderProductTreeMap.put(shop_order.createdAt, shop_order);
                continue;
            }

            boolean isc = showOrderType == 4 ? true : false;
            if ("完成".equals(shop_order.orderStatus) && isc) {
                shop_OrderProductTreeMap.put(shop_order.createdAt, shop_order);
                continue;
            }

            // Type 0 accepts any status; for types 1 to 4, an order whose status doesn't match is
            // skipped.
            if (showOrderType == 0 ) {
                shop_OrderProductTreeMap.put(shop_order.createdAt, shop_order);
                continue;
            }
        }

        ArrayList<MultiItemEntity> shop_OrderProductsFromTreeMap = new ArrayList<MultiItemEntity>();
        for (Date date : shop_OrderProductTreeMap.keySet()) {
            MultiItemEntity shop_OrderProduct = shop_OrderProductTreeMap.get(date);
            shop_OrderProductsFromTreeMap.add(shop_OrderProduct);
        }
        // setNewData replaces the adapter's list, then expandAll inserts each order's items after
        // its header.
        setNewData(shop_OrderProductsFromTreeMap);
        expandAll();
    }
}
