/*
 * Presenter for the recommended-route list: refresh and loadmore ask RecomRouteModel for a page,
 * and the model's callbacks are forwarded to the view, with failures also shown as a toast.
 */
package com.ralnefen.ucccycling.discover.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.discover.contract.RecomRouteContract;
import com.ralnefen.ucccycling.discover.model.RecomRouteModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

/**
 * Pages through recommended routes, where page 1 is the first.
 */
public class RecomRoutePresenter implements RecomRouteContract.Presenter,RecomRouteContract.OnHttpStateListnenr {
    private Context context;
    private RecomRouteContract.View view;
    private RecomRouteContract.Model model;

    private int page = 1;//1 为第一页

    public RecomRoutePresenter(Context context, RecomRouteContract.View view){
        this.context = context;
        this.view = view;
        this.model = new RecomRouteModel(context,this);
    }


    @Override
    public void refresh() {
        page = 1;
        model.getRoutes(page);
    }

    @Override
    public void loadmore() {
        // Pre-increment, so the first load-more after a refresh requests page 2.
        model.getRoutes(++page);
    }

    @Override
    public void getRoutesSuccess(List<RecomRoute> recomRouteList) {
        view.getRoutesSuccess(recomRouteList);
    }

    @Override
    public void getRoutesFaild(String message) {
        // Rolls back the pre-increment from loadmore, so the page count stays on the last page
        // that loaded: after a failed page 3, page is 2 again and the next load-more asks for page
        // 3 once more.
        page--;
        ToastUtil.showToast(context,message);
        view.getRoutesFaild();
    }
}
