/*
 * Closes out a ride that has just ended. onCreate prepares the map, asks the presenter for the
 * ride's points and fills the summary from values in SPUtil. Saving is refused under 500 m or when
 * the presenter finds no usable points. Otherwise the user names the record, the camera is fitted
 * to the path, and a map screenshot is taken. The screenshot callback passes the bitmap and name
 * to the presenter's saveRecord. On saveSuccess the ride data is cleared and TimeLineActivity is
 * started. Every discard path clears data through the presenter, and clearCyclingDataSuccess then
 * finishes the activity.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.contract.StopContract;
import com.ralnefen.ucccycling.cycling.presenter.StopPresenter;
import com.ralnefen.ucccycling.utils.MapUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.InputDialog;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 停止骑行
 */
public class StopActivity extends BaseActivity implements StopContract.View, AMap.OnMapScreenShotListener {

  @BindView(R.id.amapView)
  MapView amapView;
  @BindView(R.id.tv_stop_hour)
  TextView tv_hour;
  @BindView(R.id.tv_stop_minute)
  TextView tv_minute;
  @BindView(R.id.tv_stop_avgspeed)
  TextView tv_avgspeed;
  @BindView(R.id.tv_stop_avgcadence)
  TextView tv_avgcadence;
  @BindView(R.id.tv_stop_mileage)
  TextView tv_mileage;

  //地图位置
  public AMap aMap;
  private UiSettings uiSettings;

  //地图状态更新对象
  public LatLngBounds latLngBounds;

  //整个轨迹起点终点图标
  private BitmapDescriptor startIcon;
  private BitmapDescriptor endIcon;

  /**
   * Its callbacks are getLocationSuccess, saveSuccess and clearCyclingDataSuccess.
   */
  public StopContract.Presenter stopPresenter;

