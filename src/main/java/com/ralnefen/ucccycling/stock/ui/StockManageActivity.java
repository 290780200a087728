/*
 * Lists the dealer's stock in pages, filtered by an optional category objectId and optional search
 * text, and links to adding stock and to the cart. Both filters live in catObjectId and
 * edtContent, and every fetch passes them to presenter.getShopCUserStock. Changing the category,
 * or searching, clears the list and calls reSetPageNumber before fetching, so paging starts over.
 * getUserStockSuccess appends each page, and a page of fewer than 20 rows ends paging. On each
 * resume the cart label shows how many wares are stored under "shoping_car", and the presenter's
 * dealer bean decides whether either navigation can proceed.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.adapter.StockManageAdapter;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.shop_CuserStock;
import com.ralnefen.ucccycling.stock.contract.StockManageContract;
import com.ralnefen.ucccycling.stock.presenter.StockManagePresenter;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.MyLoadMoreView;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class StockManageActivity extends BaseActivity implements StockManageContract.View,TextWatcher{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.edt_SearchContent)
    EditText edtSearchContent;
    @BindView(R.id.fattv_Cat)
    FontAwesomeTextView fattvCat;
    @BindView(R.id.tvCarTxt)
    TextView tvCarTxt;

    private LinearLayoutManager manager;
    public StockManageAdapter adapter;

    public StockManageContract.Presenter presenter;

    /**
     * Null means no category filter.
     */
    public String catObjectId;//车辆类别的objectId
    /**
     * Null means no text filter; it is set only by a non-blank search and reset to null when the
     * box is emptied.
     */
    public String edtContent;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockmanage);
        presenter = new StockManagePresenter(this,this);
        edtSearchContent.addTextChangedListener(this);
        initRecyclerView();
        // The first fetch runs with both filters still null, so it lists unfiltered stock.
        presenter.getShopCUserStock(catObjectId,edtContent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same preference key the cart screen reads. For example, three stored wares
        // make the label read "进入购物车(3)"; an empty preference leaves the label unchanged.
        String json = SPUtil.getStringValue(this,"shoping_car",null);
        if (!TextUtils.isEmpty(json)){
            JsonUtil jsonUtil = new JsonUtil();
            Type type = new TypeToken<List<WaresInfoBean>>(){}.getType();
            List<WaresInfoBean> list = jsonUtil.parseJsonToList(json,type);
            tvCarTxt.setText("进入购物车(" + list.size() + ")");
        }
    }

    private void initRecyclerView(){
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new StockManageAdapter(R.layout.item_stockmanage,null);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new MyLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.getShopCUserStock(catObjectId,edtContent);
            }
        },recyclerView);

        recyclerView.setAdapter(adapter);
    }
    public void clickBack(View view) {
        finish();
    }
    /**
     * 加载添加库存
     */
    public void clickAddStock(View view) {
        DealerUserBean dealerUserBean = presenter.getDealerUserBean();
        if (dealerUserBean != null){
            Intent intent = new Intent(this,AddStockActivity.class);
            intent.putExtra("dealeruserbean",dealerUserBean);
            startActivity(intent);
        }else {
            ToastUtil.showToast(this,"您还不是经销商用户");
        }
    }
    /**
     * 选择车辆类别
     */
    public void clickChooseCat(View view) {
        ChooseWheelDialog dialog = new ChooseWheelDialog(this, 15, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String catChoosed) {
                //如果选择的是"无"就为null，如果不是就取objectId值，同时将数据清空，并刷新一页
                //格式为"objectId,类别名"
                String string = catChoosed.split(",")[1];
                if ("无".equals(string)) {
                    catObjectId = null;
                    fattvCat.setText("类别");
                }else {
                    catObjectId = catChoosed.split(",")[0];
                    fattvCat.setText(catChoosed.split(",")[1]);
                }
                // The list is cleared and the page number reset before fetching, so the new filter
                // starts again from the first page instead of appending to the old results.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                presenter.reSetPageNumber();
                presenter.getShopCUserStock(catObjectId,edtContent);
            }
        });
        dialog.show();
    }
    /**
     * 搜索
     */
    public void clickSearch(View view) {
        edtContent = edtSearchContent.getText().toString().trim();
        boolean b1 = !TextUtils.isEmpty(edtContent);
        boolean b2 = edtContent.length() > 0;
        // Blank input keeps the current list and sets edtContent to null, so later fetches run
        // without a text filter.
        if (b1 && b2) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            presenter.reSetPageNumber();
            presenter.getShopCUserStock(catObjectId,edtContent);
        } else {
            edtContent = null;
            ToastUtil.showToast(this,"请输入有效内容进行搜索");
        }
    }
    /**
     * 点击去购物车
     */
    public void clickShopingCar(View view) {
        DealerUserBean dealerUserBean = presenter.getDealerUserBean();
        if (dealerUserBean != null){
            Intent intent = new Intent(this,ShopingCarActivity.class);
            intent.putExtra("dealeruserbean",dealerUserBean);
            startActivity(intent);
        }else {
            ToastUtil.showToast(this,"您还不是经销商用户");
        }
    }
    /**
     *  当清空edtSearchContent
     */
    @Override
    public void afterTextChanged(Editable s) {
        String string = s.toString().trim();
        // Emptying the box drops the text filter for later fetches but does not reload; the rows
        // already shown stay until the next reset or page.
        if (TextUtils.isEmpty(string)) {
            edtContent = null;
        }
    }
    /**
     * 数据返回
     */
    @Override
    public void getUserStockSuccess(DealerUserBean dealerUserBean,ArrayList<shop_CuserStock> stocks) {
        // A null stocks list counts as zero rows and ends paging.
        int size = stocks == null ? 0 : stocks.size();
        // The dealer bean is passed to the adapter again with every page.
        adapter.setDealerUserBean(dealerUserBean);
        adapter.setEnableLoadMore(true);
        adapter.addData(stocks);
        // The page size here is 20. For example, 12 rows means this was the last page; exactly 20
        // rows keeps load-more armed for another request.
        if (size < 20){//代表后面的页数已经没有数据了
            adapter.loadMoreEnd(true);
        }else {
            adapter.loadMoreComplete();//代表后面还有数据
        }
    }
    /**
     * Errors mark the load-more as failed; the presenter shows the message.
     */
    @Override
    public void error(String errorMsg) {
        adapter.loadMoreFail();
    }
    /**
     * The other two TextWatcher callbacks are empty; only afterTextChanged is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
