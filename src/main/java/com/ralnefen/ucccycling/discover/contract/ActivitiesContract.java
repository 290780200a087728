/*
 * MVP contract for the activity list: the presenter pages with refresh and loadmore, and the model
 * fetches a page and reports through OnHttpStateListnenr, whose failure carries a message.
 */
package com.ralnefen.ucccycling.discover.contract;

import com.ralnefen.ucccycling.shop.bean.Activities;

import java.util.List;

public interface ActivitiesContract {
    interface View{
        void getActivitiesSuccess(List<Activities> activities);
        void getActivitiesFaild();
    }
    interface Presenter{
        void refresh();
        void loadmore();
    }
    interface Model{
        void getActivities(boolean isBrand,int page);
    }
    interface OnHttpStateListnenr{
        void getActivitiesSuccess(List<Activities> activities);
        void getActivitiesFaild(String msg);
    }
}
