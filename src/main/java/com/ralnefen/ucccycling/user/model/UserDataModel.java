/*
 * Saves the edited profile onto the logged-in user: every field is put on the current AVUser, the
 * icon only when one was given, and a single background save reports success or an error message
 * through the listener.
 */
package com.ralnefen.ucccycling.user.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.user.contract.UserDataContract;
import com.ralnefen.ucccycling.utils.BitmapUtil;

public class UserDataModel implements UserDataContract.Model {
    public UserDataContract.OnHttpRequestListener listener;
    private Context context;

    public UserDataModel(Context context, UserDataContract.OnHttpRequestListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void saveUserInfo(Bitmap icon, String nickName, String arealyName, String mailAddress,
                             String gender, int age, int height, int weight, String location,
                             String cityCode, String profession, String income) {
        AVUser currentUser = AVUser.getCurrentUser();
        // With no new icon, usericon is not touched, so an existing picture survives the save.
        if (icon != null) {
            String username = currentUser.getUsername();
            // The image bytes come from BitmapUtil and the file is named icon_ followed by the
            // login name.
            AVFile file = new AVFile("icon_" + username, BitmapUtil.Bitmap2Bytes(icon));
            currentUser.put("usericon", file);
        }
        // Every other field is overwritten on each save with whatever value was passed.
        currentUser.put("nickname", nickName);
        currentUser.put("trueName", arealyName);
        currentUser.put("mailAddress", mailAddress);
        currentUser.put("gender", gender);
        currentUser.put("age", age);
        currentUser.put("height", height);
        currentUser.put("weight", weight);
        currentUser.put("location", location);
        currentUser.put("city", cityCode);
        currentUser.put("profession", profession);
        currentUser.put("income", income);

        currentUser.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    listener.saveUserInfoSuccess();
                } else {
                    // The error text follows the prefix directly, with no separator.
                    listener.saveUserInfoFaild("用户信息保存失败"+e.getMessage());
                }
            }
        });
    }
}
