/*
 * Screen for drawing a new road book on an AMap map. RoadAddPresenter owns the map, location, POI
 * search and node list, while the activity forwards button clicks to it and switches between the
 * edit and preview layouts. Complete turns the presenter's position, nodes and paths into JSON and
 * opens RoadCompleteActivity, whose presenter reads them back. The MapView's lifecycle is
 * forwarded from the activity's own callbacks.
 */
package com.ralnefen.ucccycling.roadbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.roadbook.contract.RoadAddContract;
import com.ralnefen.ucccycling.roadbook.presenter.RoadAddPresenter;

public class RoadAddActivity extends BaseActivity implements RoadAddContract.View {

    @BindView(R.id.amapView)
    MapView amapView;
    @BindView(R.id.iv_Marker)
    ImageView ivMarker;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.act_Search)
    AutoCompleteTextView actSearch;
    @BindView(R.id.btn_Addnode)
    Button btnAddnode;
    @BindView(R.id.btn_PreView)
    Button btnPreView;
    @BindView(R.id.btn_Edit)
    Button btnEdit;
    @BindView(R.id.btn_Complete)
    Button btnComplete;

    private RoadAddContract.Presenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadadd);
        presenter = new RoadAddPresenter(this, this);
        // The map is set up first and receives savedInstanceState. The later init calls hand the
        // presenter the views it drives.
        presenter.initBaiduMap(amapView, savedInstanceState);
        presenter.initLocation();
        presenter.initRecyclerView(recyclerView);
        presenter.initPoiSearchAct(actSearch);
        presenter.initIcon(ivMarker);

    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.btn_Search)
    public void clickSearch() {
        presenter.poiSearch();
    }

    @OnClick(R.id.btn_Addnode)
    public void clickAddnode() {
        presenter.addNode();
    }

    @OnClick(R.id.btn_Edit)
    public void clickEdit() {
        // The layout is switched back here before the presenter is told, doing the reverse of
        // preview().
        quitPreview();
        presenter.quitPreView();
    }

    @OnClick(R.id.btn_PreView)
    public void clickPreView() {
        presenter.preview();
    }

    @OnClick(R.id.btn_Complete)
    public void clickComplete() {
        Intent intent = new Intent(this, RoadCompleteActivity.class);
        // These keys and JSON strings are what RoadCompletePresenter.initParentIntent reads;
        // distance is passed as a plain int.
        intent.putExtra("latlng", JSON.toJSONString(presenter.getmCurrentLatlng()));
        intent.putExtra("nodes", JSON.toJSONString(presenter.getNodes()));
        intent.putExtra("paths", JSON.toJSONString(presenter.getPaths()));
        intent.putExtra("distance", presenter.getDistance());
        startActivityForResult(intent, BaseConfig.ROADBOOK_COMPLETE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        amapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code equal to ROADBOOK_COMPLETE also closes this screen; the request code
        // is not checked.
        if (resultCode == BaseConfig.ROADBOOK_COMPLETE) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        amapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        amapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the MapView is destroyed.
        presenter.recovery();
        amapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void preview() {
        // Preview hides the node list and the editing buttons and shows Edit and Complete.
        // quitPreview restores the opposite set, so Complete can only be reached from preview.
        recyclerView.setVisibility(View.GONE);

        btnAddnode.setVisibility(View.GONE);
        btnEdit.setVisibility(View.VISIBLE);
        btnPreView.setVisibility(View.GONE);
        btnComplete.setVisibility(View.VISIBLE);

    }

    public void quitPreview() {
        recyclerView.setVisibility(View.VISIBLE);

        btnAddnode.setVisibility(View.VISIBLE);
        btnEdit.setVisibility(View.GONE);
        btnPreView.setVisibility(View.VISIBLE);
        btnComplete.setVisibility(View.GONE);


    }
}
