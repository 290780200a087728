/*
 * Defines the model, view and presenter calls for listing wares page by page with an optional
 * category, series and name filter.
 */
package com.ralnefen.ucccycling.stock.contract;

import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;

import java.util.List;

public interface AddStockContract {
    interface Model{
        void getWaresInfo(int pageNumber,String type_cat,String type_ser,String typeName);
    }
    interface View{
        void getWaresInfoSuccess(List<WaresInfoBean> beans);
        void getWaresInfoFeild(String message);
    }
    interface Presenter{
        /**
         * Takes the same filters as Model.getWaresInfo but no page number.
         */
        void getWaresInfo(String type_cat,String type_ser,String typeName);
        void reSetPageNumber();
    }
}
