/*
 * Loads a dealer's sales and stock-purchase data through the AVOS Cloud SDK and reports each
 * result or error to the contract view. The dealer record is the shared state. getSalesRecord and
 * getStockRecord look it up from the logged-in user's name when it is null and then cache it.
 * getMonthlyData, getOrderCount and the direct loaders read its objectId, so it must be set before
 * they run. Stock records load in two stages, one orders query and then one items query per order,
 * merged into shared lists and delivered once every items query has answered.
 */
package com.ralnefen.ucccycling.stock.model;

import android.content.Context;
import android.util.Log;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.FunctionCallback;
import com.avos.avoscloud.GetCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.OrderCountBean;
import com.ralnefen.ucccycling.stock.bean.SalesStockRecordBean;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProductItems;
import com.ralnefen.ucccycling.stock.bean.shop_Wares_info;
import com.ralnefen.ucccycling.stock.bean.shop_stock;
import com.ralnefen.ucccycling.stock.bean.type_cat;
import com.ralnefen.ucccycling.stock.bean.type_name;
import com.ralnefen.ucccycling.stock.bean.type_ser;
import com.ralnefen.ucccycling.stock.contract.GetSellGoodsContract;
import com.ralnefen.ucccycling.stock.ui.GetSellGoodsActivity;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class GetSellGoodsModel implements GetSellGoodsContract.Model {
    /**
     * Must be a GetSellGoodsActivity, because the stock loaders cast it to that type to hide the
     * loading indicator.
     */
    public Context mContext;
    public GetSellGoodsContract.View view;
    /**
     * Dealer record for the current user. It stays null until it is assigned from outside or
     * filled by the lookup in getSalesRecord or getStockRecord, after which the lookup is skipped.
     */
    public DealerUserBean dealerUserBean;
    /**
     * Object ids of the orders already placed in shop_orderProducts during the current stock load,
     * so an order with several items is added only once.
     */
    public ArrayList<String> dateTimes = new ArrayList<>();
    /**
     * Number of items queries that have replied in the current stock load, whether they succeeded
     * or failed; it is compared with the order count to decide when to deliver.
     */
    public int answered;
    /**
     * Generation counter for stock loads: each getShopOrderProduct call increments it, and
     * callbacks holding an older value return without touching the shared lists.
     */
    private int loadId;
    /**
     * Orders with their items attached as sub-items, in the order their items queries finished;
     * this same list object is handed to the view.
     */
    public ArrayList<MultiItemEntity> shop_orderProducts = new ArrayList<>();

    public GetSellGoodsModel(Context mContext, GetSellGoodsContract.View view) {
        this.mContext = mContext;
        this.view = view;
    }

    /**
     * 获取当月销售金额和数量
     */
    public void getMonthlyData() {
        // Two range queries on createdAt are joined with AVQuery.and to bound the current month on
        // both sides.
        AVQuery<AVObject> firstPart = new AVQuery<>("shop_DealerSell");
        Calendar monthStart = Calendar.getInstance();
        // The month start is today's date moved back to the 1st at 00:00:00.000 in the device's
        // default time zone.
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        monthStart.set(Calendar.MINUTE, 0);
        monthStart.set(Calendar.SECOND, 0);
        monthStart.set(Calendar.MILLISECOND, 0);
        firstPart.whereGreaterThanOrEqualTo("createdAt", monthStart.getTime());
        // The end is the start plus one month minus one millisecond. For any day of a 30-day month
        // this gives the 30th at 23:59:59.999, so both bounds can be inclusive without reaching
        // the next month's first instant.
        Calendar monthEnd = (Calendar) monthStart.clone();
        monthEnd.add(Calendar.MONTH, 1);
        monthEnd.add(Calendar.MILLISECOND, -1);
        AVQuery<AVObject> secondPart = new AVQuery<>("shop_DealerSell");
        secondPart.whereLessThanOrEqualTo("createdAt", monthEnd.getTime());
        AVQuery<AVObject> avQuery = AVQuery.<AVObject>and(Arrays.asList(firstPart, secondPart));
        // Reads dealerUserBean.objectId, so the dealer must be loaded before this method is
        // called.
        avQuery.whereEqualTo("shop_CUser", AVObject.createWithoutData("shop_CUser", dealerUserBean.objectId));
        // Only money and count are fetched, since the sums below use nothing else.
        avQuery.selectKeys(Arrays.asList("money", "count"));
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    // Amounts are summed as int. On a query error the view receives the error.
                    int money = 0, count = 0;
                    // Example: two sales with money 300 and 150 and counts 2 and 1 give money 450
                    // and count 3.
                    for (AVObject avObject : list) {
                        money += avObject.getInt("money");
                        count += avObject.getInt("count");
                    }
                    view.getMonthlyDataSuccess(money, count);
                } else {
                    view.error(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取订单数
     */
    @Override
    public void getOrderCount() {
        // The cloud function orderCount receives the dealer's objectId as userId, so the dealer
        // must already be loaded.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", dealerUserBean.objectId);
        AVCloud.callFunctionInBackground("orderCount", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, AVException e) {
                if (e == null) {
                    // The untyped result is written back to JSON and parsed into OrderCountBean,
                    // so the bean's fields are filled by matching key names.
                    OrderCountBean orderCountBean = new Gson().fromJson(new Gson().toJson(object), OrderCountBean.class);
                    view.getOrderCountSuccess(orderCountBean);
                } else {
                    //出错
                    view.error(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取销售信息
     */
    @Override
    public void getSalesRecord(final int page) {
        // With a cached dealer the page loads at once; otherwise the dealer is looked up first and
        // the page loads in the callback.
        if (dealerUserBean != null) {
            getSalesRecords(page);
        } else {
            AVQuery<AVObject> query = new AVQuery<>("shop_CUser");
            // Dealer records are matched on login_name against the logged-in user's name, which
            // needs a current AVUser; with several matches, descending createdAt makes getFirst
            // pick the newest.
            query.whereEqualTo("login_name", AVUser.getCurrentUser().getUsername());
            query.orderByDescending("createdAt");
            query.getFirstInBackground(new GetCallback<AVObject>() {
                @Override
                public void done(AVObject avObject, AVException e) {
                    if (e != null) {
                        view.error("获取经销商信息失败");
                    } else {
                        if (avObject != null) {
                            // Caching the dealer here lets later pages, the monthly totals and the
                            // order count skip the lookup.
                            dealerUserBean =
                                    new Gson().fromJson(avObject.toJSONObject().toString(), DealerUserBean.class);
                            view.getCUserSuccess(dealerUserBean);
                            getSalesRecords(page);
                            // The order count is fetched only on this first-lookup path; with a
                            // cached dealer, getSalesRecord loads records alone.
                            getOrderCount();
                        } else {
                            // A null result without an error means no dealer record exists for
                            // this user.
                            view.error("您还不是经销商用户，因此不能使用此功能");
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取进货记录
     */
    @Override
    public void getStockRecord(final int page) {
        // Same lookup as getSalesRecord, except that a successful lookup starts only the stock
        // load and not the order count.
        if (dealerUserBean != null) {
            getShopOrderProduct(page);
        } else {
            AVQuery<AVObject> query = new AVQuery<>("shop_CUser");
            query.whereEqualTo("login_name", AVUser.getCurrentUser().getUsername());
            query.orderByDescending("createdAt");
            query.getFirstInBackground(new GetCallback<AVObject>() {
                @Override
                public void done(AVObject avObject, AVException e) {
                    if (e != null) {
                        view.error("获取经销商信息失败");
                    } else {
                        if (avObject != null) {
                            dealerUserBean =
                                    new Gson().fromJson(avObject.toJSONObject().toString(), DealerUserBean.class);
                            view.getCUserSuccess(dealerUserBean);
                            getShopOrderProduct(page);
                        } else {
                            view.error("您还不是经销商用户，因此不能使用此功能");
                        }
                    }
                }
            });
        }
    }

    public void getSalesRecords(final int page) {
        AVQuery<AVObject> query = new AVQuery<>("shop_DealerSell");
        query.whereEqualTo("shop_CUser", AVObject.createWithoutData("shop_CUser", dealerUserBean.objectId));
        // The include calls make the server embed the pointed-to objects, down to the ware's three
        // type objects, so the parsing below needs no further queries.
        query.include("user");
        query.include("shop_CUser");
        query.include("shop_stock");
        query.include("shop_stock.shop_Wares_info");
        query.include("shop_stock.shop_Wares_info.type_ser");
        query.include("shop_stock.shop_Wares_info.type_name");
        query.include("shop_stock.shop_Wares_info.type_cat");
        // Pages start at 1 and hold ten records: page 1 skips 0, and page 3 skips 20 and returns
        // records 21 to 30, newest first.
        query.skip((page - 1) * 10);
        query.limit(10);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e != null) {
                    view.error("获取销货记录失败");
                } else {
                    // An empty or null page is reported through view.error, which is how the view
                    // learns that paging has reached the end.
                    if (list != null && !list.isEmpty() && list.size() > 0) {
                        ArrayList<SalesStockRecordBean> records = new ArrayList<>();
                        for (AVObject avObject : list) {
                            try {
                                // Each nested object is parsed from the serverData block of its
                                // embedded JSON. The ware is parsed whole, and then its three type
                                // fields are replaced with the type objects parsed separately
                                // here.
                                type_cat cat = new Gson().fromJson(avObject.getAVObject("shop_stock")
                                        .getAVObject("shop_Wares_info")
                                        .getJSONObject("type_cat").getJSONObject("serverData").toString(), type_cat.class);
                                type_name name = new Gson().fromJson(avObject.getAVObject("shop_stock")
                                        .getAVObject("shop_Wares_info")
                                        .getJSONObject("type_name").getJSONObject("serverData").toString(), type_name.class);
                                shop_Wares_info wares_info = new Gson().fromJson(avObject.getAVObject("shop_stock")
                                        .getJSONObject("shop_Wares_info")
                                        .getJSONObject("serverData").toString(), shop_Wares_info.class);
                                wares_info.type_ser = new Gson().fromJson(avObject.getAVObject("shop_stock")
                                        .getAVObject("shop_Wares_info")
                                        .getJSONObject("type_ser").getJSONObject("serverData").toString(), type_ser.class);
                                wares_info.type_cat = cat;
                                wares_info.type_name = name;
                                // The stock is parsed the same way, its objectId is copied from
                                // the AVObject, and its ware is set to the object built above.
                                shop_stock stock = new Gson().fromJson(avObject.getJSONObject("shop_stock")
                                        .getJSONObject("serverData").toString(), shop_stock.class);
                                stock.objectId = avObject.getAVObject("shop_stock").getObjectId();
                                stock.shop_wares_info = wares_info;
                                // The record is parsed from the whole object, then its id, stock
                                // and createdAt are set explicitly; createdAt becomes the TimeUtil
                                // string for the millisecond timestamp.
                                SalesStockRecordBean salesRecord = new Gson().fromJson(avObject.toJSONObject().toString(), SalesStockRecordBean.class);
                                salesRecord.objectId = avObject.getObjectId();
                                salesRecord.shop_stock = stock;
                                salesRecord.createdAt = TimeUtil.getDateToString(avObject.getCreatedAt().getTime());
                                records.add(salesRecord);
                            } catch (JSONException je) {
                                je.printStackTrace();
                                view.error(je.getMessage());
                            }
                        }
                        view.getSalesRecordsSuccess(records);
                    } else {
                        //已加载所有数据
                        view.error("无更多销货记录");
                    }
                }
            }
        });
    }

    public void getShopOrderProduct(final int page) {
        // Both lists and the answer count are cleared before each load so the check in
        // getShopOrderProductItems counts from zero for this load only.
        shop_orderProducts.clear();
        dateTimes.clear();
        answered = 0;
        // The captured generation of this load is compared in the callback, so a reply to an
        // earlier call is dropped after the lists have been cleared for this one.
        final int load = ++loadId;
        AVQuery<AVObject> query = new AVQuery<>("shop_OrderProduct");
        query.whereEqualTo("shop_Cuser", AVObject.createWithoutData("shop_CUser", dealerUserBean.objectId));
        // At most 1000 orders are read, and each one starts its own items query.
        query.limit(1000);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (load != loadId) {
                    return;
                }
                if (e == null) {
                    // Each order starts its own items query. Callbacks complete in any order, so
                    // shop_orderProducts follows completion order, not createdAt. No orders means
                    // no items queries, so the empty list is delivered at once.
                    if (list.isEmpty()) {
                        ((GetSellGoodsActivity) mContext).hideLoading();
                        view.getStockRecordsSuccess(dealerUserBean, shop_orderProducts);
                    }
                    for (int i = 0; i < list.size(); i++) {
                        Log.d("getShopOrderProduct", "getShopOrderProduct" + i);
                        // Each order's JSON is parsed into a shop_OrderProduct and passed along
                        // with the order count, which the items callbacks use as the number of
                        // replies to wait for.
                        getShopOrderProductItems(new Gson().fromJson(list.get(i).toJSONObject().toString(), shop_OrderProduct.class), i, list.size());
                    }
                } else {
                    view.error("获取进货记录失败");
                }
            }
        });
    }

    public void getShopOrderProductItems(final shop_OrderProduct shop_orderproduct, int x, final int size) {
        // Reads the generation that is current when this query starts, which belongs to the outer
        // load that called it.
        final int load = loadId;
        AVQuery<AVObject> query = new AVQuery<>("shop_OrderProductItems");
        query.whereEqualTo("shop_OrderProduct",
                AVObject.createWithoutData("shop_OrderProduct", shop_orderproduct.objectId));
        // The includes embed the order, dealer and stock, plus the ware with its three types, so
        // each item can be built from one reply.
        query.include("shop_OrderProduct");
        query.include("shop_Cuser");
        query.include("shop_stock");
        query.include("shop_stock.shop_Wares_info");
        query.include("shop_stock.shop_Wares_info.type_ser");
        query.include("shop_stock.shop_Wares_info.type_name");
        query.include("shop_stock.shop_Wares_info.type_cat");
        query.limit(1000);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (load != loadId) {
                    return;
                }
                if (e == null) {
                    for (int i = 0; i < list.size(); i++) {
                        Log.d("getShopOrderProduct", "getShopOrderProduct-getShopOrderProductItems" + i);
                        AVObject avObject = list.get(i);
                        // Only items whose order pointer carries the requested order's id are
                        // attached.
                        if (shop_orderproduct.objectId.equals(avObject.getAVObject("shop_OrderProduct").getObjectId())) {
                            shop_OrderProductItems shop_orderproductitems =
                                    new Gson().fromJson(avObject.toJSONObject().toString(), shop_OrderProductItems.class);
                            // Each embedded object is parsed only when its key is present. When
                            // shop_stock is present, its ware and three type objects are read
                            // through the same chain and are expected to be embedded as well.
                            if (avObject.containsKey("shop_OrderProduct")) {
                                shop_orderproductitems.shop_OrderProduct = new Gson().fromJson(avObject.getAVObject(
                                        "shop_OrderProduct").toJSONObject().toString(), shop_OrderProduct.class);
                            }
                            if (avObject.containsKey("shop_Cuser")) {
                                shop_orderproductitems.shop_Cuser = new Gson().fromJson(avObject.getAVObject("shop_Cuser").toJSONObject().toString(), DealerUserBean.class);
                            }

                            if (avObject.containsKey("shop_stock")) {
                                shop_orderproductitems.shop_stock = new Gson().fromJson(avObject.getAVObject("shop_stock").toJSONObject().toString(), shop_stock.class);

                                shop_orderproductitems.shop_stock.shop_wares_info = new Gson().fromJson(avObject.getAVObject("shop_stock").getAVObject("shop_Wares_info")
                                        .toJSONObject().toString(), shop_Wares_info.class);

                                shop_orderproductitems.shop_stock.shop_wares_info.type_ser = new Gson().fromJson(avObject.getAVObject("shop_stock").getAVObject("shop_Wares_info").getAVObject("type_ser")
                                        .toJSONObject().toString(), type_ser.class);

                                shop_orderproductitems.shop_stock.shop_wares_info.type_name = new Gson().fromJson(avObject.getAVObject("shop_stock").getAVObject("shop_Wares_info").getAVObject(
                                        "type_name").toJSONObject().toString(), type_name.class);

                                shop_orderproductitems.shop_stock.shop_wares_info.type_cat = new Gson().fromJson(avObject.getAVObject("shop_stock").getAVObject("shop_Wares_info").getAVObject(
                                        "type_cat").toJSONObject().toString(), type_cat.class);

                            }

                            // The item is attached as a sub-item of this order, so the order can
                            // expand to show all its items.
                            shop_orderproduct.addSubItem(shop_orderproductitems);
                            //这里一定要判断清楚是否需要加载
                            if (!dateTimes.contains(shop_orderproduct.objectId)) {
                                shop_orderProducts.add(shop_orderproduct);
                                dateTimes.add(shop_orderproduct.objectId);
                            }
                        }
                    }
                } else {
                    // A failed items query is reported but still counts as an answer below, so the
                    // view can receive both an error and the final list.
                    view.error("获取进货记录失败");
                }
                // Delivery to the view happens once the items query of every order returned by
                // the outer query has answered. Orders whose items never match are not added,
                // and each order is added once, however many items it has.
                if (++answered == size) {
                    ((GetSellGoodsActivity) mContext).hideLoading();
                    //回调数据
                    view.getStockRecordsSuccess(dealerUserBean, shop_orderProducts);
                }
            }
        });
    }
}
