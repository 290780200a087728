package com.ralnefen.ucccycling.stock.presenter;

import android.content.Context;
import android.os.Handler;

import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ShopCarConfirmOrderContract;
import com.ralnefen.ucccycling.stock.model.ShopCarConfirmOrderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sits between the cart checkout screen and ShopCarConfirmOrderModel. Each payment or order
 * request first opens the same loading dialog and then passes its arguments to the model
 * unchanged. The presenter is also the model's view: among the callbacks shown, only the HTTP
 * order success hides the loading dialog, and the others are forwarded as they are. The context
 * must be a BaseActivity because every loading call casts it.
 */
public class ShopCarConfirmOrderPresenter implements ShopCarConfirmOrderContract.Presenter, ShopCarConfirmOrderContract.View {
    private Context mContext;
    private ShopCarConfirmOrderContract.View view;
    private ShopCarConfirmOrderContract.Model model;

    public ShopCarConfirmOrderPresenter(Context mContext, ShopCarConfirmOrderContract.View view) {
        this.mContext = mContext;
        this.view = view;
        model = new ShopCarConfirmOrderModel(mContext, this);
    }

    @Override
    public void confirmOrder(Handler handler, float priceTotal, DealerUserBean isSelect, List<WaresInfoBean> orderWaredBeans) {
        ((BaseActivity) mContext).showLoading("请稍后，正在请求支付...");
        // Loading is shown before delegation, so the model must report back through a callback
        // that clears it.
        model.confirmOrder(handler, priceTotal, isSelect, orderWaredBeans);
    }

    @Override
    public void updateShopCUserInfo(DealerUserBean isSelect) {
        // Unlike the order and payment methods, the address update opens no loading dialog.
        model.updateShopCUserInfo(isSelect);
    }

    @Override
    public void confirmOrderHttp(Handler handler, DealerUserBean isSelect, List<WaresInfoBean> orderWaredBeans, String shop_cuser_name, String shop_cuser_phone, String shop_cuser_province, String shop_cuser_city, String shop_cuser_region,
                                 String shop_cuser_address, String invoiceTitle, boolean needInvoice, String buyerMessage) {
        ((BaseActivity) mContext).showLoading("请稍后，正在请求支付...");
        model.confirmOrderHttp(handler, isSelect, orderWaredBeans, shop_cuser_name, shop_cuser_phone, shop_cuser_province, shop_cuser_city, shop_cuser_region, shop_cuser_address, invoiceTitle, needInvoice, buyerMessage);
    }

    @Override
    public void otherPay(String isSelect, ArrayList<File> orderNo, String pay) {
        ((BaseActivity) mContext).showLoading("请稍后，正在请求支付...");
        // The arguments go to the model in the same order they arrive, so the meaning of each
        // parameter depends on the model's otherPay.
        model.otherPay(isSelect, orderNo,pay);
    }

    @Override
    public void confirmOrderAli(Handler handler, String buyerid, String shop_cuser_phone, String orderNo, float priceTotal, String orderWaredBeans) {
        ((BaseActivity) mContext).showLoading("请稍后，正在请求支付...");
        model.confirmOrderAli(handler, buyerid, shop_cuser_phone, orderNo, priceTotal, orderWaredBeans);
    }

    @Override
    public void stockEmpty() {
        // The stock-empty result passes through without hiding the loading dialog, so the view has
        // to dismiss it itself.
        view.stockEmpty();
    }

    @Override
    public void confirmOrderHttpSuccess(String results) {
        ((BaseActivity) mContext).hideLoading();
        view.confirmOrderHttpSuccess(results);
    }

    @Override
    public void success() {
        // The general success result also leaves the loading dialog to the view.
        view.success();
    }
}
