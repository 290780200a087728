/*
 * Pre-ride screen where the user picks a road book, a bicycle, the light mode and devices, then
 * starts the ride screen. onCreate builds a PreparePresenter and hands it the device rows and
 * setting widgets. Most later taps on those rows are forwarded to the same presenter. A chosen
 * road book is kept in a field and passed to CyclingActivity as JSON when the ride starts.
 * onDestroy calls presenter.recovery before the superclass teardown.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cycling.contract.PrepareContract;
import com.ralnefen.ucccycling.cycling.presenter.PreparePresenter;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ChooseBicycleDialog;
import com.ralnefen.ucccycling.view.dialog.ChooseRdBookDialog;

public class PrepareActivity extends BaseActivity implements PrepareContract.View{

    @BindView(R.id.crv_usericon)
    CustomRoundView crvUsericon;
    @BindView(R.id.fat_ucclogo)
    FontAwesomeTextView fatUcclogo;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_rbname)
    TextView tvRbname;
    @BindView(R.id.tv_rbdate)
    TextView tvRbdate;
    @BindView(R.id.tv_rbdistance)
    TextView tvRbdistance;
    @BindView(R.id.btn_SelectorRb)
    Button btnSelectorRb;
    @BindView(R.id.fat_light)
    FontAwesomeTextView fatLight;
    @BindView(R.id.tv_light)
    TextView tvLight;
    @BindView(R.id.fat_bicycle)
    FontAwesomeTextView fatBicycle;
    @BindView(R.id.tv_bicycle)
    TextView tvBicycle;
    @BindView(R.id.fat_land)
    FontAwesomeTextView fatLand;
    @BindView(R.id.tv_land)
    TextView tvLand;
    @BindView(R.id.llWatch)
    LinearLayout llWatch;
    @BindView(R.id.ll_cadence)
    LinearLayout llCadence;
    @BindView(R.id.ll_Heart)
    LinearLayout llHeart;
    @BindView(R.id.ll_device)
    LinearLayout llDevice;
    @BindView(R.id.ll_land)
    LinearLayout llLand;

    @BindView(R.id.tvWatch)
    TextView tvWatch ;
    @BindView(R.id.tv_Cadence)
    TextView tvCadence;
    @BindView(R.id.tv_Heart)
    TextView tvHeart;
    @BindView(R.id.ll_stopwatch)
    LinearLayout llStopwatch;
    @BindView(R.id.tv_StopWatch)
    TextView tvStopWatch;

    /**
     * Created in onCreate. Every delegating click handler uses it, so it is null until onCreate
     * has run.
     */
    public PrepareContract.Presenter presenter;
    /**
     * Stays null until a road book is chosen in the dialog. While it is null, clickStart adds no
     * road book extra.
     */
    public RoadBook roadBook;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare);

        presenter = new PreparePresenter(this,this);
        // Called once per onCreate, before any click handler can reach the presenter.
        presenter.initDevice(llWatch,llCadence,llStopwatch,llHeart,llDevice);
        presenter.initSettings(fatLight,tvLight,fatBicycle,tvBicycle,llLand,fatLand,tvLand);
    }

    @OnClick(R.id.iv_back)
    public void clickBack(){
        finish();
    }

    /**
     * 选择路书
     */
    @OnClick(R.id.btn_SelectorRb)
    public void clickSelectorRb(){
        ChooseRdBookDialog chooseRdBookDialog = new ChooseRdBookDialog(this, new ChooseRdBookDialog.ChooseRdBookListener() {
            @Override
            public void selector(RoadBook roadBook) {
                // Each selection replaces the earlier one, so the last road book chosen is the one
                // sent when the ride starts.
                PrepareActivity.this.roadBook = roadBook;
                presenter.initRoadbook(roadBook,crvUsericon,tvNickname,tvRbname,tvRbdate,tvRbdistance,fatUcclogo,btnSelectorRb);
            }
        });
        chooseRdBookDialog.show();
    }

    /**
     * 设置灯光
     */
    @OnClick(R.id.ll_light)
    public void clickLight(){
        // The light state is read back from the label, not from a field. If the trimmed label
        // equals the always-light string, it switches to timing and saves false under "light".
        // Otherwise it switches to always-light and saves true. For example, a label of "always
        // light" becomes the timing label and stores false.
        if(tvLight.getText().toString().trim().equals(getResources().getString(R.string.label_always_light))){
            fatLight.setText(getString(R.string.fa_icon_lighting));
            fatLight.setTextColor(getResources().getColor(R.color.baseColorTextTitle));
            tvLight.setText(R.string.label_timing_light);
            SPUtil.saveBoolean(this,"light",false);
        }else {
            fatLight.setText(getString(R.string.fa_icon_light));
            fatLight.setTextColor(getResources().getColor(R.color.baseColorRed));
            tvLight.setText(R.string.label_always_light);
            SPUtil.saveBoolean(this,"light",true);
        }
    }

    /**
     * 设置自行车
     */
    @OnClick(R.id.ll_bicycle)
    public void clickBicycle(){
        // isEmpty is left empty, so when the dialog reports that case the bicycle row stays as it
        // was.
        ChooseBicycleDialog chooseBicycleDialog = new ChooseBicycleDialog(this, new ChooseBicycleDialog.ChooseListener() {
            @Override
            public void isEmpty() {

            }

            @Override
            public void choose(BicycleUser bicycleUser) {
                // Only the label and icon colour change here; the chosen bicycle is not stored by
                // this activity.
                tvBicycle.setText(bicycleUser.name);
                fatBicycle.setTextColor(getResources().getColor(R.color.baseColorRed));
            }
        });
        chooseBicycleDialog.show();
    }

    @OnClick(R.id.ll_land)
    public void clickLand(){
        presenter.clickLand(llLand,fatLand,tvLand);
    }

    /**
     * 准备完成，开始骑行
     */
    @OnClick(R.id.btn_start)
    public void clickStart(){
        Intent intent = new Intent(this,CyclingActivity.class);
        // The road book travels as a Gson JSON string under the key "roadbook". Without a road
        // book, the ride screen gets no such extra.
        if(roadBook != null){
            intent.putExtra("roadbook",new Gson().toJson(roadBook));
        }
        startActivity(intent);
        // Finishing here takes this screen off the back stack, so going back from the ride screen
        // does not return to it.
        finish();
    }

    /**
     * 设定手表
     */
    public void clickWatch(View view){
        presenter.clickWatch(tvWatch);
    }

    /**
     * 设定踏频设备
     */
    @OnClick(R.id.ll_cadence)
    public void clickCadence(){
        presenter.clickCandece(tvCadence);
    }

    /**
     * 设定码表
     */
    @OnClick(R.id.ll_stopwatch)
    public void clickStopWatch(){
        presenter.clickStopWatch(tvStopWatch);
    }

    /**
     * 设定心率带
     */
    @OnClick(R.id.ll_Heart)
    public void clickHeart(){
        presenter.clickHeart(tvHeart);
    }

    @Override
    public void onDestroy() {
        // Presenter cleanup runs before super.onDestroy, while the activity is still not torn
        // down.
        presenter.recovery();
        super.onDestroy();
    }
}
