package com.ralnefen.ucccycling.stock.presenter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.OrderCountBean;
import com.ralnefen.ucccycling.stock.bean.SalesStockRecordBean;
import com.ralnefen.ucccycling.stock.contract.GetSellGoodsContract;
import com.ralnefen.ucccycling.stock.model.GetSellGoodsModel;
import com.ralnefen.ucccycling.stock.ui.GetSellGoodsActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Feeds the sales and stock records screen. It keeps two separate page counters, one for sales
 * records and one for stock records, and each request bumps its own counter before asking
 * GetSellGoodsModel. The presenter is also the model's view: success results pass straight
 * through, and errors raise a toast before being forwarded. The page rollback is exposed as
 * explicit methods, so the caller decides which counter to undo after a failure.
 */
public class GetSellGoodsPresenter implements GetSellGoodsContract.Presenter,GetSellGoodsContract.View {
    private Context mContext;
    private GetSellGoodsContract.View view;
    private GetSellGoodsContract.Model model;

    /**
     * Both counters start at 0, so the first request of each kind asks for page 1.
     */
    private int salesPage = 0,stockPage = 0;
    public GetSellGoodsPresenter(Context mContext, GetSellGoodsContract.View view) {
        this.mContext = mContext;
        this.view = view;
        model = new GetSellGoodsModel(mContext,this);
    }

    @Override
    public void setSalesPageError() {
        // Undoes the last sales increment so the failed page is requested again; calling it
        // without a prior request would drive the counter to -1.
        salesPage--;
    }

    @Override
    public void setStockPageError() {
        stockPage--;
    }

    @Override
    public void setStockPage(int page) {
        // Sets the stock counter directly; for example, setting it to 0 makes the next
        // getStockRecord ask for page 1 again.
        this.stockPage = page;
    }

    @Override
    public void error(String msg) {
        // The toast appears before the view's own handler runs, so the view should not toast the
        // same message again.
        ToastUtil.showToast(mContext,msg);
        view.error(msg);
    }

    @Override
    public void getSalesRecord() {
        // Sales loading shows no loading dialog here, unlike stock loading below.
        salesPage ++;
        model.getSalesRecord(salesPage);
    }

    @Override
    public void getStockRecord() {
        ((GetSellGoodsActivity)mContext).showLoading("加载中...");
        // The loading call casts the context, so this presenter must be built with a
        // GetSellGoodsActivity for stock requests to work.
        stockPage++;
        model.getStockRecord(stockPage);
    }

    @Override
    public void getSalesRecordsSuccess(ArrayList<SalesStockRecordBean> records) {
        view.getSalesRecordsSuccess(records);
    }

    @Override
    public void getStockRecordsSuccess(DealerUserBean dealerUserBean, ArrayList<MultiItemEntity> multiItemEntities) {
        view.getStockRecordsSuccess(dealerUserBean,multiItemEntities);
    }

    @Override
    public void getMonthlyDataSuccess(int monthOutputValue, int monthIncomeValue) {
        view.getMonthlyDataSuccess(monthOutputValue,monthIncomeValue);
    }

    @Override
    public void getOrderCountSuccess(OrderCountBean orderCount) {
        view.getOrderCountSuccess(orderCount);
    }

    @Override
    public void getCUserSuccess(DealerUserBean dealerUserBean) {
        view.getCUserSuccess(dealerUserBean);
    }
}
