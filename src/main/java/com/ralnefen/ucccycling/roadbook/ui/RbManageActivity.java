/*
 * Lists the user's road books in a paged RecyclerView with pull-to-refresh, asking
 * RbManagePresenter for the data and showing its results. The isRefresh flag records whether the
 * last request was a refresh or a load-more. getRoadBooksSuccess and getRoadBooksFaild read that
 * flag to decide whether to replace or append rows and which spinner to stop. Tapping a row opens
 * RoadDetailActivity with that RoadBook. The adapter's delete callback goes through the presenter
 * and comes back as deleteRoadBookSuccess with the same position.
 */
package com.ralnefen.ucccycling.roadbook.ui;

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
import com.ralnefen.ucccycling.roadbook.adapter.RbManageAdapter;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RbManageContract;
import com.ralnefen.ucccycling.roadbook.presenter.RbManagePresenter;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.io.Serializable;
import java.util.List;

public class RbManageActivity extends BaseActivity implements RbManageContract.View,RbManageAdapter.OnRbManageAdapterListener{


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private LinearLayoutManager manager;
    public RbManageContract.Presenter presenter;
    public RbManageAdapter adapter;
    /**
     * Shared between requests and responses: true means the pending result replaces the list,
     * false means it is appended.
     */
    public boolean isRefresh = true;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rbmanage);
        presenter = new RbManagePresenter(this, this);
        initRefreshLayout();
        initRecyclerView();

    }

    private void initRefreshLayout() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.refresh();
                // Load-more is turned off while a refresh is running, so scrolling to the bottom
                // can't start a second, overlapping request. getRoadBooksSuccess turns it back on.
                adapter.setEnableLoadMore(false);
            }
        });

    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        adapter = new RbManageAdapter(this);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                presenter.loadmore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapterItem, View view, int position) {
                Intent intent = new Intent(RbManageActivity.this, RoadDetailActivity.class);
                Bundle bundle = new Bundle();
                // The "roadbook" key is the one RoadDetailPresenter.initData reads back.
                bundle.putSerializable("roadbook", (Serializable) adapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }



    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.fat_Add)
    public void clickAdd() {
        start(RoadAddActivity.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes back, including after RoadAddActivity finishes, so
        // newly saved road books appear. Because onResume follows onCreate, this also performs the
        // first load. The spinner shown here is cleared by the refresh result.
        swipeLayout.setRefreshing(true);
        isRefresh = true;
        presenter.refresh();
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void getRoadBooksSuccess(List<RoadBook> beans) {
        int size = beans == null ? 0 : beans.size();
        adapter.setEnableLoadMore(true);
        if (isRefresh) {
            adapter.setNewData(beans);
            swipeLayout.setRefreshing(false);
        } else {
            adapter.addData(beans);
        }
        // Fewer than 20 rows means the last page was reached. For example, 7 rows ends load-more,
        // while exactly 20 leaves it open for another request. A null list counts as 0 rows.
        if (size < 20) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getRoadBooksFaild() {
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void deleteRoadBookSuccess(int position) {
        // The position must still match the row the delete was requested for. The list is edited
        // directly and only that row is animated out.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void deleteRoadBook(int position) {
        presenter.deleteRoadBook(position,adapter.getData().get(position).objectId);
    }
}
