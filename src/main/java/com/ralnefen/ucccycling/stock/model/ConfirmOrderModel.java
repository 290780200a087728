/*
 * Places a one-item order for the signed-in dealer in the cloud store and then starts an Alipay
 * payment for it. getShopCUser finds the dealer record and passes it to the view. confirmOrder
 * saves an order-item row, then an order row that points to it. After a delay it re-reads the
 * order and calls confirmOrderAli, which requests order info over HTTP and runs the Alipay pay
 * task on a worker thread. The result reaches the caller's Handler. updateShopCUserInfo saves
 * edited dealer fields. mContext must be a ConfirmOrderActivity for the payment step.
 */
package com.ralnefen.ucccycling.stock.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ConfirmOrderContract;
import com.ralnefen.ucccycling.stock.ui.ConfirmOrderActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.Map;

public class ConfirmOrderModel implements ConfirmOrderContract.Model {


    /**
     * Used for toasts, as the OkGo request tag, and as the Activity that PayTask is built with.
     */
    public Context mContext;
    public ConfirmOrderContract.View view;

    public ConfirmOrderModel(Context mContext, ConfirmOrderContract.View view) {
        this.mContext = mContext;
        this.view = view;
    }

    @Override
    public void getShopCUser() {
        AVQuery<AVObject> avQuery = new AVQuery<>("shop_CUser");
        // Requires a signed-in user, because the lookup uses the current user's username. When
        // several rows share that login name, the newest by createdAt is taken.
        avQuery.whereEqualTo("login_name", AVUser.getCurrentUser().getUsername());
        avQuery.orderByDescending("createdAt");
        avQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                // The error case and the null-result case both end in feildShowMessage. Only the
                // error case appends the exception text.
                if (e != null) {
                    view.feildShowMessage("未查询到经销商信息:" + e.getMessage());
                } else {
                    if (avObject != null) {
                        view.getShopCUser(new Gson().fromJson(avObject.toJSONObject().toString(), DealerUserBean.class));
                    } else {
                        view.feildShowMessage("未查询到经销商信息");
                    }
                }
            }
        });
    }

    @Override
    public void confirmOrder(Handler handler,DealerUserBean dealerUserBean, ChooseWaresInfoBean shopStockBean, WaresInfoBean bean1, int datacount) {

        // The item row is saved first because the order row saved in its callback links to it.
        AVObject objectData = new AVObject("shop_OrderProductItems");
        objectData.put("shop_stock", AVObject.createWithoutData("shop_stock", shopStockBean.objectId));
            objectData.put("count", datacount);
        objectData.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    AVObject object = new AVObject("shop_OrderProduct");
                    object.put("address", dealerUserBean.address);
                    object.put("email", dealerUserBean.email);
                    object.put("expressStatus", "待发货");
                    object.put("mobile", dealerUserBean.mobile);
                        // The order amount is dealer_price times datacount. For example, 12.5 × 4
                        // gives 50.0, and the same product is later sent to confirmOrderAli as the
                        // payment total.
                        object.put("money", bean1.dealer_price*datacount);
                    object.put("name", bean1.wares_name);
                    // The order starts with fixed status strings for express, order and payment.
                    object.put("orderStatus", "待支付");
                    object.put("payStatus", "待支付");
                    object.put("shop_Cuser", AVObject.createWithoutData("shop_CUser", dealerUserBean.objectId));
                      object.put("shop_OrderProductItems",objectData);
                    object.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            if (e == null) {
                                //打开支付页面
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        AVObject avObject = AVObject.createWithoutData("shop_OrderProduct", object.getObjectId());
                                        avObject.fetchInBackground(new GetCallback<AVObject>() {
                                            @Override
                                            public void done(AVObject fetched, AVException e) {
                                                // When the fetch fails, both the item row and the
                                                // order row are deleted so that no unpaid half-order
                                                // remains.
                                                if (e != null && fetched == null) {
                                                    objectData.deleteInBackground();
                                                    object.deleteInBackground();
                                                    ToastUtil.showToast(mContext, "提交订单失败:" + e.getMessage());
                                                } else {
                                                   // id and name are passed as empty strings.
                                                   // confirmOrderAli uses only the order number, as
                                                   // out_trade_no, and the amount.
                                                   confirmOrderAli(handler,"","",avObject.getString("orderNo"),bean1.dealer_price*datacount);
                                                }
                                            }
                                        });
                                    }
                                }, 500);
                            } else {
                                // The order row failed to save, so the item row saved in the step
                                // before is removed.
                                objectData.deleteInBackground();
                                ToastUtil.showToast(mContext, "提交订单失败:" + e.getMessage());
                            }
                        }
                    });
                } else {
                    objectData.deleteInBackground();
                    ToastUtil.showToast(mContext, "提交订单失败:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void updateShopCUserInfo(TextView cusername, TextView mobile, TextView email, TextView address, DealerUserBean dealerUserBean) {
        // Only address, email, cusername and mobile are overwritten on the existing dealer row.
        AVObject object = AVObject.createWithoutData("shop_CUser",dealerUserBean.objectId);
        object.put("address",dealerUserBean.address);
        object.put("email",dealerUserBean.email);
        object.put("cusername",dealerUserBean.cusername);
        object.put("mobile",dealerUserBean.mobile);
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e==null){
                    // The TextViews change only after the save succeeds, so the screen shows what
                    // was stored.
                    cusername.setText(dealerUserBean.cusername);
                    mobile.setText(dealerUserBean.mobile);
                    email.setText(dealerUserBean.email);
                    address.setText(dealerUserBean.address);
                }else {
                    ToastUtil.showToast(mContext,"修改信息失败："+e.getMessage());
                }
            }
        });
    }
    /**
     * Does nothing when timenow is empty. Otherwise timenow becomes out_trade_no and zongjiage
     * becomes total_amount.
     */
    public void confirmOrderAli(final Handler handler, String id, String name, String timenow, float zongjiage) {
        //调用支付宝支付页面
        Log.d("ALIPAY:", timenow + "/" + zongjiage);
        /* 生成订单 */
        if (!TextUtils.isEmpty(timenow)) {
            // body and subject are sent as fixed placeholder texts. The response body is passed
            // unchanged to payV2 as its order info.
            OkGo.<String>post("https://pay.example/funs/console/Pay/aliorder")
                    .tag(mContext)
                    .params("body", "body")
                    .params("subject", "subject")
                    .params("out_trade_no", timenow)
                    .params("total_amount", zongjiage)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(final Response<String> response) {
                            Log.d("ALIPAY:", response.body());
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // PayTask needs the Activity, so a context of any other type
                                    // makes this cast fail. payV2 waits for the payment screen to
                                    // finish, which is why it runs on its own thread.
                                    PayTask alipay = new PayTask(((ConfirmOrderActivity) mContext));
                                    Map<String, String> result = alipay.payV2(response.body(), true);
                                    Log.i("msp", result.toString());
                                    // The result map arrives at the Handler as message what 1, so
                                    // the Handler's owner must handle that code.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Log.d("ALIPAY:", String.valueOf(response.body()));
                            ToastUtil.showToast(mContext, "支付失败");
                        }
                    });
        }
    }
}
