/*
 * Gathers stock, dealer and buyer fields for a card record and uploads them through
 * UploadCarBagInfoModel once the buyer's name and sex are filled in. The lookups checkCard,
 * getShopStock and getShopCUser go straight to the model. The model returns their results through
 * this presenter's view callbacks, which forward them to the real view. The screen may call the
 * setters in any order, and confirm reads all the fields at the moment it runs.
 */
package com.ralnefen.ucccycling.cardbag.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralnefen.ucccycling.cardbag.contract.UploadCarBagInfoContract;
import com.ralnefen.ucccycling.cardbag.model.UploadCarBagInfoModel;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.shop_stock;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class UploadCarBagInfoPresenter implements UploadCarBagInfoContract.Presenter, UploadCarBagInfoContract.View {
    private Context mContext;
    private UploadCarBagInfoContract.View view;
    private UploadCarBagInfoContract.Model model;

    /**
     * These stay null until set and are passed to the model as they are, nulls included.
     */
    private String sellRecordObjectid, shop_stock_objectId, shop_CUser_objectId, carNo, waresNum, wares_name, cusername, address, createdAt, bUsername, bSex,
            bMobile, bQq, bEmail;
    /**
     * Stays 0 if setMoney is never called.
     */
    private int money;

    public UploadCarBagInfoPresenter(Context context, UploadCarBagInfoContract.View view) {
        mContext = context;
        this.view = view;
        model = new UploadCarBagInfoModel(mContext, this);
    }

    @Override
    public void checkCard(String s) {
        model.checkCard(s);
    }

    @Override
    public void getShopStock(String s) {
        model.getShopStock(s);
    }

    @Override
    public void getShopCUser(String s) {
        model.getShopCUser(s);
    }

    @Override
    public void setSellRecordObjtctId(String objectId) {
        sellRecordObjectid = objectId;
    }

    @Override
    public void setShopStockObjectId(String objectId) {
        shop_stock_objectId = objectId;
    }

    @Override
    public void setShopCUserObjectId(String objectId) {
        shop_CUser_objectId = objectId;
    }

    @Override
    public void setWaresNum(String waresNum) {
        this.waresNum = waresNum;
    }

    @Override
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    @Override
    public void setWaresName(String waresName) {
        wares_name = waresName;
    }

    @Override
    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public void setCuserName(String cuserName) {
        this.cusername = cuserName;
    }

    @Override
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void setBuyTime(String buyTime) {
        // The buy time is kept in createdAt and sent in that position of the upload call.
        this.createdAt = buyTime;
    }

    @Override
    public void setbUserName(String username) {
        this.bUsername = username;
    }

    @Override
    public void setbSex(String sex) {
        this.bSex = sex;
    }

    @Override
    public void setbMobile(String mobile) {
        this.bMobile = mobile;
    }

    @Override
    public void setbQq(String qq) {
        this.bQq = qq;
    }

    @Override
    public void setbEmail(String email) {
        this.bEmail = email;
    }

    /**
     * Only bUsername and bSex are required, and the mobile, QQ, email and all the record fields
     * may be null or empty. The method returns true as soon as the upload is handed to the model,
     * so true does not say the upload finished. On false a toast asks for the starred required
     * fields.
     */
    @Override
    public boolean confirm() {
        if (!TextUtils.isEmpty(bUsername) && !TextUtils.isEmpty(bSex)) {
            // The argument order must match the model's upload signature exactly. Most arguments
            // are Strings, so swapping two of them would still compile.
            model.upload(sellRecordObjectid, shop_stock_objectId, shop_CUser_objectId, carNo, waresNum, wares_name, money, cusername,
                    address, createdAt, bUsername, bSex, bMobile, bQq, bEmail);
            return true;
        } else {
            ToastUtil.showToast(mContext, "带*号为必填项");
        }
        return false;
    }

    @Override
    public void getShopStockSuccess(shop_stock stock) {
        view.getShopStockSuccess(stock);
    }

    @Override
    public void getShopCUserSuccess(DealerUserBean dealerUserBean) {
        view.getShopCUserSuccess(dealerUserBean);
    }

    @Override
    public void checkCardSuccess() {
        view.checkCardSuccess();
    }

}
