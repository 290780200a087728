/*
 * Shows the user's purchase (进货) records as an expandable list of orders and their product lines,
 * under a header with five order-status tabs and this month's purchase count and amount. On each
 * resume it resets the presenter to page 0, asks it for stock records and empties the list.
 * getStockRecordsSuccess is where records reach the adapter, and setOrder is where the month
 * figures come in. The status tabs pass 0–4 to the adapter and recolor themselves. Tapping a
 * product line (item type 1) serializes its parent order and that order's sub items to JSON and
 * opens OrderDetailsActivity with them.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.content.Intent;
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.stock.adapter.InFragmentAdapter;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.OrderCountBean;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.contract.GetSellGoodsContract;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.ArrayList;

/**
 * 进货Fragment
 */

public class InFragment extends BaseFragment
{
    /**
     * Month count and amount views from the header. They stay null until initHeaderView runs,
     * which is why showOrder checks them before writing.
     */
    private FontAwesomeTextView fattvTotalCount;
    private FontAwesomeTextView fattvTotalMoney;
    private LinearLayoutManager manager;
    /**
     * Created in initRecyclerView during onViewCreated and null before that; setCUser guards
     * against that case, but onResume and getStockRecordsSuccess do not.
     */
    public InFragmentAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Set from outside through setPresenter. onResume calls it without a null check, so it must be
     * set before the fragment first resumes.
     */
    private GetSellGoodsContract.Presenter presenter;
    /**
     * setRetainInstance(true) keeps this same fragment object and its fields when its activity is
     * recreated on a configuration change, instead of the framework building a new one.
     */
    public static InFragment getInstance(){
        InFragment instance = new InFragment();
        instance.setRetainInstance(true);
        return instance;
    }
    /**
     * Assigned when the header is built; onResume makes it visible again on each return once it
     * exists.
     */
    private LinearLayout llOrderTypeLayout;

