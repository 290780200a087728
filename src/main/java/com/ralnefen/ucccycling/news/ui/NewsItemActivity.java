/*
 * Shows a paged news list whose title and search type come from the launching Intent. The activity
 * acts as the presenter's view: pull-to-refresh and the adapter's load-more both call the
 * presenter. The isRefresh flag tells the result callbacks whether to replace the list or append
 * to it. A short page ends paging, and tapping a row opens NewsActivity with that item's url.
 */
package com.ralnefen.ucccycling.news.ui;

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
import com.ralnefen.ucccycling.news.adapter.NewsItemAdapter;
import com.ralnefen.ucccycling.news.bean.News;
import com.ralnefen.ucccycling.news.contract.NewsItemContract;
import com.ralnefen.ucccycling.news.presenter.NewsItemPresenter;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.MyLoadMoreView;
import com.ralnefen.ucccycling.view.dialog.SearchDialog;

import java.util.ArrayList;

//资讯列表二级页
public class NewsItemActivity extends BaseActivity implements NewsItemContract.View{

    /**
     * These fields are package-visible so that NewsItemActivity_ViewBinding can assign the views
     * directly.
     */
    @BindView(R.id.fattv_Title)
    FontAwesomeTextView fattvTitle;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager manager;
    public NewsItemAdapter adapter;

    public NewsItemContract.Presenter presenter;

    /**
     * Starts true so the first load from onCreate is handled as a refresh.
     */
    public boolean isRefresh = true;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsitem);

        fattvTitle.setText(getIntent().getStringExtra("title"));

        presenter = new NewsItemPresenter(this,this);

        initRefreshLayout();
        initRecyclerView();

        // The refresh layout and adapter are set up first because the result callbacks write to
        // both.
        presenter.refresh();
    }

    private void initRefreshLayout(){
        // Shows the spinner for the initial load. It is hidden in the success or failure callback.
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.refresh();
                // Load-more stays off while a refresh is pending and is turned back on when
                // results arrive.
                adapter.setEnableLoadMore(false);
            }
        });
    }

    private void initRecyclerView(){
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new NewsItemAdapter();

        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                presenter.loadmore();
            }
        },recyclerView);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                News news = NewsItemActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(NewsItemActivity.this,NewsActivity.class);
                intent.putExtra("url",news.url);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    @OnClick(R.id.fat_Search)
    public void clickSearch(){
        new SearchDialog(this,getIntent().getStringExtra("type")).show();
    }

    //获取资讯返回
    @Override
    public void getNewsesSuccess(ArrayList<News> newses) {
        // A null list counts as zero items, which ends paging.
        int size = newses==null?0:newses.size();
        adapter.setEnableLoadMore(true);
        if (isRefresh){
            //刷新
            adapter.setNewData(newses);
            swipeLayout.setRefreshing(false);
        }else{
            adapter.addData(newses);
        }
        // Fewer than 20 items, the model's page size, means there are no more pages. For example,
        // 7 items end loading, while exactly 20 allow another request.
        if (size<20){
            //没有更多页
            adapter.loadMoreEnd(true);
        }else{
            //加载完成
            adapter.loadMoreComplete();
        }
    }

    //获取资讯失败
    @Override
    public void getNewsesFaild() {
        if (isRefresh){
            //刷新
            swipeLayout.setRefreshing(false);
        }else{
            // Shows the adapter's load-more failure state. The presenter has already stepped its
            // page back.
            adapter.loadMoreFail();
        }
    }
}
