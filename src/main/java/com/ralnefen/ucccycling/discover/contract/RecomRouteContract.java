/*
 * MVP contract for recommended routes: paged loads by the model come back through
 * OnHttpStateListnenr as a route list or a failure message.
 */
package com.ralnefen.ucccycling.discover.contract;

import com.ralnefen.ucccycling.discover.bean.RecomRoute;

import java.util.List;

public interface RecomRouteContract {
    interface View{
        void getRoutesSuccess(List<RecomRoute> routes);
        void getRoutesFaild();
    }
    interface Presenter{
        void refresh();
        void loadmore();
    }
    interface Model{
        /**
         * page is 1-based, since RecomRouteModel skips (page - 1) * 10 rows.
         */
        void getRoutes(int page);
    }
    interface OnHttpStateListnenr{
        void getRoutesSuccess(List<RecomRoute> routes);
        void getRoutesFaild(String msg);
    }
}
