/*
 * Defines calls for a dealer's sales and stock history screens, plus order counts and monthly and
 * yearly income figures.
 */
package com.ralnefen.ucccycling.stock.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.OrderCountBean;
import com.ralnefen.ucccycling.stock.bean.SalesStockRecordBean;

import java.util.ArrayList;

public interface GetSellGoodsContract {
    interface Model{
        void getOrderCount();
        void getStockRecord(int pageNumber);
        /**
         * The model calls take explicit page numbers, while the presenter calls do not.
         */
        void getSalesRecord(int pageNumber);
    }
    interface View{
        void error(String error);
        void getCUserSuccess(DealerUserBean dealerUserBean);
        void getOrderCountSuccess(OrderCountBean orderCountBean);
        void getStockRecordsSuccess(DealerUserBean dealerUserBean,ArrayList<MultiItemEntity> shopStockRecordBeans);
        void getMonthlyDataSuccess(int month_income,int year_income);
        void getSalesRecordsSuccess(ArrayList<SalesStockRecordBean> mCusers);
    }
    /**
     * The presenter exposes setStockPage and separate error hooks for the stock and sales lists.
     */
    interface Presenter{
        void getSalesRecord();
        void getStockRecord();
        void setStockPage(int pageNumber);
        void setStockPageError();
        void setSalesPageError();
    }
}
