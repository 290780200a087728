/*
 * Backs the warranty card activation screen. It checks whether a sale record already has a shop
 * card, loads the sold stock item with its ware details and the dealer user, and saves the new
 * card. Every query runs in the background and answers through the View on success. Load and save
 * failures open a retry dialog: its confirm repeats the same call with the same id or fields, and
 * its cancel finishes the screen.
 */
package com.ralnefen.ucccycling.cardbag.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.cardbag.UploadCarBagInfoActivity;
import com.ralnefen.ucccycling.cardbag.contract.UploadCarBagInfoContract;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.shop_Wares_info;
import com.ralnefen.ucccycling.stock.bean.shop_stock;
import com.ralnefen.ucccycling.stock.bean.type_cat;
import com.ralnefen.ucccycling.stock.bean.type_name;
import com.ralnefen.ucccycling.stock.bean.type_ser;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.util.List;

public class UploadCarBagInfoModel implements UploadCarBagInfoContract.Model {
    /**
     * Used for toasts and dialogs, and cast to UploadCarBagInfoActivity in the callbacks to finish
     * the screen, so it must be that activity.
     */
    public Context mContext;
    public UploadCarBagInfoContract.View view;

    public UploadCarBagInfoModel(Context context, UploadCarBagInfoContract.View view){
        mContext = context;
        this.view = view;
    }

