/*
 * Switches one FrameLayout between an out tab and an in tab with a radio group, and shows only one
 * tab at a time. Each fragment is created the first time its tab is chosen, given the shared
 * presenter, and added with a tag. Presenter callbacks go to the fragment that owns the data.
 * Order counts are cached, so a tab created later still gets them.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseFragmentActivity;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.OrderCountBean;
import com.ralnefen.ucccycling.stock.bean.SalesStockRecordBean;
import com.ralnefen.ucccycling.stock.contract.GetSellGoodsContract;
import com.ralnefen.ucccycling.stock.presenter.GetSellGoodsPresenter;

import java.util.ArrayList;

/**
 * 经销商的发货收货
 */
public class GetSellGoodsActivity extends BaseFragmentActivity implements GetSellGoodsContract.View, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb_In)
    RadioButton rbIn;
    @BindView(R.id.rb_Out)
    RadioButton rbOut;
    @BindView(R.id.rg_Group)
    RadioGroup rgGroup;
    @BindView(R.id.flLayout)
    FrameLayout flLayout;

    private GetSellGoodsContract.Presenter presenter;
    private OutFragment outFragment;
    private InFragment inFragment;
    private FragmentManager fragmentManager;
    /**
     * Null until getOrderCountSuccess runs. It lets tabs created after the counts arrive still
     * show them.
     */
    private OrderCountBean orderCountBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getsellgoods);
        presenter = new GetSellGoodsPresenter(this, this);
        rgGroup.setOnCheckedChangeListener(this);
        initRadioGroup();
    }

    /**
     * Looks up fragments by tag first, so fragments the FragmentManager restored are reused
     * instead of being added a second time.
     */
    private void initRadioGroup() {
        fragmentManager = getSupportFragmentManager();
        if (outFragment == null)
            outFragment = (OutFragment) fragmentManager.findFragmentByTag("outFragment");
        if (inFragment == null)
            inFragment = (InFragment) fragmentManager.findFragmentByTag("inFragment");
        rgGroup.setOnCheckedChangeListener(this);
        // Starts on the out tab.
        setTabSelection(0);
    }

    private void setTabSelection(int index) {
        // Hides both existing fragments before adding or showing the chosen one, so only one is
        // visible in the frame.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (outFragment == null) {
                    outFragment = OutFragment.getInstance();
                    outFragment.setPresenter(presenter);
                    transaction.add(R.id.flLayout, outFragment, "outFragment");
                } else {
                    transaction.show(outFragment);
                }
                // Passes the cached sell count if the counts have already arrived.
                if (orderCountBean != null)
                    outFragment.setSell(orderCountBean.sell);
                break;
            case 1:
                if (inFragment == null) {
                    inFragment = InFragment.getInstance();
                    inFragment.setPresenter(presenter);
                    transaction.add(R.id.flLayout, inFragment, "inFragment");
                } else {
                    transaction.show(inFragment);
                }
                if (orderCountBean != null)
                    inFragment.setOrder(orderCountBean.order);
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (outFragment != null) {
            transaction.hide(outFragment);
        }
        if (inFragment != null) {
            transaction.hide(inFragment);
        }
    }

    public void clickBack(View view) {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Maps the checked radio id to a tab index: rb_Out is 0 and rb_In is 1.
        switch (i) {
            case R.id.rb_Out:
                setTabSelection(0);
                break;
            case R.id.rb_In:
                setTabSelection(1);
                break;
        }
    }

    /**
     * The checked radio button decides which list failed. The presenter is told to reset that
     * page, and the fragment's adapter ends its load-more. If neither button is checked, nothing
     * happens.
     */
    @Override
    public void error(String message) {
        if (rbOut.isChecked()) {
            presenter.setSalesPageError();
            outFragment.getAdapter().loadMoreEnd(true);
        } else if (rbIn.isChecked()) {
            presenter.setStockPageError();
            inFragment.getAdapter().loadMoreEnd(true);
        }
    }

    @Override
    public void getSalesRecordsSuccess(ArrayList<SalesStockRecordBean> data) {
        outFragment.getSalesRecordsSuccess(data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getStockRecordsSuccess(DealerUserBean dealerUser, ArrayList<MultiItemEntity> data) {
        inFragment.getStockRecordsSuccess(dealerUser, data);
    }

    /**
     * Monthly data is not used on this screen.
     */
    @Override
    public void getMonthlyDataSuccess(int stockMonth, int salesMonth) {
    }

    /**
     * Caches the counts and pushes them to any tab that already exists. A tab created later picks
     * them up in setTabSelection.
     */
    @Override
    public void getOrderCountSuccess(OrderCountBean orderCountBean) {
        this.orderCountBean = orderCountBean;
        if (outFragment != null)
            outFragment.setSell(orderCountBean.sell);
        if (inFragment != null)
            inFragment.setOrder(orderCountBean.order);
    }

    /**
     * The user is not cached here, so it only reaches the in tab if that tab already exists.
     */
    @Override
    public void getCUserSuccess(DealerUserBean dealerUser) {
        if (inFragment != null)
            inFragment.setCUser(dealerUser);
    }

}
