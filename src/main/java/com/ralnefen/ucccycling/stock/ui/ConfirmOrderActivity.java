/*
 * Shows the order confirmation screen for one chosen ware variant and starts its payment. The
 * wares info, the chosen colour and size, and the starting quantity come from the Intent extras.
 * Each onResume asks the presenter for the contact user, and its getShopCUser callback fills the
 * recipient fields and sets the price. The quantity buttons and the recipient dialogs change the
 * shared fields in place. The pay button passes mHandler with the order data to the presenter, and
 * a message with what 1 carries back the payment result.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.alipay.PayResult;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ConfirmOrderContract;
import com.ralnefen.ucccycling.stock.presenter.ConfirmOrderPresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.CheckPhoneNumberDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

import java.util.Map;

/**
 * 经销商 库存功能 确定订单
 */

public class ConfirmOrderActivity extends BaseActivity implements ConfirmOrderContract.View {

    @BindView(R.id.fattv_P_info)
    FontAwesomeTextView fattvPinfo;         //商品信息
    @BindView(R.id.fattv_Price)
    FontAwesomeTextView fattvPrice;         //商品价格
    @BindView(R.id.iv_TitleImage)
    ImageView ivTitleImage;                 //标题图片
    @BindView(R.id.tv_Address)
    TextView tvAddress;                     //收货地址
    @BindView(R.id.tv_Email)
    TextView tvEmail;                       //电子邮件
    @BindView(R.id.tv_Mobile)
    TextView tvMobile;                      //联系电话
    @BindView(R.id.tv_Name)
    TextView tvName;                        //收货人
    @BindView(R.id.tv_Number)
    TextView tvNumber;                      //数量
    @BindView(R.id.tv_Price)
    TextView tvPrice;                       //价格

