/*
 * Displays one saved cycling record as a detail screen, and lets the user rename it, describe it,
 * add photos and share it. onCreate reads the record id from the launching intent, configures the
 * four MPAndroidChart line charts, and asks a RecordPresenter for the data. The presenter answers
 * through the RecordContract.View callbacks: getPathDataSuccess draws the route, showCyclingData
 * fills the statistics and charts, and AddDescSuccess shows the description. Edits and uploads are
 * passed back to the same presenter. The recordId, recordData and photoOrCameraPath fields carry
 * state between the click handlers and the callbacks that come later.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.avos.avoscloud.AVUser;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.bean.RecordData;
import com.ralnefen.ucccycling.cycling.contract.RecordContract;
import com.ralnefen.ucccycling.cycling.presenter.RecordPresenter;
import com.ralnefen.ucccycling.utils.BitmapUtil;
import com.ralnefen.ucccycling.utils.MapUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.PhotoUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ChoosePhotoDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecordActivity extends BaseActivity implements RecordContract.View, AMap.OnMapScreenShotListener {

    @BindView(R.id.amapView)
    MapView amapView;

    @BindView(R.id.rl_BmapLayout)
    RelativeLayout rlBmapLayout;

    @BindView(R.id.fattv_RecordName)
    FontAwesomeTextView fattvRecordName;

    @BindView(R.id.expand_text_view)
    ExpandableTextView expandtextview;

    @BindView(R.id.fattv_StartDate)
    FontAwesomeTextView fattvStartDate;

    @BindView(R.id.fattv_WholeTime)
    FontAwesomeTextView fattvWholeTime;

    @BindView(R.id.fattv_Mileage)
    FontAwesomeTextView fattvMileage;

    @BindView(R.id.fattv_AvgSpeed)
    FontAwesomeTextView fattvAvgSpeed;

    @BindView(R.id.fattv_MAvgSpeed)
    FontAwesomeTextView fattvMAvgSpeed;

    @BindView(R.id.fattv_MaxSpeed)
    FontAwesomeTextView fattvMaxSpeed;

    @BindView(R.id.fattv_TotalAvgSpeed)
    FontAwesomeTextView fattvTotalAvgSpeed;

    @BindView(R.id.fattv_MaxCadence)
    FontAwesomeTextView fattvMaxCadence;

    @BindView(R.id.fattv_AvgCadence)
    FontAwesomeTextView fattvAvgCadence;

    @BindView(R.id.fattv_MaxHeart)
    FontAwesomeTextView fattvMaxHeart;

    @BindView(R.id.fattv_AvgHeart)
    FontAwesomeTextView fattvAvgHeart;

    @BindView(R.id.fattv_Calorie)
    FontAwesomeTextView fattvCalorie;

    @BindView(R.id.fattv_ClimBing)
    FontAwesomeTextView fattvClimBing;

    @BindView(R.id.fattv_DeCline)
    FontAwesomeTextView fattvDeCline;

    @BindView(R.id.fattv_Range)
    FontAwesomeTextView fattvRange;

    @BindView(R.id.chart_Speed)
    LineChart chartSpeed;

    @BindView(R.id.chart_Altitude)
    LineChart chartAltitude;

    @BindView(R.id.chart_Cadence)
    LineChart chartCadence;

    @BindView(R.id.chart_Heart)
    LineChart chartHeart;

    @BindView(R.id.ll_AltitudeLine)
    LinearLayout llAltitudeLine;

    @BindView(R.id.ll_CadenceLine)
    LinearLayout llCadenceLine;

    @BindView(R.id.ll_HeartLine)
    LinearLayout llHeartLine;

    @BindView(R.id.ll_AddDesc)
    LinearLayout llAddDesc;

    @BindView(R.id.ll_Photos)
    LinearLayout llPhotos;

    @BindView(R.id.ll_AddPhotos)
    LinearLayout llAddPhotos;

    @BindView(R.id.llParent)
    LinearLayout llParent;

    /**
     * Both route marker icons are decoded once in onCreate and reused by getPathDataSuccess for
     * the first and last path points.
     */
    private BitmapDescriptor startIcon;
    private BitmapDescriptor endIcon;
    /**
     * Read from the intent with a default of 0. Only the value 0 makes the map section visible and
     * requests path data.
     */
    private int ridingType;
    /**
     * Holds the image path between starting the camera or gallery and receiving the result in
     * onActivityResult. For the camera, it is set before the capture starts, because the image is
     * written to this file rather than returned in the result intent.
     */
    private String photoOrCameraPath;


    /**
     * Id of the record being shown. It is passed to every presenter request for path, statistics,
     * description and photos.
     */
    public String recordId;
    public RecordContract.Presenter recordPresenter;
    /**
     * Null until showCyclingData runs. clickShare, clickEdtDesc and the rename callback read it,
     * so they depend on the data having arrived.
     */
    public RecordData recordData;
    private String thumbnail;

    /**
     * The map and its UI settings are fetched lazily in initMap. They stay null when ridingType is
     * not 0, and getPathDataSuccess relies on them being set.
     */
    private AMap aMap;
    private UiSettings uiSettings;
    private LatLngBounds latLngBounds;

    /**
     * The presenter must be created before initParentData, because initMap immediately calls
     * recordPresenter.getPathData. The charts are set up before getCyclingData so that
     * showCyclingData finds them configured.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_path_start));
        endIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_path_end));

        recordPresenter = new RecordPresenter(this, this);

        initParentData(savedInstanceState);


        initSpeedChart();
        initAltitudeChart();
        initCadenceChart();
        initHeartChart();

        recordPresenter.getCyclingData(recordId);

    }

    /**
     * Reads the record id, riding type and thumbnail extras. The map is initialised only for
     * riding type 0, passing the saved state on so the MapView can restore itself.
     */
    private void initParentData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        ridingType = intent.getIntExtra("ridingType", 0);
        thumbnail = intent.getStringExtra("thumbnail");


        if (ridingType == 0) {
            rlBmapLayout.setVisibility(View.VISIBLE);
            initMap(savedInstanceState);
        }

    }

    /**
     * amapView.onCreate must run before getMap. All gestures and on-map controls are turned off,
     * so the map is a static picture of the route. The path request is sent only after the map
     * exists, because its callback draws on aMap.
     */
    private void initMap(Bundle savedInstanceState) {
        amapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = amapView.getMap();
        }
        if (uiSettings == null) {
            uiSettings = aMap.getUiSettings();
        }
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setAllGesturesEnabled(false);

        recordPresenter.getPathData(recordId);
    }

    /**
     * The four chart initialisers differ only in their no-data text and colour. Touch, the X axis,
     * the right axis, the legend and the left-axis labels and lines are all hidden, leaving just
     * the curve and the average line added later.
     */
    private void initSpeedChart() {

        chartSpeed.setNoDataText("无速度数据");
        chartSpeed.setDescription("");
        chartSpeed.setDrawGridBackground(false);
        chartSpeed.setDrawBorders(false);

        chartSpeed.setTouchEnabled(false);
        chartSpeed.getXAxis().setEnabled(false);
        chartSpeed.getAxisRight().setEnabled(false);

        // Padding in pixels, in the order left, top, right, bottom, between the chart view and its
        // drawing area.
        chartSpeed.setViewPortOffsets(30, 10, 30, 10);


        YAxis yAxis = chartSpeed.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);
        yAxis.setTextColor(Color.rgb(29, 172, 252));
        yAxis.setTextSize(7f);
        // Anchors the Y axis at 0, so the curve height is measured from zero rather than from the
        // lowest sample.
        yAxis.setAxisMinValue(0f);
        yAxis.setLabelCount(4, false);

        Legend lineLegend = chartSpeed.getLegend();
        lineLegend.setEnabled(false);
    }


    private void initAltitudeChart() {
        chartAltitude.setNoDataText("无海拔数据");
        chartAltitude.setDescription("");
        chartAltitude.setDrawGridBackground(false);
        chartAltitude.setDrawBorders(false);

        chartAltitude.setTouchEnabled(false);
        chartAltitude.getXAxis().setEnabled(false);
        chartAltitude.getAxisRight().setEnabled(false);

        chartAltitude.setViewPortOffsets(30, 10, 30, 10);


        YAxis yAxis = chartAltitude.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);
        yAxis.setTextColor(Color.rgb(175, 36, 93));
        yAxis.setTextSize(7f);
        yAxis.setAxisMinValue(0f);
        yAxis.setLabelCount(4, false);

        Legend lineLegend = chartAltitude.getLegend();
        lineLegend.setEnabled(false);
    }

    private void initCadenceChart() {

        chartCadence.setNoDataText("无踏频数据");
        chartCadence.setDescription("");
        chartCadence.setDrawGridBackground(false);
        chartCadence.setDrawBorders(false);

        chartCadence.setTouchEnabled(false);
        chartCadence.getXAxis().setEnabled(false);
        chartCadence.getAxisRight().setEnabled(false);

        chartCadence.setViewPortOffsets(30, 10, 30, 10);

        YAxis yAxis = chartCadence.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);
        yAxis.setTextColor(Color.rgb(203, 145, 42));
        yAxis.setTextSize(7f);
        yAxis.setAxisMinValue(0f);
        yAxis.setLabelCount(4, false);

        Legend lineLegend = chartCadence.getLegend();
        lineLegend.setEnabled(false);
    }

    private void initHeartChart() {

        chartHeart.setNoDataText("无心率数据");
        chartHeart.setDescription("");
        chartHeart.setDrawGridBackground(false);
        chartHeart.setDrawBorders(false);

        chartHeart.setTouchEnabled(false);
        chartHeart.getXAxis().setEnabled(false);
        chartHeart.getAxisRight().setEnabled(false);

        chartHeart.setViewPortOffsets(30, 10, 30, 10);

        YAxis yAxis = chartHeart.getAxisLeft();
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawLabels(false);
        yAxis.setTextColor(Color.rgb(78, 150, 28));
        yAxis.setTextSize(7f);
        yAxis.setAxisMinValue(0f);
        yAxis.setLabelCount(4, false);

        Legend lineLegend = chartHeart.getLegend();
        lineLegend.setEnabled(false);
    }

    @OnClick(R.id.img_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.fattv_InPath)
    public void clickInPath() {
        Intent intent = new Intent(this, RecordPathActivity.class);
        intent.putExtra("recordId", recordId);
        startActivity(intent);
    }

    /**
     * Opens an input dialog prefilled with the current name as a hint and capped at 16 characters.
     */
    @OnClick(R.id.fattv_EditRecordName)
    public void clickEditRecordName() {
        new InputDialog(RecordActivity.this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageStr) {
                // Inclusive 4–16 character check. For example, "Ride" (4 characters) is accepted,
                // while "Go" is rejected with a toast. On success the label is updated before the
                // presenter saves the name into recordData.
                if (messageStr.length() >= 4 && messageStr.length() <= 16) {
                    fattvRecordName.setText(messageStr);
                    recordPresenter.editRecordName(recordData, messageStr);
                } else {
                    ToastUtil.showToast(RecordActivity.this, "记录名称长度需为4-16");
                }

            }
        }).setTitle("修改名称")
                .setInputHint(fattvRecordName.getText().toString().trim())
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputLength(16)
                .show();

    }

    /**
     * Builds a ShareSDK one-key share of the record's web page. The title and text use the current
     * user's nickname and the record name from recordData.
     */
    @OnClick(R.id.fattv_Share)
    public void clickShare() {

        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("来自放肆骑APP");
        oks.setTitleUrl("http://www.share.example/Funs/record/" + recordData.objectId);
        oks.setUrl("http://www.share.example/Funs/record/" + recordData.objectId);
        oks.setText(AVUser.getCurrentUser().getString("nickname") + "的【" + recordData.recordName + "】骑行记录");
        oks.setImageUrl("http://lc-YOUR_APP_ID.cn-n1.lcfile.com/628321e36ce5a06b8155.png");
        // 去自定义不同平台的字段内容
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For the two Wechat platforms only, the share type is switched to a web page, so
                // the URL is sent as a link. Other platforms keep the default parameters.
                if (WechatMoments.NAME.equals(platform.getName()) || Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });
        oks.show(RecordActivity.this);

    }

    /**
     * Adding and editing a description both go through recordPresenter.AddDesc. The edit version
     * only differs in title and in prefilling the existing text.
     */
    @OnClick(R.id.fattv_AddDesc)
    public void clickAddDesc() {
        new InputDialog(RecordActivity.this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageStr) {
                recordPresenter.AddDesc(recordId, messageStr);
            }
        }).setInputLength(500)
                .setMaxLines(5)
                .setTitle("添加描述")
                .show();
    }

    @OnClick(R.id.fattv_EdtDesc)
    public void clickEdtDesc() {
        new InputDialog(RecordActivity.this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageStr) {
                recordPresenter.AddDesc(recordId, messageStr);
            }
        }).setInputLength(500)
                .setMaxLines(5)
                .setTitle("修改描述")
                .setInputContent(recordData.describtion)
                .show();
    }


    /**
     * The presenter's boolean decides whether another photo may be added. When it returns false, a
     * toast reports the photo cap instead of opening the chooser.
     */
    @OnClick(R.id.fattv_AddPhotos)
    public void clickAddPhotos() {
        if (recordPresenter.getPhotosSize()) {
            ChoosePhotoDialog choosePhotoDialog = new ChoosePhotoDialog(RecordActivity.this, new ChoosePhotoDialog.ChooseListener() {
                @Override
                public void choose(int requestCode) {
                    // The dialog reports which source was chosen through the request code. That
                    // same code is reused for startActivityForResult, so onActivityResult can
                    // branch on it.
                    if (requestCode == BaseConfig.SELECTPHOTO_CAMERACODE) {
                        openCamera(requestCode);
                    } else if (requestCode == BaseConfig.SELECTPHOTO_GALLERYCODE) {
                        Intent intent = new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, requestCode);
                    }
                }
            });
            choosePhotoDialog.show();
        } else {
            ToastUtil.showToast(RecordActivity.this, "回忆图片最多只可添加9张");
        }
    }


    /**
     * The MapView state is saved before the activity's own state, so initMap can hand it back to
     * amapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        amapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * The MapView must receive resume, pause and destroy alongside the activity to manage its
     * rendering and resources.
     */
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        amapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Needs at least two points, so the start and end markers are distinct. Null, empty and
     * single-point lists all show an invalid-path toast and draw nothing.
     */
    @Override
    public void getPathDataSuccess(List<LatLng> latLngs, MapUtil mapUtil) {
        if (latLngs == null || latLngs.isEmpty() || latLngs.size() < 2) {
            ToastUtil.showToast(RecordActivity.this, "不合法路径");
            return;
        }
        // The route is drawn as a single polyline through every point in order, using the width
        // and colour from BaseConfig.
        aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(BaseConfig.CYCLING_PATH_POLYLINE_WIDTH).color(BaseConfig.CYCLING_PATH_POLYLINE_COLOR));

        aMap.addMarker(new MarkerOptions()
                .position(latLngs.get(0))
                .icon(startIcon)
                .draggable(false)
                .setFlat(false));

        aMap.addMarker(new MarkerOptions()
                .position(latLngs.get(latLngs.size() - 1))
                .icon(endIcon)
                .draggable(false)
                .setFlat(false));

        //构造辅助类且得到LatLngBounds
        latLngBounds = new LatLngBounds.Builder()
                .include(mapUtil.getEastLatlng())
                .include(mapUtil.getWestLatlng())
                .include(mapUtil.getNorthLatlng())
                .include(mapUtil.getSouthLatlng())
                .build();
        //移动地图，使路径完整显示，与地图边缘保留100像素的填充区域
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));

    }

    /**
     * Fills every statistic label from recordData, except that climb, decline, range, total
     * average speed and the altitude reference line come from the presenter's computed parameters.
     * A null LineData leaves that chart untouched.
     */
    @Override
    public void showCyclingData(RecordData recordData, int altitude, float totalAvgSpeed, int climbHeight, int decline
            , String range, LineData speedLineData, LineData cadenceLineData, LineData altitudeLineData
            , LineData heartLineData) {

        this.recordData = recordData;

        // Reuses the description callback, so the add-description prompt or the expandable text is
        // chosen by the same empty check as after an edit.
        AddDescSuccess(recordData.describtion);
        // The start address line is included only when the address is non-empty. Otherwise only
        // the start time is shown.
        if (!TextUtils.isEmpty(recordData.startAddress)) {
            fattvStartDate.setText("\ue039 " + recordData.startAddress + "\n" + "开始时间：" + recordData.startDate);
        } else {
            fattvStartDate.setText("开始时间：" + recordData.startDate);
        }

        fattvRecordName.setText(recordData.recordName);
        fattvWholeTime.setText(TimeUtil.formatChange(recordData.wholeTime));

        fattvMileage.setText(String.valueOf(recordData.mileage));

        fattvAvgSpeed.setText(String.valueOf(recordData.avgSpeed));
        fattvMAvgSpeed.setText(String.valueOf(recordData.avgSpeed));
        fattvMaxSpeed.setText(String.valueOf(recordData.maxSpeed));
        // Rounded to two decimals through MathUtil before display. For example, 23.456 is shown as
        // 23.46, assuming half-up rounding.
        fattvTotalAvgSpeed.setText(String.valueOf(MathUtil.setScale(totalAvgSpeed, 2)));

        fattvMaxCadence.setText(String.valueOf(recordData.maxCadence));
        fattvAvgCadence.setText(String.valueOf(recordData.avgCadence));

        fattvMaxHeart.setText(String.valueOf(recordData.maxHeart));
        fattvAvgHeart.setText(String.valueOf(recordData.avgHeart));

        fattvCalorie.setText(String.valueOf(recordData.calorie));

        fattvClimBing.setText(String.valueOf(climbHeight));
        fattvDeCline.setText(String.valueOf(decline));

        fattvRange.setText(range);

        showSpeedLineData(recordData.avgSpeed, speedLineData);
        showAltitudeLineData(altitude, altitudeLineData);
        showCadenceLineData(recordData.avgCadence, cadenceLineData);
        showHeartLineData(recordData.avgHeart, heartLineData);

        // Photos are loaded last, once the statistics are shown. The presenter is given the
        // container to fill.
        recordPresenter.initPhotos(llPhotos, recordId);

    }

    /**
     * TextUtils.isEmpty treats null and "" alike. In both cases the add-description prompt is
     * shown, and any earlier text stays in the expandable view.
     */
    @Override
    public void AddDescSuccess(String messageStr) {
        if (!TextUtils.isEmpty(messageStr)) {
            llAddDesc.setVisibility(View.GONE);
            expandtextview.setText(messageStr);

        } else {
            llAddDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The four show methods share one pattern. They show the chart's container, set the data, and
     * add a dashed 0.8-width limit line at the average value in the series colour. They then
     * animate the Y axis for 1000 ms and invalidate the chart to redraw it.
     */
    private void showHeartLineData(int avgHeart, LineData heartLineData) {
        if (heartLineData != null) {
            llHeartLine.setVisibility(View.VISIBLE);
            chartHeart.setData(heartLineData);
            LimitLine limitLine = new LimitLine(avgHeart, "");
            limitLine.setLineWidth(0.8f);
            limitLine.enableDashedLine(10f, 10f, 0f);
            limitLine.setLineColor(Color.rgb(110, 196, 55));
            YAxis leftAxis = chartHeart.getAxisLeft();
            // addLimitLine appends to the axis, so each call adds another line. No existing lines
            // are removed here.
            leftAxis.addLimitLine(limitLine);
            chartHeart.animateY(1000);
            chartHeart.invalidate();
        }


    }

    private void showCadenceLineData(int avgCadence, LineData cadenceLineData) {

        if (cadenceLineData != null) {
            llCadenceLine.setVisibility(View.VISIBLE);
            chartCadence.setData(cadenceLineData);
            LimitLine limitLine = new LimitLine(avgCadence, "");
            limitLine.setLineWidth(0.8f);
            limitLine.enableDashedLine(10f, 10f, 0f);
            limitLine.setLineColor(Color.rgb(203, 145, 42));
            YAxis leftAxis = chartCadence.getAxisLeft();
            leftAxis.addLimitLine(limitLine);

            chartCadence.animateY(1000);

            chartCadence.invalidate();
        }
    }

    private void showAltitudeLineData(int altitude, LineData altitudeLineData) {
        if (altitudeLineData != null) {
            llAltitudeLine.setVisibility(View.VISIBLE);
            chartAltitude.setData(altitudeLineData);
            // The reference line is drawn at the altitude value supplied by the presenter, not at
            // a field of recordData.
            LimitLine limitLine = new LimitLine(altitude, "");
            limitLine.setLineWidth(0.8f);
            limitLine.enableDashedLine(10f, 10f, 0f);
            limitLine.setLineColor(Color.rgb(175, 36, 93));

            YAxis leftAxis = chartAltitude.getAxisLeft();
            leftAxis.addLimitLine(limitLine);

            chartAltitude.animateY(1000);

            chartAltitude.invalidate();
        }

    }

    /**
     * Unlike the other three charts, no container visibility is changed here, so the speed chart's
     * visibility comes from the layout.
     */
    private void showSpeedLineData(float avgSpeed, LineData speedLineData) {
        if (speedLineData != null) {
            chartSpeed.setData(speedLineData);

            LimitLine limitLine = new LimitLine(avgSpeed, "");
            limitLine.setLineWidth(0.8f);
            limitLine.enableDashedLine(10f, 10f, 0f);
            limitLine.setLineColor(Color.rgb(29, 172, 252));
            YAxis leftAxis = chartSpeed.getAxisLeft();
            leftAxis.addLimitLine(limitLine);

            chartSpeed.animateY(1000);

            chartSpeed.invalidate();

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches end in recordPresenter.uploadPhoto with llPhotos as the container. The
        // camera result must be RESULT_OK, while the gallery result only needs a non-null intent.
        switch (requestCode) {
            case BaseConfig.SELECTPHOTO_CAMERACODE: //摄像头
                if (resultCode == RESULT_OK) {
                    // The captured file is added to the media gallery before upload, using the
                    // path saved in openCamera.
                    PhotoUtil.galleryAddPic(photoOrCameraPath, RecordActivity.this);
                    recordPresenter.uploadPhoto(llPhotos, photoOrCameraPath, recordId);
                }
                break;
            case BaseConfig.SELECTPHOTO_GALLERYCODE: //打开相册
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // Since API 19, picked images may come back as document URIs. That is why
                // PhotoUtil uses a separate resolver for each API range.
                if (Build.VERSION.SDK_INT >= 19) { //android4.4以上版本
                    photoOrCameraPath = PhotoUtil.getPathAbove19(RecordActivity.this, uri);
                } else {
                    photoOrCameraPath = PhotoUtil.getFilePathBelow19(RecordActivity.this, uri);
                }
                recordPresenter.uploadPhoto(llPhotos, photoOrCameraPath, recordId);
                break;
        }
    }


    /**
     * Checks that a camera app exists, creates the target file, and passes its URI as
     * EXTRA_OUTPUT, so the photo lands in that file. Failing to create the file, whether by null
     * or IOException, shows the same toast and starts nothing.
     */
    public void openCamera(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                File photoFile = PhotoUtil.createPublicImageFile();
                if (photoFile != null) {
                    photoOrCameraPath = photoFile.getAbsolutePath(); //确保是文件的绝对路经
                    // 把文件地址转换成Uri格式
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageUri = FileProvider.getUriForFile(
                                RecordActivity.this,
                                "com.ralnefen.ucccycling.fileprovider",
                                photoFile);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        imageUri = Uri.fromFile(photoFile);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(takePictureIntent, requestCode);
                } else {
                    ToastUtil.showToast(RecordActivity.this, "文件创建失败，请检查sdcard状态是否正确");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToast(RecordActivity.this, "文件创建失败，请检查sdcard状态是否正确");
            }
        } else {
            ToastUtil.showToast(RecordActivity.this, "未在您的设备上找到相机应用");
        }

    }

    /**
     * Stacks the map screenshot and a capture of the llParent layout into one bitmap. It saves the
     * result to a file named after the current time in milliseconds, for example
     * <millis>_shareimg.jpg in external storage, and opens a one-key share with that image path.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {

        Bitmap bitmapparent = BitmapUtil.takeScreenShot(llParent);

        bitmap = BitmapUtil.joinBitmap(bitmap,bitmapparent);

        File renameFile;
        File sdcardDir = Environment.getExternalStorageDirectory();
        long timestemp = System.currentTimeMillis();
        renameFile = new File(sdcardDir, timestemp + "_shareimg.jpg");

        if (!renameFile.exists()) {

            try {

                // An IOException here is only logged. The path returned by saveRecordThumbnail is
                // still used for the share.
                renameFile.createNewFile();

            } catch (IOException e) {

                e.printStackTrace();

            }

        }

        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(BitmapUtil.saveRecordThumbnail(renameFile, bitmap));

        oks.show(RecordActivity.this);
    }

    /**
     * The overload with a status code is part of the listener interface and does nothing here.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }

}
