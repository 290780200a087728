/*
 * Shows the purchase and owner details of a shop_card passed as the "data" extra and lets the user
 * fill in owner fields that arrive empty. Each empty text field is shown as "-", and only a field
 * still showing "-" opens an input dialog. The entered value goes both to the label and to the
 * matching GuaranteeCarInfoPresenter setter. Sex instead cycles through three values on each tap,
 * and the confirm button passes the shop_card to the presenter's clickConfirm.
 */
package com.ralnefen.ucccycling.cardbag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cardbag.bean.shop_card;
import com.ralnefen.ucccycling.cardbag.contract.GuaranteeCarInfoContract;
import com.ralnefen.ucccycling.cardbag.presenter.GuaranteeCarInfoPresenter;
import com.ralnefen.ucccycling.view.dialog.CheckPhoneNumberDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

/**
 * 保修基本信息显示，并上传保修基本信息
 */

public class GuaranteeCarInfoActivity extends BaseActivity implements GuaranteeCarInfoContract.View {

    @BindView(R.id.tvbUserName)
    TextView tvbUserName;
    @BindView(R.id.tvbSex)
    TextView tvbSex;
    @BindView(R.id.tvbMobile)
    TextView tvbMobile;
    @BindView(R.id.tvbQq)
    TextView tvbQq;
    @BindView(R.id.tvbEamil)
    TextView tvbEamil;
    @BindView(R.id.tvWaresNum)
    TextView tvWaresNum;
    @BindView(R.id.tvStockWaresName)
    TextView tvStockWaresName;
    @BindView(R.id.tvButMoney)
    TextView tvButMoney;
    @BindView(R.id.tvShopUsername)
    TextView tvShopUsername;
    @BindView(R.id.tvShopAddress)
    TextView tvShopAddress;
    @BindView(R.id.tvBuyTime)
    TextView tvBuyTime;

    /**
     * Set in onCreate from the intent and read afterwards by clickbSex and clickConfirm.
     */
    private shop_card shop_card;
    private GuaranteeCarInfoContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and the card are set before setContentView; only the view writes below
        // need the layout.
        presenter = new GuaranteeCarInfoPresenter(this, this);

        shop_card = (shop_card) getIntent().getSerializableExtra("data");

        setContentView(R.layout.activity_guaranteecarinfo);

        // Null or empty values show as "-", which the click handlers below use as the mark of a
        // field that can still be edited.
        tvbUserName.setText(TextUtils.isEmpty(shop_card.bUserName) ? "-" : shop_card.bUserName);
        tvbSex.setText(TextUtils.isEmpty(shop_card.bSex) ? "-" : shop_card.bSex);
        tvbMobile.setText(TextUtils.isEmpty(shop_card.bMobile) ? "-" : shop_card.bMobile);
        tvbQq.setText(TextUtils.isEmpty(shop_card.bQq) ? "-" : shop_card.bQq);
        tvbEamil.setText(TextUtils.isEmpty(shop_card.bEamil) ? "-" : shop_card.bEamil);
        // Reaches through sellRecord.shop_stock, so both must be non-null in the passed card.
        tvWaresNum.setText(TextUtils.isEmpty(shop_card.sellRecord.shop_stock.wares_num) ? "-" : shop_card.sellRecord.shop_stock.wares_num);
        tvStockWaresName.setText(TextUtils.isEmpty(shop_card.stockWaresName) ? "-" : shop_card.stockWaresName);
        // Price has no "-" fallback; the value is concatenated as is after the currency sign.
        tvButMoney.setText("￥" + shop_card.butMoney);
        tvShopUsername.setText(TextUtils.isEmpty(shop_card.shopUsername) ? "-" : shop_card.shopUsername);
        tvShopAddress.setText(TextUtils.isEmpty(shop_card.shopAddress) ? "-" : shop_card.shopAddress);
        tvBuyTime.setText(TextUtils.isEmpty(shop_card.buyTime) ? "-" : shop_card.buyTime);
    }


    public void clickBack(View view) {
        finish();
    }

    public void clickConfirm(View view) {
        // Hands over the card as received; edits made on this screen reach the presenter only
        // through the set calls.
        presenter.clickConfirm(shop_card);
    }

    /**
     * 点击用户姓名
     *
     * @param view
     */
    public void clickbUserName(View view) {
        //    如果用户姓名不为空   无法修改
        if (!tvbUserName.getText().toString().trim().equals("-")) return;

        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String str) {
                // Once set, the label no longer reads "-", so later taps return early and the name
                // can be entered only once.
                tvbUserName.setText(str);
                presenter.setbUserName(str);
            }
        }).setInputLength(12)
                .setMaxLines(1)
                .setTitle("真实姓名")
                .show();
    }

    /**
     * 点击性别
     *
     * @param view
     */
    public void clickbSex(View view) {
        // This lock tests the card's original bSex, not the label, so when the original value is
        // empty the label can be cycled any number of times.
        if (!TextUtils.isEmpty(shop_card.bSex)) return;

        // Cycle: "-" or 其他 goes to 男, 男 to 女, and 女 to 其他; a label with any other text is left
        // unchanged.
        if (tvbSex.getText().toString().trim().equals("-") || tvbSex.getText().toString().trim().equals("其他")) {
            tvbSex.setText("男");
            presenter.setbSex("男");
        } else if (tvbSex.getText().toString().trim().equals("男")) {
            tvbSex.setText("女");
            presenter.setbSex("女");
        } else if (tvbSex.getText().toString().trim().equals("女")) {
            tvbSex.setText("其他");
            presenter.setbSex("其他");
        }
    }

    /**
     * 点击手机号码
     *
     * @param view
     */
    public void clickbMobile(View view) {
        if (!tvbMobile.getText().toString().trim().equals("-")) return;

        // The number is written only from verifySuccess, after the dialog's phone check passes.
        new CheckPhoneNumberDialog(this, "激活保修卡验证手机号", new CheckPhoneNumberDialog.CheckPhoneNumberListener() {
            @Override
            public void verifySuccess(String phone) {
                tvbMobile.setText(phone);
                presenter.setbMobile(phone);
            }
        }).show();

    }

    /**
     * 点击QQ号码
     *
     * @param view
     */
    public void clickbQq(View view) {
        if (!tvbQq.getText().toString().trim().equals("-")) return;


        // QQ entries are capped at 20 characters with a numeric input type.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String str) {
                tvbQq.setText(str);
                presenter.setbQq(str);
            }
        }).setInputLength(20)
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setMaxLines(1)
                .setTitle("QQ")
                .show();
    }

    /**
     * 点击邮箱
     *
     * @param view
     */
    public void clickbEmail(View view) {
        if (!tvbEamil.getText().toString().trim().equals("-")) return;

        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String str) {
                tvbEamil.setText(str);
                presenter.setbEmail(str);
            }
        }).setInputLength(500)
                .setMaxLines(1)
                .setTitle("邮箱")
                .show();
    }

}
