/*
 * Defines paged loading of a dealer's stock by category and series.
 */
package com.ralnefen.ucccycling.stock.contract;

import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.shop_CuserStock;

import java.util.ArrayList;

public interface StockManageContract {
    interface Model{
        void getShopCUserStock(int pageNumber, String typeCat, String typeSer);
        /**
         * This call returns its value directly, unlike getShopCUserStock, which replies through
         * View.getUserStockSuccess.
         */
        DealerUserBean getDealerUserBean();
    }
    interface View{
        void getUserStockSuccess(DealerUserBean dealerUserBean,ArrayList<shop_CuserStock> shopStockBeans);
        void error(String error);
    }
    interface Presenter{
        void getShopCUserStock(String type_cat,String type_ser);
        void reSetPageNumber();
        DealerUserBean getDealerUserBean();
    }
}
