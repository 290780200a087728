/*
 * Pages ware searches for adding stock by keeping a page counter between the screen and
 * AddStockModel. It also acts as the model's view, so results pass through it before reaching the
 * real view.
 */
package com.ralnefen.ucccycling.stock.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.AddStockContract;
import com.ralnefen.ucccycling.stock.model.AddStockModel;

import java.util.List;

public class AddStockPresenter implements AddStockContract.Presenter, AddStockContract.View {
    private Context mContext;
    private AddStockContract.View view;
    private AddStockContract.Model model;

    /**
     * Holds the last page requested; 0 means no page has been asked for since the last reset.
     */
    private int page = 0;

    public AddStockPresenter(Context mContext, AddStockContract.View view) {
        this.mContext = mContext;
        this.view = view;
        model = new AddStockModel(mContext, this);
    }

    @Override
    public void reSetPageNumber() {
        page = 0;
    }

    @Override
    public void getWaresInfo(String barcode, String title, String brand) {
        // The counter is bumped before the request, so the first call after reSetPageNumber asks
        // for page 1 and the next asks for page 2.
        page++;
        model.getWaresInfo(page, barcode, title, brand);
    }

    @Override
    public void getWaresInfoSuccess(List<WaresInfoBean> waresInfoBeans) {
        view.getWaresInfoSuccess(waresInfoBeans);
    }

    @Override
    public void getWaresInfoFeild(String error) {
        // A failed load rolls the counter back, so the next call asks again for the page that
        // failed rather than skipping it.
        page--;
        view.getWaresInfoFeild(error);
    }
}
