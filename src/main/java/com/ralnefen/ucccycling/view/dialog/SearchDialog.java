/*
 * Searches records of a given backend class by title and lists them in pages of 20, most recently
 * updated first; tapping an item opens NewsActivity with its url. clickSearch, from the icon or
 * the keyboard search action, stores the trimmed query and fetches the next page, and the
 * adapter's load-more callback fetches the pages after it. Any text edit resets page, clears the
 * list and bumps searchGeneration, so late replies to the old query are dropped. page,
 * searchcontent and searchGeneration are shared by these callbacks and getNewsItems.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.news.adapter.NewsItemAdapter;
import com.ralnefen.ucccycling.news.bean.News;
import com.ralnefen.ucccycling.news.ui.NewsActivity;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class SearchDialog extends Dialog implements TextWatcher, TextView.OnEditorActionListener {

    /**
     * Used to build the layout manager and to start NewsActivity.
     */
    public Context mContext;
    @BindView(R.id.et_Search)
    EditText etSearch;
    @BindView(R.id.fattv_Search)
    FontAwesomeTextView fattvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 0 means nothing is loaded yet; callers increment it before each fetch, so the first fetch
     * uses page 1 and skips (1 - 1) * 20 = 0 rows.
     */
    public int page = 0;
    public NewsItemAdapter adapter;
    /**
     * Name of the backend class that AVQuery searches.
     */
    private String type;
    private String searchcontent;
    // Bumped on every text edit so that fetches started before the edit are ignored.
    private int searchGeneration = 0;

    public SearchDialog(@NonNull Context mContext, String type) {
        super(mContext, R.style.ChooseDialogStyle);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search);
        ButterKnife.bind(this);
        etSearch.addTextChangedListener(this);
        etSearch.setOnEditorActionListener(this);

        initNewsItem();
    }

    //初始化新闻列表
    private void initNewsItem() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewsItemAdapter();
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new MyLoadMoreView());
        // Advances page before fetching; getNewsItems steps it back if the query fails.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getNewsItems();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                News news = SearchDialog.this.adapter.getData().get(position);
                Intent intent = new Intent(mContext, NewsActivity.class);
                intent.putExtra("url", news.url);
                mContext.startActivity(intent);
            }
        });
    }

    //获取新闻
    public void getNewsItems() {
        // Captured before the asynchronous query so the callback can tell whether an edit happened
        // while it ran.
        final int generation = searchGeneration;
        AVQuery<AVObject> query = new AVQuery<>(type);
        query.limit(20);
        query.whereContains("title", searchcontent);
        // For example, page 3 skips 40 rows and returns rows 41 to 60.
        query.skip((page - 1) * 20);
        query.orderByDescending("updatedAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // A reply from before the latest edit is discarded without touching the adapter.
                if (generation != searchGeneration) {
                    return;
                }
                if (e == null) {

                    List<News> newsList = new ArrayList<>();
                    for (AVObject object : list) {
                        News news = new News();
                        // A record without a titleImage file is listed without an image.
                        news.img = object.getAVFile("titleImage") != null ? object.getAVFile("titleImage").getUrl() : null;
                        news.title = object.getString("title");
                        news.date = object.getString("date");
                        news.url = object.getString("url");
                        newsList.add(news);
                    }

                    // Fewer than 20 rows marks the last page, so no more load-more requests
                    // follow; a full page keeps load-more open.
                    if (newsList.size() < 20) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }

                    adapter.setEnableLoadMore(true);
                    adapter.addData(newsList);
                } else {
                    // Undoing the increment makes the next load-more request retry the same page.
                    page--;
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(true);
                }
            }
        });
    }

    @OnClick(R.id.fattv_Search)
    public void clickSearch() {
        // Blank or whitespace-only input is ignored, and page is left unchanged.
        if (!etSearch.getText().toString().trim().isEmpty()) {
            searchcontent = etSearch.getText().toString().trim();
            // Each press advances one page: the first press after an edit fetches page 1, and
            // pressing again without editing appends page 2.
            page++;
            getNewsItems();
        }
    }

    //文字改变前
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    //文字改变中
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    //文字改变后
    @Override
    public void afterTextChanged(Editable s) {
        // Resetting to 0 makes the next search start again at page 1, and setNewData(null) empties
        // the list shown.
        page = 0;
        searchGeneration++;
        adapter.setNewData(null);
    }

    //回车事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard search action is handled; returning false for other actions leaves
        // them to the default handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: {
                clickSearch();
                return true;
            }
        }
        return false;
    }
}
