/*
 * Shows one warranty card passed in as the "data" extra: its frame number, model name and one or
 * two circular countdowns of days left. The days since the card's start date are computed once in
 * initIntent and subtracted from a fixed day total that depends on the card type. The info button
 * hands the card to InputCarBagInfoActivity and closes this screen. The explain and repair buttons
 * open the description and nearby-store screens.
 */
package com.ralnefen.ucccycling.cardbag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cardbag.bean.warranty_card;
import com.ralnefen.ucccycling.near.ui.NearByStoreActivity;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.view.CustomCircleProgressBar;

public class CardBagDetailsActivity extends BaseActivity {

    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.ccpbProgressCar)
    CustomCircleProgressBar ccpbProgressCar;
    @BindView(R.id.ccpbProgressParts)
    CustomCircleProgressBar ccpbProgressParts;
    @BindView(R.id.llCar)
    LinearLayout llCar;
    @BindView(R.id.llParts)
    LinearLayout llParts;
    @BindView(R.id.tvWaresName)
    TextView tvWaresName;
    @BindView(R.id.tvCardDesc)
    TextView tvCardDesc;
    @BindView(R.id.tvPartdDesc)
    TextView tvPartdDesc;
    @BindView(R.id.tvProgressCar)
    TextView tvProgressCar;
    @BindView(R.id.tvProgressPart)
    TextView tvProgressPart;

    private warranty_card warrantyCard;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardbagdetails);

        initIntent();

    }

    private void initIntent() {
        // The extra must be present; CardBagActivity puts the warranty_card under this key.
        warrantyCard = (warranty_card) getIntent().getSerializableExtra("data");

        // Whole days elapsed since midnight of start_time: the millisecond difference is divided
        // by 86,400,000 and truncated, so a card started 10 days and 20 hours ago gives day = 10.
        int day = (int) ((System.currentTimeMillis() - TimeUtil.dateStringToLong(warrantyCard.start_time + " 00:00:00")) / (1000 * 60 * 60 * 24));

        // Comparing from the literal keeps a null type from throwing; any type other than the
        // whole-vehicle one takes the frame branch.
        if ("整车".equals(warrantyCard.frame_number.type)) {
            tvCardDesc.setText("整车保修");
            tvProgressCar.setText("距离整车保修到期还有");
            ccpbProgressCar.setMaxProgress(1825);
            // With day = 10 this bar shows 1815 of 1825, and the parts bar below shows 355 of 365.
            ccpbProgressCar.setProgress(1825 - day);

            tvPartdDesc.setText("原车零配件保修");
            tvProgressPart.setText("距离零配件保修到期还有");
            ccpbProgressParts.setMaxProgress(365);
            ccpbProgressParts.setProgress(365 - day);
        } else {
            // The frame branch has no parts countdown, so its whole row is hidden.
            llParts.setVisibility(View.GONE);
            tvCardDesc.setText("车架保修");
            tvProgressCar.setText("距离车架保修到期还有");
            ccpbProgressCar.setMaxProgress(730);
            ccpbProgressCar.setProgress(730 - day);
        }
        tvCarNo.setText("NO：" + warrantyCard.frame_number.frame_number);
        tvWaresName.setText("MODEL：\n" + warrantyCard.frame_number.wares_name);

    }

    public void clickBack(View view) {
        finish();
    }

    /**
     * 信息按钮
     *
     * @param view
     */
    public void clickInfo(View view) {
        Intent intent = new Intent(this, InputCarBagInfoActivity.class);
        intent.putExtra("data", warrantyCard.frame_number);
        intent.putExtra("number", warrantyCard.frame_number.frame_number);
        intent.putExtra("warranty_card", warrantyCard);
        startActivity(intent);
        // This screen closes after starting the editor rather than staying beneath it.
        finish();
    }

    /**
     * 保修卡说明按钮
     *
     * @param view
     */
    public void clickExplain(View view) {
        start(GuaranteeCarDescActivity.class);
    }

    /**
     * 附近保修点按钮
     *
     * @param view
     */
    public void clickRepair(View view) {
        start(NearByStoreActivity.class);
    }

}
