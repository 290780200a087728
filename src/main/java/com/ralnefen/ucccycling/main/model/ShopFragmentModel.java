/*
 * Loads the store that the current user has registered for certification and hands it to the
 * listener as a Store. The query matches NearbyStore rows by the user's objectId and takes the
 * earliest one created, so a user with several rows always gets the first. A missing store
 * produces the same "you have not certified a store" toast whether it arrives as a null object or
 * as an object-not-found error. Any other error is shown to the user as a toast of its message.
 */
package com.ralnefen.ucccycling.main.model;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.ralnefen.ucccycling.main.contract.ShopFragmentContract;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.utils.ToastUtil;

/**
 * 门店 Fragment Model
 */

public class ShopFragmentModel implements ShopFragmentContract.Model {

    /**
     * Needed by the callback to show toasts.
     */
    public Context context;
    public ShopFragmentContract.OnHttpStateListnenr listnenr;

    public ShopFragmentModel(Context context, ShopFragmentContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getStore() {
        AVQuery<AVObject> shopQuery = new AVQuery<>("NearbyStore");
        //  用户创建的 UserId
        shopQuery.whereEqualTo("userId", AVUser.getCurrentUser().getObjectId());
        //  按创建时间升序排序
        shopQuery.orderByAscending("createdAt");
        // getFirst with ascending creation time means the oldest matching row is returned when
        // more than one exists.
        shopQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {
                    // Checked alongside the OBJECT_NOT_FOUND branch below so that both ways of
                    // reporting "no row" show the same message.
                    if (avObject == null) {
                        ToastUtil.showToast(context, "您还未认证过店铺信息");
                    } else {
                        Store store = new Store();
                        store.objectId = avObject.getObjectId();
                        store.authentication = avObject.getBoolean("authentication");
                        // Stores without a cover file leave the cover field at its default.
                        AVFile avFile = avObject.getAVFile("cover");
                        if (avFile != null) {
                            store.cover = avFile.getUrl();
                        }
                        //  名称
                        store.name = avObject.getString("name");
                        //  地址
                        store.address = avObject.getString("address");
                        //  位置
                        AVGeoPoint geoPoint = avObject.getAVGeoPoint("location");
                        store.location = new LatLng(geoPoint.getLatitude(), geoPoint.getLongitude());
                        // 城市 Code
                        store.cityCode = avObject.getString("cityCode");
                        //  省
                        store.province = avObject.getString("province");
                        //  市
                        store.city = avObject.getString("city");
                        //  电话号码
                        store.phoneNumber = avObject.getString("phoneNumber");
                        //  商家
                        store.owner = avObject.getString("owner");
                        //  UserId
                        store.userId = avObject.getString("userId");
                        // The listener is reached only when a row was found, so every failure ends
                        // in a toast and not in a listener call.
                        listnenr.getStoreSuccess(store);
                    }
                } else if (e.getCode() == AVException.OBJECT_NOT_FOUND) {
                    ToastUtil.showToast(context, "您还未认证过店铺信息");
                } else {
                    ToastUtil.showToast(context, e.getMessage());
                }
            }
        });
    }
}
