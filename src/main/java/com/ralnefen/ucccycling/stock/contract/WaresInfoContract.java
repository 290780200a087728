/*
 * Defines banner loading for one ware. The view receives the banner URLs and its selectable
 * options, or an error.
 */
package com.ralnefen.ucccycling.stock.contract;

import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;

import java.util.List;

public interface WaresInfoContract {
    interface Model{
        void getBanner(WaresInfoBean bean);
    }
    interface View{
        void getBannerSuccess(String[] bannerURL,List<ChooseWaresInfoBean> chooseWaresInfoBean);
        void error(String error);
    }
    interface Presenter{
        void getBanner(WaresInfoBean bean );
    }
}
