/*
 * Refreshes stock data for every cart item and keeps only the items that current stock can cover.
 * updateAllStock starts a new request round and fires one fetch per item. Each callback drops
 * itself if a newer round has begun. When every fetch of the round has arrived, each item gets its
 * fresh stock bean. Items whose cart count exceeds stock are removed, and the rest are saved under
 * "shoping_car" and handed to the view. A failed fetch invalidates the round and offers to retry
 * or close the activity.
 */
package com.ralnefen.ucccycling.stock.model;

import android.content.Context;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ShopingCarContract;
import com.ralnefen.ucccycling.stock.ui.ShopingCarActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ShopingCarModel implements ShopingCarContract.Model {
    public Context mContext;
    public ShopingCarContract.View view;
    /**
     * Collects the stock beans fetched in the current round; its size reaching the cart's size
     * marks the round as complete.
     */
    public List<ChooseWaresInfoBean> chooseWaresInfoBeanList = new ArrayList<>();
    public List<WaresInfoBean> waresInfoBeanList;
    /**
     * Bumped for each new round and on error, so callbacks left over from an older round are
     * ignored.
     */
    private int stockRequestRound;

    public ShopingCarModel(Context mContext, ShopingCarContract.View view) {
        this.mContext = mContext;
        this.view = view;
    }

    @Override
    public void updateAllStock(List<WaresInfoBean> waresInfoBeans) {
        this.chooseWaresInfoBeanList.clear();
        // Starting a new round makes every callback still pending from earlier calls return at
        // once.
        this.stockRequestRound++;
        this.waresInfoBeanList = waresInfoBeans;
        ((ShopingCarActivity) this.mContext).showLoading("加载中...");
        // An empty list issues no fetch, so no callback ever runs for that round.
        for (int i = 0; i < waresInfoBeans.size(); i++) {
            getStock(waresInfoBeans.get(i).chooseWaresInfoBean.objectId);
        }
    }

    private void getStock(String object) {
        AVObject avObject = AVObject.createWithoutData("shop_stock", object);
        // The round is captured at request time and compared when the reply arrives.
        final int round = stockRequestRound;
        avObject.fetchInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (round != stockRequestRound) return;
                if (e == null) {
                    Log.d("getStock", avObject.toJSONObject().toString());
                    Gson gson = new Gson();
                    chooseWaresInfoBeanList.add(gson.fromJson(avObject.toJSONObject().toString(), ChooseWaresInfoBean.class));
                    // Only the last arrival of a round merges, for example the third of three.
                    // Fresh beans are matched to cart items by objectId, so items sharing a stock
                    // id all get the same bean.
                    if (chooseWaresInfoBeanList.size() == waresInfoBeanList.size()) {
                        for (int i = 0; i < chooseWaresInfoBeanList.size(); i++) {
                            ChooseWaresInfoBean newChoose = chooseWaresInfoBeanList.get(i);
                            for (int j = 0; j < waresInfoBeanList.size(); j++) {
                                if (waresInfoBeanList.get(j).chooseWaresInfoBean.objectId.equals(newChoose.objectId)) {
                                    waresInfoBeanList.get(j).chooseWaresInfoBean = newChoose;
                                }
                            }
                        }
                    }
                    // Earlier arrivals stop here and wait for the rest of the round.
                    if (chooseWaresInfoBeanList.size() < waresInfoBeanList.size()) return;
                    List<WaresInfoBean> newWaresInfoList = new ArrayList<>();
                    Logger.d(waresInfoBeanList.toString());
                    for (int i = 0; i < waresInfoBeanList.size(); i++) {
                        Logger.d(waresInfoBeanList.get(i).shopingCarCount + "-" + waresInfoBeanList.get(i).chooseWaresInfoBean.stock);
                        // The count is compared with fresh stock: a cart count of 3 with stock 3
                        // is kept, and a count of 5 with stock 3 is dropped.
                        if (waresInfoBeanList.get(i).shopingCarCount <= waresInfoBeanList.get(i).chooseWaresInfoBean.stock) {
                            newWaresInfoList.add(waresInfoBeanList.get(i));
                        }
                    }
                    // The filtered list replaces the saved cart, so dropped items are removed from
                    // storage as well.
                    SPUtil.saveString(mContext, "shoping_car", new Gson().toJson(newWaresInfoList));
                    ((ShopingCarActivity) mContext).hideLoading();
                    view.success(newWaresInfoList);
                } else {
                    // Invalidates this round so the other callbacks still pending are ignored and
                    // no second dialog opens.
                    stockRequestRound++;
                    ((ShopingCarActivity) mContext).hideLoading();
                    TipsDialog tipsDialog = new TipsDialog(mContext, new TipsDialog.TipsDialogListener() {
                        @Override
                        public void confirm() {
                            // Retry reruns the whole round with the same cart list.
                            updateAllStock(waresInfoBeanList);
                        }

                        @Override
                        public void cancel() {
                            ((ShopingCarActivity) mContext).finish();
                        }
                    });
                    tipsDialog.setTitle("Error").
                            setContent("获取失败，是否重新尝试？").
                            setConfirm("重新尝试").
                            setCancel("取消").
                            show();
                }
            }
        });
    }
}
