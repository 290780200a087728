/*
 * Runs the live ride screen: a map, a grid of up to seven data cells whose metrics the rider can
 * reassign, and hardware-button handling that turns presses into page and device actions. Ride
 * values reach the cells by two paths. A broadcast receiver writes speed, altitude, cadence and
 * heart rate, and the presenter pushes the remaining metrics through showModelData. Both paths
 * find their target cell through tagViews, which is keyed by metric slot 1 to 14; reSetModel
 * rewrites it when a cell is reassigned and keeps tagIcons and tagNames in step. Key releases are
 * counted and resolved after a 500 ms delay into single, double or long-press actions, and every
 * action is dropped unless the activity is resumed.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.contract.CyclingContract;
import com.ralnefen.ucccycling.cycling.presenter.CyclingPresenter;
import com.ralnefen.ucccycling.service.BackgroudLocationService;
import com.ralnefen.ucccycling.speech.SynthSpeechUtil;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.FlashLightUtil;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.PhotoUtil;
import com.ralnefen.ucccycling.utils.PowerLockUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.CyclingActionView;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.MapIndicationView;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the view side of the cycling contract. The presenter created in onCreate drives the map
 * and timers and calls back into stopRecord and showModelData.
 */
public class CyclingActivity extends BaseActivity implements CyclingContract.View {

