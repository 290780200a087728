/*
 * Shows the user's favorites in one RecyclerView and switches between an activities list and a
 * route list with a radio group. Both adapters are built once in onCreate and swapped on the
 * RecyclerView. FAVORITE_CURRENT picks which list the presenter loads, and isRefresh picks whether
 * the next callback replaces the list or appends a page. Pull-to-refresh, tab changes and onResume
 * set isRefresh true and call presenter.refresh, while each adapter's load-more listener sets it
 * false and calls presenter.loadmore. The presenter answers through the get...Success and
 * get...Faild callbacks, which stop the spinner or settle the load-more footer.
 */
package com.ralnefen.ucccycling.more.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.discover.adapter.ActivitiesAdapter;
import com.ralnefen.ucccycling.discover.adapter.RecomRouteAdapter;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.discover.ui.RouteDetailActivity;
import com.ralnefen.ucccycling.more.contract.FavoriteContract;
import com.ralnefen.ucccycling.more.presenter.FavoritePresenter;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.ui.ActivitiesDetailActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏
 */

public class FavoriteActivity extends BaseActivity implements FavoriteContract.View {

    @BindView(R.id.rb_Activities)
    RadioButton rbActivities;
    @BindView(R.id.rb_Route)
    RadioButton rbRoute;
    @BindView(R.id.rb_Vehicle)
    RadioButton rbVehicle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rg_Favprite)
    RadioGroup rgFavprite;


    private LinearLayoutManager manager;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Tab codes handed to the presenter. FAVORITE_CURRENT starts on the activities tab, so the
     * first load after onResume fills the activities list.
     */
    private final int FAVORITE_ACTIVITIES = 1;
    public int FAVORITE_CURRENT = FAVORITE_ACTIVITIES;

    private final int FAVORITE_ROUTE = 2;
    private final int FAVORITE_VEHICLE = 0;


    public FavoriteContract.Presenter presenter;
    public ActivitiesAdapter activitiesAdapter;


    public RecomRouteAdapter recomRouteAdapter;
    /**
     * When true, the next success callback replaces the list and stops the swipe spinner. When
     * false, it appends a page to the adapter.
     */
    public boolean isRefresh = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        // The presenter is created before the init calls because every listener and onResume reach
        // it through this field.
        presenter = new FavoritePresenter(this, this);
        initRadioGroup();
        initRefreshLayout();
        // No adapter is attached here. onResume runs after onCreate and attaches the adapter that
        // matches FAVORITE_CURRENT.
        initRecyclerView();
        initActivitiesAdapter();
        initRouteAdapter();


    }

    private void initRouteAdapter() {

        recomRouteAdapter = new RecomRouteAdapter();
        recomRouteAdapter.openLoadAnimation();
        recomRouteAdapter.setLoadMoreView(new MyLoadMoreView());
        recomRouteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the coming callback as an append. presenter.loadmore asks for more of
                // whichever tab is current.
                isRefresh = false;
                presenter.loadmore(FAVORITE_CURRENT);
            }
        }, recyclerView);

        recomRouteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FavoriteActivity.this, RouteDetailActivity.class);
                Bundle bundle = new Bundle();
                // The tapped route is passed to RouteDetailActivity under the key "data". The cast
                // requires the adapter's items to be Serializable.
                bundle.putSerializable("data",(Serializable)recomRouteAdapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    private void initActivitiesAdapter() {
        activitiesAdapter = new ActivitiesAdapter();
        activitiesAdapter.openLoadAnimation();
        activitiesAdapter.setLoadMoreView(new MyLoadMoreView());
        activitiesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                presenter.loadmore(FAVORITE_CURRENT);
            }
        }, recyclerView);
        activitiesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(FavoriteActivity.this, ActivitiesDetailActivity.class);
                Bundle bundle = new Bundle();
                // The tapped activity goes to ActivitiesDetailActivity under the key "activities",
                // which is a different key from the route screen's "data".
                bundle.putSerializable("activities",(Serializable)activitiesAdapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    private void initRecyclerView() {

        manager = new LinearLayoutManager(FavoriteActivity.this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Item changes do not resize the RecyclerView itself, so swapping data does not force it
        // to re-measure.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

    }


    private void initRefreshLayout() {
        // The spinner is shown from the start because onResume triggers a refresh right away. The
        // refresh's success or failure callback turns it off.
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.refresh(FAVORITE_CURRENT);
                // Load-more is switched off on both adapters while a refresh is in flight. This
                // stops a scroll to the bottom from starting a loadmore that would flip isRefresh
                // to false mid-refresh. The success callback turns it back on.
                activitiesAdapter.setEnableLoadMore(false);
                recomRouteAdapter.setEnableLoadMore(false);
            }
        });
    }


    private void initRadioGroup() {
        rgFavprite.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isRefresh = true;
                // The presenter's paging state is reset before the newly chosen tab's first
                // refresh.
                presenter.reSetPage();
                swipeLayout.setRefreshing(true);
                if (checkedId == R.id.rb_Activities) {
                    FAVORITE_CURRENT = FAVORITE_ACTIVITIES;
                    // Emptying the adapter before attaching it keeps rows from an earlier load off
                    // screen while the refresh runs.
                    activitiesAdapter.setNewData(null);
                    recyclerView.setAdapter(activitiesAdapter);
                    presenter.refresh(FAVORITE_CURRENT);

                } else if (checkedId == R.id.rb_Route) {
                    FAVORITE_CURRENT = FAVORITE_ROUTE;
                    recomRouteAdapter.setNewData(null);
                    recyclerView.setAdapter(recomRouteAdapter);
                    presenter.refresh(FAVORITE_CURRENT);

                } else if (checkedId == R.id.rb_Vehicle) {
                    // The vehicle tab shows a toast and reloads the current list. FAVORITE_CURRENT
                    // and the attached adapter stay as they were.
                    ToastUtil.showToast(FavoriteActivity.this,"车辆功能暂未开放");
                    presenter.refresh(FAVORITE_CURRENT);


                }
            }
        });
    }


    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including coming back from a detail screen, reloads the current tab's list.
        BaseQuickAdapter adapter = FAVORITE_CURRENT == FAVORITE_ROUTE ? recomRouteAdapter : activitiesAdapter;
        // Any tab code other than FAVORITE_ROUTE falls back to the activities adapter.
        adapter.setNewData(null);
        recyclerView.setAdapter(adapter);
        presenter.refresh(FAVORITE_CURRENT);
    }

    @Override
    public void getActivitiesSuccess(List<Activities> activities) {
        // A null list counts as zero items, so it closes paging below. For example, a page of 10
        // leaves load-more open, while 7 or null ends it.
        int size = activities == null ? 0 : activities.size();
        activitiesAdapter.setEnableLoadMore(true);
        // A refresh replaces the list and stops the spinner. A load-more appends the page and
        // leaves the spinner alone.
        if (isRefresh){
            activitiesAdapter.setNewData(activities);
            swipeLayout.setRefreshing(false);
        }
        else
            activitiesAdapter.addData(activities);
        // Fewer than 10 items (the model's page size) is taken as the last page. Passing true hides
        // the end footer.
        if(size<10){
            activitiesAdapter.loadMoreEnd(true);
        }else{
            activitiesAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getActivitiesFaild() {
        // A failed refresh only stops the spinner and keeps the rows already shown. A failed page
        // puts the footer into its failed state through loadMoreFail.
        if (isRefresh){
            swipeLayout.setRefreshing(false);
        }
        else
            activitiesAdapter.loadMoreFail();
    }

    @Override
    public void getRoutesSuccess(List<RecomRoute> recomRoutes) {
        // Follows the same rules as the activities callback. For example, 10 routes keep load-more
        // open, and 3 routes end it with the footer hidden.
        int size = recomRoutes == null ? 0 : recomRoutes.size();
        recomRouteAdapter.setEnableLoadMore(true);
        if (isRefresh){
            recomRouteAdapter.setNewData(recomRoutes);
            swipeLayout.setRefreshing(false);
        }
        else
            recomRouteAdapter.addData(recomRoutes);
        if(size<10){
            recomRouteAdapter.loadMoreEnd(true);
        }else{
            recomRouteAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getRoutesFaild() {
        // A failed route refresh stops the spinner, and a failed route page marks the footer as
        // failed.
        if (isRefresh){
            swipeLayout.setRefreshing(false);
        }
        else
            recomRouteAdapter.loadMoreFail();
    }



}
