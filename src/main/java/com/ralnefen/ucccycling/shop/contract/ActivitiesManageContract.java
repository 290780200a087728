/*
 * MVP contract for managing one's own activities. refresh and loadmore both map onto the model's
 * getMyActivities with a start value. Deletion carries the row position through to
 * deleteActivitiesSuccess so that same row can be removed, and the view gets no delete-failure
 * callback.
 */
package com.ralnefen.ucccycling.shop.contract;

import com.ralnefen.ucccycling.shop.bean.Activities;

import java.util.List;

public interface ActivitiesManageContract {

    interface Presenter {
        void refresh();

        void loadmore();

        void deleteActivities(String activitiesID, int position);
    }

    interface Model {
        void getMyActivities(int start);

        void deleteActivities(String deleteActivities, int position);
    }

    interface OnHttpStateListnenr {

        void getMyActivitiesFaildSuccess(List<Activities> activities);

        void getMyActivitiesFaild(String msg);

        void deleteActivitiesSuccess(int position);

        void deleteActivitiesFaild(String msg);

    }

    interface View {
        void getMyActivitiesFaildSuccess(List<Activities> activities);

        void getMyActivitiesFaild();

        void deleteActivitiesSuccess(int position);
    }
}
