/*
 * Loads and deletes the current user's bicycles in the "BicycleUser" class and reports every
 * outcome through the listener passed in at construction. getBicycles queries rows owned by the
 * current user, newest first, turns each AVObject into a BicycleUser and hands over the list, or
 * signals empty or failure instead. deleteBicycle runs a CQL delete on one objectId and passes the
 * caller's list index back on success. Both calls are asynchronous, so results reach the caller
 * only through the listener.
 */
package com.ralnefen.ucccycling.garage.model;

import android.content.Context;

import com.avos.avoscloud.AVCloudQueryResult;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CloudQueryCallback;
import com.avos.avoscloud.FindCallback;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.garage.contract.GarageContract;

import java.util.ArrayList;
import java.util.List;

public class GarageModel implements GarageContract.Model {

    private Context context;

    public GarageContract.OnHttpStatuListener listener;

    public GarageModel(Context context, GarageContract.OnHttpStatuListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getBicycles() {

        AVQuery<AVObject> bicycleUser = new AVQuery<>("BicycleUser");
        // Caps the result at 1000 rows; since ordering is by createdAt descending, a user with
        // more bicycles would get only the 1000 newest.
        bicycleUser.limit(1000);
        bicycleUser.whereEqualTo("owner", AVUser.getCurrentUser());
        bicycleUser.orderByDescending("createdAt");
        bicycleUser.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {

                // The error is checked first, so list is read only after a successful query.
                if (e != null) {

                    listener.getBicyclesFaild("获取车辆失败：" + e.getMessage());

                } else {

                    // An empty result gets its own callback instead of getBicyclesSuccess with an
                    // empty list, so the view can show an empty state.
                    if (list.isEmpty()) {
                        listener.getBicyclesEmpty();
                    } else {
                        List<BicycleUser> bicycles = new ArrayList<>();

                        for (AVObject bicycle : list) {

                            BicycleUser bicycleUser = new BicycleUser();

                            // objectId is kept so deleteBicycle can later target this exact row;
                            // the other fields are read under the same keys AddBicycleModel
                            // writes.
                            bicycleUser.objectId = bicycle.getObjectId();
                            bicycleUser.brand = bicycle.getString("brand");
                            bicycleUser.type = bicycle.getString("type");
                            bicycleUser.name = bicycle.getString("name");
                            bicycleUser.wheel = bicycle.getString("wheel");
                            bicycleUser.wheelsize = bicycle.getString("wheelsize");

                            bicycles.add(bicycleUser);
                        }
                        listener.getBicyclesSuccess(bicycles);
                    }
                }
            }
        });
    }

    /**
     * index is final so the callback can hand it back unchanged; the model never uses it, it only
     * lets the view remove the matching entry, e.g. index 2 comes back as deleteBicycleSuccess(2).
     */
    @Override
    public void deleteBicycle(BicycleUser bicycleUser, final int index) {

        // objectId is passed as a bound parameter, not concatenated into the CQL
        String cql = "delete from BicycleUser where objectId=?";
        AVQuery.doCloudQueryInBackground(cql, new CloudQueryCallback<AVCloudQueryResult>() {
            @Override
            public void done(AVCloudQueryResult avCloudQueryResult, AVException e) {

                if (e == null) {
                    listener.deleteBicycleSuccess(index);
                } else {
                    listener.deleteBicycleFaild("删除失败：" + e.getMessage());
                }
            }
        }, bicycleUser.objectId);
    }
}
