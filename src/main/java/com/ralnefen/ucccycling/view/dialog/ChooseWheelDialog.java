/*
 * Shows a titled single-column picker wheel whose entries depend on the numeric type given at
 * construction, and hands the chosen entry to ChooseListener when the complete button is pressed.
 * onCreate inflates the layout and binds the views, then initDatas dispatches on type to a loader
 * that fills items and current and finally calls initWheel. Fixed lists are built at once, but
 * types 6, 7, 8, 12, 15 and 16 query cloud tables through AVQuery and build the wheel only inside
 * the callback. The chained setters for brand, sort or category id must therefore be called before
 * the dialog is first shown, and clickComplete formats its result differently for types 7, 8, 15
 * and 16.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

public class ChooseWheelDialog extends Dialog {

    /**
     * Selects the data set in initDatas; values 1 to 19 are handled, and any other value leaves
     * items null, the wheel without an adapter and current null.
     */
    private int type;
    /**
     * Labels shown on the wheel, replaced whole by each loader; the changing listener keeps
     * current equal to items[position].
     */
    public String[] items;
    public String current;
    /**
     * Wheel index of the selection, updated only by the changing listener and used by
     * clickComplete to index the parallel lists for types 7, 15 and 16.
     */
    public int position = 0;
    private ChooseListener listener;
    /**
     * Filled for types 15 and 16 in the same loop as items, so index i holds the object id of
     * items[i].
     */
    public List<String> objectIdList;
    /**
     * Filled for type 8 from wheel label to wheelsize; with duplicate labels the later row wins,
     * and rows come newest first, so the oldest record's size is kept.
     */
    public Map<String, String> wheelsizeMap;
    /**
     * Filled for type 7 in the same order as items, so position picks the record behind the shown
     * name.
     */
    public List<BicycleUser> bicycleUserList;
    @BindView(R.id.fat_title) FontAwesomeTextView faTitle;
    @BindView(R.id.wvv_choose) AbstractWheel wvvChose;
    @BindView(R.id.giv_GifAnim) GifImageView givGifAnim;
    /**
     * Read only by the queries: brand by type 7, sort by type 12 and catObjectId by type 16.
     */
    private String brand;
    private String sort;
    private String catObjectId;
    public Context context;

    /**
     * Returns this so the call can be chained onto the constructor before show.
     */
    public ChooseWheelDialog setCurrentBrand(String brand) {
        this.brand = brand;
        return this;
    }

    /**
     * Stores the value in sort, which type 12 uses as the Bicycle type filter.
     */
    public ChooseWheelDialog setCurrentSort(String brand) {
        this.sort = brand;
        return this;
    }

    public ChooseWheelDialog setCatObjectId(String catObjectId) {
        this.catObjectId = catObjectId;
        return this;
    }

    public ChooseWheelDialog(Context context, int type, ChooseListener listener) {
        super(context, R.style.ChooseDialogStyle);
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chooseuserinfo);
        // Views must be bound before initDatas, because every loader writes faTitle and initWheel
        // touches the wheel and GIF views.
        ButterKnife.bind(this);
        initDatas();
    }

    /**
     * Called by every loader once items is filled; for remote loaders this happens only inside the
     * callback, so the GIF view stays visible until data arrives or stays up if the query fails.
     * The wheel shows three rows and stops at both ends instead of wrapping.
     */
    public void initWheel() {
        givGifAnim.setVisibility(View.GONE);
        wvvChose.setVisibleItems(3);
        wvvChose.setCyclic(false);
        wvvChose.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                position = newValue;
                current = items[position];
            }
        });
        // The adapter is built from the array present now; a loader that later replaces items
        // calls initWheel again to get a new adapter.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(context, items);
        adapter.setTextSize(20);
        wvvChose.setViewAdapter(adapter);
    }

    /**
     * Each branch sets the title and items; the remote branches return before the wheel exists.
     */
    private void initDatas() {
        switch (type) {
            case 1: //年龄 5~85
                initAgeDatas();
                break;
            case 2: //身高 150~300
                initHeightDatas();
                break;
            case 3: //体重 40~150
                initWeightDatas();
                break;
            case 4: //难度系数 简单，休闲，困难，狂野
                initNanduDatas();
                break;
            case 5: //收入 1000~3000,3000~5000,5000~10000,10000~20000,20000~50000,50000以上
                initShouRuDatas();
                break;
            case 6: //车辆品牌，自定义
                initBicycleDatas();
                break;
            case 7: //具体型号
                initBikeDatas();
                break;
            case 8: //轮圈尺寸
                initWheelSizeDatas();
                break;
            case 9:
                initButtonControlDatas("表盘页面");
                break;
            case 10:
                initButtonControlDatas("地图页面");
                break;
            case 11: //产品分类
                initSortDatas();
                break;
            case 12: //型号
                initModelDatas();
                break;
            case 13:
                initPartsDatas();
                break;
            case 14:
                initCyclingShowData();
                break;
            case 15:
                initCat();
                break;
            case 16:
                initSer();
                break;
            case 17:
                initRefundreason();
                break;
            case 18:
                initSex();
                break;
            case 19:
                initJob();
                break;
        }
    }

    private void initJob() {
        faTitle.setText("选择职业");
        items = new String[]{"政府", "军人", "国企", "销售", "媒体", "金融", "IT", "学生", "其他"};
        current = items[0];
        initWheel();
    }

    private void initSex() {
        faTitle.setText("选择性别");
        items = new String[]{"男", "女"};
        current = items[0];
        initWheel();
    }

    private void initRefundreason() {
        faTitle.setText("请选择退款原因");
        items = new String[]{"订单地址填写有误", "订单数量买多了", "订单内容买错了", "不想要了"};
        current = items[0];
        initWheel();
    }

    /**
     * Loads the series belonging to catObjectId, oldest first; an empty result shows a toast and
     * closes the dialog instead of showing an empty wheel.
     */
    private void initSer() {
        faTitle.setText("选择系列");
        AVQuery<AVObject> query = new AVQuery<>("shop_type_ser");
        query.whereEqualTo("shop_type_cat", catObjectId);
        query.orderByAscending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    if (list.isEmpty()) {
                        ToastUtil.showToast(getContext(), "该类别下无系列");
                        dismiss();
                    } else {
                        // items and objectIdList grow in one loop so their indexes line up for
                        // clickComplete.
                        items = new String[list.size()];
                        objectIdList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            items[i] = list.get(i).getString("name");
                            objectIdList.add(list.get(i).getObjectId());
                        }
                        current = items[0];
                        initWheel();
                    }
                } else {
                    // On failure the dialog stays open without a wheel, and clickComplete keeps
                    // returning early because objectIdList is still null.
                    ToastUtil.showToast(context, e.getMessage());
                }
            }
        });
    }

    /**
     * Loads every category, oldest first, with names in items and ids in objectIdList at matching
     * indexes.
     */
    private void initCat() {
        faTitle.setText("选择类别");
        AVQuery<AVObject> query = new AVQuery<>("shop_type_cat");
        query.orderByAscending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    items = new String[list.size()];
                    objectIdList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        items[i] = list.get(i).getString("name");
                        objectIdList.add(list.get(i).getObjectId());
                    }
                    current = items[0];
                    initWheel();
                } else {
                    ToastUtil.showToast(context, e.getMessage());
                }
            }
        });
    }

    private void initCyclingShowData() {
        faTitle.setText("选择模块");
        items = new String[]{"当前时间", "骑行时长", "时速", "最高速度", "平均速度", "当前踏频", "平均踏频", "本次骑行里程", "骑行总里程",
                "当前心率", "平均心率", "海拔", "爬坡", "卡路里消耗"};
        current = items[0];
        initWheel();
    }

    private void initPartsDatas() {
        faTitle.setText("请选择部件");
        items = new String[]{"车架", "前叉", "车把", "把立", "座垫", "变速器", "刹车", "飞轮", "大齿盘", "轮圈", "花鼓", "链条", "轮胎"};
        current = items[0];
        initWheel();
    }

    /**
     * Combines two Bicycle queries with AND, so only rows whose brand is the fixed string and
     * whose type equals sort match; the name is returned later through current.
     */
    private void initModelDatas() {
        faTitle.setText("请选择车型");
        AVQuery<AVObject> query1 = new AVQuery<>("Bicycle");
        query1.whereEqualTo("brand", "UCC");
        AVQuery<AVObject> query2 = new AVQuery<>("Bicycle");
        query2.whereEqualTo("type", sort);
        AVQuery<AVObject> and = AVQuery.and(Arrays.asList(query1, query2));
        and.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e != null) {
                    ToastUtil.showToast(context, e.getMessage());
                } else if (list != null && !list.isEmpty()) {
                    items = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        items[i] = list.get(i).getString("name");
                    }
                    current = items[0];
                    initWheel();
                } else {
                    ToastUtil.showToast(context, "无相关信息");
                }
            }
        });
    }

    private void initSortDatas() {
        faTitle.setText("请选择分类");
        items = new String[]{"山地车", "公路车", "折叠车", "Gravel Bike", "城市车", "旅行车", "童车"};
        current = items[0];
        initWheel();
    }

    private void initButtonControlDatas(String pp) {
        faTitle.setText(pp);
        items = new String[]{"手电筒", "瞬间息屏", "屏幕常亮", "相机"};
        current = items[0];
        initWheel();
    }

    /**
     * selectKeys limits each row to the wheel and wheelsize fields, which are all this loader
     * reads.
     */
    private void initWheelSizeDatas() {
        faTitle.setText("请选择轮圈尺寸");
        AVQuery<AVObject> bicycleWheelSizeAVQuery = new AVQuery<>("BicycleWheelSize");
        bicycleWheelSizeAVQuery.selectKeys(Arrays.asList("wheel", "wheelsize"));
        bicycleWheelSizeAVQuery.orderByDescending("createdAt");
        bicycleWheelSizeAVQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> objects, AVException e) {
                if (e == null) {
                    items = new String[objects.size()];
                    wheelsizeMap = new HashMap<>();
                    for (int i = 0; i < objects.size(); i++) {
                        items[i] = objects.get(i).getString("wheel");
                        wheelsizeMap.put(objects.get(i).getString("wheel"), objects.get(i).getString("wheelsize"));
                    }
                    current = items[0];
                    initWheel();
                } else {
                    ToastUtil.showToast(context, "获取车型失败：" + e.getMessage());
                }
            }
        });
    }

    /**
     * Lists the models of the brand given through setCurrentBrand, newest first; the empty case is
     * checked first so an empty result closes the dialog with a toast.
     */
    private void initBikeDatas() {
        faTitle.setText("请选择车型");
        AVQuery<AVObject> query = new AVQuery<>("Bicycle");
        query.whereEqualTo("brand", brand);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null && list.isEmpty()) {
                    ToastUtil.showToast(context, "无相关信息");
                    dismiss();
                } else if (e == null) {
                    items = new String[list.size()];
                    // Each BicycleUser copies brand, type and name from its row, and clickComplete
                    // serialises the one at position.
                    bicycleUserList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        items[i] = list.get(i).getString("name");
                        BicycleUser bicycleUser = new BicycleUser();
                        bicycleUser.brand = list.get(i).getString("brand");
                        bicycleUser.type = list.get(i).getString("type");
                        bicycleUser.name = list.get(i).getString("name");
                        bicycleUserList.add(bicycleUser);
                    }
                    current = items[0];
                    initWheel();
                } else {
                    ToastUtil.showToast(context, "获取车型失败：" + e.getMessage());
                }
            }
        });
    }

    private void initBicycleDatas() {
        faTitle.setText("请选择车辆品牌");
        AVQuery<AVObject> avObjectAVQuery = new AVQuery<>("BicycleBrand");
        avObjectAVQuery.selectKeys(Arrays.asList("brand"));
        avObjectAVQuery.orderByDescending("createdAt");
        avObjectAVQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    // One extra slot holds the fixed custom entry at the end, for example three
                    // brands give four items with the custom entry at index 3.
                    items = new String[list.size() + 1];
                    for (int i = 0; i < list.size(); i++) {
                        items[i] = list.get(i).getString("brand");
                    }
                    items[list.size()] = "自定义";
                    current = items[0];
                    initWheel();
                } else {
                    ToastUtil.showToast(context, "获取车辆品牌失败：" + e.getMessage());
                }
            }
        });
    }

    /**
     * current is set to the literal that equals items[0].
     */
    private void initShouRuDatas() {
        faTitle.setText("请选择收入范围");
        items = new String[]{"1000~3000", "3000~5000", "5000~10000", "10000~20000", "20000~50000", "50000以上"};
        current = "1000~3000";
        initWheel();
    }

    private void initNanduDatas() {
        faTitle.setText("请选择难度系数");
        items = new String[]{"简单", "休闲", "困难", "狂野"};
        current = "简单";
        initWheel();
    }

    /**
     * Values run from 40 to 150 inclusive: i = 0 gives "40" and i = 110 gives "150", so there are
     * 111 entries.
     */
    private void initWeightDatas() {
        faTitle.setText("请选择您的体重");
        items = new String[111];
        for (int i = 0; i < 111; i++) {
            items[i] = String.valueOf(40 + i);
        }
        current = "40";
        initWheel();
    }

    private void initHeightDatas() {
        faTitle.setText("请选择您的身高");
        // Values run from 150 to 300 inclusive: i = 0 gives "150" and i = 150 gives "300", so
        // there are 151 entries.
        items = new String[151];
        for (int i = 0; i < 151; i++) {
            items[i] = String.valueOf(150 + i);
        }
        current = "150";
        initWheel();
    }

    private void initAgeDatas() {
        faTitle.setText("请选择您的年龄");
        // Values run from 5 to 85 inclusive: i = 0 gives "5" and i = 80 gives "85", so there are
        // 81 entries.
        items = new String[81];
        for (int i = 0; i < 81; i++) {
            items[i] = String.valueOf(5 + i);
        }
        current = "5";
        initWheel();
    }

    @OnClick(R.id.fat_close) public void clickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_complete) public void clickComplete() {
        // Returns without a callback while the remote list needed by types 7, 8, 15 or 16 has not
        // arrived, so the dialog stays open.
        if ((7 == type && bicycleUserList == null) || (8 == type && wheelsizeMap == null)
                || ((15 == type || 16 == type) && objectIdList == null)) {
            return;
        }
        if (7 == type) {
            // Type 7 sends the JSON form of the chosen BicycleUser with its brand, type and name.
            listener.choose(new Gson().toJson(bicycleUserList.get(position)));
        } else if (8 == type) {
            // Type 8 sends the label and its size joined by a comma, for example wheel "A" with
            // size "B" gives "A,B".
            listener.choose(current + "," + wheelsizeMap.get(current));
        } else if (15 == type || 16 == type) {
            // Types 15 and 16 send the object id, a comma and the shown name at the same index.
            listener.choose(objectIdList.get(position) + "," + items[position]);
        } else {
            listener.choose(current);
        }
        // The dialog closes only after the listener has returned.
        dismiss();
    }

    /**
     * Receives one string whose format depends on type, as built in clickComplete.
     */
    public interface ChooseListener {
        void choose(String value);
    }
}
