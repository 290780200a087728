/*
 * Gathers a dealer's store details from the form, checks the required ones, and submits them
 * through DealerModel; it can also load an existing store or join one. The view sets each field,
 * then calls confirm. A failed check only shows a toast, while passing data shows a loading dialog
 * until the model's confirm callback arrives. A successful confirm or join finishes the screen.
 * The context must be a DealerActivity, because showing, hiding and finishing all go through that
 * cast.
 */
package com.ralnefen.ucccycling.shop.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.shop.contract.DealerContract;
import com.ralnefen.ucccycling.shop.model.DealerModel;
import com.ralnefen.ucccycling.shop.ui.DealerActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class DealerPresenter implements DealerContract.Presenter, DealerContract.OnHttpStateListnenr {

    private Context context;
    private DealerContract.View view;
    private DealerContract.Model model;

    /**
     * These fields hold the form state between setter calls and confirm. Those not checked by
     * invalidData (objectId, authentication, smallBitmap, cityCode, province, city) go to the
     * model as they are, possibly null or false.
     */
    private String objectId;
    private boolean authentication;
    private Bitmap smallBitmap;
    private String storeName;
    private String place;
    private LatLng latLng;
    private String cityCode;
    private String province;
    private String city;
    private String ownerPhone;
    private String ownerName;

    public DealerPresenter(Context context, DealerContract.View view){
        this.context = context;
        this.view = view;
        model = new DealerModel(context, this);

    }

    @Override
    public void getStore(String storeId) {
        ((DealerActivity)context).showLoading("正在获取");
        model.getStore(storeId);
    }

    @Override
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public void setAuthentication(boolean authentication) {
        this.authentication = authentication;
    }

    @Override
    public void setTitleImg(Bitmap smallBitmap) {
        this.smallBitmap = smallBitmap;
    }

    @Override
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public void setAddress(String place, LatLng latLng, String cityCode, String province, String city) {
        this.place = place;
        this.latLng = latLng;
        this.cityCode = cityCode;
        this.province = province;
        this.city = city;
    }

    @Override
    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    @Override
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public void confirm() {
        String result = invalidData();
        if ("OK".equals(result)) {
            ((DealerActivity)context).showLoading("正在提交");
            model.confirm(objectId, authentication, smallBitmap, storeName, place, latLng, cityCode, province, city, ownerPhone, ownerName);
        } else {
            ToastUtil.showToast(context,result);
        }
    }

    @Override
    public void joinShop(Store store) {
        if (store == null) {
            ToastUtil.showToast(context,"无店铺信息");
        } else {
            ((DealerActivity)context).showLoading("正在提交");
            model.joinShop(store);
        }
    }

    /**
     * Returns "OK" or the message for the first missing item, checked in the order name, address,
     * phone, owner name. An address needs both the place text and the coordinates.
     */
    private String invalidData(){
        if (TextUtils.isEmpty(storeName)) { return "请输入店名"; }
        if (TextUtils.isEmpty(place) || latLng == null) { return "请选择您的店铺地址"; }
        if (TextUtils.isEmpty(ownerPhone)) { return "请输入联系电话"; }
        if (TextUtils.isEmpty(ownerName)) { return "请输入店主姓名"; }
        return "OK";
    }

    @Override
    public void getStoreSuccess(Store store) {
        ((DealerActivity)context).hideLoading();
        view.getStoreSuccess(store);
    }

    @Override
    public void getStoreFaild(String message) {
        ((DealerActivity)context).hideLoading();
        ToastUtil.showToast(context, message);
    }

    @Override
    public void confirmSuccess() {
        ((DealerActivity) context).hideLoading();
        ToastUtil.showToast(context,"恭喜您，店铺信息提交成功");
        ((DealerActivity) context).finish();
    }

    @Override
    public void confirmFaild(String message) {
        ((DealerActivity) context).hideLoading();
        ToastUtil.showToast(context, message);
    }

    @Override
    public void joinShopSuccess() {
        ((DealerActivity)context).hideLoading();
        ToastUtil.showToast(context, "恭喜您，加入店铺成功");
        ((DealerActivity)context).finish();
    }

    @Override
    public void joinShopFaild(String message) {
        ((DealerActivity)context).hideLoading();
        ToastUtil.showToast(context,message);
    }


}
