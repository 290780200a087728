/*
 * Defines one round trip: the whole cart list goes to the model, and a list of wares comes back
 * through View.success.
 */
package com.ralnefen.ucccycling.stock.contract;

import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;

import java.util.List;

public interface ShopingCarContract {
    interface Model{
        void updateAllStock(List<WaresInfoBean> all_waresInfoBeans);

    }
    interface View{
        void success(List<WaresInfoBean> beans);
    }
    interface Presenter{
        void updateAllStock(List<WaresInfoBean> all_waresInfoBeans);
    }
}
