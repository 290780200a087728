/*
 * Drives the paged activities list: the view calls refresh or loadmore, this presenter keeps the
 * page number and the flag, and it asks ActivitiesModel for that page. The model's answer comes
 * back through getActivitiesSuccess or getActivitiesFaild, which pass it on to the view. Paging
 * state lives only here, so a refresh has to come before load-more for the page numbers to line
 * up.
 */
package com.ralnefen.ucccycling.discover.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.discover.contract.ActivitiesContract;
import com.ralnefen.ucccycling.discover.model.ActivitiesModel;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class ActivitiesPresenter implements ActivitiesContract.Presenter,ActivitiesContract.OnHttpStateListnenr {
    private Context context;
    private ActivitiesContract.View view;
    private ActivitiesContract.Model model;


    /**
     * Sent to the model with every request; refresh resets it to false.
     */
    private boolean brandActivityIsDown ;
    private int isDownSkip = 0;
    private int page = 1;//1 为第一页

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isBrandActivityIsDown() {
        return brandActivityIsDown;
    }

    public void setBrandActivityIsDown(boolean brandActivityIsDown) {
        this.brandActivityIsDown = brandActivityIsDown;
    }

    public int getIsDownSkip() {
        return isDownSkip;
    }

    public void setIsDownSkip(int isDownSkip) {
        this.isDownSkip = isDownSkip;
    }

    public ActivitiesPresenter(Context context, ActivitiesContract.View view){
        this.context = context;
        this.view = view;
        // The presenter is passed as both trailing arguments, so it is the object the model is
        // given to call back on.
        this.model = new ActivitiesModel(context,this,this);
    }


    @Override
    public void refresh() {
        // A refresh resets all paging state, so the first page (1) is requested again.
        brandActivityIsDown = false;
        isDownSkip = 0;
        page = 1;
        model.getActivities(brandActivityIsDown,page);
    }

    @Override
    public void loadmore() {
        // This pre-increments, so the first load-more after a refresh asks for page 2.
        model.getActivities(brandActivityIsDown,++page);
    }

    @Override
    public void getActivitiesSuccess(List<Activities> activitiesList) {
        view.getActivitiesSuccess(activitiesList);
    }

    @Override
    public void getActivitiesFaild(String message) {
        // Undoes the pre-increment in loadmore so a retry asks for the same page: page 2 fails,
        // page drops back to 1, and the next load-more requests page 2 again.
        page--;
        ToastUtil.showToast(context,message);
        view.getActivitiesFaild();
    }
}
