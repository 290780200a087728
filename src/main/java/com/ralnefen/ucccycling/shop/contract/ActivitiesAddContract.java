/*
 * MVP contract for creating an activity. The presenter gathers one field at a time through its
 * setters, including the title image, the place with its LatLng, and a road book; submit() then
 * passes the bitmap and the Activities to the model. Results return through OnHttpStateListnenr,
 * where only failure carries a message, and only success reaches the view.
 */
package com.ralnefen.ucccycling.shop.contract;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.shop.bean.Activities;

public interface ActivitiesAddContract {

    interface Presenter {
        void setTitle(String title);

        void setActivities(Activities activities);

        void setTitleImg(Bitmap bitmap);

        void setStartTime(String value);

        void setEndTime(String value);

        void setDeadLine(String value);

        void setPlace(String value, LatLng location);

        void setContact(String value);

        void setTel(String value);

        void setRoadBook(RoadBook roadBook);

        void setDifficulty(String value);

        /**
         * Receives text even though Activities.cost is an int.
         */
        void setCost(String value);

        void setApplyNumber(int value);

        void setDistance(int value);

        void setDesc(String value);

        void submit();
    }

    interface Model {
        void submit(Bitmap bitmap, Activities activities);
    }

    interface OnHttpStateListnenr {
        void submitSuccess();

        void submitFaild(String msg);
    }

    interface View {
        void submitSuccess();
    }
}
