/*
 * Business contact screen. Its QQ row opens a chat through the mqqwpa URI scheme when the QQ
 * package is installed, and otherwise shows a toast; back closes the screen.
 */
package com.ralnefen.ucccycling.more.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class BusinessContactUsActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_businesscontactus);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.ll_QQ)
    public void clickQQ() {
        if (checkApkExist("com.tencent.mobileqq")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "1234567890")));
        } else {
            ToastUtil.showToast(this, "未安装QQ应用");
        }
    }

    /**
     * Returns true only when the package manager finds the package; a null or empty name returns
     * false without a lookup. The GET_UNINSTALLED_PACKAGES flag also matches apps that were
     * removed but still have their data directory.
     */
    public boolean checkApkExist(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
