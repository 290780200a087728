/*
 * Writes the profile chosen on the user-info screen onto the currently logged-in AVUser and saves
 * it in one background call. Gender, age, height and weight are always put. An icon file is
 * attached only when a local path is given. regSuccess is set to true so third-party login in
 * SingnInModel treats this user as registered. The save result is shown in a toast and reported to
 * the listener.
 */
package com.ralnefen.ucccycling.login.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.login.contract.UserInfoContract;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.io.FileNotFoundException;

public class UserInfoModel implements UserInfoContract.Model{

    public Context context;
    public UserInfoContract.OnHttpStateListnenr listnenr;

    public UserInfoModel(Context context,UserInfoContract.OnHttpStateListnenr listnenr){
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void saveUserInfo(String gender, int age, int height, int weight, String iconPath) {
        AVUser user = AVUser.getCurrentUser();
        user.put("gender",gender);
        user.put("age",age);
        user.put("height",height);
        user.put("weight",weight);
        user.put("regSuccess",true);//标记已注册
        if(iconPath!=null){
            AVFile userIcon  = null;
            try {
                // The uploaded file is named from the user's objectId, e.g. objectId abc gives
                // abc_icon.png.
                userIcon = AVFile.withAbsoluteLocalPath(user.getObjectId()+"_icon.png",iconPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            user.put("usericon",userIcon);
        }
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    ToastUtil.showToast(context,"保存成功");
                    listnenr.saveUserInfoSuccess();
                } else {
                    ToastUtil.showToast(context,"用户信息保存失败，请稍后重试");
                    listnenr.saveUserInfoFaild();
                }
            }
        });
    }
}
