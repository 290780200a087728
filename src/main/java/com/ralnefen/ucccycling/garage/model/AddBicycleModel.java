/*
 * Saves one bicycle for the signed-in user as a "BicycleUser" cloud object and reports the outcome
 * to the listener given at construction. The save runs in the background, so addBicycle returns at
 * once and the result arrives later through addBicycleSuccess or addBicycleFaild.
 */
package com.ralnefen.ucccycling.garage.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.garage.contract.AddBicycleContract;

public class AddBicycleModel implements AddBicycleContract.Model {

    private Context context;

    public AddBicycleContract.OnHttpStatuListener listener;

    public AddBicycleModel(Context context, AddBicycleContract.OnHttpStatuListener listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    public void addBicycle(BicycleUser user) {

        // Each call builds a new object, so calling it twice stores two rows; nothing here looks
        // for an existing matching bicycle.
        AVObject bicycleUser = new AVObject("BicycleUser");

        // The owner pointer ties the row to the current user, which is the field GarageModel
        // filters on when listing bicycles.
        bicycleUser.put("owner", AVUser.getCurrentUser());
        bicycleUser.put("brand",user.brand);
        bicycleUser.put("type", user.type);
        bicycleUser.put("name", user.name);
        bicycleUser.put("wheel", user.wheel);
        bicycleUser.put("wheelsize", user.wheelsize);

        bicycleUser.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {

                if (e == null) {
                    listener.addBicycleSuccess();
                } else {
                    // The SDK's message is appended to a fixed prefix so the toast shown by the
                    // presenter carries the cause.
                    listener.addBicycleFaild("添加车辆失败：" + e.getMessage());
                }
            }
        });
    }
}
