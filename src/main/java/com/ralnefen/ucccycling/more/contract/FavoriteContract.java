/*
 * Defines how the favorites screen is split into model, view and presenter. The model loads one
 * page of favorite activities or routes and reports through OnHttpStatuListener, including an
 * error message. The view receives either the lists or a failure that carries no message.
 */
package com.ralnefen.ucccycling.more.contract;

import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.shop.bean.Activities;

import java.util.List;

public interface FavoriteContract {
    interface Model{
        void getActivities(int page);
        void getRoutes(int page);
    }
    interface View{
        void getActivitiesSuccess(List<Activities> activitiesList);
        void getActivitiesFaild();

        void getRoutesSuccess(List<RecomRoute> recomRouteList);
        void getRoutesFaild();
    }
    /**
     * Presenter methods take an int selecting which favorites list to act on. reSetPage resets the
     * paging state that loadmore advances.
     */
    interface Presenter{
        void loadmore(int type);
        void refresh(int type);
        void reSetPage();
    }
    interface OnHttpStatuListener{
        void getActivitiesSuccess(List<Activities> activitiesList);
        void getActivitiesFaild(String msg);

        void getRoutesSuccess(List<RecomRoute> routeList);
        void getRoutesFaild(String msg);
    }
}
