/*
 * Runs the home screen: a map, four shortcut rows with count labels, and the ride entry points,
 * all driven by a MainPresenter. onCreateView destroys any earlier presenter, creates a new one,
 * inflates and binds the layout, then hands the map and rows to the presenter for setup. The
 * save-state, resume, pause and destroy calls go straight to the presenter without null checks, so
 * they rely on onCreateView having run first. The presenter calls back through MainContract.View
 * to start a ride, ride to a store or hunt a treasure point, while the rows open the device,
 * record, garage and cup screens.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.clj.fastble.BleManager;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.cycling.ui.CyclingActivity;
import com.ralnefen.ucccycling.cycling.ui.PrepareActivity;
import com.ralnefen.ucccycling.cycling.ui.TimeLineActivity;
import com.ralnefen.ucccycling.device.ui.DeviceActivity;
import com.ralnefen.ucccycling.garage.ui.GarageActivity;
import com.ralnefen.ucccycling.main.bean.MapTreasurePoint;
import com.ralnefen.ucccycling.main.contract.MainContract;
import com.ralnefen.ucccycling.main.presenter.MainPresenter;
import com.ralnefen.ucccycling.user.ui.CupActivity;
import com.ralnefen.ucccycling.utils.GPSUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

public class MainFragment extends BaseFragment implements MainContract.View {
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.ll_Bicycle)
    LinearLayout llBicycle;
    @BindView(R.id.ll_Cup)
    LinearLayout llCup;
    @BindView(R.id.ll_CyclingRecord)
    LinearLayout llCyclingRecord;
    @BindView(R.id.ll_Device)
    LinearLayout llDevice;
    @BindView(R.id.tv_BicycleNumber)
    TextView tvBicycleNumber;
    @BindView(R.id.tv_DeviceNumber)
    TextView tvDeviceNumber;
    @BindView(R.id.tv_MedalNumber)
    TextView tvMedalNumber;
    @BindView(R.id.tv_RecordNumber)
    TextView tvRecordNumber;
    /**
     * Created in onCreateView and used without null checks by the lifecycle overrides.
     */
    private MainContract.Presenter presenter;


    public static MainFragment getInstance() {
        MainFragment mainFragment = new MainFragment();
        // The retained instance keeps the presenter across activity recreation, which is why
        // onCreateView destroys an existing one.
        mainFragment.setRetainInstance(true);
        return mainFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a retained instance onCreateView can run again on the same object, so the old
        // presenter is shut down before a new one is made.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = new MainPresenter(getActivity(),this);
        View view = inflater.inflate(R.layout.fragment_main,container,false);
        ButterKnife.bind(this,view);
        // Passes savedInstanceState on, matching onSaveInstanceState, which gives the presenter
        // the outgoing bundle.
        presenter.initBaiduMap(bmapView,savedInstanceState);
        presenter.initLocation();
        // Must come after binding, because before ButterKnife.bind the four row fields are still
        // null.
        presenter.initBtnHeight(llDevice,llCyclingRecord,llBicycle,llCup);
        return view;
    }

    @Override
    public void clickStart() {
        // With GPS off, no ride starts on this tap: confirm opens the location settings with
        // request code 0 and cancel does nothing.
        if (!GPSUtil.isOpen(mActivity)) {
            new TipsDialog(mActivity, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                }
                @Override
                public void cancel() {

                }
            }).setTitle("GPS定位").setContent("需要打开您的GPS定位功能").setConfirm("好的").setCancel("算了").show();
            return;
        }
        // If the stored "cycling_statu" flag is true (default false), the tap goes straight to
        // CyclingActivity; otherwise it goes to PrepareActivity first.
        if (SPUtil.getBooleanValue(getActivity(),"cycling_statu",false)){
            start(CyclingActivity.class);
        }else {
            start(PrepareActivity.class);
        }
    }

    @Override
    public void clickStartNearByStore(LatLng mlatLng) {
        Intent intent = new Intent(getActivity(),CyclingActivity.class);
        // The LatLng travels as a Gson JSON string under "tolocation", so the receiver has to
        // parse it back.
        intent.putExtra("tolocation",new Gson().toJson(mlatLng));
        startActivity(intent);
    }

    @Override
    public void clickFindTreasure(MapTreasurePoint point) {
        // Before the ride screen opens, three preferences are written: treasure mode is turned on,
        // the point is stored as JSON, and the found flag is reset to false. The point is also
        // passed as an extra.
        SPUtil.saveBoolean(getActivity(),"cycling_treasure",true);
        SPUtil.saveString(getActivity(),"cycling_treasurelatlng",new Gson().toJson(point));
        SPUtil.saveBoolean(getActivity(),"cycling_treasurefind",false);
        Intent intent = new Intent(getActivity(),CyclingActivity.class);
        intent.putExtra("maptreasurepoint",new Gson().toJson(point));
        startActivity(intent);
    }

    @OnClick(R.id.ll_Device)
    public void clickDevice(){
        // Bluetooth Low Energy needs API level 18, so older systems only get an information dialog
        // whose buttons do nothing.
        if (Build.VERSION.SDK_INT < 18) {
            new TipsDialog(mActivity, new TipsDialog.TipsDialogListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void confirm() {

                }
            }).setTitle("提示").setContent("您的系统版本太低，无法连接智能设备!").setComplete("我知道了").show();
        }else {
            // If Bluetooth is off, the tap only asks the system to turn it on, with
            // BaseConfig.GETBLUE_RESULTCODE as the request code, and does not open DeviceActivity.
            if (!BleManager.getInstance().getBluetoothAdapter().isEnabled()) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, BaseConfig.GETBLUE_RESULTCODE);
            }else {
                start(DeviceActivity.class);
            }
        }
    }

    @OnClick(R.id.ll_CyclingRecord)
    public void clickRecord(){
        start(TimeLineActivity.class);
    }

    @OnClick(R.id.ll_Bicycle)
    public void clickBicycle(){
        start(GarageActivity.class);
    }

    @OnClick(R.id.ll_Cup)
    public void clickCup(){
        start(CupActivity.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes into outState before the superclass saves its own state.
        presenter.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        // The four count labels are passed on every resume so the presenter can refresh them.
        presenter.onResume(tvDeviceNumber,tvBicycleNumber,tvRecordNumber,tvMedalNumber);
        super.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // On a retained fragment this runs only when it is really finished, not when the activity
        // is recreated.
        presenter.onDestroy();
        super.onDestroy();
    }
}
