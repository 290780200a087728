/*
 * Shows a fixed warranty-card description layout, opened from CardBagDetailsActivity's explain
 * button, and closes on the back button.
 */
package com.ralnefen.ucccycling.cardbag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;

public class GuaranteeCarDescActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guaranteecardesc);
    }

    public void clickBack(View view) {
        finish();
    }
}
