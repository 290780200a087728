package com.ralnefen.ucccycling.stock.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.WaresInfoContract;
import com.ralnefen.ucccycling.stock.model.WaresInfoModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

/**
 * Passes a ware's banner request to WaresInfoModel and sits between that model and the real view.
 * It shows a toast for each error before forwarding it, and it passes successful results through
 * unchanged.
 */
public class WaresInfoPresenter implements WaresInfoContract.Presenter, WaresInfoContract.View {
    private Context mContext;
    private WaresInfoContract.View view;
    private WaresInfoContract.Model model;

    public WaresInfoPresenter(Context mContext, WaresInfoContract.View view) {
        this.mContext = mContext;
        this.view = view;
        model = new WaresInfoModel(mContext, this);
    }

    @Override
    public void getBanner(WaresInfoBean bean) {
        model.getBanner(bean);
    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(mContext, msg);
        view.error(msg);
    }

    @Override
    public void getBannerSuccess(String[] picAddressList, List<ChooseWaresInfoBean> shopStockBeans) {
        // The two lists arrive index-aligned, so position i of the pictures belongs to position i
        // of the stock beans.
        view.getBannerSuccess(picAddressList, shopStockBeans);
    }
}
