/*
 * A choice screen that finishes itself on every action; the scan actions first open
 * ScanSuduTapinActivity with a "scanall" extra of true or false.
 */
package com.ralnefen.ucccycling.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;

public class DeviceBindActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicebind);
    }

    public void onClickBack(View view) {
        finish();
    }

    public void onClickScanAll(View view) {
        startActivity(new Intent(this, ScanSuduTapinActivity.class).putExtra("scanall", true));
        // Finishing right after startActivity keeps this screen off the back stack, so pressing
        // back from the scanner skips it.
        finish();
    }


    public void onClickScan(View view) {
        startActivity(new Intent(this, ScanSuduTapinActivity.class).putExtra("scanall", false));
        finish();
    }

    public void onClickBay(View view) {
        // Like onClickBack, it only finishes.
        finish();
    }
}
