/*
 * Presenter for a paged favorites screen. The view calls refresh or loadmore with a tab index, and
 * the presenter sends the matching model request. The model reports back through the listener
 * methods, which pass results on to the view. One page counter is shared by both tabs that fetch
 * data, so switching tabs without refresh or reSetPage carries the count over. On failure the
 * counter is stepped back, so a retried load-more asks for the same page again.
 */
package com.ralnefen.ucccycling.more.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.more.contract.FavoriteContract;
import com.ralnefen.ucccycling.more.model.FavoriteModel;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class FavoritePresenter implements FavoriteContract.Presenter, FavoriteContract.OnHttpStatuListener {
    /**
     * Shared 1-based page counter: refresh and reSetPage set it to 1, loadmore raises it and the
     * failure callbacks lower it.
     */
    private int page = 1;

    private Context context;
    private FavoriteContract.View view;
    private FavoriteContract.Model model;

    public FavoritePresenter(Context context, FavoriteContract.View view) {
        this.context = context;
        this.view = view;
        // The model gets this presenter as its listener, so its callbacks land in the methods
        // below.
        this.model = new FavoriteModel(context, this);
    }

    @Override
    public void refresh(int which) {
        page = 1;
        // Index 1 fetches activities and 2 fetches routes; 0 and any other value send no request
        // but still reset the page.
        switch (which) {
            case 0:
                break;
            case 1:
                model.getActivities(page);
                break;
            case 2:
                model.getRoutes(page);
                break;
        }
    }

    @Override
    public void loadmore(int which) {
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        page++;
        switch (which) {
            case 0:
                break;
            case 1:
                model.getActivities(page);
                break;
            case 2:
                model.getRoutes(page);
                break;
        }
    }

    @Override
    public void reSetPage() {
        page = 1;
    }

    @Override
    public void getActivitiesSuccess(List<Activities> activitiesList) {
        view.getActivitiesSuccess(activitiesList);
    }

    @Override
    public void getActivitiesFaild(String msg) {
        // Undoes the increment from loadmore. The guard keeps the counter from dropping below 1: a
        // failed page 3 falls back to 2, while a failed page 1 stays 1.
        if (page > 1) page--;
        view.getActivitiesFaild();
        ToastUtil.showToast(context, msg);
    }

    @Override
    public void getRoutesSuccess(List<RecomRoute> recomRouteList) {
        view.getRoutesSuccess(recomRouteList);
    }

    @Override
    public void getRoutesFaild(String msg) {
        if (page > 1) page--;
        view.getRoutesFaild();
        ToastUtil.showToast(context, msg);
    }
}
