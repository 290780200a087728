/*
 * Relays activity-detail requests from the view to ActivitiesDetailModel and turns the model's
 * answers into view updates and toasts. Each request method passes its arguments straight through.
 * Results come back asynchronously through the OnHttpStateListener methods this class implements.
 */
package com.ralnefen.ucccycling.shop.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.shop.bean.JoinUser;
import com.ralnefen.ucccycling.shop.contract.ActivitiesDetailContract;
import com.ralnefen.ucccycling.shop.model.ActivitiesDetailModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class ActivitiesDetailPresenter implements ActivitiesDetailContract.Presenter, ActivitiesDetailContract.OnHttpStateListener {

    private Context context;
    private ActivitiesDetailContract.View view;
    private ActivitiesDetailContract.Model model;

    public ActivitiesDetailPresenter (Context context, ActivitiesDetailContract.View view){
        this.context = context;
        this.view = view;
        this.model = new ActivitiesDetailModel(context, this);
    }

    @Override
    public void hasLoved(String objectId) {
        // Only starts the lookup; the answer arrives later in getHasLovedSuccess or
        // getHasLovedFaild.
        model.hasLoved(objectId);
    }

    @Override
    public void clickLoved(String objectId, boolean isClear) {
        // isClear is passed through unchanged. The model replies through either the loved or the
        // unlove success and failure callbacks below.
        model.clickLoved(objectId, isClear);
    }

    @Override
    public void getJoinUsers(String objectId, int size) {
        // size is passed through unchanged. The model reports through getJoinUsersSuccess, and its
        // isAllLoad flag goes straight to the view.
        model.getJoinUsers(objectId, size);
    }

    @Override
    public void joinActivities(String objectId) {
        model.joinActivities(objectId);
    }

    @Override
    public void unjoinActivities(String objectId) {
        model.unjoinActivities(objectId);
    }

    @Override
    public void getHasLovedSuccess(boolean isLoved) {
        view.getHasLovedSuccess(isLoved);
    }

    /**
     * A failed lookup only shows a toast. The view is not told, so it keeps its current love
     * state.
     */
    @Override
    public void getHasLovedFaild(String message) {
        ToastUtil.showToast(context, message);
    }

    @Override
    public void lovedSuccess() {
        view.lovedSuccess();
        ToastUtil.showToast(context, "收藏成功");
    }

    @Override
    public void lovedFaild(String message) {
        // Failures of love, unlove, join and unjoin all notify the view before the toast, so it
        // learns of the failure as well as the user.
        view.lovedFaild();
        ToastUtil.showToast(context, message);
    }

    @Override
    public void unloveSuccess() {
        view.unloveSuccess();
        ToastUtil.showToast(context, "取消收藏成功");
    }

    @Override
    public void unloveFaild(String message) {
        view.unloveFaild();
        ToastUtil.showToast(context, message);
    }

    @Override
    public void getJoinUsersSuccess(boolean isAllLoad, List<JoinUser> list) {
        view.getJoinUsersSuccess(isAllLoad, list);
    }

    /**
     * Like the love-state lookup, a failed member fetch only shows a toast and leaves the view
     * unchanged.
     */
    @Override
    public void getJoinUsersFaild(String message) {
        ToastUtil.showToast(context, message);
    }

    @Override
    public void joinActivitiesSuccess() {
        view.joinActivitiesSuccess();
        ToastUtil.showToast(context, "报名成功");
    }

    @Override
    public void joinActivitiesFaild(String message) {
        view.joinActivitiesFaild();
        ToastUtil.showToast(context, message);
    }

    @Override
    public void unjoinActivitiesSuccess() {
        view.unjoinActivitiesSuccess();
        ToastUtil.showToast(context, "取消报名成功");
    }

    @Override
    public void unjoinActivitiesFaild(String message) {
        view.unjoinActivitiesFaild();
        ToastUtil.showToast(context, message);
    }
}
