/*
 * Shows the list of bicycle brand types. On creation it builds the presenter and the list, then
 * requests the data. When the presenter delivers a list, that list replaces the adapter's rows,
 * and the back button closes the screen.
 */
package com.ralnefen.ucccycling.brand.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.brand.adapter.BrandTypeItemAdapter;
import com.ralnefen.ucccycling.brand.bean.BrandTypeItem;
import com.ralnefen.ucccycling.brand.contract.BrandTypeContract;
import com.ralnefen.ucccycling.brand.presenter.BrandTypePresenter;

import java.util.List;

public class BrandTypeActivity extends BaseActivity implements BrandTypeContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BrandTypeItemAdapter adapter;
    private LinearLayoutManager manager;
    private BrandTypeContract.Presenter presenter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandtype);
        presenter = new BrandTypePresenter(this,this);
        // The adapter must exist before the request starts, because getBrandTypesSuccess writes
        // straight into it.
        initRecyclerView();
        presenter.getBrandtypes();
    }
    private void initRecyclerView(){

        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // With a fixed size, changes to the adapter's contents do not resize the RecyclerView
        // itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        adapter = new BrandTypeItemAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    @Override
    public void getBrandTypesSuccess(List<BrandTypeItem> list) {
        // Replaces the whole data set, so an empty list clears all rows.
        adapter.setNewData(list);
    }
}