    /**
     * Created in onCreate with this activity as both context and view, so presenter callbacks land
     * in the methods below.
     */
    public ConfirmOrderContract.Presenter presenter;
    /**
     * Its dealer_price is overwritten in getShopCUser with the price for the user's role, and
     * every later total reads that value.
     */
    private WaresInfoBean waresInfoBean;                //款式型号 库存等
    private ChooseWaresInfoBean chooseWaresInfoBean;            //商品选择的 颜色和尺寸
    private int chooseNumber;                                   //商品选择的数量
    /**
     * Null until the first getShopCUser callback; the edit dialogs write straight into this object
     * before sending it back to the presenter.
     */
    public DealerUserBean dealerUserBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmorder);
        presenter = new ConfirmOrderPresenter(this, this);
        waresInfoBean = (WaresInfoBean) getIntent().getSerializableExtra("WaresInfoBean");
        chooseWaresInfoBean = (ChooseWaresInfoBean) getIntent().getSerializableExtra("ChooseWaresInfoBean");
        // Defaults to 1 when the extra is missing, which is also the lowest value clickMinus
        // allows.
        chooseNumber = getIntent().getIntExtra("chooseNumber", 1);
    }

    /**
     * Reloads the contact user on every resume, so the fields and the role-based price are
     * refreshed each time the screen comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取联系人信息
        presenter.getShopCUser();
    }

    /**
     * mHandler is passed along so the payment result comes back as a message on the main thread.
     */
    @OnClick(R.id.btn_AliPay)
    public void clickAliPay() {
        presenter.confirmOrder(mHandler, dealerUserBean, chooseWaresInfoBean, waresInfoBean, chooseNumber);
    }

    public void clickBack(View view) {
        finish();
    }

    //数量“ - ”
    public void clickMinus(View view) {
        // Keeps the quantity at 1 or more. For example, quantity 3 at unit price 100 becomes 2,
        // and the total shown is 100 × 2.
        if (chooseNumber > 1) {
            chooseNumber = chooseNumber - 1;
            tvNumber.setText(String.valueOf(chooseNumber));
            tvPrice.setText(String.valueOf(waresInfoBean.dealer_price * chooseNumber));
        }
    }

    //数量“ + ”
    public void clickAdd(View view) {
        // The upper bound is the stock of the chosen variant. If that stock is 1 or less, the
        // quantity never goes up.
        if (chooseNumber < chooseWaresInfoBean.stock) {
            chooseNumber = chooseNumber + 1;
            tvNumber.setText(String.valueOf(chooseNumber));
            tvPrice.setText(String.valueOf(waresInfoBean.dealer_price * chooseNumber));
        }
    }

    //收货人名称
    public void clickName(View v) {
        // Input is capped at 500 characters. The new name goes into the shared bean, and then the
        // bean and the four recipient views are handed to the presenter.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String message) {
                dealerUserBean.cusername = message;
                presenter.updateShopCUserInfo(tvName, tvMobile, tvEmail, tvAddress, dealerUserBean);
            }
        }).setInputLength(500).setTitle("收件人名称").show();
    }

    //收货人电话
    public void clickMobile(View v) {
        // The listener gets the number the phone dialog accepted and stores it as the mobile
        // number before the same presenter update.
        new CheckPhoneNumberDialog(this, "联系电话",
                new CheckPhoneNumberDialog.CheckPhoneNumberListener() {
            @Override
            public void verifySuccess(String mobile) {
                dealerUserBean.mobile = mobile;
                presenter.updateShopCUserInfo(tvName, tvMobile, tvEmail, tvAddress, dealerUserBean);
            }
        }).show();
    }

    //收货人电子邮件
    public void clickEmail(View v) {
        // Input is capped at 32 characters.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String message) {
                dealerUserBean.email = message;
                presenter.updateShopCUserInfo(tvName, tvMobile, tvEmail, tvAddress, dealerUserBean);
            }
        }).setInputLength(32).setTitle("电子邮件").show();
    }

    //收货地址
    public void clickAddress(View v) {
        // Input is capped at 120 characters.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String message) {
                dealerUserBean.address = message;
                presenter.updateShopCUserInfo(tvName, tvMobile, tvEmail, tvAddress, dealerUserBean);
            }
        }).setInputLength(120).setTitle("收货地址").show();
    }

    /**
     * Stores the user and shows the recipient details. Role dealer2 uses dealer2_price and role
     * vip uses vip_price; any other role keeps the dealer_price it arrived with. For example, a
     * vip user with vip_price 80 and quantity 2 sees a unit price of ￥80 and a total of 80 × 2.
     */
    @Override
    public void getShopCUser(DealerUserBean dealerUserBean) {
        this.dealerUserBean = dealerUserBean;
        tvName.setText(dealerUserBean.cusername);
        tvMobile.setText(dealerUserBean.mobile);
        tvEmail.setText(dealerUserBean.email);
        tvAddress.setText(dealerUserBean.address);
        //区分经销商和VIP用户的价钱
        if (dealerUserBean.role_type.equals("dealer2"))                 //二级经销商
            waresInfoBean.dealer_price = waresInfoBean.dealer2_price;
        else if (dealerUserBean.role_type.equals("vip"))                //VIP用户
            waresInfoBean.dealer_price = waresInfoBean.vip_price;

        // The picture path is appended to a fixed upload base address.
        GlideUtil.loadDefault(this, "http://shop.example/assets/upload/" + chooseWaresInfoBean.pic_address, ivTitleImage);
        fattvPinfo.setText(waresInfoBean.wares_name + " " + chooseWaresInfoBean.color + " " + chooseWaresInfoBean.size);
        fattvPrice.setText("￥" + waresInfoBean.dealer_price);
        tvPrice.setText(String.valueOf(waresInfoBean.dealer_price * chooseNumber));
        tvNumber.setText(String.valueOf(chooseNumber));
    }

    /**
     * Shows any message from the presenter as a toast.
     */
    @Override
    public void feildShowMessage(String message) {
        ToastUtil.showToast(this, message);
    }

    /**
     * Built during activity construction on the main thread, so results posted to it are handled
     * there. Messages whose what is not 1 are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @SuppressLint("WrongConstant")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // msg.obj is expected to be a string map that PayResult reads the status from.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Only the status "9000" is treated as success; any other status shows the
                    // failure toast.
                    Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
                // Closes the screen whether the payment succeeded or failed.
                ConfirmOrderActivity.this.finish();
            }
        }
    };

}
