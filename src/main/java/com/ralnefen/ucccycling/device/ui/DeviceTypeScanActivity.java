/*
 * Shows a device-type picker screen: each of four tappable rows opens ScanDeviceActivity with a
 * fixed type string, and the back control closes this screen.
 */
package com.ralnefen.ucccycling.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;

public class DeviceTypeScanActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicetypescan);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.ll_Watch)
    public void clickWatch() {
        startIntentActivity("Watch");
    }

    @OnClick(R.id.ll_Sudu)
    public void clickSudu() {
        startIntentActivity("Sudu");
    }

    @OnClick(R.id.ll_Tapin)
    public void clickTapin() {
        startIntentActivity("Tapin");
    }

    @OnClick(R.id.ll_Xinlu)
    public void clickXinlu() {
        startIntentActivity("Xinlu");
    }

    /**
     * The key "device" and the exact type strings are all the next screen receives about which row
     * was tapped, so renaming either one here changes what it reads.
     */
    public void startIntentActivity(String type){
        Intent startIntent = new Intent(this, ScanDeviceActivity.class);
        startIntent.putExtra("device",type);
        startActivity(startIntent);
    }
}
