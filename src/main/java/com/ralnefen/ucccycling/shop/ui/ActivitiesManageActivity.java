/*
 * Shows the current user's activities in a paged list with pull-to-refresh and load-more, and lets
 * the user open, edit, delete or add one. A presenter fetches each page and calls back either
 * getMyActivitiesFaildSuccess or getMyActivitiesFaild. The shared isRefresh flag is set before
 * every request and decides whether the result replaces the list or is appended to it. Every
 * onResume reloads from the first page. Deleting goes from a confirmation dialog to the presenter,
 * and then to deleteActivitiesSuccess, which removes the row at the same position.
 */
package com.ralnefen.ucccycling.shop.ui;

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
import com.ralnefen.ucccycling.shop.adapter.ActivitiesManageAdapter;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.contract.ActivitiesManageContract;
import com.ralnefen.ucccycling.shop.presenter.ActivitiesManagePresenter;
import com.ralnefen.ucccycling.view.MyLoadMoreView;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.io.Serializable;
import java.util.List;

public class ActivitiesManageActivity extends BaseActivity implements ActivitiesManageContract.View, ActivitiesManageAdapter.OnActivitiesManageListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    public ActivitiesManageContract.Presenter presenter;
    public ActivitiesManageAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * True while the pending request reloads from the first page, false for a load-more. The
     * result callbacks read it, so it must be set before presenter.refresh or presenter.loadmore
     * is called.
     */
    public boolean isRefresh = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitiesmanage);
        // Created before the refresh layout and list are set up, because their listeners call the
        // presenter.
        presenter = new ActivitiesManagePresenter(this, this);
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        // The spinner is shown at once because onResume issues the first refresh right after
        // creation. Either result callback hides it while isRefresh is true.
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.refresh();
                // Load-more is switched off during a reload, so scrolling to the bottom cannot
                // start a page request that would be appended to the list being replaced. The
                // success callback switches it back on.
                adapter.setEnableLoadMore(false);
            }
        });
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new ActivitiesManageAdapter(this);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marking this as a load-more makes the result be appended instead of replacing
                // the list.
                isRefresh = false;
                presenter.loadmore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(ActivitiesManageActivity.this,ActivitiesDetailActivity.class);
                Bundle bundle=new Bundle();
                // The tapped item is passed whole as a Serializable extra under "activities". The
                // outer adapter field is named explicitly because the listener's own parameter
                // shadows it.
                bundle.putSerializable("activities",(Serializable) ActivitiesManageActivity.this.adapter.getData().get(position));
                intent.putExtras(bundle);
                ActivitiesManageActivity.this.startActivity(intent);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                new TipsDialog(ActivitiesManageActivity.this, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void confirm() {
                        // The object id is read when confirm is pressed. The position captured at
                        // long-press time goes with it, so the success callback removes that same
                        // row.
                        presenter.deleteActivities(ActivitiesManageActivity.this.adapter.getData().get(position).objectId,position);
                    }

                    @Override
                    public void cancel() {

                    }
                }).setTitle("确认删除").setContent("是否删除该活动？").setConfirm("确定").setCancel("取消").show();
                // Reports the long press as handled.
                return true;
            }
        });
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.fat_Add)
    public void clickAdd() {
        start(ActivitiesAddActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page. This covers the first display after onCreate
        // and also picks up changes made in screens started from here.
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        presenter.refresh();
    }

    @Override
    public void getMyActivitiesFaildSuccess(List<Activities> activities) {
        int datasize = activities == null ? 0 : activities.size();
        // Re-enabled here because a refresh switched it off.
        adapter.setEnableLoadMore(true);
        if (isRefresh) {
            // setNewData replaces all rows. The else branch's addData appends the page to the rows
            // already shown.
            adapter.setNewData(activities);
            swipeLayout.setRefreshing(false);
        } else {
            adapter.addData(activities);
        }
        // A page of fewer than 10 is treated as the last one. A null or empty result counts as 0
        // and also ends paging. For example, 10 items allows another request, while 7 stops.
        if (datasize < 10) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getMyActivitiesFaild() {
        // A failed reload only stops the spinner and keeps the existing rows. A failed load-more
        // marks the footer as failed instead.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void deleteActivitiesSuccess(int position) {
        // The row is removed from the backing list first and then only that row is notified, so
        // the rows below shift without a full rebind.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void modify(Activities activities) {
        Intent intent=new Intent(this,ActivitiesAddActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("activities",activities);
        intent.putExtras(bundle);
        intent.putExtra("type","modify");
        startActivity(intent);
    }
}
