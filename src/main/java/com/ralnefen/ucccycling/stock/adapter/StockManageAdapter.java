/*
 * Lists a user's stock entries with image, name, color, size, stock and in-transit count. The sell
 * button opens SellGoodsDialog and subtracts the quantity it returns from the entry's local stock.
 * The add-stock button copies the entry into a one-item cart and, after a quantity is chosen,
 * opens ShopCarConfirmOrderActivity with the total and the cart as JSON. setDealerUserBean must be
 * called before that choice, since the price comes from it.
 */
package com.ralnefen.ucccycling.stock.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.shop_CuserStock;
import com.ralnefen.ucccycling.stock.ui.ShopCarConfirmOrderActivity;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ChooseWaresInfoDialog;
import com.ralnefen.ucccycling.view.dialog.SellGoodsDialog;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockManageAdapter extends BaseQuickAdapter<shop_CuserStock, BaseViewHolder> {

    /**
     * It is read only in the add-stock callback, where its role_type picks vip, dealer or dealer2
     * pricing.
     */
    public DealerUserBean dealerUserBean;

    public StockManageAdapter(int layoutResId, @Nullable List<shop_CuserStock> data) {
        super(layoutResId, data);
    }

    public void setDealerUserBean(DealerUserBean dealerUserBean) {
        this.dealerUserBean = dealerUserBean;
    }

    @Override
    public void convert(BaseViewHolder helper, final shop_CuserStock item) {
       // Overwrites dealer_price with the price for the entry owner's own role, so the price text
       // below shows that role's price. Binding again gives the same result, because the source
       // price fields are not changed.
       if(item.shop_Cuser.role_type.equals("dealer2")){
           item.shop_stock.shop_wares_info.dealer_price = item.shop_stock.shop_wares_info.dealer2_price;
       }else if(item.shop_Cuser.role_type.equals("vip")){
           item.shop_stock.shop_wares_info.dealer_price = item.shop_stock.shop_wares_info.vip_price;
       }
        GlideUtil.loadDefault(mContext, "http://cdn.example/assets/upload/" + item.shop_stock.pic_address, (ImageView) helper.getView(R.id.ivImg));
        FontAwesomeTextView title = helper.getView(R.id.fattvWaresName);
        title.setText(item.shop_stock.shop_wares_info.wares_name + " " + item.shop_stock.color + " " + item.shop_stock.size);

        FontAwesomeTextView price = helper.getView(R.id.fattvPrice);
        price.setText("￥" + item.shop_stock.shop_wares_info.dealer_price );
        // The price text is filled in but hidden; INVISIBLE still keeps its space in the layout.
        helper.getView(R.id.fattvPrice).setVisibility(View.INVISIBLE);
        TextView tvStock= helper.getView(R.id.tvStock);
        tvStock.setText(String.valueOf(item.stock));

        TextView tvPassageCount= helper.getView(R.id.tvPassageCount);
        tvPassageCount.setText(String.valueOf(item.passageCount));
        helper.getView(R.id.tvSellGoods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stock left the dialog is not opened and only a toast is shown.
                if(item.stock<=0){
                    ToastUtil.showToast(mContext,"无可销货库存");
                }else {
                    new SellGoodsDialog(mContext, item, new SellGoodsDialog.TipsDialogListener() {
                        @Override
                        public void complete(Integer neirong) {
                            // Only the in-memory count drops by the sold amount, neirong, before
                            // the list is redrawn.
                            item.stock = item.stock - neirong;
                            notifyDataSetChanged();
                        }
                    }).show();
                }
            }
        });
        helper.getView(R.id.tvAddStock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gson round trips turn the wares info into a WaresInfoBean and the stock into a
                // ChooseWaresInfoBean, matching fields by JSON name. Both are new objects, so the
                // order's changes do not touch the listed item.
                List<ChooseWaresInfoBean> chlist = new ArrayList<>();
                String json = new Gson().toJson(item.shop_stock.shop_wares_info);
                final WaresInfoBean waresInfoBean = new Gson().fromJson(json, WaresInfoBean.class);
                json = new Gson().toJson(item.shop_stock);
                ChooseWaresInfoBean chooseWaresInfoBean = new Gson().fromJson(json, ChooseWaresInfoBean.class);
                chlist.add(chooseWaresInfoBean);
                ChooseWaresInfoDialog chooseWaresInfoDialog =new ChooseWaresInfoDialog(mContext, 1, chlist, new ChooseWaresInfoDialog.OnChooseListener() {
                    @Override
                    public void choose(ChooseWaresInfoBean chooseWaresInfoBean, int number, int maxstock) {
                        // A quantity of zero or less is rejected with a toast and no order screen
                        // opens.
                        if(number<=0){
                            ToastUtil.showToast(mContext,"商品数量不可为0");
                            return;
                        }
                        Logger.d(number);
                        BigDecimal vip_p = dealerUserBean.role_type.equals("vip")?new BigDecimal(waresInfoBean.vip_price):(dealerUserBean.role_type.equals("dealer")?new BigDecimal(waresInfoBean.dealer_price):new BigDecimal(waresInfoBean.dealer2_price));
                        Intent intent = new Intent(mContext, ShopCarConfirmOrderActivity.class);
                        ArrayList<WaresInfoBean> wareList = new ArrayList<WaresInfoBean>();
                        waresInfoBean.shopingCarCount =number;
                        waresInfoBean.chooseWaresInfoBean = chooseWaresInfoBean;
                        wareList.add(waresInfoBean);
                        intent.putExtra("dealeruserbean", dealerUserBean);
                        // The unit price is rounded to two decimals before multiplying; for
                        // example, 12.345 gives 12.35, and 12.35 × 3 sends "总计：37.05".
                        intent.putExtra("price", "总计：" + vip_p.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(number)).doubleValue());
                        // The order screen gets a one-element list shaped like a stored cart, with
                        // the count and chosen variant filled in.
                        intent.putExtra("jsondata", new Gson().toJson(wareList));
                        mContext.startActivity(intent);
                    }
                });
                chooseWaresInfoDialog.show();
            }
        });
    }
}
