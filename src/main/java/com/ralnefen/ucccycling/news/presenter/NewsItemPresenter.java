/*
 * Keeps the current page number and turns refresh and load-more requests into model calls. Results
 * are passed straight to the view.
 */
package com.ralnefen.ucccycling.news.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.news.bean.News;
import com.ralnefen.ucccycling.news.contract.NewsItemContract;
import com.ralnefen.ucccycling.news.model.NewsItemModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.ArrayList;

public class NewsItemPresenter implements NewsItemContract.Presenter,NewsItemContract.OnHttpStateListener{
    private Context context;
    private NewsItemContract.View view;

    private NewsItemContract.Model model;

    /**
     * Stays zero until the first refresh. Refresh sets it to 1, and each load-more increments it
     * before the request.
     */
    private int page = 0;

    public NewsItemPresenter(Context context, NewsItemContract.View view){
        this.context = context;
        this.view = view;
        model = new NewsItemModel(context,this);
    }

    @Override
    public void refresh() {
        page = 1;
        model.getNewses(page);
    }

    @Override
    public void loadmore() {
        model.getNewses(++page);
    }

    @Override
    public void getNewsesSuccess(ArrayList<News> newses) {
        view.getNewsesSuccess(newses);
    }

    @Override
    public void getNewsesFaild(String msg) {
        // Steps the counter back so the next load-more asks for the same page again. After a
        // failed refresh it drops to 0.
        page--;
        ToastUtil.showToast(context,msg);
        view.getNewsesFaild();
    }
}
