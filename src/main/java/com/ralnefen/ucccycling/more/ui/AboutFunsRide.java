/*
 * Screen that shows the app version and a row of actions: open the store listing, open the
 * business contact screen, share the app and read the user agreement. On creation it builds the
 * presenter and asks it to check for a newer version. The presenter reports back through
 * updataVersion, which hands the version label back to presenter.showUpdateDot. installApk
 * launches the system installer for a package file it is given.
 */
package com.ralnefen.ucccycling.more.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.avos.avoscloud.AVFile;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.main.contract.AboutFunsRideContract;
import com.ralnefen.ucccycling.main.presenter.AboutFunsRidePresenter;
import com.ralnefen.ucccycling.utils.AssetsUtil;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.view.dialog.ProblemDialog;

import java.io.File;

public class AboutFunsRide extends BaseActivity implements AboutFunsRideContract.View {
    @BindView(R.id.fattv_VersionName)
    TextView fattvVersionName;

    private AboutFunsRideContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutfunsride);
        presenter = new AboutFunsRidePresenter(this, this);
        presenter.checkAppVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on every resume; this same label is the view passed to the presenter for the
        // update mark.
        fattvVersionName.setText("Version：" + BaseUtil.getVerName(this));
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.rl_Encourage)
    public void clickEncourage() {
        // A market URI needs an installed store app to handle it. With none,
        // ActivityNotFoundException is caught and the tap only prints a stack trace.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralnefen.ucccycling")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_BusinessContactUs)
    public void clickBusinessContactUs () {
        start(BusinessContactUsActivity.class);
    }

    @OnClick(R.id.rl_Recommend)
    public void clickRecommend () {

        // Builds a one-tap share sheet with title, link, text and image; show opens the platform
        // chooser.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle("来自放肆骑APP");
        oks.setTitleUrl("http://sj.qq.com/myapp/detail.htm?apkName=com.ralnefen.ucccycling");
        oks.setUrl("http://sj.qq.com/myapp/detail.htm?apkName=com.ralnefen.ucccycling");
        oks.setText("终于找到一个颜值高、能寻宝、活动超好玩的骑行APP！快来和我一起放肆骑吧！");
        // imageUrl是网络图片的路径
        oks.setImageUrl("http://files.example/628321e36ce5a06b8155.png");
        // 自定义回调：微信与朋友圈以网页形式分享
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Only the two Wechat platforms have their type changed; other platforms keep the
                // type the share library picks.
                if (WechatMoments.NAME.equals(platform.getName()) || Wechat.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                }
            }
        });

        // 启动分享GUI
        oks.show(this);
    }

    @OnClick(R.id.fat_UserProtocol)
    public void clickUserProtocol() {
        // The dialog body is the text read from the assets entry named user_protocol.
        new ProblemDialog(this, "用户协议", AssetsUtil.readAssetsTxt(this, "user_protocol"))
                .show();
    }

    @Override
    public void updataVersion(String version, AVFile file) {
        // Passes the label back with the version and file, so the presenter decides how the label
        // is marked.
        presenter.showUpdateDot(fattvVersionName, version, file);
    }

    @Override
    public void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException. The read flag lets the installer open the content
            // URI.
            data = FileProvider.getUriForFile(this, "com.ralnefen.ucccycling.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below Android 7.0 a plain file URI can be handed to another app directly.
            data = Uri.fromFile(file);
        }
        // The package-archive MIME type routes the intent to the system package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
