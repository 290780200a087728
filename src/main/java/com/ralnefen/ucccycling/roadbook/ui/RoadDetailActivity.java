/*
 * Shows a single road book on a map, together with its name, date, formatted distance and
 * scrollable description. The presenter prepares the map and reads the road book from the launch
 * intent, then calls showData to fill the views. The map view's lifecycle is forwarded from each
 * matching activity callback. Editing opens RoadCompleteActivity for a result, and when that
 * screen reports ROADBOOK_COMPLETE after a save or delete, this screen closes too.
 */
package com.ralnefen.ucccycling.roadbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RoadDetailContract;
import com.ralnefen.ucccycling.roadbook.presenter.RoadDetailPresenter;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class RoadDetailActivity extends BaseActivity implements RoadDetailContract.View {
    @BindView(R.id.amapView)
    MapView amapView;
    @BindView(R.id.fattv_ManageName)
    FontAwesomeTextView fattvManageName;
    @BindView(R.id.fattv_ManageDate)
    FontAwesomeTextView fattvManageDate;
    @BindView(R.id.fattv_Distance)
    FontAwesomeTextView fattvDistance;
    @BindView(R.id.tv_Desc)
    TextView tvDesc;

    private RoadDetailContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roaddetail);

        presenter = new RoadDetailPresenter(this,this);
        // Receives the saved state so the map can restore what onSaveInstanceState stored.
        presenter.initBaiduMap(amapView,savedInstanceState);
        presenter.initData(getIntent());
    }

    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //在activity执行onSaveInstanceState时执行MapView.onSaveInstanceState (outState)，保存地图当前的状态
        amapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.fat_Edt)
    public void clickEdt(){
        Intent intent = new Intent(this,RoadCompleteActivity.class);
        Bundle bundle = new Bundle();
        // The "type" extra switches RoadCompleteActivity into edit mode, and the "roadbook" extra
        // supplies the data it prefills.
        intent.putExtra("type","edit");
        bundle.putSerializable("roadbook", presenter.getRoadBook());
        intent.putExtras(bundle);
        startActivityForResult(intent,BaseConfig.ROADBOOK_COMPLETE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any launched activity that returns ROADBOOK_COMPLETE
        // closes this screen. Closing avoids showing data that was just edited or deleted.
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
        amapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showData(RoadBook roadBook) {
        fattvManageName.setText(roadBook.rbName);
        fattvManageDate.setText(roadBook.date);
        fattvDistance.setText(MathUtil.formatDistance(roadBook.distance));
        tvDesc.setText(roadBook.rbDesc);
        // Lets a long description scroll inside the text view instead of being cut off.
        tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
}