    public void setPresenter(GetSellGoodsContract.Presenter presenter) {
        this.presenter = presenter;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout's root view must itself be a RecyclerView, because it is cast directly and
        // also returned as the fragment's whole view.
        View view = inflater.inflate(R.layout.item_recyclerview, container, false);
        recyclerView = (RecyclerView) view;

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here. The framework runs this before onResume, so onResume and the
        // tab listener find it set.
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(llOrderTypeLayout!=null) {
            llOrderTypeLayout.setVisibility(View.VISIBLE);
        }
        // Paging restarts at page 0, records are requested again and the rows currently shown are
        // cleared. New rows reach the adapter through getStockRecordsSuccess.
        presenter.setStockPage(0);
        presenter.getStockRecord();
        adapter.setNewData(null);
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // Starts with no data, so expandAll here has nothing to expand yet. The header is attached
        // before the adapter is set on the list.
        adapter = new InFragmentAdapter(null);
        adapter.openLoadAnimation();
        adapter.expandAll();
        adapter.addHeaderView(initHeaderView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only type 1 rows react to taps. The position indexes the adapter's data list,
                // and getParentPosition finds the order row that owns the tapped line.
                int itemType = ((MultiItemEntity)adapter.getData().get(position)).getItemType();
                switch (itemType)
                {
                    case 1:
                       int  parentRow = adapter.getParentPosition(adapter.getData().get(position));
                        Intent intent = new Intent(getActivity(),OrderDetailsActivity.class);
                        // The parent row is cast to shop_OrderProduct below, so a type 1 row's
                        // parent must be an order. The keys "title" and "items" are the ones
                        // OrderDetailsActivity reads back.
                        String title = new Gson().toJson(adapter.getData().get(parentRow));
                        intent.putExtra("title",title);
                        String items = new Gson().toJson(((shop_OrderProduct)adapter.getData().get(parentRow)).getSubItems());
                        intent.putExtra("items",items);
                        startActivity(intent);

                        break;
                }
            }
        });
    }
    /**
     * Builds the list header: the order-type strip, five status tabs sharing one click listener,
     * and the monthly figures. It stores the two figure views in fields and ends by calling
     * showOrder, so an order handed to setOrder before the header existed is displayed now.
     */
    private View initHeaderView(){
        View headView = View.inflate(getActivity(), R.layout.header_outinfragment, null);
        llOrderTypeLayout = (LinearLayout) headView.findViewById(R.id.llOrderTypeLayout);
        llOrderTypeLayout.setVisibility(View.VISIBLE);
        final LinearLayout llAllOrder = headView.findViewById(R.id.llAllOrder);
        final FontAwesomeTextView fattvAllOrder = headView.findViewById(R.id.fattvAllOrder);
        final FontAwesomeTextView tvAllOrder = headView.findViewById(R.id.tvAllOrder);
        final LinearLayout llDaizhifu = headView.findViewById(R.id.llDaizhifu);
        final FontAwesomeTextView fattvDaizhifu = headView.findViewById(R.id.fattvDaizhifu);
        final FontAwesomeTextView tvDaizhifu = headView.findViewById(R.id.tvDaizhifu);
        final LinearLayout llDaifahuo = headView.findViewById(R.id.llDaifahuo);
        final FontAwesomeTextView fattvDaifahuo = headView.findViewById(R.id.fattvDaifahuo);
        final FontAwesomeTextView tvDaifahuo = headView.findViewById(R.id.tvDaifahuo);
        final LinearLayout llYunshuzhong = headView.findViewById(R.id.llYunshuzhong);
        final FontAwesomeTextView fattvYunshuzhong = headView.findViewById(R.id.fattvYunshuzhong);
        final FontAwesomeTextView tvYunshuzhong = headView.findViewById(R.id.tvYunshuzhong);
        final LinearLayout llComplite = headView.findViewById(R.id.llComplite);
        final FontAwesomeTextView fattvComplite = headView.findViewById(R.id.fattvComplite);
        final FontAwesomeTextView tvComplite = headView.findViewById(R.id.tvComplite);
        TextView fattvTotalCountTxt = headView.findViewById(R.id.fattvTotalCountTxt);
        fattvTotalCountTxt.setText("月进货数量");
        fattvTotalCount = headView.findViewById(R.id.fattvTotalCount);
        TextView fattvTotalMoneyTxt = headView.findViewById(R.id.fattvTotalMoneyTxt);
        fattvTotalMoneyTxt.setText("月进货金额");
        fattvTotalMoney = headView.findViewById(R.id.fattvTotalMoney);
        // One listener serves all five tabs and tells them apart by view id. 全部, 待支付, 待发货, 运输中 and
        // 完成 pass 0 to 4 to setShuoOrderType. The tapped tab's icon and label then turn
        // baseColorRed, and the other eight views turn baseColorAnnotation, so adding a tab means
        // adding a branch and recoloring the new tab in every other branch.
        View.OnClickListener orderType = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId()==llAllOrder.getId()){ //全部
                    adapter.setShuoOrderType(0);
                    fattvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    tvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    fattvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                }else if(v.getId()==llDaizhifu.getId()){//待支付
                    adapter.setShuoOrderType(1);
                    fattvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    tvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    fattvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                }else if(v.getId()==llDaifahuo.getId()){//待发货
                    adapter.setShuoOrderType(2);
                    fattvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    tvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    fattvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                }else if(v.getId()==llYunshuzhong.getId()){//运输中
                    adapter.setShuoOrderType(3);
                    fattvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    tvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    fattvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                }else if(v.getId()==llComplite.getId()){//完成
                    adapter.setShuoOrderType(4);
                    fattvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    tvComplite.setTextColor(getActivity().getResources().getColor(R.color.baseColorRed));
                    fattvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvAllOrder.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvDaizhifu.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvDaifahuo.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    fattvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                    tvYunshuzhong.setTextColor(getActivity().getResources().getColor(R.color.baseColorAnnotation));
                }
            }
        };
        llAllOrder.setOnClickListener(orderType);
        llDaizhifu.setOnClickListener(orderType);
        llDaifahuo.setOnClickListener(orderType);
        llYunshuzhong.setOnClickListener(orderType);
        llComplite.setOnClickListener(orderType);
        showOrder();
        return headView;
    }

    /**
     * 获取进货清单成功
     * @param cUser 当前用户信息
     * @param multiItemEntities 获取到的数据
     */
    public void getStockRecordsSuccess(DealerUserBean cUser, ArrayList<MultiItemEntity> multiItemEntities) {
        // The user goes to the adapter before the rows. setMyData receives the list exactly as
        // given, null included.
        adapter.setCUser(cUser);
        if(multiItemEntities!=null) {
            multiItemEntities.size();
        }
        adapter.setMyData(multiItemEntities);
    }


    public InFragmentAdapter getAdapter() {
        return adapter;
    }
    /**
     * Month totals handed in through setOrder. They are kept so that showOrder can display them
     * once the header views exist and the fragment is visible.
     */
    private OrderCountBean.order order;
    public void setOrder( OrderCountBean.order order){
        this.order = order;
        showOrder();
    }
    public void showOrder(){
        // Writes only when an order has been set, the fragment is not hidden and both header views
        // exist; otherwise the views keep their old text until a later setOrder or header build.
        // Example: count 12 and money 3560.5 show as "12" and "￥3560.5".
        if(order!=null&!isHidden()&fattvTotalCount!=null&fattvTotalMoney!=null){
            fattvTotalCount.setText(String.valueOf(order.count));
            fattvTotalMoney.setText("￥"+order.money);
        }
    }
    /**
     * Does nothing before onViewCreated builds the adapter, because the fragment itself does not
     * keep the user.
     */
    public void setCUser(DealerUserBean cUser) {
        if(adapter!=null)
            adapter.setCUser(cUser);
    }
}
