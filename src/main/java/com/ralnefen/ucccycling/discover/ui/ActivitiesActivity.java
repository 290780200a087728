/*
 * Screen listing activities with pull-to-refresh and scroll-triggered load-more. The swipe and
 * load-more callbacks set isRefresh and call the presenter. The answer arrives in
 * getActivitiesSuccess or getActivitiesFaild, where isRefresh decides whether the adapter's data
 * is replaced or appended to, and whether the spinner or the load-more footer is updated. Tapping
 * a row opens the detail screen with that Activities object.
 */
package com.ralnefen.ucccycling.discover.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.discover.adapter.ActivitiesAdapter;
import com.ralnefen.ucccycling.discover.contract.ActivitiesContract;
import com.ralnefen.ucccycling.discover.presenter.ActivitiesPresenter;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.ui.ActivitiesDetailActivity;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.io.Serializable;
import java.util.List;

public class ActivitiesActivity extends BaseActivity implements ActivitiesContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    public ActivitiesAdapter activitiesAdapter;
    private LinearLayoutManager manager;
    public ActivitiesContract.Presenter presenter;
    /**
     * True for the first load and for swipe refreshes, false while a load-more is running; both
     * presenter callbacks read it.
     */
    public boolean isRefresh = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);

        presenter = new ActivitiesPresenter(this,this);
        presenter.refresh();

        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // Shows the spinner for the first load, which onCreate has already started;
        // getActivitiesSuccess or getActivitiesFaild turns it off.
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.refresh();

                // Load-more stays off during a refresh, so a scroll near the bottom cannot start a
                // second request at the same time; a successful response turns it back on.
                activitiesAdapter.setEnableLoadMore(false);
            }
        });
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        activitiesAdapter = new ActivitiesAdapter();
        activitiesAdapter.openLoadAnimation();
        activitiesAdapter.setLoadMoreView(new MyLoadMoreView());
        activitiesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                presenter.loadmore();
            }
        },recyclerView);
        recyclerView.setAdapter(activitiesAdapter);
        activitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //  活动详情
                Intent intent = new Intent(ActivitiesActivity.this, ActivitiesDetailActivity.class);
                Bundle bundle = new Bundle();
                // The clicked item goes into the bundle under "activities"; the cast needs
                // Activities to implement Serializable, or it throws ClassCastException.
                bundle.putSerializable("activities", (Serializable) activitiesAdapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    @Override
    public void getActivitiesSuccess(List<Activities> activitiesList) {
        // A null list counts as zero items, so it also ends load-more below.
        int size = activitiesList == null?0:activitiesList.size();

        activitiesAdapter.setEnableLoadMore(true);
        if(isRefresh){
            // A refresh replaces the list and hides the spinner; a load-more appends the new page
            // instead.
            activitiesAdapter.setNewData(activitiesList);
            swipeLayout.setRefreshing(false);
        }else{
            activitiesAdapter.addData(activitiesList);
        }

        // Fewer than 10 items (a page) is taken as the last page. For example, 10 returned keeps
        // load-more open, while 7 ends it.
        if(size < 10){
            activitiesAdapter.loadMoreEnd(true);
        }else{
            activitiesAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getActivitiesFaild() {
        if(isRefresh){
            swipeLayout.setRefreshing(false);
        }else{
            // A failed load-more shows the footer's failure state; the presenter has already
            // rolled its page number back.
            activitiesAdapter.loadMoreFail();
        }
    }
}
