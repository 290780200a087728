/*
 * Starts a refund request for an order. Every selected order item and the refund record are tied
 * together by one freshly generated identifier. The model gets the real view directly, so its
 * results reach the screen without passing back through this presenter.
 */
package com.ralnefen.ucccycling.stock.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProductItems;
import com.ralnefen.ucccycling.stock.contract.ApplyforrefundContract;
import com.ralnefen.ucccycling.stock.model.ApplyforrefundModel;

import java.util.ArrayList;
import java.util.UUID;

public class ApplyforrefundPresenter implements ApplyforrefundContract.Presenter {
    private Context mContext;
    private ApplyforrefundContract.Model model;
    private ApplyforrefundContract.View view;

    public ApplyforrefundPresenter(Context mContext, ApplyforrefundContract.View view) {
        this.mContext = mContext;
        this.view = view;
        model = new ApplyforrefundModel(mContext, view);
    }

    @Override
    public void confirm(shop_OrderProduct bean, ArrayList<shop_OrderProductItems> shopOrderProductItems, String refundReason, String refundExplain, String refundContacts) {
        ((BaseActivity) mContext).showLoading("请求发起中...");
        // The identifier is a random UUID with dashes removed and letters uppercased, giving 32
        // characters shared by all the calls below.
        String uuid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        // Each item is tagged with the identifier before the refund itself is submitted; an empty
        // item list still submits the refund. The model calls are issued one after another here,
        // and any ordering of their completion depends on the model.
        for (int i = 0; i < shopOrderProductItems.size(); i++) {
            model.changeShopOrderProductItems(shopOrderProductItems.get(i).objectId,uuid);
        }
        model.confirm(bean, refundReason, refundExplain, refundContacts,uuid);
    }
}
