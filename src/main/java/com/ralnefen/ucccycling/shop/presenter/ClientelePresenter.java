/*
 * Pages through a list of member records and fetches two counts for the same screen, passing each
 * ClienteleModel result to the view. The page index lives here: refresh sets it to 1, loadmore
 * advances it, and a failed page request steps it back.
 */
package com.ralnefen.ucccycling.shop.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.shop.bean.ClienteleUser;
import com.ralnefen.ucccycling.shop.contract.ClienteleContract;
import com.ralnefen.ucccycling.shop.model.ClienteleModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class ClientelePresenter implements ClienteleContract.Presenter, ClienteleContract.OnHttpStateListener {

    private ClienteleContract.View view;
    private ClienteleContract.Model model;
    private Context context;
    /**
     * Starts at 0 as the int field default, so a loadmore before any refresh requests page 1.
     */
    private int page;

    public ClientelePresenter(Context context, ClienteleContract.View view){
        this.context = context;
        this.view = view;
        model = new ClienteleModel(context, this);
    }

    @Override
    public void refresh() {
        page = 1 ;
        model.getMembers(page);
    }

    @Override
    public void loadmore() {
        // Pre-increment: page moves up by one, then the request uses it. After refresh, the first
        // loadmore requests page 2.
        model.getMembers(++ page);
    }

    @Override
    public void getTotalCount() {
        // The total and monthly counts are fetched independently of paging. Their failures only
        // show a toast and leave the view's figures as they were.
        model.getTotalCount();
    }

    @Override
    public void getMonthCount() {
        model.getMonthCount();
    }

    @Override
    public void getMembersSuccess(List<ClienteleUser> members) {
        view.getMembersSuccess(members);
    }

    @Override
    public void getMembersFaild(String message) {
        // Stepping back lets the next loadmore ask for the page that failed. For example, a failed
        // page 2 returns page to 1, so the next loadmore sends 2 again.
        page --;
        view.getMembersFaild();
        ToastUtil.showToast(context, message);
    }

    @Override
    public void getTotalCountSuccess(int totalCount) {
        view.getTotalCountSuccess(totalCount);
    }

    @Override
    public void getTotalCountFaild(String message) {
        ToastUtil.showToast(context, message);
    }

    @Override
    public void getMonthCountSuccess(int monthCount) {
        view.getMonthCountSuccess(monthCount);
    }

    @Override
    public void getMonthCountFaild(String message) {
        ToastUtil.showToast(context, message);
    }
}
