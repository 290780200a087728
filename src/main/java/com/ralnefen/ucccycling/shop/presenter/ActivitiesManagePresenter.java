/*
 * Pages through the current user's activities for a list view and deletes single entries. It keeps
 * the page index so refresh and load-more requests stay in step. Results from
 * ActivitiesManageModel return through the listener methods this class implements.
 */
package com.ralnefen.ucccycling.shop.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.contract.ActivitiesManageContract;
import com.ralnefen.ucccycling.shop.model.ActivitiesManageModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class ActivitiesManagePresenter implements ActivitiesManageContract.Presenter, ActivitiesManageContract.OnHttpStateListnenr {

    private Context context;
    private ActivitiesManageContract.View view;
    private ActivitiesManageContract.Model model;
    /**
     * Page index for getMyActivities; refresh resets it to 1.
     */
    private int page = 0;

    public ActivitiesManagePresenter(Context context, ActivitiesManageContract.View view){
        this.context = context;
        this.view = view;
        model = new ActivitiesManageModel(context, this);
    }

    @Override
    public void refresh() {
        page = 1;
        model.getMyActivities(page);
    }

    @Override
    public void loadmore() {
        // Pre-increment advances to the next page, then sends it. After refresh, the first
        // loadmore requests page 2.
        model.getMyActivities(++ page);
    }

    @Override
    public void deleteActivities(String activitiesId, int position) {
        // position is passed through and handed back in deleteActivitiesSuccess, so the view knows
        // which row to remove without searching.
        model.deleteActivities(activitiesId, position);
    }

    @Override
    public void getMyActivitiesFaildSuccess(List<Activities> activities) {
        view.getMyActivitiesFaildSuccess(activities);
    }

    @Override
    public void getMyActivitiesFaild(String message) {
        // Undoing the increment makes the next load-more retry the same page. After a failed
        // request for page 3, page returns to 2 and the next loadmore asks for 3 again. A failed
        // refresh leaves page at 0, so the next loadmore requests page 1.
        page --;
        ToastUtil.showToast(context, message);
        view.getMyActivitiesFaild();
    }

    @Override
    public void deleteActivitiesSuccess(int position) {
        view.deleteActivitiesSuccess(position);
        ToastUtil.showToast(context, "删除成功");
    }

    @Override
    public void deleteActivitiesFaild(String message) {
        ToastUtil.showToast(context, message);
    }
}
