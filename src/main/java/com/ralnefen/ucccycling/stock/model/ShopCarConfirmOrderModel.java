/*
 * Creates dealer purchase orders and starts their payment, reporting back to the contract view and
 * to a caller-supplied Handler. confirmOrderHttp sends the cart as comma-joined stock ids and
 * counts to the server's create-order endpoint. The reply either goes to confirmOrderAli or passes
 * its object id straight to the view. confirmOrderAli asks the server for an order string, runs
 * the Alipay PayTask on a worker thread and posts the result to the Handler. confirmOrder builds
 * the same order directly in LeanCloud storage, first the header and then one item row per ware.
 * The context is cast to BaseActivity to hide its loading indicator, and to
 * ShopCarConfirmOrderActivity for PayTask.
 */
package com.ralnefen.ucccycling.stock.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ShopCarConfirmOrderContract;
import com.ralnefen.ucccycling.stock.ui.ShopCarConfirmOrderActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCarConfirmOrderModel implements ShopCarConfirmOrderContract.Model {
    /**
     * Must be a BaseActivity, and a ShopCarConfirmOrderActivity for the Alipay path, because the
     * callbacks cast it.
     */
    public Context mContext;
    public ShopCarConfirmOrderContract.View view;

    public ShopCarConfirmOrderModel(Context mContext, ShopCarConfirmOrderContract.View view) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * Serialises the cart and posts it with the invoice fields. The server reply decides between
     * the Alipay step and a direct view callback.
     */
    @Override
    public void confirmOrderHttp(final Handler handler, DealerUserBean dealer, List<WaresInfoBean> wares, String invoiceType, String invoice_title, String invoice_number, String invoice_opening_bank, String invoice_telephone, String invoice_address, String payType, final boolean skipPay, final String orderText) {
        // Two parallel lists in the same order: wares A (count 2) and B (count 3) give "A,B" and
        // "2,3". An empty cart sends two empty strings.
        StringBuffer waresBuffer = new StringBuffer();
        StringBuffer countBuffer = new StringBuffer();
        for (int i = 0; i < wares.size(); i++) {
            waresBuffer.append(wares.get(i).chooseWaresInfoBean.objectId);
            countBuffer.append(wares.get(i).shopingCarCount);
            // The separator goes only between entries, so neither string ends with a comma.
            if (i != wares.size() - 1) {
                waresBuffer.append(",");
                countBuffer.append(",");
            }
        }
        Logger.d(dealer.objectId + "-" + waresBuffer.toString() + countBuffer.toString());
        OkGo.<String>post("https://www.shop.example/mtt/index.php/Pay/createOrder")
                .params("shop_CUser", dealer.objectId)
                .params("order_product", waresBuffer.toString())
                .params("product_count", countBuffer.toString())
                .params("pay_type", payType)
                .params("invoice_title", invoice_title)
                .params("invoice_number", invoice_number)
                .params("invoice_telephone", invoice_telephone)
                .params("opening_bank", invoice_opening_bank)
                .params("invoice_address", invoice_address)
                .params("invoice_type", invoiceType)
                .params("order_text", orderText)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.d(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int resultCode = jsonObject.getInt("code");
                            // Code 1 means the order was created; orderNo, money and objectId are
                            // read from the nested data.data object.
                            if (resultCode == 1) {
                                JSONObject dataJson = jsonObject.getJSONObject("data").
                                        getJSONObject("data");
                                // Unless payment is skipped, the order number and amount go on to
                                // confirmOrderAli. The dealer and ware arguments are passed empty
                                // because that method does not send them.
                                if (!skipPay) {
                                    confirmOrderAli(handler, "", "", dataJson.getString("orderNo"), (float) dataJson.getDouble("money"), orderText);
                                } else {
                                    view.confirmOrderHttpSuccess(dataJson.getString("objectId"));
                                }
                            } else {
                                ((BaseActivity) mContext).hideLoading();
                                // The server's msg field is shown with the failure prefix; code 0
                                // also tells the view that stock ran out.
                                ToastUtil.showToast(mContext, "提交总订单失败:" + jsonObject.getString("msg"));
                                if (resultCode == 0) {
                                    view.stockEmpty();
                                }
                            }
                        } catch (JSONException e) {
                            // Raised for a non-JSON body or a missing key. The loading indicator
                            // is hidden here too, so the screen does not stay blocked.
                            e.printStackTrace();
                            ((BaseActivity) mContext).hideLoading();
                            ToastUtil.showToast(mContext, "提交总订单失败:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failure: hides loading and shows the raw response body
                        // in the toast.
                        super.onError(response);
                        ((BaseActivity) mContext).hideLoading();
                        ToastUtil.showToast(mContext, "下单失败：" + response.body());
                    }
                });
    }

    // uploads payment proof pictures for an order
    @Override
    public void otherPay(String objectId, ArrayList<File> fileList, String payNum) {
        // Tagged with the context so the request can be grouped or cancelled by that tag through
        // OkGo. Every file is sent under the one "picture" key, and payNum travels as the "text"
        // field.
        OkGo.<String>post("https://www.shop.example/mtt/index.php/Pay/PayPicture")
                .tag(this.mContext)
                .params("objectId", objectId)
                .params("text", payNum)
                .addFileParams("picture", fileList)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("ALIPAY:", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The server's msg is shown whatever the code; only code 1 reaches
                            // view.success.
                            ToastUtil.showToast(mContext, jsonObject.getString("msg"));

                            int resultCode = jsonObject.getInt("code");
                            if (resultCode == 1) {
                                view.success();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showToast(mContext, "上传失败:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only logged; no toast and no loading change happen on this path.
                        Log.d("ALIPAY:", String.valueOf(response.body()));
                    }
                });
    }

    /**
     * Writes the order straight into cloud storage without the create-order endpoint. It saves the
     * header, waits 500 ms, fetches the header back, then batch-saves one item per ware. If a step
     * fails, the header is deleted.
     */
    @Override
    public void confirmOrder(final Handler handler, float allPrice, DealerUserBean dealerUserBean, final List<WaresInfoBean> wares_id) {
        final AVObject orderProduct = new AVObject("shop_OrderProduct");
        orderProduct.put("address", dealerUserBean.address);
        orderProduct.put("email", dealerUserBean.email);
        // New orders start as awaiting shipment, and both order and payment status start as
        // awaiting payment.
        orderProduct.put("expressStatus", "待发货");
        orderProduct.put("mobile", dealerUserBean.mobile);
        // The total is the caller's allPrice and is not recomputed from the items.
        orderProduct.put("money", allPrice);
        orderProduct.put("orderStatus", "待支付");
        orderProduct.put("payStatus", "待支付");
        // A pointer to the dealer's shop_CUser row built from its id only, with no fetch.
        AVObject avObject = AVObject.createWithoutData("shop_CUser", dealerUserBean.objectId);
        orderProduct.put("shop_Cuser", avObject);
        orderProduct.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    // Posted with a 500 ms delay on the given Handler, so the fetch below starts
                    // on that Handler's thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rebuilt from the saved header's id so the header can be fetched
                            // again and deleted if item saving fails.
                            final AVObject checkOrderProduct = AVObject.createWithoutData("shop_OrderProduct", orderProduct.getObjectId());
                            checkOrderProduct.fetchInBackground(new GetCallback<AVObject>() {
                                @Override
                                public void done(AVObject avObject, AVException e) {
                                    // The items are built unless the fetch both failed and
                                    // returned no object.
                                    if (e == null || avObject != null) {
                                        List<AVObject> wares = new ArrayList<>();
                                        for (int i = 0; i < wares_id.size(); i++) {
                                            WaresInfoBean shopingCarItem = wares_id.get(i);
                                            final AVObject orderProductItems = new AVObject("shop_OrderProductItems");
                                            AVObject shop_stock = AVObject.createWithoutData("shop_stock", shopingCarItem.chooseWaresInfoBean.objectId);
                                            orderProductItems.put("shop_stock", shop_stock);
                                            // The line total is dealer price times cart count, for
                                            // example 120.0 × 3 = 360.0.
                                            orderProductItems.put("total_price", shopingCarItem.dealer_price * shopingCarItem.shopingCarCount);
                                            orderProductItems.put("count", shopingCarItem.shopingCarCount);
                                            // Each item points to the header by the fetched
                                            // object's id.
                                            AVObject orderProduct = AVObject.createWithoutData("shop_OrderProduct", avObject.getObjectId());
                                            orderProductItems.put("shop_OrderProduct", orderProduct);
                                            AVObject cuser = AVObject.createWithoutData("shop_CUser", dealerUserBean.objectId);
                                            orderProductItems.put("shop_Cuser", cuser);
                                            wares.add(orderProductItems);
                                        }
                                        // All items are saved in one batch call, and the outcome
                                        // is handled once for the whole batch.
                                        AVObject.saveAllInBackground(wares, new SaveCallback() {
                                            @Override
                                            public void done(AVException e) {
                                                if (e != null) {
                                                    ((BaseActivity) mContext).hideLoading();
                                                    // The header is deleted so the failed batch leaves
                                                    // no order without items.
                                                    checkOrderProduct.deleteInBackground();
                                                    ToastUtil.showToast(mContext, "批量提交订单失败");
                                                    Log.d("asdasdasdas", e.getMessage());
                                                } else {
                                                    ((BaseActivity) mContext).hideLoading();
                                                    // The header's object id is what the view receives,
                                                    // the same kind of id the server path returns.
                                                    view.confirmOrderHttpSuccess(checkOrderProduct.getObjectId());
                                                }
                                            }
                                        });
                                    } else {
                                        ((BaseActivity) mContext).hideLoading();
                                        // The header is removed when it cannot be fetched back.
                                        checkOrderProduct.deleteInBackground();
                                        ToastUtil.showToast(mContext, "总订单拉取失败:" + e.getMessage());
                                    }
                                }
                            });
                        }
                    }, 500);
                } else {
                    ((BaseActivity) mContext).hideLoading();
                    // A delete is attempted on the header even though its save reported an error.
                    orderProduct.deleteInBackground();
                    ToastUtil.showToast(mContext, "提交总订单失败:" + e.getMessage());
                }
            }
        });
    }


    /**
     * Overwrites the profile fields of an existing shop_CUser row, addressed by id without a
     * fetch. Only a toast reports the result; the view is not called.
     */
    @Override
    public void updateShopCUserInfo(DealerUserBean userBean) {
        AVObject avObject = AVObject.createWithoutData("shop_CUser", userBean.objectId);
        avObject.put("address", userBean.address);
        avObject.put("province", userBean.province);
        avObject.put("cityName", userBean.cityName);
        avObject.put("district", userBean.district);
        avObject.put("email", userBean.email);
        avObject.put("cusername", userBean.cusername);
        avObject.put("mobile", userBean.mobile);
        avObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    ToastUtil.showToast(mContext, "修改信息成功");
                } else {
                    ToastUtil.showToast(mContext, "修改信息失败：" + e.getMessage());
                }
            }
        });
    }


    @Override
    public void confirmOrderAli(final Handler handler, final String dealerId, final String wareIds, final String outTradeNo, final float totalAmount, final String orderText) {
        // Without an order number it returns quietly: no request is sent, no toast is shown and
        // loading is not hidden.
        if (TextUtils.isEmpty(outTradeNo)) {
            return;
        }

        // The server returns a signed order string for this trade number and amount, and that body
        // is passed unchanged to payV2.
        OkGo.<String>post("https://www.shop.example/mtt/index.php/Pay/aliOrder")
                .tag(this.mContext)
                .params("body", "example")
                .params("subject", "Example自行车采购")
                .params("out_trade_no", outTradeNo)
                .params("total_amount", totalAmount)
                .params("order_text", orderText)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(final Response<String> response) {
                        Log.d("ALIPAY:", response.body());
                        // payV2 blocks until the payment UI finishes, so it runs on its own thread
                        // and not on the callback's thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The context must be a ShopCarConfirmOrderActivity here, because
                                // PayTask is built from it.
                                PayTask alipay = new PayTask(((ShopCarConfirmOrderActivity) mContext));
                                // The true flag asks the SDK to show its own loading view while
                                // the payment is being prepared.
                                Map<String, String> result = alipay.payV2(response.body(), true);
                                Log.i("msp", result.toString());

                                // what = 1 marks a payment result, and obj carries the SDK's
                                // result map; the Handler's owner must handle both.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        }).start();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The body may be null here, so String.valueOf keeps the log call from
                        // failing.
                        Log.d("ALIPAY:", String.valueOf(response.body()));
                        ((BaseActivity) mContext).hideLoading();
                        ToastUtil.showToast(mContext, "支付下单失败");
                    }
                });
    }
}
