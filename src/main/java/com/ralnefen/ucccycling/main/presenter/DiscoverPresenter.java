/*
 * Loads the discover page's hot activities, recommended routes and mileage figures. Each request
 * is forwarded to the model, which reports back through the listener callbacks, and each result
 * goes straight to the view with no toasts or checks.
 */
package com.ralnefen.ucccycling.main.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.main.contract.DiscoverContract;
import com.ralnefen.ucccycling.main.model.DiscoverModel;
import com.ralnefen.ucccycling.shop.bean.Activities;

public class DiscoverPresenter implements DiscoverContract.Presenter, DiscoverContract.OnHttpStateListnenr {

    private Context context;
    private DiscoverContract.Model model;
    private DiscoverContract.View view;

    public DiscoverPresenter(Context context, DiscoverContract.View view) {
        this.context = context;
        this.view = view;
        // The context is used here only to build the model, which gets this presenter as its
        // listener.
        model = new DiscoverModel(context, this);
    }


    @Override
    public void getHotActivities() {
        model.getHotActivities();
    }

    @Override
    public void getHotRecomRoute() {
        model.getHotRecomRoute();
    }

    @Override
    public void getMileageLists() {
        model.getMileageLists();
    }

    @Override
    public void getHotActivitiesSuccess(Activities activities) {
        view.getHotActivitiesSuccess(activities);
    }

    @Override
    public void getHotRecomRouteSuccess(RecomRoute recomRoute) {
        view.getHotRecomRouteSuccess(recomRoute);
    }

    @Override
    public void getMileageLists(String recomRoute, String sportRoute, String challengeRoute) {
        view.getMileageLists(recomRoute,sportRoute,challengeRoute);
    }
}
