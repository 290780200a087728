/*
 * Drives the dealer's records screen, GetSellGoodsActivity, in Robolectric against the store that
 * Shop.open fills. Before each test, two sales rows and three purchase orders are saved, awaiting
 * payment, in transit and paid, and then the screen is opened from the shop tab. Tests read texts
 * joined by "|" and the purchase fragment's adapter rows to check month totals, the status
 * filters, receiving, repaying, order details and the refund request. order() remembers the
 * in-transit and paid orders for later checks, and confirmInTransit only works once the screen is
 * open.
 */
package com.ralnefen.ucccycling.stock;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.avos.avoscloud.AVObject;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.shop_OrderProduct;
import com.ralnefen.ucccycling.stock.ui.ApplyforrefundActivity;
import com.ralnefen.ucccycling.stock.ui.GetSellGoodsActivity;
import com.ralnefen.ucccycling.stock.ui.InFragment;
import com.ralnefen.ucccycling.stock.ui.OrderDetailsActivity;
import com.ralnefen.ucccycling.stock.ui.ShopCarConfirmOrderActivity;
import com.ralnefen.ucccycling.stock.ui.StockManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

import static com.ralnefen.ucccycling.Fixtures.rows;
import static com.ralnefen.ucccycling.Fixtures.save;
import static com.ralnefen.ucccycling.stock.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sales and purchase records, the order actions, order details and the refund request. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Set by order() to the last order saved with status 运输中 or 已支付. An order saved with any other
     * status, such as A000 as 完成, changes neither field.
     */
    private AVObject paid, inTransit;
    private GetSellGoodsActivity screen;

    /** An order of one item; orders are a few milliseconds apart, as the list sorts by createdAt. */
    private AVObject order(String orderNo, String status, AVObject variant, int count, double total) throws InterruptedException {
        Thread.sleep(3);
        // The order row and its one item row both point at the dealer. The item's total_price is
        // the order's money, so every order here holds exactly one item.
        AVObject order = save("shop_OrderProduct", "shop_Cuser", dealer, "orderNo", orderNo, "orderStatus", status, "money", total, "payType", "支付宝");
        save("shop_OrderProductItems", "shop_OrderProduct", order, "shop_Cuser", dealer, "shop_stock", variant, "count", count, "total_price", total);
        if ("运输中".equals(status)) {
            inTransit = order;
        } else if ("已支付".equals(status)) {
            paid = order;
        }
        return order;
    }

    /** Moves a row's createdAt 32 days back, into an earlier month, as the store has no other way. */
    private static void earlier(String className, AVObject object) throws Exception {
        // Store.row is looked up by reflection and called with a class name and object id.
        // createdAt is then set on the stored row it returns rather than on the caller's copy, so
        // later queries from the screen see the older date.
        Method row = Class.forName("com.avos.avoscloud.Store").getDeclaredMethod("row", String.class, String.class);
        row.setAccessible(true);
        Field createdAt = AVObject.class.getDeclaredField("createdAt");
        createdAt.setAccessible(true);
        // 32L keeps the product in long: 32 × 24 × 3600 × 1000 = 2,764,800,000 ms, more than an
        // int can hold.
        createdAt.set(row.invoke(null, className, object.getObjectId()), new Date(System.currentTimeMillis() - 32L * 24 * 3600 * 1000));
    }

    /**
     * Switches to the purchase tab, taps 确认收货 on the in-transit order, then presses btnComplete
     * and btn_confirm on the two dialogs that follow, in that order. It then waits, settling up to
     * 200 times, until the row shows 已收货.
     */
    private void confirmInTransit() throws Exception {
        click(screen, "进货记录");
        click(screen, "确认收货");
        press(R.id.btnComplete);
        press(R.id.btn_confirm);
        await(() -> texts(screen).contains("已收货|"));
    }

    @Before
    public void openRecords() throws Exception {
        open();
        // The sales add up to count 2 + 1 = 3 and money 1500 + 800 = 2300. Purchases total 3 + 3 +
        // 1 = 7 items.
        save("shop_DealerSell", "shop_CUser", dealer, "shop_stock", r7Red, "money", 1500, "count", 2);
        save("shop_DealerSell", "shop_CUser", dealer, "shop_stock", m5Blue, "money", 800, "count", 1);
        order("A001", "待支付", r7Red, 3, 59.7);
        order("A002", "运输中", m5Blue, 3, 37.05);
        order("A003", "已支付", r7Red, 1, 19.9);
        // Opened last, so the first load already finds every row saved above.
        screen = fromShopTab(R.id.llShopSaleslog, GetSellGoodsActivity.class);
    }

    private InFragment in() {
        return (InFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("inFragment");
    }

    private int shownRows() {
        // Counts adapter entries, where each order adds its header row plus one row per item.
        // Three one-item orders therefore give 6.
        return in().adapter.getData().size();
    }

    @Test
    public void salesAndPurchasesWithTotalsAndStatusFilters() {
        String shown = texts(screen);
        // Month sales come from the two shop_DealerSell rows: 3 items for 2300.0.
        assertTrue(shown, shown.contains("月销售数量|3|月销售金额|￥2300.0|"));
        assertTrue(shown, shown.contains("R7 公路车 红 M|￥1500|x2|") && shown.contains("M5 山地车 蓝 S|￥800|x1|"));

        click(screen, "进货记录");
        shown = texts(screen);
        assertTrue(shown, shown.contains("月进货数量|7|"));
        // The saved 59.7 is shown with two places as 59.70. Each order's button follows its
        // status: 去支付 for awaiting payment, 确认收货 for in transit.
        assertTrue(shown, shown.contains("共3件商品|总计：￥59.70|去支付|") && shown.contains("总计：￥37.05|确认收货|"));
        assertEquals(6, shownRows());
        click(screen, "待支付");
        assertEquals(2, shownRows());
        // The to-ship filter holds A003, which was saved as 已支付.
        click(screen, "待发货");
        assertEquals(2, shownRows());
        assertEquals("A003", ((shop_OrderProduct) in().adapter.getData().get(0)).orderNo);
        click(screen, "运输中");
        assertEquals("A002", ((shop_OrderProduct) in().adapter.getData().get(0)).orderNo);
        click(screen, "完成");
        assertEquals(0, shownRows());
    }

    @Test
    public void theMonthCountsLeaveOutEarlierMonths() throws Exception {
        // A sale of 4 for 700 and order A000 of 5 items are both dated a month back. Had they
        // counted, the totals would read 7 and 3000.0 for sales, and 12 for purchases.
        earlier("shop_DealerSell", save("shop_DealerSell", "shop_CUser", dealer, "shop_stock", m5Blue, "money", 700, "count", 4));
        earlier("shop_OrderProduct", order("A000", "完成", m5Blue, 5, 61.75));
        // Reopened so the screen loads again after the two older rows exist.
        screen = fromShopTab(R.id.llShopSaleslog, GetSellGoodsActivity.class);
        assertTrue(texts(screen), texts(screen).contains("月销售数量|3|月销售金额|￥2300.0|"));
        click(screen, "进货记录");
        assertTrue(texts(screen), texts(screen).contains("月进货数量|7|"));
    }

    @Test
    public void receivedGoodsArriveInTheDealersStock() throws Exception {
        // The dealer already holds 1 red R7, and A002 gains a second item of 2 red R7. After
        // receiving, red stands at 1 + 2 = 3, and blue M5 at 3 from A002's first item.
        save("shop_CuserStock", "shop_Cuser", dealer, "shop_stock", r7Red, "stock", 1, "passageCount", 0);
        save("shop_OrderProductItems", "shop_OrderProduct", inTransit, "shop_Cuser", dealer, "shop_stock", r7Red, "count", 2, "total_price", 39.8);
        confirmInTransit();
        String shown = texts(fromShopTab(R.id.llShopInventory, StockManageActivity.class));
        assertTrue(shown, shown.contains("M5 山地车 蓝 S|库存：|3|") && shown.contains("R7 公路车 红 M|库存：|3|"));
    }

    @Test
    public void aReceivedOrderLeavesInTransitForDone() throws Exception {
        confirmInTransit();
        click(screen, "完成");
        // The received order now sits under done: its header plus one item row.
        assertEquals(2, shownRows());
        click(screen, "运输中");
        assertEquals(0, shownRows());
    }

    @Test
    public void confirmCollectionRepayAndDetails() throws Exception {
        confirmInTransit();
        // Receiving writes 完成 to the stored order, not just to the shown row.
        assertEquals("完成", rows("shop_OrderProduct", "orderNo", "A002").get(0).getString("orderStatus"));

        click(screen, "去支付");
        Intent repay = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopCarConfirmOrderActivity.class.getName(), repay.getComponent().getClassName());
        assertEquals("A001", repay.getStringExtra("orderNo"));
        // The total is handed on as text with two places.
        assertEquals("59.70", repay.getStringExtra("totalprice"));

        // Only A002 holds the blue M5, so tapping its name opens A002's details.
        click(screen, "M5 山地车 蓝 S");
        OrderDetailsActivity details = next(screen, OrderDetailsActivity.class);
        String shown = texts(details);
        // Contact name, mobile, region and street all come from the dealer row saved in Shop.open.
        assertTrue(shown, shown.contains("王经理|13800000000|浙江省/杭州市/西湖区|文三路1号|"));
        assertTrue(shown, shown.contains("￥37.05|￥37.05|￥37.05|A002|支付宝|"));
        // Once an order is received, its details no longer offer the receive button.
        assertFalse(shown, shown.contains("确认收货"));
    }

    @Test
    public void refundRequestSavesTheCheckedItems() throws Exception {
        click(screen, "进货记录");
        click(screen, "待发货");
        // Entry 0 under the to-ship filter is the header of A003.
        MultiItemEntity order = in().adapter.getData().get(0);
        // The refund screen is started directly with the order and its items as JSON, in the form
        // Gson gives them.
        ApplyforrefundActivity refund = start(ApplyforrefundActivity.class, new Intent()
                .putExtra("title", new Gson().toJson(order))
                .putExtra("items", new Gson().toJson(((shop_OrderProduct) order).getSubItems())));
        click(refund, "申请退款");
        // Nothing is checked yet, so the refund amount is 0.00.
        assertTrue(texts(refund).contains("￥：0.00|"));

        // Taps the second ◆ view; after this the amount shows the item's 19.90.
        click(refund, "◆", 1);
        click(refund, "退款原因：");
        // Completes the reason picker without moving it, which keeps its default reason.
        press(R.id.btn_complete);
        click(refund, "退款说明：");
        input("颜色发错");
        assertTrue(texts(refund).contains("订单地址填写有误|退款说明：|颜色发错|￥：19.90|"));
        click(refund, "申请退款");
        await(refund::isFinishing);

        // Exactly one refund row: 19.9, pending review (待审核), linked to the paid order. Its
        // refund_no is also written onto that order's item row.
        List<AVObject> saved = rows("refund");
        assertEquals(1, saved.size());
        assertEquals(19.9, saved.get(0).getDouble("refund_money"), 0.001);
        assertEquals("待审核", saved.get(0).getString("refund_status"));
        assertEquals(paid.getObjectId(), saved.get(0).getAVObject("shop_OrderProduct").getObjectId());
        String refundNo = saved.get(0).getString("refund_no");
        assertEquals(refundNo, rows("shop_OrderProductItems", "shop_OrderProduct", paid).get(0).getString("refund_no"));
    }
}