    @BindView(R.id.amapView)
    MapView amapView;
    @BindView(R.id.view_cycling_right)
    MapIndicationView mapIndicationView;
    @BindView(R.id.view_cycling_center)
    CyclingActionView cyclingActionView;
    @BindView(R.id.view_cycling_left)
    ImageView viewCyclingLeft;
    @BindView(R.id.tv_One)
    TextView tvOne;
    @BindView(R.id.tv_Two)
    TextView tvTwo;
    @BindView(R.id.tv_Three)
    TextView tvThree;
    @BindView(R.id.tv_For)
    TextView tvFor;
    @BindView(R.id.tv_Five)
    TextView tvFive;
    @BindView(R.id.tv_Six)
    TextView tvSix;
    @BindView(R.id.tv_Saven)
    TextView tvSaven;
    @BindView(R.id.fat_One)
    FontAwesomeTextView fatOne;
    @BindView(R.id.fat_Two)
    FontAwesomeTextView fatTwo;
    @BindView(R.id.fat_Three)
    FontAwesomeTextView fatThree;
    @BindView(R.id.fat_For)
    FontAwesomeTextView fatFor;
    @BindView(R.id.fat_Five)
    FontAwesomeTextView fatFive;
    @BindView(R.id.fat_Six)
    FontAwesomeTextView fatSix;
    @BindView(R.id.fat_Saven)
    FontAwesomeTextView fatSaven;
    @BindView(R.id.fattv_One)
    FontAwesomeTextView fattvOne;
    @BindView(R.id.fattv_Two)
    FontAwesomeTextView fattvTwo;
    @BindView(R.id.fattv_Three)
    FontAwesomeTextView fattvThree;
    @BindView(R.id.fattv_For)
    FontAwesomeTextView fattvFor;
    @BindView(R.id.fattv_Five)
    FontAwesomeTextView fattvFive;
    @BindView(R.id.fattv_Six)
    FontAwesomeTextView fattvSix;
    @BindView(R.id.fattv_Saven)
    FontAwesomeTextView fattvSaven;
    @BindView(R.id.iv_cycling_location)
    ImageView iv_location;
    @BindView(R.id.ll_layout_sum)
    LinearLayout llLayoutSum;
    @BindView(R.id.ll_LayoutTwo)
    LinearLayout llLayoutTwo;
    @BindView(R.id.ll_LayoutThree)
    LinearLayout llLayoutThree;
    @BindView(R.id.ll_LayoutFor)
    LinearLayout llLayoutFor;
    @BindView(R.id.ll_DataFor)
    RelativeLayout llDataFor;
    @BindView(R.id.rllayout_controll)
    RelativeLayout rlLayoutControll;
    @BindView(R.id.rl_LayoutOne)
    RelativeLayout rlLayoutOne;
    @BindView(R.id.rl_DataOne)
    RelativeLayout rlDataOne;
    @BindView(R.id.rl_DataThree)
    RelativeLayout rlDataThree;
    @BindView(R.id.rl_DataFive)
    RelativeLayout rlDataFive;
    @BindView(R.id.rl_DataSix)
    RelativeLayout rlDataSix;
    @BindView(R.id.view_three)
    View viewThree;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.rl_DataTwo)
    RelativeLayout rlDataTwo;
    /**
     * Created in initController and released in onDestroy. The receiver feeds it the current
     * speed, and a long press makes it speak.
     */
    public SynthSpeechUtil synthSpeechUtil;
    private FlashLightUtil flashLightUtil;
    /**
     * True between onResume and onPause. The location receiver and buttonController do nothing
     * while it is false, so a paused screen ignores both broadcasts and button presses.
     */
    public boolean isResume;

    /**
     * Created in onCreate before any lifecycle callback uses it. Every later lifecycle method
     * assumes it is non-null.
     */
    public CyclingContract.Presenter cyclingPresenter;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the activity. onKeyUp posts to it with a 500 ms delay, so a click is resolved
     * only after that window has passed.
     */
    private Handler clickHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The message code carries the click kind; the obj field holds the key code, which is
            // not read here.
            switch (msg.what){
                case 0:
                    //单击
                    shortClick();
                    break;
                case 1:
                    //双击
                    doubleClick();
                    break;
            }
        }
    };
    /**
     * Counts key releases inside the current click window: 0 idle, 1 after the first release, 2
     * after the second. shortClick and doubleClick reset it to 0 when their delayed message runs.
     */
    private int clickedNum=0;

    private int currentPageState=BaseConfig.CYCLING_PAGE_DATA;//0默认，1地图全屏
    /**
     * Layout step in the 1→2→3→4→5→1 cycle driven by switchType. It starts at 3, so the first tap
     * moves to 4 and slides the data panel down.
     */
    private int currentType=3;


    /**
     * Dispatches on the "datatype" extra: 0 carries a location as JSON, 1 carries cadence and 2
     * carries heart rate. Each value is written to the cell currently holding the matching slot.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {

        /**
         * 定位之后
         */
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Broadcasts that arrive while paused are dropped, not queued, so values received in
            // that gap never reach the cells.
            if(!isResume){
                return;
            }
            // A broadcast without this extra is treated as type 0, a location update.
            int dataType=intent.getIntExtra("datatype",0);
            if(dataType==0){
                Boolean isFirstLoc = intent.getBooleanExtra("isFirstLoc", false);
                String json=intent.getStringExtra("aMapLocation");
                // The location arrives as a JSON string and is rebuilt into an AMapLocation here.
                // When parsing yields null, the whole location branch is skipped.
                AMapLocation aMapLocation=JsonUtil.parseJsonToBean(json,AMapLocation.class);

                // The amapView check keeps this branch from running once the map view reference is
                // gone.
                if (aMapLocation != null && amapView!=null) {
                    // The speed is scaled to two places once for the speech helper and again for
                    // slot 1, so both show the same figure.
                    synthSpeechUtil.setCurrentSpeed(MathUtil.setScale(aMapLocation.getSpeed(),2));
                    // The slot may have no cell at the moment, for example after reassignment, and
                    // then get returns null; each write below is guarded the same way.
                    if(tagViews.get(1)!=null) {
                        tagViews.get(1).setText(String.valueOf(MathUtil.setScale(aMapLocation.getSpeed(),2)));
                    }
                    if(tagViews.get(7)!=null) {
                        tagViews.get(7).setText(String.valueOf(aMapLocation.getAltitude()));
                    }
                    // The presenter also receives the first-fix flag along with the parsed
                    // location, so it can tell the first fix from later ones.
                    cyclingPresenter.onReceiverMap(isFirstLoc,aMapLocation);
                }
            }else if(dataType==1){
                // Cadence goes to slot 3 and defaults to 0 when the extra is missing.
                if(tagViews.get(3)!=null) {
                    tagViews.get(3).setText(String.valueOf(intent.getIntExtra("cadence", 0)));
                }
            }else if(dataType==2){
                // Heart rate goes to slot 12, which no cell holds at start. It shows only after
                // the rider assigns that metric to a cell.
                if(tagViews.get(12)!=null) {
                    tagViews.get(12).setText(String.valueOf(intent.getFloatExtra("heart",0f)));
                }
            }
        }
    };
    /**
     * Current location-button mode, one of "FOLLOWING", "COMPASS" or "NORMAL". switchLocationMode
     * advances it in that order.
     */
    private String mCurrentModeStr="FOLLOWING";

    /**
     * The content view must be set before the maps are filled, because the puts store the bound
     * cell views. The seven cells start as slots 1 to 7 in layout order, and slots 8 to 14 stay
     * unmapped until reassignment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling);
        tagViews.put(1,tvOne);
        tagViews.put(2,tvTwo);
        tagViews.put(3,tvThree);
        tagViews.put(4,tvFor);
        tagViews.put(5,tvFive);
        tagViews.put(6,tvSix);
        tagViews.put(7,tvSaven);
        tagIcons.put(1,fatOne);
        tagIcons.put(2,fatTwo);
        tagIcons.put(3,fatThree);
        tagIcons.put(4,fatFor);
        tagIcons.put(5,fatFive);
        tagIcons.put(6,fatSix);
        tagIcons.put(7,fatSaven);
        tagNames.put(1,fattvOne);
        tagNames.put(2,fattvTwo);
        tagNames.put(3,fattvThree);
        tagNames.put(4,fattvFor);
        tagNames.put(5,fattvFive);
        tagNames.put(6,fattvSix);
        tagNames.put(7,fattvSaven);
        // The order matters: the presenter needs the map view and the saved bundle before it
        // starts its timers and route search, all of which push data back into this view.
        cyclingPresenter=new CyclingPresenter(this,this);
        cyclingPresenter.initBaiduMap(amapView,savedInstanceState);
        cyclingPresenter.initActions(mapIndicationView,cyclingActionView);
        cyclingPresenter.initTimeTask();
        cyclingPresenter.initSearchPlan();
        initController();
        // Starts the background location service whose broadcasts the receiver consumes.
        // stopRecord stops it again.
        startService(new Intent(this, BackgroudLocationService.class));
    }

    /**
     * The speech and flashlight helpers are created after the presenter. They must exist before
     * the receiver or a button action first touches them.
     */
    private void initController(){
        synthSpeechUtil=new SynthSpeechUtil(this);
        flashLightUtil=new FlashLightUtil();
    }

    /**
     * Tracks whether locationReceiver is registered. onStop unregisters only when it is set, which
     * avoids unregistering a receiver that is not registered.
     */
    private boolean locationReceiverIsRegister;
    /**
     * 注册广播
     */
    public void registerLocationReceiver() {
        // Listens only for the overlay action broadcast by the location side of the app.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralnefen.ucccycling.recorduireceiver.addoverlay");
        // Highest possible priority, so for ordered broadcasts of this action this receiver is
        // called before lower-priority ones.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(locationReceiver, filter);
    }

    /**
     * Passes the bundle to the map view before the superclass saves, so map state can be restored
     * through the bundle that onCreate hands to the presenter.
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
     * Registers the receiver and sensor listener on every resume. The flag is set so onStop knows
     * to unregister.
     */
    @Override
    public void onResume() {
        isResume=true;
        amapView.onResume();
        mapIndicationView.start();
        registerLocationReceiver();
        locationReceiverIsRegister=true;
        cyclingPresenter.setIsResume(true);
        cyclingPresenter.registerSensorManagerListener();
        // When the "light" preference is on, the screen is kept on for this window. Nothing in
        // this class clears the flag again.
        if(SPUtil.getBooleanValue(this,"light",false)){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onResume();
    }

    /**
     * Clears isResume first, so broadcasts arriving while the map pauses are already ignored. The
     * receiver itself stays registered until onStop.
     */
    @Override
    public void onPause() {
        isResume=false;
        amapView.onPause();
        mapIndicationView.stop();
        cyclingPresenter.setIsResume(false);
        super.onPause();
    }

    /**
     * The sensor listener and the location receiver are released here rather than in onPause, so
     * they stay attached while the screen is only partly hidden.
     */
    @Override
    public void onStop() {
        cyclingPresenter.unregisterSensorManagerListener();
        if(locationReceiverIsRegister){
            locationReceiverIsRegister=false;
            unregisterReceiver(locationReceiver);
        }
        super.onStop();
    }

    /**
     * Releases the speech engine and the map view. The background service is left running; only
     * stopRecord stops it.
     */
    @Override
    public void onDestroy() {
        synthSpeechUtil.onDestroy();
        amapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Each of the seven cell handlers finds the slot the cell currently holds, then opens the
     * metric chooser for that cell with its icon, label and value views.
     */
    @OnClick(2131296979)
    public void clickSjvOne(){
        reSetModel(getKey(tvOne),fatOne,fattvOne,tvOne);
    }

    @OnClick(2131296983)
    public void clickSjvTwo(){
        reSetModel(getKey(tvTwo),fatTwo,fattvTwo,tvTwo);
    }

    @OnClick(2131296982)
    public void clickSjvThree(){
        reSetModel(getKey(tvThree),fatThree,fattvThree,tvThree);
    }

    @OnClick(2131296978)
    public void clickSjvFor(){
        reSetModel(getKey(tvFor),fatFor,fattvFor,tvFor);
    }

    @OnClick(2131296977)
    public void clickSjvFive(){
        reSetModel(getKey(tvFive),fatFive,fattvFive,tvFive);
    }

    @OnClick(2131296981)
    public void clickSjvSix(){
        reSetModel(getKey(tvSix),fatSix,fattvSix,tvSix);
    }

    @OnClick(2131296980)
    public void clickSjvSaven(){
        reSetModel(getKey(tvSaven),fatSaven,fattvSaven,tvSaven);
    }

    /**
     * Looks up which slot currently holds the given value view by scanning tagViews. It returns 0
     * when the view is in no slot, for example after its slot was taken by another cell.
     */
    private Integer getKey(TextView textView){
        int index=0;
        // If several slots ever pointed at the same view, the last one visited in HashMap order
        // would win.
        for(Map.Entry<Integer,TextView> entry:tagViews.entrySet()){
            if(textView.equals(entry.getValue())){
                index=entry.getKey();
            }
        }
        return index;
    }

    /**
     * Reassigns the metric shown by one cell. It removes the cell's old slot i, gives the cell the
     * chosen slot k, and swaps with whichever cell held k. Example: tapping the cell in slot 2 and
     * picking slot 1's label moves tvOne to slot 2, with its icon, label and value, and tvTwo to
     * slot 1, exchanging the two shown values.
     */
    private void reSetModel(int i,FontAwesomeTextView fontAwesomeTextView,FontAwesomeTextView fattv,TextView textView){
        // The chooser reports the chosen label text, and the switch below maps that label to its
        // slot number 1 to 14.
        new ChooseWheelDialog(this,14,new ChooseWheelDialog.ChooseListener(){
            @Override
            public void choose(String value) {
                // Slot i is cleared first. If the rider picks the metric the cell already shows, k
                // equals i, the swap branch is skipped and the cell is simply put back under i.
                tagViews.remove(i);
                tagIcons.remove(i);
                tagNames.remove(i);
                // Shows the chosen label at once; reSetModelName then sets the canonical text for
                // the slot.
                fattv.setText(value);
                // Captured before any swap, so the other cell can receive the value this cell was
                // showing.
                String currentValue=textView.getText().toString().trim();
                String tempValue=null;
                // Each case has the same shape with its own slot number: set this cell's icon and
                // name for slot k, swap with the current holder of k if there is one, then map k
                // to this cell.
                switch (value){
                    case "时速":
                        reSetModelIcon(1,fontAwesomeTextView);
                        reSetModelName(1,fattv);
                        // The holder of k gets slot i's icon and name and this cell's old value,
                        // and it is moved under key i. When i is 0, the icon and name calls match
                        // no case and leave that cell's icon and label unchanged.
                        if(tagViews.containsKey(1) && tagViews.get(1)!=null){
                            reSetModelIcon(i,tagIcons.get(1));
                            reSetModelName(i,tagNames.get(1));
                            tempValue=tagViews.get(1).getText().toString().trim();
                            tagViews.get(1).setText(currentValue);
                            // Slot k still points at the other cell here, so reading get(1) moves
                            // that cell under i before k is overwritten on the next lines.
                            tagViews.put(i,tagViews.get(1));
                            tagIcons.put(i,tagIcons.get(1));
                            tagNames.put(i,tagNames.get(1));
                        }
                        // Runs whether or not a swap happened. When no cell held k, slot i is left
                        // with no cell, and values for that metric are no longer shown.
                        tagViews.put(1,textView);
                        tagIcons.put(1,fontAwesomeTextView);
                        tagNames.put(1,fattv);
                        break;
                    case "当前时间":
                        reSetModelIcon(2,fontAwesomeTextView);
                        reSetModelName(2,fattv);
                        if(tagViews.containsKey(2) && tagViews.get(2)!=null){
                            reSetModelIcon(i,tagIcons.get(2));
                            reSetModelName(i,tagNames.get(2));
                            tempValue=tagViews.get(2).getText().toString().trim();
                            tagViews.get(2).setText(currentValue);
                            tagViews.put(i,tagViews.get(2));
                            tagIcons.put(i,tagIcons.get(2));
                            tagNames.put(i,tagNames.get(2));
                        }
                        tagViews.put(2,textView);
                        tagIcons.put(2,fontAwesomeTextView);
                        tagNames.put(2,fattv);
                        break;
                    case "当前踏频":
                        reSetModelIcon(3,fontAwesomeTextView);
                        reSetModelName(3,fattv);
                        if(tagViews.containsKey(3) && tagViews.get(3)!=null){
                            reSetModelIcon(i,tagIcons.get(3));
                            reSetModelName(i,tagNames.get(3));
                            tempValue=tagViews.get(3).getText().toString().trim();
                            tagViews.get(3).setText(currentValue);
                            tagViews.put(i,tagViews.get(3));
                            tagIcons.put(i,tagIcons.get(3));
                            tagNames.put(i,tagNames.get(3));
                        }
                        tagViews.put(3,textView);
                        tagIcons.put(3,fontAwesomeTextView);
                        tagNames.put(3,fattv);
                        break;
                    case "本次骑行里程":
                        reSetModelIcon(4,fontAwesomeTextView);
                        reSetModelName(4,fattv);
                        if(tagViews.containsKey(4) && tagViews.get(4)!=null){
                            reSetModelIcon(i,tagIcons.get(4));
                            reSetModelName(i,tagNames.get(4));
                            tempValue=tagViews.get(4).getText().toString().trim();
                            tagViews.get(4).setText(currentValue);
                            tagViews.put(i,tagViews.get(4));
                            tagIcons.put(i,tagIcons.get(4));
                            tagNames.put(i,tagNames.get(4));
                        }
                        tagViews.put(4,textView);
                        tagIcons.put(4,fontAwesomeTextView);
                        tagNames.put(4,fattv);
                        break;
                    case "骑行时长":
                        reSetModelIcon(5,fontAwesomeTextView);
                        reSetModelName(5,fattv);
                        if(tagViews.containsKey(5) && tagViews.get(5)!=null) {
                            reSetModelIcon(i,tagIcons.get(5));
                            reSetModelName(i,tagNames.get(5));
                            tempValue=tagViews.get(5).getText().toString().trim();
                            tagViews.get(5).setText(currentValue);
                            tagViews.put(i,tagViews.get(5));
                            tagIcons.put(i,tagIcons.get(5));
                            tagNames.put(i,tagNames.get(5));
                        }
                        tagViews.put(5,textView);
                        tagIcons.put(5,fontAwesomeTextView);
                        tagNames.put(5,fattv);
                        break;
                    case "卡路里消耗":
                        reSetModelIcon(6,fontAwesomeTextView);
                        reSetModelName(6,fattv);
                        if(tagViews.containsKey(6) && tagViews.get(6)!=null) {
                            reSetModelIcon(i,tagIcons.get(6));
                            reSetModelName(i,tagNames.get(6));
                            tempValue=tagViews.get(6).getText().toString().trim();
                            tagViews.get(6).setText(currentValue);
                            tagViews.put(i,tagViews.get(6));
                            tagIcons.put(i,tagIcons.get(6));
                            tagNames.put(i,tagNames.get(6));
                        }
                        tagViews.put(6,textView);
                        tagIcons.put(6,fontAwesomeTextView);
                        tagNames.put(6,fattv);
                        break;
                    case "海拔":
                        reSetModelIcon(7,fontAwesomeTextView);
                        reSetModelName(7,fattv);
                        if(tagViews.containsKey(7) && tagViews.get(7)!=null) {
                            reSetModelIcon(i,tagIcons.get(7));
                            reSetModelName(i,tagNames.get(7));
                            tempValue=tagViews.get(7).getText().toString().trim();
                            tagViews.get(7).setText(currentValue);
                            tagViews.put(i,tagViews.get(7));
                            tagIcons.put(i,tagIcons.get(7));
                            tagNames.put(i,tagNames.get(7));
                        }
                        tagViews.put(7,textView);
                        tagIcons.put(7,fontAwesomeTextView);
                        tagNames.put(7,fattv);
                        break;
                    case "最高速度":
                        reSetModelIcon(8,fontAwesomeTextView);
                        reSetModelName(8,fattv);
                        if(tagViews.containsKey(8) && tagViews.get(8)!=null) {
                            reSetModelIcon(i,tagIcons.get(8));
                            reSetModelName(i,tagNames.get(8));
                            tempValue=tagViews.get(8).getText().toString().trim();
                            tagViews.get(8).setText(currentValue);
                            tagViews.put(i,tagViews.get(8));
                            tagIcons.put(i,tagIcons.get(8));
                            tagNames.put(i,tagNames.get(8));
                        }
                        tagViews.put(8,textView);
                        tagIcons.put(8,fontAwesomeTextView);
                        tagNames.put(8,fattv);
                        break;
                    case "平均速度":
                        reSetModelIcon(9,fontAwesomeTextView);
                        reSetModelName(9,fattv);
                        if(tagViews.containsKey(9) && tagViews.get(9)!=null) {
                            reSetModelIcon(i,tagIcons.get(9));
                            reSetModelName(i,tagNames.get(9));
                            tempValue=tagViews.get(9).getText().toString().trim();
                            tagViews.get(9).setText(currentValue);
                            tagViews.put(i,tagViews.get(9));
                            tagIcons.put(i,tagIcons.get(9));
                            tagNames.put(i,tagNames.get(9));
                        }
                        tagViews.put(9,textView);
                        tagIcons.put(9,fontAwesomeTextView);
                        tagNames.put(9,fattv);
                        break;
                    case "平均踏频":
                        reSetModelIcon(10,fontAwesomeTextView);
                        reSetModelName(10,fattv);
                        if(tagViews.containsKey(10) && tagViews.get(10)!=null) {
                            reSetModelIcon(i,tagIcons.get(10));
                            reSetModelName(i,tagNames.get(10));
                            tempValue=tagViews.get(10).getText().toString().trim();
                            tagViews.get(10).setText(currentValue);
                            tagViews.put(i,tagViews.get(10));
                            tagIcons.put(i,tagIcons.get(10));
                            tagNames.put(i,tagNames.get(10));
                        }
                        tagViews.put(10,textView);
                        tagIcons.put(10,fontAwesomeTextView);
                        tagNames.put(10,fattv);
                        break;
                    case "骑行总里程":
                        reSetModelIcon(11,fontAwesomeTextView);
                        reSetModelName(11,fattv);
                        if(tagViews.containsKey(11) && tagViews.get(11)!=null) {
                            reSetModelIcon(i,tagIcons.get(11));
                            reSetModelName(i,tagNames.get(11));
                            tempValue=tagViews.get(11).getText().toString().trim();
                            tagViews.get(11).setText(currentValue);
                            tagViews.put(i,tagViews.get(11));
                            tagIcons.put(i,tagIcons.get(11));
                            tagNames.put(i,tagNames.get(11));
                        }
                        tagViews.put(11,textView);
                        tagIcons.put(11,fontAwesomeTextView);
                        tagNames.put(11,fattv);
                        break;
                    case "当前心率":
                        reSetModelIcon(12,fontAwesomeTextView);
                        reSetModelName(12,fattv);
                        if(tagViews.containsKey(12) && tagViews.get(12)!=null) {
                            reSetModelIcon(i,tagIcons.get(12));
                            reSetModelName(i,tagNames.get(12));
                            tempValue=tagViews.get(12).getText().toString().trim();
                            tagViews.get(12).setText(currentValue);
                            tagViews.put(i,tagViews.get(12));
                            tagIcons.put(i,tagIcons.get(12));
                            tagNames.put(i,tagNames.get(12));
                        }
                        tagViews.put(12,textView);
                        tagIcons.put(12,fontAwesomeTextView);
                        tagNames.put(12,fattv);
                        break;
                    case "平均心率":
                        reSetModelIcon(13,fontAwesomeTextView);
                        reSetModelName(13,fattv);
                        if(tagViews.containsKey(13) && tagViews.get(13)!=null) {
                            reSetModelIcon(i,tagIcons.get(13));
                            reSetModelName(i,tagNames.get(13));
                            tempValue=tagViews.get(13).getText().toString().trim();
                            tagViews.get(13).setText(currentValue);
                            tagViews.put(i,tagViews.get(13));
                            tagIcons.put(i,tagIcons.get(13));
                            tagNames.put(i,tagNames.get(13));
                        }
                        tagViews.put(13,textView);
                        tagIcons.put(13,fontAwesomeTextView);
                        tagNames.put(13,fattv);
                        break;
                    case "爬坡":
                        reSetModelIcon(14,fontAwesomeTextView);
                        reSetModelName(14,fattv);
                        if(tagViews.containsKey(14) && tagViews.get(14)!=null) {
                            reSetModelIcon(i,tagIcons.get(14));
                            reSetModelName(i,tagNames.get(14));
                            tempValue=tagViews.get(14).getText().toString().trim();
                            tagViews.get(14).setText(currentValue);
                            tagViews.put(i,tagViews.get(14));
                            tagIcons.put(i,tagIcons.get(14));
                            tagNames.put(i,tagNames.get(14));
                        }
                        tagViews.put(14,textView);
                        tagIcons.put(14,fontAwesomeTextView);
                        tagNames.put(14,fattv);
                        break;
                }
                // Only a non-empty value taken from the swapped cell replaces this cell's text.
                // Otherwise the cell keeps its old figure until the next update for its new slot.
                if(!TextUtils.isEmpty(tempValue)){
                    textView.setText(tempValue);
                }
            }
        }).show();
    }

    /**
     * Sets the icon glyph for a slot. Some slots share a glyph, such as 1, 8 and 9, and any number
     * outside 1 to 14 leaves the view unchanged.
     */
    public void reSetModelIcon(int index,FontAwesomeTextView fontAwesomeTextView){
        switch (index){
            case 1:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_018));
                break;
            case 2:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_01A));
                break;
            case 3:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_017));
                break;
            case 4:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_019));
                break;
            case 5:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_01A));
                break;
            case 6:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_133));
                break;
            case 7:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_029));
                break;
            case 8:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_018));
                break;
            case 9:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_018));
                break;
            case 10:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_017));
                break;
            case 11:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_019));
                break;
            case 12:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_016));
                break;
            case 13:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_016));
                break;
            case 14:
                fontAwesomeTextView.setText(getResources().getText(R.string.fa_icon_132));
                break;
        }
    }

    /**
     * Sets the label for a slot. These strings are the same ones the chooser returns and
     * reSetModel switches on, so the two must stay identical.
     */
    public void reSetModelName(int index,FontAwesomeTextView fattv){
        switch (index){
            case 1:
                fattv.setText("时速");
                break;
            case 2:
                fattv.setText("当前时间");
                break;
            case 3:
                fattv.setText("当前踏频");
                break;
            case 4:
                fattv.setText("本次骑行里程");
                break;
            case 5:
                fattv.setText("骑行时长");
                break;
            case 6:
                fattv.setText("卡路里消耗");
                break;
            case 7:
                fattv.setText("海拔");
                break;
            case 8:
                fattv.setText("最高速度");
                break;
            case 9:
                fattv.setText("平均速度");
                break;
            case 10:
                fattv.setText("平均踏频");
                break;
            case 11:
                fattv.setText("骑行总里程");
                break;
            case 12:
                fattv.setText("当前心率");
                break;
            case 13:
                fattv.setText("平均心率");
                break;
            case 14:
                fattv.setText("爬坡");
                break;
        }
    }

    /**
     * Advances the layout step. Only steps 1, 2 and 3 change the button image, and steps 4 and 5
     * both go through switchFor, which reads the updated currentType to choose the direction.
     */
    @OnClick(R.id.view_cycling_left)
    public void switchType(){
        if(currentType==1){
            currentType=2;
            viewCyclingLeft.setImageResource(R.drawable.iv_cycling_type_two);
            switchTwo();
        }else if(currentType==2){
            currentType=3;
            viewCyclingLeft.setImageResource(R.drawable.iv_cycling_type_three);
            switchThree();
        }else if(currentType==3){
            currentType=4;
            switchFor();
        }else if(currentType==4) {
            currentType=5;
            switchFor();
        }else if(currentType==5){
            currentType=1;
            viewCyclingLeft.setImageResource(R.drawable.iv_cycling_type_one);
            switchOne();
        }
    }

    /**
     * Toggles between the data page and the full-screen map page. The bound view ID is a numeric
     * literal rather than an R constant.
     */
    @OnClick(2131297226)
    public void switchPage(){
        if(currentPageState==BaseConfig.CYCLING_PAGE_DATA){
            currentPageState=BaseConfig.CYCLING_PAGE_MAP;
            mapIndicationView.setFunctionMode(MapIndicationView.MODE_TEXT);
            // INVISIBLE rather than GONE keeps the panel's space in the layout, so its heights
            // stay available to the map sizing methods.
            llLayoutSum.setVisibility(View.INVISIBLE);
            rlLayoutControll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            viewCyclingLeft.setVisibility(View.GONE);
            mapLocationDefault();
        }else{
            currentPageState=BaseConfig.CYCLING_PAGE_DATA;
            mapIndicationView.setFunctionMode(MapIndicationView.MODE_COMPASS);
            llLayoutSum.setVisibility(View.VISIBLE);
            rlLayoutControll.setBackgroundColor(getResources().getColor(R.color.baseColorTheme));
            viewCyclingLeft.setVisibility(View.VISIBLE);
            // Step 4 is the state in which the data panel is slid down, so the map must be shrunk
            // to leave room for the visible strip.
            if(currentType==4){
                maplocationChange();
            }else{
                mapLocationDefault();
            }
        }
    }

    /**
     * Moves to the next location mode. The presenter method called is named after the mode being
     * left, not the one entered.
     */
    @OnClick(R.id.iv_cycling_location)
    public void switchLocationMode(){
        // An unexpected string matches no case and leaves the mode unchanged.
        switch (mCurrentModeStr){
            case "FOLLOWING":
                mCurrentModeStr="COMPASS";
                cyclingPresenter.clickFollowing(iv_location);
                break;
            case "COMPASS":
                mCurrentModeStr="NORMAL";
                cyclingPresenter.clickCompass(iv_location);
                break;
            case "NORMAL":
                mCurrentModeStr="FOLLOWING";
                cyclingPresenter.clickNormal(iv_location);
                break;
        }
    }

    /**
     * Resets the panel to three weighted rows, hiding the fourth row, the first and third data
     * cells and both dividers. switchTwo and switchThree then add them back step by step.
     */
    private void switchOne(){
        llLayoutSum.setWeightSum(3);
        llLayoutTwo.setVisibility(View.VISIBLE);
        llLayoutThree.setVisibility(View.VISIBLE);
        llLayoutFor.setVisibility(View.GONE);
        rlDataOne.setVisibility(View.GONE);
        rlDataThree.setVisibility(View.GONE);
        viewTwo.setVisibility(View.GONE);
        viewThree.setVisibility(View.GONE);
    }

    /**
     * Shows the first and third cells and their dividers. The weight sum set by switchOne is left
     * as it is.
     */
    private void switchTwo(){
        viewTwo.setVisibility(View.VISIBLE);
        viewThree.setVisibility(View.VISIBLE);
        rlDataOne.setVisibility(View.VISIBLE);
        rlDataThree.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the fourth row and raises the weight sum to 4 so each row takes a quarter of the panel.
     */
    private void switchThree(){
        llLayoutSum.setWeightSum(4);
        llLayoutFor.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the data panel over 600 ms by animating its y position. The map is resized only after
     * the animation ends, so it is measured against the panel's final position.
     */
    private void switchFor(){
        if(currentType==4){
            // Slides down from y=0 so that only the top cell's strip stays in view. Example: a 900
            // px panel whose top cell is 200 px ends at y = 900 − 200 − 2 = 698.
            ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(llLayoutSum,"y",0,llLayoutSum.getHeight()-rlLayoutOne.getHeight()-2);
            objectAnimator.setDuration(600);
            objectAnimator.start();
            // The listener is added right after start; the end callback still arrives because the
            // animation finishes on a later frame.
            objectAnimator.addListener(new AnimatorListenerAdapter(){
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            maplocationChange();
                        }
            });
        }else if(currentType==5){
            // Reverses the step-4 slide, from the lowered position back to y=0, and then restores
            // the full-size map.
            ObjectAnimator objectAnimator=ObjectAnimator.ofFloat(llLayoutSum,"y",llLayoutSum.getHeight()-rlLayoutOne.getHeight()-2,0);
            objectAnimator.setDuration(600);
            objectAnimator.start();
            objectAnimator.addListener(new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mapLocationDefault();
                }
            });
        }
    }

    /**
     * Makes the map fill the whole window and places the location button just above the control
     * bar. Heights are read from the views as currently laid out.
     */
    public void mapLocationDefault(){
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) amapView.getLayoutParams();
        layoutParams.height= BaseUtil.getWindowHeight(getApplicationContext());
        layoutParams.width= BaseUtil.getWindowWidth(getApplicationContext());
        amapView.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams iv_lp= (RelativeLayout.LayoutParams) iv_location.getLayoutParams();
        // Uses the control bar's measured height, so it gives 0 if called before layout.
        iv_lp.bottomMargin=rlLayoutControll.getHeight();
        iv_location.setLayoutParams(iv_lp);
    }

    /**
     * Shrinks the map to leave room for the control bar and the visible top cell, and lifts the
     * location button above both.
     */
    public void maplocationChange(){
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) amapView.getLayoutParams();
        // Works from the map's current height. Example: a 1920 px map, a 150 px control bar and a
        // 200 px top cell give 1920 − 350 = 1570.
        layoutParams.height=amapView.getHeight()-(rlLayoutControll.getHeight()+rlLayoutOne.getHeight());
        layoutParams.width=BaseUtil.getWindowWidth(getApplicationContext());
        amapView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams iv_lp= (RelativeLayout.LayoutParams) iv_location.getLayoutParams();
        // Places the button above both the bar and the strip, matching the space removed from the
        // map.
        iv_lp.bottomMargin=rlLayoutControll.getHeight()+rlLayoutOne.getHeight();
        iv_location.setLayoutParams(iv_lp);
    }

    /**
     * 短按，功能开关管理
     */
    public void shortClick(){
        // Runs 500 ms after a single release. shortPress is false if a long press happened in
        // between, so the page switch fires only for a true short press.
        clickedNum=0;
        if(shortPress){
            buttonController(256);
        }
        shortPress=false;
    }

    /**
     * 双击
     */
    public void doubleClick(){
        // Runs 500 ms after a second release. It follows the same shortPress rule as shortClick
        // but dispatches the double-click action.
        clickedNum=0;
        if(shortPress){
            buttonController(512);
        }
        shortPress=false;
    }

    /**
     * Dispatches on the action code: 256 switches page, 512 runs the configured double-click
     * function, and 1024 reads out the ride by speech.
     */
    private void buttonController(int type){
        // Delayed clicks can arrive after the activity has paused; they are dropped here.
        if(!isResume){
            return;
        }
        if(type==256){
            switchPage();
        }else if(type==512){
            // Each page has its own configured double-click function, stored under a separate
            // preference key. A missing preference yields null, which doubleClickFuncton ignores.
            String function_db=SPUtil.getStringValue(getApplicationContext(),"buttoncontrol_double_db",null);
            String function_map=SPUtil.getStringValue(getApplicationContext(),"buttoncontrol_double_map",null);
            if(currentPageState==BaseConfig.CYCLING_PAGE_DATA){
                doubleClickFuncton(function_db);
            }else{
                doubleClickFuncton(function_map);
            }
        }else if(type==1024){
            ToastUtil.showToast(this,"语音播报");
            synthSpeechUtil.speak();
        }
    }

    /**
     * Maps a stored function label to an action and shows a toast with the label first. Any label
     * not listed here does nothing.
     */
    private void doubleClickFuncton(String function) {
        if (function == null) {
            return;
        }
        switch (function) {
            case "手电筒":
                ToastUtil.showToast(this,"手电筒");
                flashLightUtil.flashReset(this);
                break;
            case "瞬间息屏":
                ToastUtil.showToast(this,"瞬间息屏");
                PowerLockUtil.screenOff(this);
                break;
            case "屏幕常亮":
                ToastUtil.showToast(this,"屏幕常亮");
                // Unlike the "light" preference applied in onResume, this lasts only for the
                // current window instance.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case "相机":
                ToastUtil.showToast(this,"相机");
                openCamera(BaseConfig.SELECTPHOTO_CAMERACODE);
                break;
        }
    }

    /**
     * Absolute path of the last photo file created for the camera. onActivityResult reads it to
     * register the photo in the gallery.
     */
    private String photoOrCameraPath;
    /**
     * Launches the camera so it writes straight into a newly created public image file. It stops
     * with a toast when no camera app resolves the intent or the file cannot be created.
     */
    @SuppressLint("WrongConstant")
    private void openCamera(int requestCode){
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checking resolveActivity first avoids starting an intent that no installed app can
        // handle.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // The path is stored only when a file was created, so a null result leaves the
                // previous path in place and falls through to the failure toast below.
                File albumF = PhotoUtil.createPublicImageFile();
                if (albumF != null) {
                    photoFile = albumF;
                    photoOrCameraPath=photoFile.getAbsolutePath();
                }
            } catch (IOException ex) {
                // Creation failure ends the method here, so the later null-file branch is reached
                // only when creation returned null without throwing.
                ex.printStackTrace();
                ToastUtil.showToast(this,"文件创建失败，请检查sdcard状态是否正确");
                return;
            }

            if (photoFile != null) {
                Uri fileUri = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(this,
                            "com.ralnefen.ucccycling.fileprovider", photoFile);
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    fileUri = Uri.fromFile(photoFile);
                }
                // With EXTRA_OUTPUT set, the camera saves the full image to the given URI instead
                // of returning a thumbnail in the result.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(takePictureIntent, requestCode);
            }else{
                ToastUtil.showToast(this,"文件创建失败，请检查sdcard状态是否正确");
            }
        } else {
            ToastUtil.showToast(this,"未在您的设备上找到相机应用");
        }
    }

    /**
     * Set on the first key-down of a press and cleared by a long press or once a click is
     * resolved. It ensures one press triggers at most one action.
     */
    private boolean shortPress=false;

    /**
     * The back key's first down event is consumed, so back presses do not take effect here. The
     * three button key codes are handled only when the "device_button" preference is on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }else if(SPUtil.getBooleanValue(this,"device_button",false)){
            // startTracking is required for onKeyLongPress to be delivered for these keys. Repeat
            // events are consumed without touching shortPress.
            if(keyCode==79 || keyCode==87 || keyCode==88){
                event.startTracking();
                int repeatCount=event.getRepeatCount();
                if(repeatCount==0){
                    shortPress=true;
                }
              return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fires once a tracked key is held. It clears shortPress so the release counting in onKeyUp
     * and the delayed handlers do not also fire a click action.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if(SPUtil.getBooleanValue(this,"device_button",false)){
            shortPress=false;
            if(keyCode==79 || keyCode==87 || keyCode==88){
                buttonController(1024);
                return true;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * Counts releases to tell clicks apart. The first release schedules a single click after 500
     * ms; a second one cancels it and schedules a double click; a third immediately triggers
     * speech.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(SPUtil.getBooleanValue(this,"device_button",false)){
            if(keyCode==79 || keyCode==87 || keyCode==88){
                // Example: release at t=0 posts code 0 for t=500. Without another release,
                // shortClick runs at 500 ms and switches the page.
                if(clickedNum==0){
                    clickedNum=1;
                    Message message=Message.obtain();
                    message.what=0;
                    message.obj=keyCode;
                    clickHandler.sendMessageDelayed(message,500);
                    return true;
                }else if(clickedNum==1){
                    clickedNum=2;
                    Message message=Message.obtain();
                    message.what=1;
                    message.obj=keyCode;
                    clickHandler.sendMessageDelayed(message,500);
                    // The pending single click is removed so only the double-click action runs.
                    clickHandler.removeMessages(0);
                    return true;
                }else if(clickedNum==2){
                    clickedNum=0;
                    if(shortPress){
                        buttonController(1024);
                    }
                    shortPress=false;
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only the camera request code is handled. A result other than RESULT_OK leaves the created
     * file unregistered in the gallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BaseConfig.SELECTPHOTO_CAMERACODE) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // Registers the file at the path saved in openCamera so it appears in the gallery,
            // then reports where it was stored.
            PhotoUtil.galleryAddPic(photoOrCameraPath,this);
            ToastUtil.showToast(this,"照片已存储到："+photoOrCameraPath);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops the location service so its broadcasts end, opens the stop screen, and finishes this
     * activity.
     */
    @Override
    public void stopRecord() {
        stopService(new Intent(this, BackgroudLocationService.class));
        start(StopActivity.class);
        finish();
    }

    /**
     * Receives the presenter's metrics and writes each to its fixed slot: 2, 4, 5, 6, 8, 9, 10,
     * 11, 13 and 14. Slots 1, 3, 7 and 12 are filled by the receiver, and metrics whose slot has
     * no cell are skipped.
     */
    @Override
    public void showModelData(String average, String mileage, String cycling, String cal, String maxSpeed, String averageSpeed, String averageP, String allMileage, String averageHeart, String slope) {
        // The value passed as average is written to slot 2. The containsKey and null checks skip
        // slots that reassignment left without a cell.
        if(tagViews.containsKey(2) && tagViews.get(2)!=null) {
            tagViews.get(2).setText(average);
        }

        if(tagViews.containsKey(4) && tagViews.get(4)!=null) {
            tagViews.get(4).setText(mileage);
        }

        if(tagViews.containsKey(5) && tagViews.get(5)!=null) {
            tagViews.get(5).setText(cycling);
        }

        if(tagViews.containsKey(6) && tagViews.get(6)!=null) {
            tagViews.get(6).setText(cal);
        }

        if(tagViews.containsKey(8) && tagViews.get(8)!=null) {
            tagViews.get(8).setText(maxSpeed);
        }

        if(tagViews.containsKey(9) && tagViews.get(9)!=null){
            tagViews.get(9).setText(averageSpeed);
        }

        if(tagViews.containsKey(10) && tagViews.get(10)!=null){
            tagViews.get(10).setText(averageP);
        }

        if(tagViews.containsKey(11) && tagViews.get(11)!=null){
            tagViews.get(11).setText(allMileage);
        }

        if(tagViews.containsKey(13) && tagViews.get(13)!=null){
            tagViews.get(13).setText(averageHeart);
        }

        if(tagViews.containsKey(14) && tagViews.get(14)!=null){
            tagViews.get(14).setText(slope);
        }
    }

    /**
     * Slot number to icon view of the cell showing that metric, kept in step with tagViews by
     * reSetModel.
     */
    public HashMap<Integer,FontAwesomeTextView> tagIcons=new HashMap<>();
    /**
     * Slot number to label view of the cell showing that metric, kept in step with tagViews by
     * reSetModel.
     */
    public HashMap<Integer,FontAwesomeTextView> tagNames=new HashMap<>();
    /**
     * Slot number 1 to 14 to the value view of the cell currently showing that metric. Both data
     * paths look cells up here, so reassigning a cell changes where each metric is written.
     */
    public HashMap<Integer,TextView> tagViews=new HashMap<>();
}
