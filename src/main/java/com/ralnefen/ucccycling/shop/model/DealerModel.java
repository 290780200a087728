/*
 * Manages a dealer's NearbyStore record and the customers who join a store. getStore loads a store
 * by owner id, falling back to the current user when no id is given. confirm creates or updates a
 * store owned by the current user. joinShop adds the current user as a Member of the store's owner
 * after checking that no such row exists yet. Every method runs in the background and ends in
 * exactly one success or failure call on the listener.
 */
package com.ralnefen.ucccycling.shop.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.shop.contract.DealerContract;
import com.ralnefen.ucccycling.utils.BitmapUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;

public class DealerModel implements DealerContract.Model {

    private Context context;
    public DealerContract.OnHttpStateListnenr listnenr;

    public DealerModel(Context context, DealerContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getStore(String dealerId) {
        final AVQuery<AVObject> query = new AVQuery<>("NearbyStore");
        // An empty or null dealerId means the current user's own store, so the same call serves
        // both the owner and visitors.
        String userId = TextUtils.isEmpty(dealerId) ? AVUser.getCurrentUser().getObjectId() : dealerId;
        query.whereEqualTo("userId", userId);
        // If an owner has several store rows, ordering by createdAt makes getFirst return the
        // earliest one.
        query.orderByAscending("createdAt");
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e != null) {
                    listnenr.getStoreFaild("获取店铺信息失败：" + e.getMessage());
                } else {
                    // A null result with no error is reported as the user not having a store on
                    // record yet.
                    if (avObject == null) {
                        listnenr.getStoreFaild("用户还未认证过店铺信息");
                    } else {
                        Store store = new Store();
                        store.objectId = avObject.getObjectId();
                        store.authentication = avObject.getBoolean("authentication");
                        AVFile cover = avObject.getAVFile("cover");
                        // cover is optional, and without it store.cover keeps whatever value the
                        // new Store bean starts with.
                        if (cover != null) {
                            store.cover = cover.getUrl();
                        }
                        store.name = avObject.getString("name");
                        store.address = avObject.getString("address");
                        AVGeoPoint location = avObject.getAVGeoPoint("location");
                        // The AVGeoPoint is converted to the map library's LatLng for the bean,
                        // and confirm does the reverse when saving.
                        store.location = new LatLng(location.getLatitude(), location.getLongitude());
                        store.cityCode = avObject.getString("cityCode");
                        store.province = avObject.getString("province");
                        store.city = avObject.getString("city");
                        store.phoneNumber = avObject.getString("phoneNumber");
                        store.owner = avObject.getString("owner");
                        store.userId = avObject.getString("userId");

                        listnenr.getStoreSuccess(store);
                    }
                }
            }
        });
    }

    @Override
    public void confirm(String objectId, boolean authentication, Bitmap bitmap, String name, String address, LatLng location, String cityCode, String province, String city, String phoneNumber, String owner) {
        AVObject shopObject;
        // An empty objectId creates a new NearbyStore, and any other value updates the stored row
        // through a reference.
        if (TextUtils.isEmpty(objectId)) {
            shopObject = new AVObject("NearbyStore");
        } else {
            shopObject = AVObject.createWithoutData("NearbyStore", objectId);
        }
        shopObject.put("authentication", authentication);
        // Without a new bitmap no cover value is put, so this save writes no cover field.
        if (bitmap != null) {
            // The millisecond timestamp gives each upload its own name: "storecover_" followed by
            // System.currentTimeMillis().
            String key = System.currentTimeMillis() + "";
            shopObject.put("cover", new AVFile("storecover_" + key, BitmapUtil.Bitmap2Bytes(bitmap)));
        }
        shopObject.put("name", name);
        shopObject.put("address", address);
        AVGeoPoint point = new AVGeoPoint(location.latitude, location.longitude);
        shopObject.put("location", point);
        shopObject.put("cityCode", cityCode);
        shopObject.put("province", province);
        shopObject.put("city", city);
        shopObject.put("phoneNumber", phoneNumber);
        shopObject.put("owner", owner);
        // userId is set to the current user's id, which is what getStore matches when it is called
        // with an empty dealerId.
        shopObject.put("userId", AVUser.getCurrentUser().getObjectId());
        shopObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    listnenr.confirmSuccess();
                } else {
                    listnenr.confirmFaild("提交失败：" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void joinShop(final Store store) {
        AVQuery<AVObject> query = new AVQuery<>("Member");
        // dealer points at the _User row whose id is store.userId. The insert below writes the
        // same pointer, so this check and the new row match, and ClienteleModel finds members
        // through it.
        query.whereEqualTo("dealer", AVObject.createWithoutData("_User", store.userId));
        query.whereEqualTo("user", AVUser.getCurrentUser());
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e != null) {
                    listnenr.joinShopFaild(e.getMessage());
                } else {
                    // An existing row means the user has already joined, which is reported through
                    // joinShopFaild instead of saving a second row.
                    if (avObject != null) {
                        listnenr.joinShopFaild("您已加入该店铺");
                    } else {
                        AVUser user = AVUser.getCurrentUser();
                        AVFile avFile = user.getAVFile("usericon");
                        String url = null;
                        if (avFile != null) {
                            // The icon is stored as a 200 by 200 thumbnail URL, and users without
                            // a usericon file get null.
                            url = avFile.getThumbnailUrl(true, 200, 200);
                        }
                        AVObject avObject1 = new AVObject("Member");
                        avObject1.put("dealer", AVObject.createWithoutData("_User", store.userId));
                        avObject1.put("user", user);
                        avObject1.put("nickname", user.getString("nickname"));
                        avObject1.put("icon", url);
                        avObject1.put("location", user.getString("location"));
                        // The ten-character date string is what ClienteleModel.getMonthCount
                        // matches by its seven-character prefix.
                        avObject1.put("date", TimeUtil.getDate().substring(0, 10));
                        avObject1.saveInBackground(new SaveCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e == null) {
                                    listnenr.joinShopSuccess();
                                } else {
                                    listnenr.joinShopFaild(e.getMessage());
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
