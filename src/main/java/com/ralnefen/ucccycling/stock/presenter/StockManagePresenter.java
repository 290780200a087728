package com.ralnefen.ucccycling.stock.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.shop_CuserStock;
import com.ralnefen.ucccycling.stock.contract.StockManageContract;
import com.ralnefen.ucccycling.stock.model.StockManageModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Pages a dealer's stock list, filtered by status and keyword, through StockManageModel, with the
 * presenter also serving as the model's view. The page counter rises on each request and falls
 * again on any error. Errors show a toast and are then forwarded.
 */
public class StockManagePresenter implements StockManageContract.Presenter,StockManageContract.View {
    private Context mContext;
    private StockManageContract.View view;
    private StockManageContract.Model model;

    private int page = 0;

    public StockManagePresenter(Context mContext, StockManageContract.View view) {
        this.mContext = mContext;
        this.view = view;
        model = new StockManageModel(mContext,this);
    }

    @Override
    public void reSetPageNumber() {
        // Call before starting a new filter or keyword so the next request asks for page 1 instead
        // of continuing the old list.
        page = 0;
    }

    @Override
    public DealerUserBean getDealerUserBean() {
        // Unlike the list request, this returns the model's dealer synchronously rather than
        // through a callback.
        return model.getDealerUserBean();
    }

    @Override
    public void getShopCUserStock(String stockStatus, String keyword) {
        page++;
        model.getShopCUserStock(page,stockStatus,keyword);
    }

    @Override
    public void error(String err) {
        // Every error rolls the page back, so after a failure on page 3 the next call asks for
        // page 3 again.
        page--;
        ToastUtil.showToast(mContext,err);
        view.error(err);
    }

    @Override
    public void getUserStockSuccess(DealerUserBean dealerUserBean, ArrayList<shop_CuserStock> waresInfoBeans) {
        view.getUserStockSuccess(dealerUserBean,waresInfoBeans);
    }
}
