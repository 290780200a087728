/*
 * Writes refund requests to the cloud store. One call tags an order-item row with a refund number.
 * The other creates a refund row linked to an order and closes the screen on success. Both
 * callbacks cast mContext to BaseActivity, so the model must be built with one.
 */
package com.ralnefen.ucccycling.stock.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.contract.ApplyforrefundContract;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class ApplyforrefundModel implements ApplyforrefundContract.Model{
    public Context mContext;
    private ApplyforrefundContract.View view;

    public ApplyforrefundModel(Context context, ApplyforrefundContract.View view){
        this.mContext = context;
        this.view = view;
    }

    @Override
    public void changeShopOrderProductItems(String objectId,String refundNo) {
        // createWithoutData addresses the existing row by objectId, so only refund_no is written.
        // Success is silent: only a failure hides the loading indicator and shows the error as a
        // toast.
        AVObject avObject =  AVObject.createWithoutData("shop_OrderProductItems",objectId);
        avObject.put("refund_no",refundNo);
        avObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e!=null){
                    BaseActivity.class.cast(mContext).hideLoading();
                    ToastUtil.showToast(mContext,e.getMessage());
                }
            }
        });
    }

    @Override
    public void confirm(shop_OrderProduct shopOrderProduct, String refundReason , String refundInfo, String refundMoney,String refundNo) {
        AVObject object = new AVObject("refund");
        object.put("refund_reason",refundReason);
        object.put("refund_info",refundInfo);
        // refundMoney must parse as a double. For example, "12.50" is stored as 12.5, while null
        // or non-numeric text throws before anything is saved.
        object.put("refund_money",Double.parseDouble(refundMoney));
        // Every new refund starts with the same fixed status string.
        object.put("refund_status","待审核");
        // The refund links to the order only by objectId.
        object.put("shop_OrderProduct",AVObject.createWithoutData("shop_OrderProduct",shopOrderProduct.objectId));
        object.put("refund_no",refundNo);
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                ((BaseActivity)mContext).hideLoading();
                if (e==null){
                    ToastUtil.showToast(mContext,"退款已发起，请等待审核");
                    ((BaseActivity)mContext).finish();
                }else {
                    ToastUtil.showToast(mContext,e.getMessage());
                }
            }
        });
    }
}
