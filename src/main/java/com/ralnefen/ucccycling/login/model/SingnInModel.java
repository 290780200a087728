/*
 * Logs users in either with phone and password or with third-party auth data through AVUser, and
 * reports each outcome to the listener given at construction. For third-party login, the user's
 * regSuccess flag picks the path. When it is set, the user is saved again as is. Otherwise
 * nickname, an icon file built from the icon string and regSuccess = true are put on the user
 * before it is saved. UserInfoModel sets the same regSuccess flag when a profile is completed.
 */
package com.ralnefen.ucccycling.login.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.avos.avoscloud.SignUpCallback;
import com.ralnefen.ucccycling.login.contract.SingnInContract;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class SingnInModel implements SingnInContract.Model{

    public Context context;
    public SingnInContract.OnHttpStateListnenr listnenr;

    public SingnInModel(Context context,SingnInContract.OnHttpStateListnenr listnenr){
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void signIn(String phone, String password) {
        AVUser.loginByMobilePhoneNumberInBackground(phone, password, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser user, AVException e) {
                if (e == null) {
                    ToastUtil.showToast(context,"登录成功");
                    listnenr.signInSuccess();
                } else {
                    // Phone login failures show only the exception message, without its code.
                    ToastUtil.showToast(context,e.getMessage());
                    listnenr.signInFaild();
                }
            }
        });
    }

    @Override
    public void authSignIn(AVUser.AVThirdPartyUserAuth userAuth, String nickname, String usericon) {
        AVUser.loginWithAuthData(userAuth, new LogInCallback<AVUser>() {
            @Override
            public void done(AVUser avUser, AVException e) {
                if (e == null) {
                    Logger.d("第三方登录成功");
                    // regSuccess is read from the user returned by loginWithAuthData, so a user on
                    // whom it is not true takes the else branch and has nickname and icon written,
                    // while a user with it set skips that.
                    boolean isRegister = avUser.getBoolean("regSuccess");
                    if(isRegister){
                        avUser.signUpInBackground(new SignUpCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e == null) {
                                    ToastUtil.showToast(context,"登录成功");
                                    listnenr.authSignInSuccess();
                                } else {
                                    ToastUtil.showToast(context,"已注册登录失败");
                                    listnenr.authSignInFaild();
                                }
                            }
                        });
                    }else{
                        //对用户头像进行保存
                        AVFile userIcon = new AVFile(nickname + "_icon.jpg", usericon, new HashMap<String, Object>());
                        //未注册过的第三方用户需要对用户信息进行保存
                        avUser.put("regSuccess",true);//标记已注册
                        // The icon file is named after the nickname plus "_icon.jpg", e.g.
                        // nickname "Tom" gives "Tom_icon.jpg", and is attached under usericon so
                        // it goes out with this save.
                        avUser.put("nickname",nickname);
                        avUser.put("usericon",userIcon);
                        avUser.signUpInBackground(new SignUpCallback() {
                            @Override
                            public void done(AVException e) {
                                if (e == null) {
                                    ToastUtil.showToast(context,"登录成功");
                                    listnenr.authSignInSuccess();
                                } else {
                                    ToastUtil.showToast(context,"未注册登录失败");
                                    listnenr.authSignInFaild();
                                }
                            }
                        });
                    }
                } else {
                    // A failure of the auth login itself also reports authSignInFaild, so the
                    // presenter hides loading on all three failure paths.
                    ToastUtil.showToast(context,e.getMessage());
                    listnenr.authSignInFaild();
                }
            }
        });
    }
}
