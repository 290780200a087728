/*
 * Drives the roadbook management list. It forwards refresh, paging and delete requests to
 * RbManageModel and, as that model's listener, passes results back to the view, showing messages
 * as toasts. It keeps the current page number, which the failure callback adjusts.
 */
package com.ralnefen.ucccycling.roadbook.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RbManageContract;
import com.ralnefen.ucccycling.roadbook.model.RbManageModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class RbManagePresenter implements RbManageContract.Presenter, RbManageContract.OnHttpStateListnenr {
    private Context context;
    private RbManageContract.Model model;
    private RbManageContract.View view;
    private int page;

    public RbManagePresenter(Context context, RbManageContract.View view) {
        this.context = context;
        this.view = view;
        model = new RbManageModel(context, this);
    }

    @Override
    public void refresh() {
        page = 1;
        model.getRoadBooks(page);
    }

    @Override
    public void loadmore() {
        // Increments before the request, so the counter moves ahead of the loaded data until a
        // callback arrives.
        model.getRoadBooks(++page);
    }

    @Override
    public void deleteRoadBook(int position, String objectId) {
        model.deleteRoadBook(position, objectId);
    }

    @Override
    public void getRoadBooksSuccess(List<RoadBook> list) {
        view.getRoadBooksSuccess(list);
    }

    @Override
    public void getRoadBooksFaild(String message) {
        // Steps the counter back on failure so the next loadmore asks for the same page again.
        // After page 2 loads, a failed page 3 leaves page at 2, and the retry requests 3.
        page--;
        ToastUtil.showToast(context, message);
        view.getRoadBooksFaild();
    }

    @Override
    public void deleteRoadBookSuccess(int position) {
        ToastUtil.showToast(context, "删除成功");
        view.deleteRoadBookSuccess(position);
    }

    @Override
    public void deleteRoadBookFaild(String message) {
        // Failure only shows a toast and the view is not told, so the row stays in the list.
        ToastUtil.showToast(context, message);
    }
}
