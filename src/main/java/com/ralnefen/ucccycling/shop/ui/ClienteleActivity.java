/*
 * Shows the clientele of the current user as a paged list with pull-to-refresh and load-more,
 * together with a total count, a monthly count and the user's icon. A presenter answers requests
 * through getMembersSuccess, getMembersFaild, getTotalCountSuccess and getMonthCountSuccess. The
 * shared isRefresh flag, set before each list request, decides whether a page replaces the rows or
 * is appended. Each onResume reloads the first page and both counts.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.shop.adapter.ClienteleAdapter;
import com.ralnefen.ucccycling.shop.bean.ClienteleUser;
import com.ralnefen.ucccycling.shop.contract.ClienteleContract;
import com.ralnefen.ucccycling.shop.presenter.ClientelePresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.util.List;

public class ClienteleActivity extends BaseActivity implements ClienteleContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.crv_UserIcon)
    CustomRoundView crvUserIcon;
    @BindView(R.id.tv_TotalCount)
    TextView tvTotalCount;
    @BindView(R.id.tv_MonthCount)
    TextView tvMonthCount;

    public ClienteleContract.Presenter presenter;
    public ClienteleAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * True for a first-page reload, false for a load-more. It must be set before the presenter is
     * called, because the list callbacks read it.
     */
    public boolean isRefresh = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientele);

        // Created before the listeners below, which call it.
        presenter = new ClientelePresenter(this, this);
        initRefreshLayout();
        initRecyclerView();
        // The icon comes from the current user's "usericon" file. If there is none, nothing is
        // loaded.
        AVFile avFile = AVUser.getCurrentUser().getAVFile("usericon");
        if (avFile != null) {
            GlideUtil.loadDefault(getApplicationContext(), avFile.getUrl(), crvUserIcon);
        }
    }

    private void initRefreshLayout() {
        // The spinner shows at once because onResume starts a reload right after creation.
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.refresh();
                // Load-more is switched off while reloading, and getMembersSuccess switches it
                // back on.
                adapter.setEnableLoadMore(false);
            }
        });
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new ClienteleAdapter();
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the pending request as a load-more, so its page is appended.
                isRefresh = false;
                presenter.loadmore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.fat_Search)
    public void clickSearch() {

    }

    @Override
    public void onResume() {
        super.onResume();
        isRefresh = true;
        // Three separate requests are made. Each count callback updates its own label, so their
        // order of arrival does not matter.
        presenter.refresh();
        presenter.getTotalCount();
        presenter.getMonthCount();
    }

    @Override
    public void getMembersSuccess(List<ClienteleUser> clienteleUser) {
        int datasize = clienteleUser == null ? 0 : clienteleUser.size();
        adapter.setEnableLoadMore(true);
        if (isRefresh) {
            // A reload replaces all rows and stops the spinner.
            adapter.setNewData(clienteleUser);
            swipeLayout.setRefreshing(false);
        } else {
            adapter.addData(clienteleUser);
        }
        // A page of fewer than 20 ends paging, and null counts as 0. For example, 20 rows allows
        // another request, while 13 stops it.
        if (datasize < 20) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getMembersFaild() {
        // A failed reload keeps the current rows and only stops the spinner. A failed load-more
        // marks the footer as failed.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void getTotalCountSuccess(int totalCount) {
        // The count is shown as a plain decimal number.
        tvTotalCount.setText(String.valueOf(totalCount));
    }

    @Override
    public void getMonthCountSuccess(int monthCount) {
        tvMonthCount.setText(String.valueOf(monthCount));
    }
}
