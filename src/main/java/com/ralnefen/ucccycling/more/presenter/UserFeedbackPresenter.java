/*
 * Fetches the user's feedback list. getFeedBacks asks the model, which calls back into this
 * presenter. The presenter hands a successful list to the view or shows the failure message as a
 * toast.
 */
package com.ralnefen.ucccycling.more.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.more.bean.APPFeedback;
import com.ralnefen.ucccycling.more.contract.UserFeedbackContract;
import com.ralnefen.ucccycling.more.model.UserFeedbackModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.ArrayList;

public class UserFeedbackPresenter implements UserFeedbackContract.Presenter, UserFeedbackContract.OnHttpStatuListener {
    private Context context;
    private UserFeedbackContract.View view;
    private UserFeedbackContract.Model model;

    public UserFeedbackPresenter(Context context, UserFeedbackContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new UserFeedbackModel(context, this);
    }

    @Override
    public void getFeedBacks() {
        model.getFeedBacks();
    }

    @Override
    public void getFeedBacksSuccess(ArrayList<APPFeedback> feedbacks) {
        view.getFeedBacksSuccess(feedbacks);
    }

    @Override
    public void getFeedBacksFault(String msg) {
        // On failure only a toast is shown; the view receives no call and keeps whatever it showed
        // before.
        ToastUtil.showToast(context, msg);
    }
}
