/*
 * Shows a pull-to-refresh, paged list of recommended routes and opens a detail screen for the
 * route that is tapped. onCreate creates the presenter, sets up the swipe layout and the list, and
 * then asks the presenter for the first page. The presenter answers through getRoutesSuccess or
 * getRoutesFaild. The shared isRefresh flag is set by whichever of pull-to-refresh or load-more
 * fired last, and it decides whether results replace the list or are appended, and which spinner
 * stops.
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
import com.ralnefen.ucccycling.discover.adapter.RecomRouteAdapter;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.discover.contract.RecomRouteContract;
import com.ralnefen.ucccycling.discover.presenter.RecomRoutePresenter;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.io.Serializable;
import java.util.List;

// 推荐路线界面
public class RecomRouteActivity extends BaseActivity implements RecomRouteContract.View {

    // view
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    // data
    private LinearLayoutManager manager;
    /**
     * Holds the loaded routes; item clicks read the tapped route back from this adapter's data
     * list by position.
     */
    public RecomRouteAdapter recomRouteAdapter;
    public RecomRouteContract.Presenter presenter;
    /**
     * True while the latest request is a refresh and false while it is a load-more; it starts true
     * because the first request from onCreate is a refresh.
     */
    public boolean isRefresh = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomroute);
        // Created before the listeners are attached, because both the refresh callback and the
        // load-more callback call it.
        presenter = new RecomRoutePresenter(this, this);
        initRefreshLayout();
        initRecyclerView();

        // 加载数据
        presenter.refresh();
    }

    // 初始化下拉刷新
    private void initRefreshLayout() {
        // Shows the spinner at once to cover the first refresh started in onCreate;
        // getRoutesSuccess or getRoutesFaild turns it off.
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the coming reply as a refresh, so getRoutesSuccess replaces the list
                // instead of appending to it.
                isRefresh = true;
                // 刷新
                presenter.refresh();
                // 刷新期间禁止加载更多
                recomRouteAdapter.setEnableLoadMore(false);
            }
        });
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        recomRouteAdapter = new RecomRouteAdapter();
        recomRouteAdapter.openLoadAnimation();//列表项加载动画
        // 自定义loadmoreview
        recomRouteAdapter.setLoadMoreView(new MyLoadMoreView());
        // 添加加载更多
        recomRouteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Cleared so the reply is appended, and so a failure shows the adapter's load-more
                // error instead of touching the swipe spinner.
                isRefresh = false;
                presenter.loadmore();
            }
        }, recyclerView);//在recyclerView中显示
        recyclerView.setAdapter(recomRouteAdapter);

        // 每一项的点击
        recomRouteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RecomRouteActivity.this, RouteDetailActivity.class);
                // 携带数据
                Bundle bundle = new Bundle();
                // The position indexes the adapter's data list, and the route is passed as
                // Serializable under the key "data", where RouteDetailActivity reads it back.
                bundle.putSerializable("data", (Serializable) recomRouteAdapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    /*---------------回调------------*/
    @Override
    public void getRoutesSuccess(List<RecomRoute> routes) {
        // 注意，当决定加载数据是用的是集合的size而不是每页数量
        int count = (routes == null ? 0 : routes.size());
        // Turns load-more back on, because a pull-to-refresh turns it off while it runs.
        recomRouteAdapter.setEnableLoadMore(true);
        if (isRefresh) {
            // A refresh replaces the whole list and stops the pull spinner; a load-more only
            // appends the new page.
            recomRouteAdapter.setNewData(routes);
            swipeLayout.setRefreshing(false);
        } else {
            recomRouteAdapter.addData(routes);
        }
        // 加载完毕
        if (count < 10) {
            // A page counts as full at 10 items. If 10 come back, another page is requested. If 7
            // come back, or null (counted as 0), paging ends and the end view is hidden.
            recomRouteAdapter.loadMoreEnd(true);
        } else {
            // Lets the adapter request the next page when the user scrolls to the end again.
            recomRouteAdapter.loadMoreComplete();
        }
    }

    @Override
    public void getRoutesFaild() {
        // When a refresh fails, only the spinner stops and the old list stays; when a load-more
        // fails, the adapter shows its failed state.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            recomRouteAdapter.loadMoreFail();
        }
    }
}
