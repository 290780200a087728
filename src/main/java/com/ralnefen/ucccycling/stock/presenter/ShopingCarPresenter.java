package com.ralnefen.ucccycling.stock.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ShopingCarContract;
import com.ralnefen.ucccycling.stock.model.ShopingCarModel;
import com.ralnefen.ucccycling.stock.ui.ShopingCarActivity;

import java.util.List;

/**
 * Relays a stock refresh for the selected cart items to ShopingCarModel and passes the refreshed
 * list back to the view. The constructor requires a ShopingCarActivity, and the presenter also
 * serves as the model's view.
 */
public class ShopingCarPresenter implements ShopingCarContract.Presenter, ShopingCarContract.View {
    private Context mContext;
    private ShopingCarContract.View view;
    private ShopingCarContract.Model model;

    public ShopingCarPresenter(ShopingCarActivity mContext, ShopingCarContract.View view) {
        this.mContext = mContext;
        this.view = view;
        model = new ShopingCarModel(this.mContext, this);
    }

    @Override
    public void updateAllStock(List<WaresInfoBean> isSelect) {
        // Results come back asynchronously through success rather than as a return value.
        model.updateAllStock(isSelect);
    }

    @Override
    public void success(List<WaresInfoBean> isSelect) {
        view.success(isSelect);
    }
}
