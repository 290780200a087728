/*
 * Handles requests that WeChat sends through the ShareSDK handler base class. A message request
 * reopens this app, and a show request displays the extra info carried by an app-extend object as
 * a short toast.
 */
package com.ralnefen.ucccycling.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

/**
 * Class Desc  微信Activity
 * <p/>
 */

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null){
            // Any non-null message causes the relaunch; the message content is never read.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName()); //重新打开程序
            startActivity(iLaunchMyself);
        }
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // A missing media object, or any other media type, is ignored without feedback.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)){
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