    @Override
    public void checkCard(String sellRecordObjectId) {
        AVQuery<AVObject> query = new AVQuery<>("shop_card");
        // The card is matched by a pointer to the shop_DealerSell row built from its id, so no
        // fetch of the sale is needed.
        query.whereEqualTo("sellRecord",AVObject.createWithoutData("shop_DealerSell",sellRecordObjectId));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // A query error counts the same as an existing card: both show the
                // already-activated toast and close the screen, and only an empty result reaches
                // checkCardSuccess.
                if(e != null || !list.isEmpty()){
                    ToastUtil.showToast(mContext,"该保修卡已被激活");
                    ((UploadCarBagInfoActivity)mContext).finish();
                }else{
                    view.checkCardSuccess();
                }
            }
        });
    }

    @Override
    public void getShopStock(final String shopStockObjectId) {
        AVQuery<AVObject> query = new AVQuery<>("shop_stock");
        // Each include pulls a nested pointer in the same request, so getAVObject below returns
        // filled objects for the ware info and its type_ser, type_cat and type_name.
        query.include("shop_Wares_info");
        query.include("shop_Wares_info.type_ser");
        query.include("shop_Wares_info.type_cat");
        query.include("shop_Wares_info.type_name");
        query.getInBackground(shopStockObjectId, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if(avObject == null || e != null){
                    // Retry calls this method again with the same id, which starts a fresh query
                    // and, on another failure, a fresh dialog; cancel closes the screen.
                    new TipsDialog(mContext, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void confirm() {
                            getShopStock(shopStockObjectId);
                        }

                        @Override
                        public void cancel() {
                            ((UploadCarBagInfoActivity)mContext).finish();
                        }
                    }).setCancelableQ(false).setTitle("发生错误")
                            .setContent("获取产品信息失败："+e.getMessage())
                            .setConfirm("重试").setCancel("取消").show();
                }else{
                    // The three type objects and the ware info are each parsed from their own JSON
                    // and then wired together, building the shop_stock to shop_Wares_info to type
                    // bean tree that is handed to the view.
                    type_ser type_ser = new Gson().fromJson(avObject.getAVObject("shop_Wares_info").getAVObject("type_ser").toJSONObject().toString(),type_ser.class);
                    type_name type_name = new Gson().fromJson(avObject.getAVObject("shop_Wares_info").getAVObject("type_name").toJSONObject().toString(),type_name.class);
                    shop_Wares_info shop_Wares_info = new Gson().fromJson(avObject.getAVObject("shop_Wares_info").toJSONObject().toString(),shop_Wares_info.class);
                    shop_Wares_info.type_cat = new Gson().fromJson(avObject.getAVObject("shop_Wares_info").getAVObject("type_cat").toJSONObject().toString(),type_cat.class);
                    shop_Wares_info.type_ser = type_ser;
                    shop_Wares_info.type_name = type_name;
                    // The stock row is parsed last, and its shop_wares_info field is set to the
                    // assembled bean.
                    shop_stock shop_stock = new Gson().fromJson(avObject.toJSONObject().toString(), com.ralnefen.ucccycling.stock.bean.shop_stock.class);
                    shop_stock.shop_wares_info = shop_Wares_info;
                    view.getShopStockSuccess(shop_stock);
                }
            }
        });
    }

    @Override
    public void getShopCUser(final String shopCUserObjectId) {
        AVQuery<AVObject> query = new AVQuery<>("shop_CUser");
        query.getInBackground(shopCUserObjectId, new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if(avObject == null || e != null){
                    // Same retry pattern as the stock load, repeating the lookup with the same
                    // shop_CUser id.
                    new TipsDialog(mContext, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void confirm() {
                            getShopCUser(shopCUserObjectId);
                        }

                        @Override
                        public void cancel() {
                            ((UploadCarBagInfoActivity)mContext).finish();
                        }
                    }).setCancelableQ(false).setTitle("发生错误")
                            .setContent("获取商家信息失败："+e.getMessage())
                            .setConfirm("重试").setCancel("取消").show();
                }else{
                    // The whole dealer row is mapped to DealerUserBean with Gson; no nested
                    // pointers are included.
                    DealerUserBean dealerUserBean = new Gson().fromJson(avObject.toJSONObject().toString(), DealerUserBean.class);
                    view.getShopCUserSuccess(dealerUserBean);
                }
            }
        });
    }

    @Override
    public void upload(final String sellRecordObjectId, final String shopStockObjectId, final String shopCUserObjectId, final String carNo, final String waresNum, final String waresName, final int money, final String shopUsername, final String address, final String buyTime, final String bUserName, final String bSex, final String bMobile, final String bQq, final String bEmail) {
        // A new shop_card row is built on each call, so every retry from the dialog below builds
        // its save from scratch with the same values.
        AVObject object = new AVObject("shop_card");
        object.put("bUserName", bUserName);
        object.put("bSex",bSex);
        object.put("bMobile",bMobile);
        object.put("bQq", bQq);
        object.put("bEmail", bEmail);
        object.put("waresNum", waresNum);
        object.put("carNo", carNo);
        object.put("stockWaresName", waresName);
        // money is stored as an int in buyMoney, and shopUsername and address go to the
        // shopUsername and shopAddress columns.
        object.put("buyMoney", money);
        object.put("shopUsername", shopUsername);
        object.put("shopAddress", address);
        object.put("buyTime", buyTime);
        // The three related rows are stored as pointers built from their ids, and user points at
        // the signed-in account, linking the card to the sale, stock item, dealer user and owner.
        object.put("sellRecord", AVObject.createWithoutData("shop_DealerSell",sellRecordObjectId));
        object.put("shop_stock", AVObject.createWithoutData("shop_stock", shopStockObjectId));
        object.put("shop_CUser", AVObject.createWithoutData("shop_CUser", shopCUserObjectId));
        object.put("user", AVUser.getCurrentUser());
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // A successful save is shown and closes the screen.
                if(e == null){
                    ToastUtil.showToast(mContext,"成功激活保修卡。");
                    ((UploadCarBagInfoActivity)mContext).finish();
                    return;
                }
                // On failure, the dialog's retry calls upload with the same fifteen values; the
                // parameters are final so the anonymous listener can capture them.
                new TipsDialog(mContext, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void confirm() {
                        upload(sellRecordObjectId, shopStockObjectId, shopCUserObjectId, carNo, waresNum, waresName, money, shopUsername, address, buyTime, bUserName, bSex, bMobile, bQq, bEmail);
                    }

                    @Override
                    public void cancel() {
                        ((UploadCarBagInfoActivity)mContext).finish();
                    }
                }).setCancelableQ(false).setTitle("发生错误")
                        .setContent("保修卡激活失败："+e.getMessage())
                        .setConfirm("重试").setCancel("取消").show();
            }
        });
    }
}
