/*
 * Forwards ranking-list requests from the view to RankingListModel and relays the model's results
 * back. On success it passes the rider's own mileage and the fetched users to the view; on failure
 * it shows the message as a toast, then notifies the view. It keeps no paging state: the board
 * index and the view's accumulated list travel with each call.
 */
package com.ralnefen.ucccycling.discover.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.discover.bean.RankingUser;
import com.ralnefen.ucccycling.discover.contract.RankingListContract;
import com.ralnefen.ucccycling.discover.model.RankingListModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class RankingListPresenter implements RankingListContract.Presenter, RankingListContract.OnHttpStateListnenr {
    private Context context;
    private RankingListContract.View view;
    private RankingListContract.Model model;

    public RankingListPresenter(Context context, RankingListContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new RankingListModel(context, this);
    }


    @Override
    public void refresh(int index, List<RankingUser> rankingUsers) {
        model.getRankingList(index, rankingUsers);
    }

    @Override
    public void loadmore(int index, List<RankingUser> rankingUsers) {
        // Same call as refresh; the view's own flag decides whether the results start a new list
        // or extend the current one.
        model.getRankingList(index, rankingUsers);
    }

    @Override
    public void getRankingListSuccess(float myMileage, List<RankingUser> rankingUsers) {
        view.getRankingListSuccess(myMileage, rankingUsers);
    }

    @Override
    public void getRankingListFaild(String message) {
        ToastUtil.showToast(context, message);
        view.getRankingListFaild();
    }

}
