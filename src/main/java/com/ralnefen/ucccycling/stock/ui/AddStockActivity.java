/*
 * Shows a searchable two-column grid of wares that the user can filter by category, series and
 * keyword, with paged loading and a shopping-cart count. Every filter change or search sets
 * isRefresh, resets the presenter's page number and requests wares with the three current filter
 * values. Scrolling to the end requests the next page with isRefresh false. The presenter reports
 * back through getWaresInfoSuccess or getWaresInfoFeild, which use isRefresh to decide whether to
 * replace or append rows. The cart count is re-read from SharedPreferences each time the screen
 * resumes.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.adapter.AddStockAdapter;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.AddStockContract;
import com.ralnefen.ucccycling.stock.presenter.AddStockPresenter;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.MyLoadMoreView;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;

import java.util.List;

public class AddStockActivity extends BaseActivity implements AddStockContract.View, TextWatcher {

    @BindView(R.id.edt_SearchContent) EditText edtSearchContent;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    public AddStockContract.Presenter presenter;
    private GridLayoutManager manager;
    private AddStockAdapter adapter;
    /**
     * catObjectId, serObjectId and edtContent are the filters sent with every wares request; null
     * means the filter is not applied.
     */
    public String catObjectId;
    public String serObjectId;
    public String edtContent;

    @BindView(R.id.tvShopCarCount) FontAwesomeTextView tvShopCarCount;

    @BindView(R.id.fattv_Cat) FontAwesomeTextView fattvCat;
    @BindView(R.id.fattv_Ser) FontAwesomeTextView fattvSer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addstock);
        // The presenter must exist before the text listener and the first request below use it.
        presenter = new AddStockPresenter(this, this);
        edtSearchContent.addTextChangedListener(this);
        initRecycleView();
        // The first load counts as a refresh, so the adapter's initially null data is replaced
        // rather than appended to.
        isRefresh = true;
        presenter.reSetPageNumber();
        presenter.getWaresInfo(catObjectId,serObjectId,edtContent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cart is stored as a JSON list of WaresInfoBean under "shoping_car". When that value
        // is absent or empty, the label keeps its previous text.
        String shopingCarString = SPUtil.getStringValue(this, "shoping_car", null);
        if(!TextUtils.isEmpty(shopingCarString)){
            List<WaresInfoBean> goodsByShopCarID = JsonUtil.parseJsonToList(shopingCarString, new TypeToken<List<WaresInfoBean>>() {}.getType());
            // A stored list of 3 wares shows as "(3)".
            tvShopCarCount.setText("("+goodsByShopCarID.size()+")");
        }
    }

    private void initRecycleView() {
        manager = new GridLayoutManager(this,2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // Starts with null data; rows arrive through setNewData or addData in getWaresInfoSuccess.
        adapter = new AddStockAdapter( R.layout.item_addstock,null);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more appends the next page with the same filters, so the presenter's page
                // number must not be reset here.
                isRefresh = false;
                presenter.getWaresInfo(catObjectId,serObjectId,edtContent);
            }
        },recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public void clickBack(View view) {
        finish();
    }

    public void clickToShopingCar(View view) {
        Intent intent = new Intent(this,ShopingCarActivity.class);
        // Forwards the "dealeruserbean" extra this screen was started with to the cart screen.
        intent.putExtra("dealeruserbean",getIntent().getSerializableExtra("dealeruserbean"));
        startActivity(intent);
    }

    public void clickCat(View view) {
        new ChooseWheelDialog(this, 15, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String str) {
                // The chosen string is "id,label", for example "12,Road" gives id "12" and label
                // "Road". It must contain a comma, or index 1 does not exist. The "无" label clears
                // the category filter.
                if("无".equals(str.split(",")[1])) {
                    catObjectId = null;
                    fattvCat.setText("类别");
                }else {
                    catObjectId = str.split(",")[0];
                    fattvCat.setText(str.split(",")[1]);
                }
                // Any category change also clears the series, since the series dialog is scoped to
                // a category.
                serObjectId = null;
                fattvSer.setText("系列");
                isRefresh = true;
                presenter.reSetPageNumber();
                presenter.getWaresInfo(catObjectId,serObjectId,edtContent);
            }
        }).show();
    }

    public void clickSer(View view) {
        // The series dialog needs a category to scope it, so without one only a toast is shown.
        if(catObjectId == null) {
            ToastUtil.showToast(this,"请先选择类别");
        }else {
            new ChooseWheelDialog(this, 16, new ChooseWheelDialog.ChooseListener() {
                @Override
                public void choose(String str) {
                    if("无".equals(str.split(",")[1])) {
                        isRefresh = true;
                        serObjectId = null;
                        fattvSer.setText("系列");
                    }else {
                        isRefresh = true;
                        serObjectId = str.split(",")[0];
                        fattvSer.setText(str.split(",")[1]);
                    }
                    presenter.reSetPageNumber();
                    presenter.getWaresInfo(catObjectId,serObjectId,edtContent);
                }
            }).setCatObjectId(catObjectId).show();
        }
    }

    public void clickSearch(View view) {
        // Surrounding spaces are dropped, so "  tire " searches for "tire" and input of only
        // spaces counts as empty.
        edtContent = edtSearchContent.getText().toString().trim();
        boolean empty = TextUtils.isEmpty(edtContent);
        int length = edtContent.length();
        if(!empty && length > 0) {
            isRefresh = true;
            presenter.reSetPageNumber();
            presenter.getWaresInfo(catObjectId,serObjectId,edtContent);
        }else {
            // An empty search clears the keyword but sends no request, so the list keeps its
            // current rows.
            edtContent = null;
            ToastUtil.showToast(this,"请输入有效类容进行搜索");
        }
    }

    /**
     * True when the next result should replace the list (first load, filter change, search). False
     * when it should be appended (load-more).
     */
    public boolean isRefresh;
    @Override
    public void getWaresInfoSuccess(List<WaresInfoBean> beanlist) {
        int loadcount=beanlist==null?0:beanlist.size();//本次请求加载的数量

        // Re-enables load-more, which may have been ended by an earlier short page.
        adapter.setEnableLoadMore(true);
        if(isRefresh) {
            adapter.setNewData(beanlist);
        } else {
            adapter.addData(beanlist);
        }
        // A batch of fewer than 20 items ends load-more. For example, 7 items ends paging, while
        // 20 items leaves it open for another request.
        if(loadcount < 20) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void getWaresInfoFeild(String s) {
        ToastUtil.showToast(this,s);
        // Only a failed load-more marks the footer as failed. A failed refresh only shows the
        // toast.
        if(!isRefresh) adapter.loadMoreFail();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the box drops the keyword for later page and filter requests, but does not
        // reload by itself.
        if(TextUtils.isEmpty(s)) edtContent = null;
    }
}
