/*
 * Contract for listing a user's past feedback: the presenter asks the model, the model answers
 * through OnHttpStatuListener, and the view receives the records.
 */
package com.ralnefen.ucccycling.more.contract;

import com.ralnefen.ucccycling.more.bean.APPFeedback;

import java.util.ArrayList;

public interface UserFeedbackContract {
    interface Model{
        void getFeedBacks();
    }
    interface View{
        void getFeedBacksSuccess(ArrayList<APPFeedback> appFeedbacks);
    }
    interface Presenter{
        void getFeedBacks();
    }
    interface OnHttpStatuListener{
        void getFeedBacksSuccess(ArrayList<APPFeedback> appFeedbacks);
        /**
         * Failures carry a message, while the View side has only a success method.
         */
        void getFeedBacksFault(String msg);
    }
}
