/*
 * MVP roles for the store screen: the model loads one Store, and the presenter also offers
 * getDealerUserBean and getBean for a DealerUserBean.
 */
package com.ralnefen.ucccycling.main.contract;

import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;

/**
 * 门店页契约类
 */
public interface ShopFragmentContract {
    interface View {
        void getStoreSuccess(Store store);
    }

    interface Presenter {
        void getStore();

        void getDealerUserBean();

        DealerUserBean getBean();
    }

    interface Model {
        void getStore();
    }

    interface OnHttpStateListnenr {
        void getStoreSuccess(Store store);
    }
}
