/*
 * Collects a buyer's details for a warranty card and hands them, together with the card's fixed
 * sale data, to a presenter for upload. onCreate reads a QRCarMessage from the intent and asks the
 * presenter to check the card. checkCardSuccess then starts two lookups, one for the stock item
 * and one for the dealer, and their callbacks each store a result. Whichever callback runs second
 * calls initShowData, which fills the read-only rows, unlocks editing and loads the fixed values
 * into the presenter. Each click handler then edits one buyer field, updating the visible row and
 * the presenter value together.
 */
package com.ralnefen.ucccycling.cardbag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.tencent.qq.QQ;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cardbag.bean.QRCarMessage;
import com.ralnefen.ucccycling.cardbag.contract.UploadCarBagInfoContract;
import com.ralnefen.ucccycling.cardbag.presenter.UploadCarBagInfoPresenter;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.shop_stock;
import com.ralnefen.ucccycling.view.dialog.CheckPhoneNumberDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

public class UploadCarBagInfoActivity extends BaseActivity implements UploadCarBagInfoContract.View{

    /**
     * Built in onCreate before any view callback or click can use it, since every handler below
     * calls through it.
     */
    public UploadCarBagInfoContract.Presenter presenter;

    /**
     * Comes from the "qrcarmessage" intent extra and supplies the ids for every lookup and most
     * displayed values.
     */
    private QRCarMessage qrCarMessage;
    /**
     * Null until getShopCUserSuccess runs; together with shop_stock it decides when initShowData
     * may run.
     */
    private DealerUserBean dealerUserBean;
    /**
     * Null until getShopStockSuccess runs; initShowData also reads its nested shop_wares_info, so
     * that must be present.
     */
    private shop_stock shop_stock;

    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.tvCreatedAt)
    TextView tvCreatedAt;
    @BindView(R.id.tvCusername)
    TextView tvCusername;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvWaresName)
    TextView tvWaresName;

    /**
     * Blocks every edit and the confirm click. It starts true, initShowData clears it, and
     * clickConfirm sets it again once the form is accepted, so confirm uploads at most once.
     */
    private boolean lookui = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploadcarbaginfo);
        presenter = new UploadCarBagInfoPresenter(this,this);


        // The extra is required: without it this is null and reading objectId on the next line
        // throws.
        qrCarMessage = (QRCarMessage) getIntent().getSerializableExtra("qrcarmessage");
        // Only the card check starts here; the stock and dealer lookups wait for checkCardSuccess.
        presenter.checkCard(qrCarMessage.objectId);
    }

    //初始化展示数据
    private void initShowData(){
        tvCarNo.setText(shop_stock.wares_num);
        tvWaresName.setText(shop_stock.shop_wares_info.wares_name);
        // The integer price gets a yuan sign, so a money of 1999 shows as ￥1999.
        tvMoney.setText("￥"+qrCarMessage.money);
        tvCusername.setText(dealerUserBean.cusername);
        tvAddress.setText(dealerUserBean.address);
        tvCreatedAt.setText(qrCarMessage.createdAt);

        // Unlocking here is safe because the presenter setters below run in the same UI-thread
        // call, so no click can act before they finish.
        lookui = false;

        //设置提交到后台的值
        presenter.setSellRecordObjtctId(qrCarMessage.objectId);//记录id
        presenter.setShopStockObjectId(qrCarMessage.shop_stock_objectId);//库存记录id
        presenter.setShopCUserObjectId(qrCarMessage.shop_CUser_objectId);//商户id
        presenter.setWaresNum(shop_stock.wares_num);//车架号
        presenter.setCarNo(qrCarMessage.carNo);//保修卡卡号
        presenter.setWaresName(shop_stock.shop_wares_info.wares_name);//产品规格
        presenter.setMoney(qrCarMessage.money);//售价
        presenter.setCuserName(dealerUserBean.cusername);//销售商名字
        presenter.setAddress(dealerUserBean.address);//购买地址
        presenter.setBuyTime(qrCarMessage.createdAt);//购买时间
    }

    public void clickBack(View view){
        this.finish();
    }

    /**
     * The dialog limits the name to 12 characters on one line; the result goes to both the row and
     * the presenter so they stay in step.
     */
    public void clickUserName(View view){//用户名字
        if (!lookui){
            new InputDialog(this, new InputDialog.InputDialogListener() {
                @Override
                public void messageStr(String str) {
                    tvUserName.setText(str);
                    presenter.setbUserName(str);
                }
            }).setInputLength(12)
                    .setMaxLines(1)
                    .setTitle("真实姓名")
                    .show();
        }
    }

    public void clickSex(View view){//用户性别 “男”-“女”-“其他”  轮流

        if (!lookui){
            // The cycle runs "-" or "其他" → "男" → "女" → "其他". Any other text, such as an empty row,
            // matches no branch, so the tap does nothing.
            if (tvSex.getText().toString().trim().equals("-") || tvSex.getText().toString().trim().equals("其他")){
                tvSex.setText("男");
                presenter.setbSex("男");
            }else if (tvSex.getText().toString().trim().equals("男")){
                tvSex.setText("女");
                presenter.setbSex("女");
            }else if (tvSex.getText().toString().trim().equals("女")){
                tvSex.setText("其他");
                presenter.setbSex("其他");
            }
        }
    }

    public void clickMobile(View view){//电话号码
        if (!lookui){
            // The row and presenter change only after the dialog reports a verified number;
            // closing it without verifying leaves both as they were.
            new CheckPhoneNumberDialog(this, "激活保修卡验证手机号", new CheckPhoneNumberDialog.CheckPhoneNumberListener() {
                @Override
                public void verifySuccess(String mobile) {
                    tvMobile.setText(mobile);
                    presenter.setbMobile(mobile);
                }
            }).show();
        }
    }

    public void clickQQ(View view){//QQ号码
        if (!lookui){
            // Input is numeric and at most 20 characters; the title is the ShareSDK QQ platform
            // name constant.
            new InputDialog(this, new InputDialog.InputDialogListener() {
                @Override
                public void messageStr(String str) {
                    tvQQ.setText(str);
                    presenter.setbQq(str);
                }
            }).setInputLength(20)
                    .setInputType(InputType.TYPE_CLASS_NUMBER)
                    .setMaxLines(1)
                    .setTitle(QQ.NAME)
                    .show();
        }
    }

    public void clickEmail(View view){//邮箱
        if (!lookui){
            // The email is limited to 500 characters on one line.
            new InputDialog(this, new InputDialog.InputDialogListener() {
                @Override
                public void messageStr(String str) {
                    tvEmail.setText(str);
                    presenter.setbEmail(str);
                }
            }).setInputLength(500)
                    .setMaxLines(1)
                    .setTitle("邮箱")
                    .show();
        }
    }

    public void clickConfirm(View view){//保存信息
        if (!lookui){
            // Locked once confirm() accepts the form, so a second tap cannot submit again.
            lookui = presenter.confirm();
        }

    }

    @Override
    public void getShopStockSuccess(shop_stock shop_stock) {
        this.shop_stock = shop_stock;
        if (dealerUserBean != null){
            initShowData();
        }
    }

    @Override
    public void getShopCUserSuccess(DealerUserBean dealerUserBean) {
        this.dealerUserBean = dealerUserBean;
        if (shop_stock != null){
            initShowData();
        }

    }

    @Override
    public void checkCardSuccess() {
        presenter.getShopStock(qrCarMessage.shop_stock_objectId);
        presenter.getShopCUser(qrCarMessage.shop_CUser_objectId);
    }
}