  /**
   * Holds the name typed in the dialog until the asynchronous screenshot arrives in
   * onMapScreenShot.
   */
  public String recordByName;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_stop);

    startIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_path_start));
    endIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_path_end));

    stopPresenter = new StopPresenter(this, this);

    // The map is set up before getLocations, because the presenter's reply draws on aMap.
    initBaiduMap(savedInstanceState);
    stopPresenter.getLocations();
    showRecordData();
  }

  private void initBaiduMap(Bundle savedInstanceState) {
    //获取地图控件引用
    amapView.onCreate(savedInstanceState);
    if (aMap == null) {
      aMap = amapView.getMap();
    }
    if (uiSettings == null) {
      uiSettings = aMap.getUiSettings();
    }
    uiSettings.setMyLocationButtonEnabled(false); //隐藏定位的那个按钮
    uiSettings.setZoomControlsEnabled(false); //隐藏地图缩放控件
    uiSettings.setScaleControlsEnabled(false); //隐藏比例尺
    uiSettings.setRotateGesturesEnabled(false); //手势，旋转
    uiSettings.setTiltGesturesEnabled(false); //手势，倾斜视角
  }

  private void showRecordData() {
    // Formats to two decimals with at least one integer digit. For example, 2500 m becomes 2500 /
    // 1000 = 2.5, shown as "2.50".
    DecimalFormat df = new DecimalFormat("######0.00");
    //骑行里程（米）
    float mileage = SPUtil.getFloatValue(this, "cycling_mileage", 0.0F);
    //骑行时间（秒）
    int durationSecond = SPUtil.getIntValue(this, "cycling_duration", 0);

    // Hours and minutes are split out of the same second count by TimeUtil.
    tv_hour.setText(TimeUtil.getHourBySecond(durationSecond) + "");
    tv_minute.setText(TimeUtil.getMinuteBySecond(durationSecond) + "");
    tv_mileage.setText(df.format(mileage / 1000));
    // Metres per second times 3.6 gives km/h. For example, 6000 m over 1200 s is 5 m/s, shown as
    // "18.00".
    tv_avgspeed.setText(df.format(mileage / durationSecond * 3.6));
  }

  @OnClick(R.id.tv_stop_location)
  public void clickLocation() {
    //如果轨迹点有坐标 则更新地图层级大小和位置
    if (latLngBounds != null) {
      aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
    }
  }

  @OnClick(R.id.tv_stop_save)
  public void clickSave() {

    //里程小于500米或经纬度点数据为空时，不保存
    if (SPUtil.getFloatValue(this, "cycling_mileage", 0.0F) < 500.0F
            || !stopPresenter.checkLatlngs()) {
      stopPresenter.clearCyclingData();
      ToastUtil.showToast(this, "里程小于500米不能保存");
      finish();
      return;
    }

    // The name is limited to 12 characters. The hint is a name built from the current time.
    new InputDialog(StopActivity.this, new InputDialog.InputDialogListener() {
      @Override
      public void messageStr(String messageStr) {

        //保存记录名字
        recordByName = messageStr;

        //更新地图位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));

        //获取缩略图
        aMap.getMapScreenShot(StopActivity.this);
      }
    }).setInputLength(12).setInputHint(TimeUtil.getRecordNameByTime()).setTitle("记录名称").show();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    amapView.onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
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
  public void getLocationSuccess(List<LatLng> latLngs, MapUtil mapUtil) {
    // With fewer than two points or no mapUtil, nothing is drawn and latLngBounds keeps its old
    // value, null on first use.
    if (latLngs.isEmpty() || latLngs.size() < 2 || mapUtil == null) {
      return;
    }

    aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(BaseConfig.CYCLING_PATH_POLYLINE_WIDTH).color(BaseConfig.CYCLING_PATH_POLYLINE_COLOR));

    aMap.addMarker(new MarkerOptions().position(latLngs.get(0)).icon(startIcon).draggable(false).setFlat(false));
    aMap.addMarker(new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(endIcon).draggable(false).setFlat(false));

    // The bounds come from mapUtil's east, west, north and south extremes. The same bounds are
    // reused by clickLocation and the save dialog.
    latLngBounds = new LatLngBounds.Builder()
            .include(mapUtil.getEastLatlng())
            .include(mapUtil.getWestLatlng())
            .include(mapUtil.getNorthLatlng())
            .include(mapUtil.getSouthLatlng())
            .build();

    //根据地图轨迹latlng坐标范围调整地图合适比例，让轨迹全部显示在屏幕中间 (参数2：调整位置的留白空间px)
    aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
  }

  @Override
  public void saveSuccess() {
    // Clears the ride data and starts the timeline screen. The clear itself later triggers
    // clearCyclingDataSuccess, which finishes this activity.
    stopPresenter.clearCyclingData();
    //跳转本人Timeline
    start(TimeLineActivity.class);
  }


  @Override
  public void clearCyclingDataSuccess() {
    // The single point where this screen closes after the presenter clears data, whether after a
    // save or a discard.
    finish();
  }

  /**
   * Confirming discards all ride data via the presenter, and cancel keeps it. Back stays on this
   * screen under the dialog; other keys go to super.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if(keyCode == KeyEvent.KEYCODE_BACK){
      // 点击返回按钮
      new TipsDialog(StopActivity.this, new TipsDialog.TipsDialogListener() {
        @Override
        public void confirm() {
          // Does not finish directly. The activity closes only when the presenter reports back
          // through clearCyclingDataSuccess.
          stopPresenter.clearCyclingData();
        }

        @Override
        public void cancel() {
        }
      }).setTitle("放弃骑行").setContent("您确定放弃本次骑行所有数据并返回主界面？").setConfirm("确定").setCancel("取消").show();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onMapScreenShot(Bitmap bitmap) {
    // On a null bitmap nothing is saved and recordByName is kept, so the user can press save
    // again.
    if (bitmap == null) {
      ToastUtil.showToast(this, "骑行略缩图获取失败，请稍后重试。");
      return;
    }
    //保存记录
    stopPresenter.saveRecord(bitmap, recordByName);
  }

  @Override
  public void onMapScreenShot(Bitmap bitmap, int i) {

  }
}
