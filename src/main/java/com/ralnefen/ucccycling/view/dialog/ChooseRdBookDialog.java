/*
 * Lists road books in a paged, pull-to-refresh list inside a dialog and hands the tapped RoadBook
 * to a ChooseRdBookListener before dismissing. onCreate binds the views, creates an
 * RbManagePresenter with this dialog as its view, sets up the refresh layout and the adapter, then
 * starts the first refresh. The presenter answers through getRoadBooksSuccess or
 * getRoadBooksFaild. The shared isRefresh flag is set by whichever of refresh or load-more last
 * started a request, and it decides whether results replace the list or extend it.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.roadbook.adapter.RbManageAdapter;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RbManageContract;
import com.ralnefen.ucccycling.roadbook.presenter.RbManagePresenter;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.util.List;

public class ChooseRdBookDialog extends Dialog implements RbManageContract.View, RbManageAdapter.OnRbManageAdapterListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private Context context;
    private LinearLayoutManager manager;
    public RbManageContract.Presenter presenter;
    public RbManageAdapter adapter;
    /**
     * True while the pending request is a refresh and false for a load-more; it starts true
     * because onCreate begins with a refresh.
     */
    public boolean isRefresh = true;
    public ChooseRdBookListener listener;

    public ChooseRdBookDialog(Context context, ChooseRdBookListener listener) {
        super(context, R.style.ChooseDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chooserbbook);
        ButterKnife.bind(this);

        // The presenter is created before the two init methods because their listeners call it.
        // refresh runs last so the adapter exists when results arrive.
        presenter = new RbManagePresenter(context, this);
        initRefreshLayout();
        initRecyclerView();
        presenter.refresh();
    }

    private void initRefreshLayout() {
        // Shows the spinner at once to cover the initial refresh started in onCreate.
        swipeLayout.setRefreshing(true);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                presenter.refresh();
                // Load-more is switched off during a refresh so the two requests do not overlap;
                // getRoadBooksSuccess turns it back on.
                adapter.setEnableLoadMore(false);
            }
        });
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        adapter = new RbManageAdapter(this);
        adapter.setisDelete(false);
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
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the dialog's own adapter field rather than the callback
                // parameter, and calls the listener before dismiss.
                listener.selector(ChooseRdBookDialog.this.adapter.getData().get(position));
                dismiss();
            }
        });
    }

    @OnClick(R.id.fat_Close)
    public void clickClose() {
        dismiss();
    }

    @Override
    public void getRoadBooksSuccess(List<RoadBook> data) {
        int size;
        // A null result counts as zero items, which ends paging below.
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        adapter.setEnableLoadMore(true);
        if (isRefresh) {
            adapter.setNewData(data);
            swipeLayout.setRefreshing(false);
        } else {
            adapter.addData(data);
        }
        // A page with fewer than 20 items counts as the last page. With 12 items,
        // loadMoreEnd(true) hides the footer; with exactly 20, loadMoreComplete lets another page
        // be requested.
        if (size < 20) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getRoadBooksFaild() {
        // Only the indicator for the request type that failed is reset. A failed refresh hides the
        // pull spinner, and a failed load-more shows the adapter's failure footer.
        if (isRefresh) {
            swipeLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void deleteRoadBookSuccess(int position) {
        // Removes the row locally once the presenter reports the deletion, using the position
        // passed back to it.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void deleteRoadBook(int position) {
        // Sends the position along with the item's objectId so that the success callback can
        // remove the same row.
        presenter.deleteRoadBook(position, adapter.getData().get(position).objectId);
    }

    public interface ChooseRdBookListener {
        void selector(RoadBook roadBook);
    }
}
