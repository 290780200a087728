/*
 * Runs the main screen's cloud queries in the background and delivers each result in one of three
 * ways: written straight into a TextView passed by the caller, saved locally (a file plus
 * SharedPreferences), or handed to the listener given to the constructor. Building the model at
 * once starts the map style download, so every new instance sends that request. The bicycle,
 * record and medal counts, nearby stores, treasure points and mileage summary each run as an
 * independent async call with its own callback, and none depends on another's result. When a
 * callback reports an error, the counts, stores and treasure points leave the screen and listener
 * untouched. The record, medal and mileage methods dereference the current user, so they expect
 * someone to be logged in.
 */
package com.ralnefen.ucccycling.main.model;

import android.content.Context;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.AVUtils;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.GetCallback;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.main.bean.MapTreasurePoint;
import com.ralnefen.ucccycling.main.contract.MainContract;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.utils.FileUtil;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页 Model
 */

public class MainModel implements MainContract.Model {

    /**
     * Kept so the async callbacks can reach the context for toasts, files and preferences after
     * the calling method has returned.
     */
    public Context context;
    /**
     * Only the nearby-store and treasure callbacks report through this listener; the other methods
     * write to views or preferences instead.
     */
    public MainContract.OnHttpStatuListener listener;

    /**
     * Both arguments are stored before the map style fetch starts, because its callback reads the
     * context when it saves the path.
     */
    public MainModel(Context context, MainContract.OnHttpStatuListener listener) {
        this.context = context;
        this.listener = listener;
        //  读取地图样式配置
        getMapStyleJson();
    }

