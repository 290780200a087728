/*
 * Loads a page of stock records for the dealer tied to the logged-in user. getShopCUserStock finds
 * the newest shop_CUser row whose login_name matches the current username and keeps it as
 * dealerUserBean before calling getUserStock. getUserStock depends on that field being set. It
 * queries shop_CuserStock for the dealer with optional category and name filters, 20 rows per
 * page, with nested pointers included. Each row is converted into beans level by level, and rows
 * with no passage count and no stock are skipped.
 */
package com.ralnefen.ucccycling.stock.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.shop_CuserStock;
import com.ralnefen.ucccycling.stock.bean.shop_Wares_info;
import com.ralnefen.ucccycling.stock.bean.shop_stock;
import com.ralnefen.ucccycling.stock.bean.type_cat;
import com.ralnefen.ucccycling.stock.bean.type_name;
import com.ralnefen.ucccycling.stock.bean.type_ser;
import com.ralnefen.ucccycling.stock.contract.StockManageContract;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StockManageModel implements StockManageContract.Model {

    private Context mContext;
    public StockManageContract.View view;
    public DealerUserBean dealerUserBean;

    public StockManageModel(Context mContext, StockManageContract.View view) {
        this.mContext = mContext;
        this.view = view;
    }

    @Override
    public void getShopCUserStock(final int page, final String typeCatId, final String warsName) {
        AVQuery<AVObject> shop_cuser = new AVQuery<>("shop_CUser");
        // Requires a logged-in AVUser; the dealer is found by matching the account username.
        shop_cuser.whereEqualTo("login_name", AVUser.getCurrentUser().getUsername());
        // If several rows share the login name, the newest one is used.
        shop_cuser.orderByDescending("createdAt");
        shop_cuser.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                // A query error and a missing row give different messages; only a found row goes
                // on to load stock.
                if (e != null)
                    view.error("获取经销商信息失败");
                else if (avObject != null) {
                    dealerUserBean = new Gson().fromJson(avObject.toJSONObject().toString(), DealerUserBean.class);
                    getUserStock(page, typeCatId, warsName);
                } else
                    view.error("您还不是经销商用户，因此不能使用此功能");
            }
        });
    }

    @Override
    public DealerUserBean getDealerUserBean() {
        return dealerUserBean;
    }

    //获取用户库存信息
    public void getUserStock(int page, String typeCatId, String waresName) {
        // An inner query on ware info, holding only the optional category pointer and exact-name
        // filters.
        AVQuery<AVObject> avQuery = new AVQuery<>("shop_Wares_info");
        if (typeCatId != null)
            avQuery.whereEqualTo("type_cat", AVObject.createWithoutData("shop_type_cat", typeCatId));
        if (waresName != null)
            avQuery.whereEqualTo("wares_name", waresName);

        AVQuery<AVObject> stockQuery = new AVQuery<>("shop_stock");
        // Selects the stock rows whose ware info satisfies the inner query.
        stockQuery.whereMatchesQuery("shop_Wares_info", avQuery);

        AVQuery<AVObject> query = new AVQuery<>("shop_CuserStock");
        query.whereEqualTo("shop_Cuser", AVObject.createWithoutData("shop_CUser", dealerUserBean.objectId));
        // The nested match is added only when a filter is given, so unfiltered pages skip the
        // subqueries.
        if (typeCatId != null || waresName != null)
            query.whereMatchesQuery("shop_stock", stockQuery);
        // These includes embed the nested objects in each row's JSON, which the parsing below
        // reads level by level.
        query.include("shop_Cuser");
        query.include("shop_stock");
        query.include("shop_stock.shop_Wares_info");
        query.include("shop_stock.shop_Wares_info.type_cat");
        query.include("shop_stock.shop_Wares_info.type_ser");
        query.include("shop_stock.shop_Wares_info.type_name");
        query.orderByDescending("createdAt");
        // Pages start at 1: page 3 skips 40 rows and returns rows 41 to 60.
        query.skip((page - 1) * 20);
        query.limit(20);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e != null)
                    view.error("获取库存管理信息失败，请重新进入页面");
                else if (list == null || list.isEmpty() || list.size() == 0)
                    view.error("无库存管理信息");
                else {
                    ArrayList<shop_CuserStock> stocklist = new ArrayList<>();
                    for (final AVObject avObject : list) {
                        try {
                            // For example, passageCount 0 with stock 5 is kept, while both at 0 or
                            // below are skipped.
                            boolean oneZero = avObject.getInt("passageCount") <= 0;
                            boolean secondZero = avObject.getInt("stock") <= 0;
                            // entries with neither passage count nor stock are skipped
                            if (!(oneZero && secondZero)) {
                                // Each nested pointer is parsed from its own JSON branch and
                                // attached to its parent bean afterwards.
                                type_ser type_ser = new Gson().fromJson(avObject.toJSONObject().getJSONObject("shop_stock").getJSONObject("shop_Wares_info").getString("type_ser"), type_ser.class);
                                type_name type_name = new Gson().fromJson(avObject.toJSONObject().getJSONObject("shop_stock").getJSONObject("shop_Wares_info").getString("type_name"), type_name.class);

                                shop_Wares_info shop_Wares_info = new Gson().fromJson(avObject.toJSONObject().getJSONObject("shop_stock").getString("shop_Wares_info"), shop_Wares_info.class);
                                shop_Wares_info.type_cat = new Gson().fromJson(avObject.toJSONObject().getJSONObject("shop_stock").getJSONObject("shop_Wares_info").getString("type_cat"), type_cat.class);
                                shop_Wares_info.type_ser = type_ser;
                                shop_Wares_info.type_name = type_name;

                                shop_stock shop_stock = new Gson().fromJson(avObject.toJSONObject().getString("shop_stock"), shop_stock.class);
                                // objectId is copied over from the raw JSON after Gson parses the
                                // stock object.
                                shop_stock.objectId = avObject.toJSONObject().getJSONObject("shop_stock").getString("objectId");
                                shop_stock.shop_wares_info = shop_Wares_info;

                                DealerUserBean user = new Gson().fromJson(avObject.toJSONObject().getString("shop_Cuser"), DealerUserBean.class);
                                user.objectId = avObject.toJSONObject().getJSONObject("shop_Cuser").getString("objectId");

                                shop_CuserStock shop_CuserStock = new Gson().fromJson(avObject.toJSONObject().toString(), shop_CuserStock.class);
                                shop_CuserStock.shop_stock = shop_stock;
                                shop_CuserStock.shop_Cuser = user;
                                // The timestamps come from the object's metadata and are formatted
                                // through TimeUtil.
                                shop_CuserStock.updatedAt = TimeUtil.getDateToString(avObject.getUpdatedAt().getTime());
                                shop_CuserStock.createdAt = TimeUtil.getDateToString(avObject.getCreatedAt().getTime());
                                stocklist.add(shop_CuserStock);
                            }
                        } catch (JSONException ex) {
                            // A bad row reports an error but the loop goes on, so view.error can
                            // come before getUserStockSuccess.
                            ex.printStackTrace();
                            view.error(ex.getMessage());
                        }
                    }
                    // Called even when every row was skipped, in which case the list is empty.
                    view.getUserStockSuccess(dealerUserBean, stocklist);
                }
            }
        });

    }
}
