/*
 * Shows sales-out stock records as a paged list, under a header that holds monthly sales count and
 * amount. The presenter is set from outside through setPresenter. onViewCreated builds the list
 * and asks the presenter for the first page, and each load-more request asks again.
 * getSalesRecordsSuccess appends a returned page and decides whether paging goes on. setSell
 * stores the monthly totals, and showSell writes them into the header only once the header views
 * exist and the fragment is not hidden, so totals that arrive before the header is built still
 * appear when it is built.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.stock.adapter.SalesStockRecordAdapter;
import com.ralnefen.ucccycling.stock.bean.OrderCountBean;
import com.ralnefen.ucccycling.stock.bean.SalesStockRecordBean;
import com.ralnefen.ucccycling.stock.contract.GetSellGoodsContract;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.MyLoadMoreView;

import java.util.ArrayList;

/**
 * 销售出库
 */

public class OutFragment extends BaseFragment {
    public GetSellGoodsContract.Presenter presenter;
    public static OutFragment getInstance() {
        OutFragment f = new OutFragment();
        //设置setRetainInstance(true)，在Activity重新创建时，Fragment不会重新创建，而是简单地被重新连接到新Activity
        f.setRetainInstance(true);
        return f;
    }
    /**
     * Must be called before the view is created, because onViewCreated and the load-more listener
     * call presenter without a null check.
     */
    public void setPresenter(GetSellGoodsContract.Presenter presenter){
        this.presenter = presenter;
    }
    private RecyclerView recyclerView;
    private LinearLayoutManager manager;
    private SalesStockRecordAdapter adapter;
    private LinearLayout llOrderTypeLayout;
    private FontAwesomeTextView fattvTotalCount,fattvTotalMoney;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cast straight to RecyclerView, so item_recyclerview must have a
        // RecyclerView as its root; that list is the whole fragment view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.item_recyclerview,container,false);
        return recyclerView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        //先取第一页内容
        presenter.getSalesRecord();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The order-type row stays hidden each time the fragment resumes; the null check skips
        // this when the header has not been built yet.
        if (llOrderTypeLayout != null){
            llOrderTypeLayout.setVisibility(View.GONE);
        }
    }
    /////////////////////////初始化
    private void initRecyclerView(){
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        // A null list makes the adapter start empty; pages are then appended one by one through
        // addData.
        adapter = new SalesStockRecordAdapter(R.layout.item_getsellgoods,null);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new MyLoadMoreView());
        // The header sits above the records as an extra adapter position and carries the monthly
        // totals.
        adapter.addHeaderView(initHeaderView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each scroll to the end fetches one more page, so the presenter has to keep track
                // of which page comes next.
                presenter.getSalesRecord();
            }
        },recyclerView);

        recyclerView.setAdapter(adapter);
    }
    private View initHeaderView(){
        View v = View.inflate(getActivity(), R.layout.header_outinfragment,null);
        llOrderTypeLayout = v.findViewById(R.id.llOrderTypeLayout);
        llOrderTypeLayout.setVisibility(View.GONE);

        TextView tvTotalCountTxt = v.findViewById(R.id.fattvTotalCountTxt);
        tvTotalCountTxt.setText("月销售数量");
        fattvTotalCount = v.findViewById(R.id.fattvTotalCount);

        TextView tvTotalMoneyTxt = v.findViewById(R.id.fattvTotalMoneyTxt);
        tvTotalMoneyTxt.setText("月销售金额");
        fattvTotalMoney = v.findViewById(R.id.fattvTotalMoney);
        // Fills in totals that setSell may have stored before this header existed.
        showSell();
        return v;
    }
    /**
     * 数据返回
     */
    public void getSalesRecordsSuccess(ArrayList<SalesStockRecordBean> checkRecordBeans){
        adapter.setType("out");
        // A null page counts as zero rows, so it ends paging just as an empty page does.
        int size = checkRecordBeans == null ? 0 : checkRecordBeans.size();
        adapter.setEnableLoadMore(true);
        adapter.addData(checkRecordBeans);
        // The page size here is 10. For example, 7 rows means the last page has arrived and the
        // end view is hidden; exactly 10 rows keeps load-more armed for another request.
        if (size < 10){//代表后面的页数已经没有数据了
            adapter.loadMoreEnd(true);
        }else {
            adapter.loadMoreComplete();//代表后面还有数据
        }
    }
    public SalesStockRecordAdapter getAdapter(){
        return adapter;
    }
    /**
     * Kept so that showSell can write the totals later, once the header views exist.
     */
    private OrderCountBean.sell sell;

    public void setSell(OrderCountBean.sell sell) {
        this.sell = sell;
        showSell();
    }

    public void showSell(){
        // Nothing is written unless the totals are set, the fragment is visible and both header
        // views are found; a later setSell or header build calls this again.
        boolean b1 = sell != null & !isHidden() & fattvTotalCount != null;
        boolean b2 = fattvTotalMoney != null;
        if (b1 && b2){
            fattvTotalCount.setText(String.valueOf(sell.count));
            // The amount is shown with a yuan sign in front, for example money 1200 shows as
            // "￥1200".
            fattvTotalMoney.setText("￥" + sell.money);
        }
    }
}
