/*
 * Handles login from the sign-in screen either with phone and password or through a QQ, WeChat or
 * Weibo account via ShareSDK, and passes both kinds to SingnInModel. Third-party login starts by
 * requesting the platform's user info with this presenter as listener. onComplete then reads the
 * token, id, name and icon from the platform database and hands them to the model as auth data.
 * Model results come back through the listener methods, which hide loading and, on success, tell
 * the view to finish sign-in.
 */
package com.ralnefen.ucccycling.login.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.login.contract.SingnInContract;
import com.ralnefen.ucccycling.login.model.SingnInModel;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class SingnInPresenter implements SingnInContract.Presenter
                                    ,SingnInContract.OnHttpStateListnenr
                                    ,PlatformActionListener {

    private Context context;
    private SingnInContract.View signInView;
    private SingnInContract.Model signInModel;

    /**
     * Holds the platform chosen most recently; each signInBy method replaces it.
     */
    private Platform platform;

    public SingnInPresenter(Context context, SingnInContract.View signInView){
        this.context = context;
        this.signInView = signInView;
        signInModel = new SingnInModel(context,this);
    }

    @Override
    public void signIn(String phone, String password) {
        if(TextUtils.isEmpty(phone)){
            signInView.tipWarningPhone();
            ToastUtil.showToast(context,"请输入手机号");
        }else if(TextUtils.isEmpty(password)){
            signInView.tipWarningPassword();
            ToastUtil.showToast(context,"请输入密码");
        }else{
            signInView.showLoading("登录中...");
            signInModel.signIn(phone,password);
        }
    }

    @Override
    public void signInByQQ() {
        platform = ShareSDK.getPlatform(QQ.NAME);
        platform.setPlatformActionListener(this);
        // The result of showUser arrives in onComplete, onError or onCancel on this listener.
        platform.showUser(null);
    }

    @Override
    public void signInByWx() {
        platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    @Override
    public void signInByWb() {
        platform = ShareSDK.getPlatform((SinaWeibo.NAME));
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform authPlatform, int action, HashMap<String, Object> res) {
        // 8: 获取用户信息完成
        if (action == 8) {
            // 输出授权信息
            PlatformDb platDB = authPlatform.getDb();
            String accessToken = platDB.getToken();
            String gender = platDB.getUserGender();
            String icon = platDB.getUserIcon();
            String id = platDB.getUserId();
            String name = platDB.getUserName();
            long expiresIn = platDB.getExpiresIn();
            platDB.getExpiresTime();
            String platformNname = platDB.getPlatformNname();
            String platformVersion = platDB.getPlatformVersion();
            Logger.d("授权成功："+gender+","+icon+","+id+","+name+","+expiresIn+","+platformNname +","+platformVersion);
            // Loading starts only here, after the platform has returned the user, and is hidden by
            // authSignInSuccess or authSignInFaild.
            signInView.showLoading("登录中...");
            // Any platform name other than Weibo or QQ falls through to the default "weixin".
            String authType = "weixin";
            if(authPlatform.getName().equals(SinaWeibo.NAME)){
                authType = "weibo";
            }else if(authPlatform.getName().equals(QQ.NAME)){
                authType = "qq";
            }
            // The expiry passed on is the current time in milliseconds plus expiresIn, as a
            // string; e.g. a clock of 1000 and an expiresIn of 7200 give "8200".
            signInModel.authSignIn(new AVUser.AVThirdPartyUserAuth(accessToken,String.valueOf(System.currentTimeMillis()+expiresIn),authType,id),name,icon);
        }
    }

    @Override
    public void onError(Platform authPlatform, int action, Throwable throwable) {
        // Platform errors are only printed, and no loading has started yet, since showLoading runs
        // only in onComplete.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform authPlatform, int action) {

    }

    @Override
    public void signInSuccess() {
        signInView.hideLoading();
        signInView.signInSuccess();
    }

    @Override
    public void signInFaild() {
        signInView.hideLoading();
    }

    @Override
    public void authSignInSuccess() {
        signInView.hideLoading();
        signInView.signInSuccess();
    }

    @Override
    public void authSignInFaild() {
        signInView.hideLoading();
    }
}
