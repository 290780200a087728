/*
 * MVP contract for a route's detail screen: checking and toggling whether the current user has
 * favourited the route, and copying it into the user's roadbooks, each with success and failure
 * callbacks.
 */
package com.ralnefen.ucccycling.discover.contract;

import com.ralnefen.ucccycling.discover.bean.RecomRoute;

public interface RouteDetailContract {
    interface View{
        void checkLovedSuccess(boolean isLoved);

        void lovedSuccess();
        void lovedFaild();

        void unloveSuccess();
        void unlovedFaild();
    }
    interface Presenter{
        void checkLoved(String targetObjectId);
        /**
         * loved true adds a favourite; false removes every matching one.
         */
        void clickLoved( String targetObjectId,boolean loved);
        void downloadRoute(RecomRoute recomRoute);
    }
    interface Model{
        void checkLoved(String targetObjectId);
        void clickLoved(String targetObjectId,boolean loved);
        void downloadRoute(RecomRoute recomRoute);
    }
    interface OnHttpStateListnenr{
        void checkLovedSuccess(boolean loved);

        void lovedSuccess();
        void lovedFaild(String msg);

        void unloveSuccess();
        void unlovedFaild(String msg);
        /**
         * Download outcomes exist only on the listener; View has no matching methods.
         */
        void downloadRouteSuccess();
        void downloadRouteFaild(String msg);
    }
}
