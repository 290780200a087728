/*
 * Mediates a route detail screen: favourite checks, favourite toggles and route downloads go to
 * RouteDetailModel, and the model's callbacks come back here to update the view or show toasts.
 * Download feedback casts the context to RouteDetailActivity, so the presenter only works when it
 * is built with that activity. A loading dialog opens before the download request and closes on
 * either outcome.
 */
package com.ralnefen.ucccycling.discover.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.discover.contract.RouteDetailContract;
import com.ralnefen.ucccycling.discover.model.RouteDetailModel;
import com.ralnefen.ucccycling.discover.ui.RouteDetailActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class RouteDetailPresenter implements RouteDetailContract.Presenter,RouteDetailContract.OnHttpStateListnenr {
    private Context context;
    private RouteDetailContract.View view;
    private RouteDetailContract.Model model;

    public RouteDetailPresenter(Context context, RouteDetailContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new RouteDetailModel(context,this);
    }

    @Override
    public void checkLoved(String itemid) {
        model.checkLoved(itemid);
    }

    @Override
    public void clickLoved(String itemid, boolean islove) {
        // islove is passed through unchanged; the model's reply arrives as one of the loved or
        // unloved success and failure callbacks below.
        model.clickLoved(itemid,islove);
    }

    @Override
    public void downloadRoute(RecomRoute recomRoute) {
        ((RouteDetailActivity)context).showLoading("正在下载");
        model.downloadRoute(recomRoute);
    }

    @Override
    public void checkLovedSuccess(boolean islove) {
        view.checkLovedSuccess(islove);
    }

    @Override
    public void lovedSuccess() {
        view.lovedSuccess();
    }

    @Override
    public void lovedFaild(String message) {
        ToastUtil.showToast(context,message);
        view.lovedFaild();
    }

    @Override
    public void unloveSuccess() {
        view.unloveSuccess();
    }

    @Override
    public void unlovedFaild(String message) {
        ToastUtil.showToast(context,message);
        view.unlovedFaild();
    }

    @Override
    public void downloadRouteSuccess() {
        ((RouteDetailActivity)context).hideLoading();
        // A successful download only closes the dialog and shows a toast; the view interface is
        // not told.
        ToastUtil.showToast(context,"路书已下载至您的路书当中");
    }

    @Override
    public void downloadRouteFaild(String message) {
        ((RouteDetailActivity)context).hideLoading();
        ToastUtil.showToast(context,message);
    }
}
