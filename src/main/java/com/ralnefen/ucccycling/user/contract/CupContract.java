/*
 * Splits the cup screen into model, view and presenter roles: Model and Presenter expose the same
 * requests, the model answers through OnHttpListener, and View gets the finished item list, while
 * month mileage writes straight into the text view it is given.
 */
package com.ralnefen.ucccycling.user.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.ArrayList;

public interface CupContract {
    interface Model{
        void getData();

        void getMonthMileage(FontAwesomeTextView fa_month_target);
    }

    interface View{
        void getDataSuccess(ArrayList<MultiItemEntity> data);
    }

    interface Presenter{
        void getData();

        void getMonthMileage(FontAwesomeTextView fa_month_target);
    }

    interface OnHttpListener{
        void getDataSuccess(ArrayList<MultiItemEntity> data);

        void getDataFaild(String error);
    }
}
