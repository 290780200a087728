/*
 * Shows a reward's name and icon from the launching intent and lets the user share a screenshot of
 * the page. A completed share calls the setUserTreasure cloud function, which marks the reward
 * with the intent's id as claimed. The activity listens to the share itself, and only onComplete
 * acts, so failed or cancelled shares send nothing.
 */
package com.ralnefen.ucccycling.user.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FunctionCallback;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.utils.BitmapUtil;
import com.ralnefen.ucccycling.utils.FileUtil;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.HashMap;

/**
 * 分享领取
 */
public class ShareReceiveActivity extends BaseActivity implements PlatformActionListener{

    @BindView(R.id.fl_Parent)
    FrameLayout flParent;
    @BindView(R.id.iv_Icon)
    ImageView ivIcon;
    @BindView(R.id.tv_Name)
    TextView tvName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharereceive);
        // Expects the intent extras "name" and "icon"; the extra "id" is read later, when the
        // share completes.
        tvName.setText(getIntent().getStringExtra("name"));
        GlideUtil.loadCenterCrop(this,getIntent().getStringExtra("icon"),ivIcon);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    @OnClick(R.id.fat_Share)
    public void clickShare(){
        // Same screenshot-to-file step as the trophy screen, except that this activity also
        // registers itself as the share callback.
        Bitmap bitmap= BitmapUtil.takeScreenShot(flParent);
        String path= FileUtil.saveContentToSdcard(System.currentTimeMillis()+"_shareimg.jpg", BitmapUtil.Bitmap2Bytes(bitmap));
        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(path);// 确保SDcard下面存在此张图片
        oks.setCallback(this);
        oks.show(this);

    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Both values are sent as strings. On success the screen shows a toast and closes; on
        // error it stays open and shows the exception message.
        HashMap<String,String> data=new HashMap<>();
        data.put("treasureId",getIntent().getStringExtra("id"));
        data.put("status","已领取");
        AVCloud.callFunctionInBackground("setUserTreasure", data, new FunctionCallback<Object>() {

            @Override
            public void done(Object data, AVException ex) {
                if (ex==null){
                    ToastUtil.showToast(ShareReceiveActivity.this,"领取成功");
                    finish();
                }else {
                    ToastUtil.showToast(ShareReceiveActivity.this,"领取失败："+ex.getMessage());
                }
            }
        });
    }

    /**
     * Left empty, so errors end the flow without a message or a claim.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
