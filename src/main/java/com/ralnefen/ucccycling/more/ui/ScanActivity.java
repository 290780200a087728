/*
 * Hosts a zxing CaptureFragment in a custom camera layout and acts on the decoded text it reports
 * through onAnalyzeSuccess or onAnalyzeFailed. When started with the extra "activity" equal to
 * "InputNumberActivity", it hands the raw text back to the caller as a result. Otherwise it routes
 * by prefix to a dealer page or a card-bag upload page. Every path ends in finish, so each scan
 * closes this screen.
 */
package com.ralnefen.ucccycling.more.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cardbag.InputNumberActivity;
import com.ralnefen.ucccycling.cardbag.UploadCarBagInfoActivity;
import com.ralnefen.ucccycling.cardbag.bean.QRCarMessage;
import com.ralnefen.ucccycling.shop.ui.DealerActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.Serializable;

public class ScanActivity extends BaseActivity implements CodeUtils.AnalyzeCallback {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.layout_my_camera);
        captureFragment.setAnalyzeCallback(this);
        // The analyze callback is set before the commit, so decoded results reach this activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_scan_container, captureFragment).commit();
    }
    @OnClick(R.id.fat_Back)
    public void back() {
        finish();
    }
    @Override
    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {

        Log.d("onAnalyzeSuccess",result);
        if(getIntent().getStringExtra("activity").equals("InputNumberActivity")){

            Intent intent = new Intent(this,InputNumberActivity.class);
            intent.putExtra("data",result);
            // The caller gets the scanned text under "data" with result code 999.
            setResult(999,intent);
            finish();

        }else{
            if(!TextUtils.isEmpty(result)&&result.startsWith("UCC:")){
                // Drops the four-character "UCC:" prefix. For example, "UCC:abc" gives the dealer
                // id "abc".
                String dealer_id = result.substring(4);
                Intent intent = new Intent(ScanActivity.this,DealerActivity.class);
                intent.putExtra("objectId",dealer_id);
                startActivity(intent);
                finish();
            }else if(!TextUtils.isEmpty(result)&&result.startsWith("UCCCAR:")){
                Intent intent = new Intent(ScanActivity.this,UploadCarBagInfoActivity.class);
                QRCarMessage qrCarMessage;
                try {
                    // substring(7) removes "UCCCAR:" and parses the rest as JSON. A
                    // JsonParseException shows a toast and closes the screen without opening the
                    // upload page.
                    qrCarMessage = new Gson().fromJson(result.substring(7),QRCarMessage.class);
                } catch (JsonParseException e) {
                    ToastUtil.showToast(this,"解析失败");
                    finish();
                    return;
                }
                intent.putExtra("qrcarmessage",(Serializable) qrCarMessage);
                startActivity(intent);
                finish();

            }else{
                // Any text without either prefix, including empty text, only shows a toast and
                // closes the screen.
                ToastUtil.showToast(this,"非店铺内容");
                finish();
            }
        }


    }

    @Override
    public void onAnalyzeFailed() {
        Log.d("onAnalyzeSuccess","解析失败");

        ToastUtil.showToast(this,"解析失败");
        finish();

    }
}
