/*
 * Loads the stock variants of one ware from the LeanCloud "shop_stock" class for a detail banner
 * and hands them to the view. The query runs in the background, and its callback builds two lists
 * in the same order. The first holds the picture addresses, and the second holds parsed beans
 * flagged by whether they have stock. On an error the view gets a message. On an empty result
 * nothing is sent to the view.
 */
package com.ralnefen.ucccycling.stock.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.WaresInfoContract;

import java.util.ArrayList;
import java.util.List;

public class WaresInfoModel implements WaresInfoContract.Model {
    private Context mContext;
    public  WaresInfoContract.View view;

    public WaresInfoModel(Context mContext, WaresInfoContract.View view) {
        this.mContext = mContext;
        this.view = view;
    }

    @Override
    public void getBanner(WaresInfoBean bean) {
        final AVQuery<AVObject> query = new AVQuery<>("shop_stock");
        // The query matches rows whose pointer column refers to this ware, using a pointer built
        // from bean.objectId alone without fetching the ware.
        query.whereEqualTo("shop_Wares_info", AVObject.createWithoutData("shop_Wares_info", bean.objectId));
        // Newest rows come first, so index 0 of both arrays handed to the view is the most recent
        // stock entry.
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> avObjects, AVException avException) {
                if (avException == null) {
                    if (!avObjects.isEmpty() && avObjects.size() > 0) {
                        List<ChooseWaresInfoBean> shopStockBeans = new ArrayList<ChooseWaresInfoBean>();
                        // This array is sized to the row count so that picAddressList[i] pairs
                        // with shopStockBeans.get(i).
                        String[] picAddressList = new String[avObjects.size()];
                        for (int i = 0; i < avObjects.size(); i++) {
                            // Each row is turned into a bean by serialising the AVObject to JSON
                            // and parsing that with Gson, so bean fields must match the stored
                            // column names.
                            shopStockBeans.add(new Gson().fromJson(avObjects.get(i).toJSONObject().toString(), ChooseWaresInfoBean.class));
                            // A variant counts as selectable only with positive stock; for example
                            // stock 0 gives false and stock 3 gives true.
                            shopStockBeans.get(i).isEnble = shopStockBeans.get(i).stock > 0;
                            picAddressList[i] = avObjects.get(i).getString("pic_address");
                        }

                        view.getBannerSuccess(picAddressList, shopStockBeans);
                    }
                } else {
                    // Backend failures reach the view as a single string with a fixed Chinese
                    // prefix and the exception message appended.
                    view.error("发生错误：" + avException.getMessage());
                }
            }
        });
    }
}