    /**
     * Only the newest PersonalizedMap row is used, and its mapJson text is written to
     * mapstylejson.json; the preference key then points at that file for whoever reads it later.
     */
    @Override
    public void getMapStyleJson() {
        //  从云端读取地图配置信息
        AVQuery<AVObject> avQuery = new AVQuery<>("PersonalizedMap");
        //  按创建时间降序排序
        avQuery.orderByDescending("createdAt");
        // Because the query sorts by newest first, getFirst returns the most recently created
        // configuration.
        avQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {

                    String json = avObject.getString("mapJson");
                    // 保存地图 style json 到本地
                    String path = FileUtil.saveContentToSdcard("mapstylejson.json", json.getBytes());
                    // A null path means the save did not produce a file, so the previously stored
                    // path, if any, is left in place.
                    if (path != null) {
                        SPUtil.saveString(context, "mapstylejson_path", path);
                    }
                }
            }
        });
    }

    /**
     * Matches BicycleUser rows whose owner pointer is the current user and shows only the count,
     * not the rows themselves.
     */
    @Override
    public void initBicycleNumber(final TextView textView) {
        AVQuery<AVObject> query = new AVQuery<>("BicycleUser");
        query.whereEqualTo("owner", AVUser.getCurrentUser());
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                if (e == null) {
                    textView.setText(String.valueOf(i));
                }
            }
        });
    }

    /**
     * Unlike the bicycle count, this matches on the userId string (the user's objectId) rather
     * than on a user pointer.
     */
    @Override
    public void initRecordNumber(final TextView textView) {
        // 构造查询的类型
        AVQuery<AVObject> avQuery = new AVQuery<>("MTTRecord");
        // 查询条件
        avQuery.whereEqualTo("userId", AVUser.getCurrentUser().getObjectId());
        avQuery.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e == null) {
                    textView.setText(String.valueOf(count));
                }
            }
        });
    }

    /**
     * The city name has its trailing "市" removed before matching, so "杭州市" looks up rows stored as
     * "杭州".
     */
    @Override
    public void getNearByStore(final LatLng location, String province, final String city) {
        AVQuery<AVObject> storeQuery = new AVQuery<>("NearbyStore");
        storeQuery.whereEqualTo("city", city.replace("市", ""));

// 构造复合查询
        AVQuery<AVObject> compoundQuery = AVQuery.and(Arrays.asList(storeQuery));
        AVGeoPoint point = new AVGeoPoint(location.latitude, location.longitude);
        //  限制数量为 1000 个
        compoundQuery.limit(1000);
        //  以此地点为中心寻找附近
        compoundQuery.whereNear("location", point);

        compoundQuery.findInBackground(new FindCallback<AVObject>() {
            public void done(List<AVObject> storeList, AVException e) {
                if (e == null) {
                    ArrayList<Store> datas = new ArrayList<>();

                    // Each cloud row is copied field by field into a Store so the listener never
                    // sees cloud objects.
                    for (int i = 0; i < storeList.size(); i++) {
                        AVObject store = storeList.get(i);
                        Store mStore = new Store();
                        mStore.objectId = store.getObjectId();
                        mStore.authentication = store.getBoolean("authentication");
                        AVFile avFile = store.getAVFile("cover");
                        // Rows without an attached cover file leave the Store's cover at its
                        // default value.
                        if (avFile != null) {
                            mStore.cover = avFile.getUrl();
                        }
                        //  名称
                        mStore.name = store.getString("name");
                        //  地址
                        mStore.address = store.getString("address");
                        //  位置
                        AVGeoPoint geoPoint = store.getAVGeoPoint("location");
                        mStore.location = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
                        // 城市 Code
                        mStore.cityCode = store.getString("cityCode");
                        //  省
                        mStore.province = store.getString("province");
                        //  市
                        mStore.city = store.getString("city");
                        //  电话号码
                        mStore.phoneNumber = store.getString("phoneNumber");
                        //  商家
                        mStore.owner = store.getString("owner");
                        //  UserId
                        mStore.userId = store.getString("userId");
                        //  添加到 List 中
                        datas.add(mStore);
                    }
                    // Called even when no store matched, in which case the list is empty.
                    listener.getNearByStoreSuccess(datas);
                }
            }
        });
    }

    /**
     * Counts only medals tagged with version "V1.0", so medals with any other version string are
     * not shown.
     */
    @Override
    public void initMedalNumber(final TextView textView) {

        // 构造查询的类型
        AVQuery<AVObject> avQuery = new AVQuery<>("MTTMedal");
        // 查询条件
        avQuery.whereEqualTo("userId", AVUser.getCurrentUser().getObjectId());
        avQuery.whereEqualTo("version", "V1.0");
        avQuery.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e == null) {
                    textView.setText(String.valueOf(count));
                }
            }
        });
    }

    /**
     * Sends the coordinates and province to the getMapTreasure cloud function, which returns the
     * points; the province is not used to filter anything locally.
     */
    @Override
    public void getMapTreasure(LatLng latLng, String province) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("longitude", latLng.longitude);
        params.put("latitude", latLng.latitude);
        params.put("province", province);
        AVCloud.callFunctionInBackground("getMapTreasure", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object result, AVException e) {
                if (e == null) {
                    // A null result and an empty parsed list both end in the same "no treasure
                    // points nearby" toast, and the listener is called only when at least one
                    // point came back.
                    if (result != null) {
                        List<MapTreasurePoint> points = JsonUtil.parseJsonToList(AVUtils.toJSON(result), new TypeToken<List<MapTreasurePoint>>() {
                        }.getType());
                        if (points.size() > 0) {
                            listener.getMapTreasureSuccess(points);
                        } else {
                            ToastUtil.showToast(context, "附近无寻宝点");
                        }
                    } else {
                        ToastUtil.showToast(context, "附近无寻宝点");
                    }
                }
            }
        });
    }

    /**
     * Asks the getSummarize cloud function for the current user's totals and keeps only
     * sumMileage, caching it in preferences instead of returning it.
     */
    @Override
    public void initTotalCyclingData() {
        HashMap<String, String> params = new HashMap<>();
        AVUser avUser = AVUser.getCurrentUser();
        params.put("userId", avUser.getObjectId());
        AVCloud.callFunctionInBackground("getSummarize", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object o, AVException e) {
                if (e == null) {
                    try {
                        JSONObject jsonObject = new JSONObject(AVUtils.toJSON(o));

                        double sumMileage = jsonObject.getDouble("sumMileage");
                        // The value is scaled by 1000 before it is stored, so a sumMileage of 12.5
                        // is saved as 12500.0 under userTotalMileage.
                        float v = (float) (sumMileage * 1000.0);
                        SPUtil.saveFloat(context, "userTotalMileage", v);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    e.printStackTrace();
                }
            }
        });
    }
}
