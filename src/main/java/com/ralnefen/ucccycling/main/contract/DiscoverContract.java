/*
 * MVP roles for the discover screen: one activity, one recommended route and the user's three
 * mileage ranks. View and listener methods take the same arguments.
 */
package com.ralnefen.ucccycling.main.contract;

import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.shop.bean.Activities;

/**
 * 发现页契约类：热门活动、推荐路线和三个里程排名
 */
public interface DiscoverContract {
    interface View {
        void getHotActivitiesSuccess(Activities activities);

        void getHotRecomRouteSuccess(RecomRoute recomRoute);

        void getMileageLists(String totalList, String monthList, String weekList);
    }

    interface Presenter {
        void getHotActivities();

        void getHotRecomRoute();

        void getMileageLists();
    }

    interface Model {
        void getHotActivities();

        void getHotRecomRoute();

        void getMileageLists();
    }

    interface OnHttpStateListnenr {
        void getHotActivitiesSuccess(Activities activities);

        void getHotRecomRouteSuccess(RecomRoute recomRoute);

        /**
         * In DiscoverModel the three strings are rank numbers written as text, for example "3".
         */
        void getMileageLists(String totalList, String monthList, String weekList);
    }
}
