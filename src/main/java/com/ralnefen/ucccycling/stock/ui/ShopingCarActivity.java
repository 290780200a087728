/*
 * Shows the shopping cart, stored as JSON under "shoping_car" in preferences, grouped by vehicle
 * category, and passes the checked items on to order confirmation. On each resume the stored list
 * is parsed and handed to presenter.updateAllStock. success then groups the refreshed list, builds
 * a new adapter that is given the price TextView, and recomputes the total. confirmBuy gathers the
 * checked wares and starts ShopCarConfirmOrderActivity with the dealer bean taken from this
 * activity's own intent, the shown price text and the wares as JSON. The "dealeruserbean" extra
 * must be present, since initRecyclerView calls toString on it.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.adapter.ShopingCarAdapter;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.ShopingLevleOne;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ShopingCarContract;
import com.ralnefen.ucccycling.stock.presenter.ShopingCarPresenter;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopingCarActivity extends BaseActivity implements ShopingCarContract.View{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    private LinearLayoutManager manager;
    private ShopingCarAdapter adapter;

    private ShopingCarContract.Presenter presenter;
    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopingcar);
        presenter = new ShopingCarPresenter(this,this);
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        String json = SPUtil.getStringValue(this, "shoping_car", null);
        // A missing or empty preference skips all of this, so any list already shown stays as it
        // is.
        if (!TextUtils.isEmpty(json)) {
            JsonUtil jsonUtil = new JsonUtil();
            Type type = new TypeToken<List<WaresInfoBean>>(){}.getType();
            List<WaresInfoBean> cars = jsonUtil.parseJsonToList(json,type);
            // An empty parsed cart clears the list and tells the user the cart is empty, without
            // contacting the presenter.
            if (!cars.isEmpty()) {
                presenter.updateAllStock(cars);
            }else {
                if (adapter !=null){
                    adapter.setNewData(null);
                }
                Toast.makeText(this,"购物车为空",Toast.LENGTH_LONG).show();
            }
        }
        // The total restarts at 0.0 on every resume until success recomputes it. The adapter was
        // given this view through setTvPrice.
        tvPrice.setText("总计：" + "0.0");
    }
    /**
     * 数据返回
     */
    @Override
    public void success(List<WaresInfoBean> data) {
        // A new adapter is built on every success, replacing the previous one.
        initRecyclerView(getData(data));
        // Runs after initRecyclerView because the total is written into tvPrice, which the adapter
        // only receives there.
        adapter.updateMoney();
    }
    @SuppressLint("LongLogTag")
    private ArrayList<MultiItemEntity> getData(List<WaresInfoBean> data){
        Logger.d(data.size());
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        //先筛选有多少个车辆类别
        ArrayList<String> cats = new ArrayList<>();
        for (WaresInfoBean datum : data) {
            String catName = datum.type_cat.name;
            if (!cats.contains(catName)) {
                cats.add(catName);
            }
        }
        //再根据车辆类别进行分组
        for (String cat : cats) {
            ShopingLevleOne shopingLevleOne = new ShopingLevleOne(cat);
            for (WaresInfoBean datum : data) {
                if(datum.type_cat.name.equals(cat)){
                    shopingLevleOne.addSubItem(datum);
                }
            }
            res.add(shopingLevleOne);
        }
        return res;
    }
    public void clickBack(View view) {
        finish();
    }
    /**
     * 确定购买
     */
    public void confirmBuy(View view) {
        // With no adapter or an empty list the tap does nothing.
        if (adapter != null && !adapter.getData().isEmpty()) {
            //存储选中的货物
            List<MultiItemEntity> res = adapter.getData();
            ArrayList<WaresInfoBean> checkedWares = new ArrayList<>();
            for (int i = 0; i < res.size(); i++) {
                MultiItemEntity multiItemEntity = res.get(i);
                // Once the groups are expanded, the adapter data lists the category rows and their
                // wares together; item type 1 picks out the ware rows.
                if (multiItemEntity.getItemType() == 1){
                    WaresInfoBean wares = (WaresInfoBean) multiItemEntity;
                    if (wares.isChecked) {
                        checkedWares.add(wares);
                    }
                }
            }
            if (checkedWares.isEmpty()) {
                // Nothing is sent when no ware is checked; the user is told to tick a vehicle
                // first.
                ToastUtil.showToast(this,"请点击车辆坐标棱形选择相关车辆");
                return;
            }
            Intent intent = new Intent(this,ShopCarConfirmOrderActivity.class);
            intent.putExtra("dealeruserbean",getIntent().getSerializableExtra("dealeruserbean"));
            // The price is passed exactly as displayed, with the "总计：" prefix included.
            intent.putExtra("price",tvPrice.getText().toString().trim());
            intent.putExtra("jsondata",new Gson().toJson(checkedWares));
            startActivity(intent);
        }
    }
    private void initRecyclerView(ArrayList<MultiItemEntity> data){
        Logger.d(getIntent().getSerializableExtra("dealeruserbean").toString());
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new ShopingCarAdapter(data,(DealerUserBean)getIntent().getSerializableExtra("dealeruserbean"));
        adapter.setTvPrice(tvPrice);
        adapter.openLoadAnimation();
        // Every category group starts expanded, so all wares are visible and can be checked.
        adapter.expandAll();
        recyclerView.setAdapter(adapter);
    }
}
