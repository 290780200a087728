/*
 * Robolectric tests for the shopping cart and the two order-confirmation screens. The cart is a
 * Gson list of WaresInfoBean stored under "shoping_car", so save seeds it and cart() reads back
 * what the screens wrote. Set-up adds a green XS M5 variant with one in stock, then seeds the cart
 * with two red R7, one blue M5 and two green M5. The later tests cover address edits saved to the
 * dealer's shop_CUser row, an unpaid single-item order, a failed Alipay payment, and a payment
 * with a voucher picture.
 */
package com.ralnefen.ucccycling.stock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.avos.avoscloud.AVObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.ui.AddStockActivity;
import com.ralnefen.ucccycling.stock.ui.ConfirmOrderActivity;
import com.ralnefen.ucccycling.stock.ui.ShopCarConfirmOrderActivity;
import com.ralnefen.ucccycling.stock.ui.ShopingCarActivity;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.dialog.UploadPhotoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.ralnefen.ucccycling.Fixtures.rows;
import static com.ralnefen.ucccycling.stock.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart, and confirming and paying an order (address edits, Alipay, voucher picture). */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Only one is in stock, while set-up puts two of it in the cart.
     */
    private AVObject m5Green;

    @Before
    public void fillCart() throws Exception {
        open();
        m5Green = Fixtures.save("shop_stock", "shop_Wares_info", m5, "color", "绿", "size", "XS", "stock", 1, "pic_address", "m5g.jpg");
        // Entry order is R7 red × 2, M5 blue × 1, M5 green × 2.
        save(entry(r7, r7Red, 2), entry(m5, m5Blue, 1), entry(m5, m5Green, 2));
    }

    /**
     * Overwrites the whole stored cart with the entries in the order given.
     */
    private static void save(WaresInfoBean... beans) {
        List<WaresInfoBean> list = new ArrayList<>();
        for (WaresInfoBean bean : beans) {
            list.add(bean);
        }
        SPUtil.saveString(RuntimeEnvironment.getApplication(), "shoping_car", new Gson().toJson(list));
    }

    /**
     * Parses the stored JSON back in order; the screens rewrite this list after each change.
     */
    private static List<WaresInfoBean> cart() {
        return JsonUtil.parseJsonToList(SPUtil.getStringValue(RuntimeEnvironment.getApplication(), "shoping_car", null),
                new TypeToken<List<WaresInfoBean>>() {}.getType());
    }

    @Test
    public void cartHoldsCountsToTheStockChecksDeletesAndTotals() {
        AddStockActivity catalogue = fromShopTab(R.id.llAddStock, AddStockActivity.class);
        click(catalogue, "购物车");
        ActivityController<ShopingCarActivity> controller = Robolectric.buildActivity(ShopingCarActivity.class,
                shadowOf(catalogue).getNextStartedActivity()).setup();
        ShopingCarActivity screen = controller.get();
        settle();
        String shown = texts(screen);
        // The green XS entry, whose cart count of 2 exceeds its stock of 1, is dropped from both
        // the screen and the stored list, leaving 2 entries.
        assertTrue(shown, shown.contains("公路车|") && shown.contains("R7 公路车 红 M|") && shown.contains("M5 山地车 蓝 S|"));
        assertFalse(shown, shown.contains("绿 XS"));
        assertEquals(2, cart().size());

        click(screen, "◆", 1);
        // 39.8 is 2 × 19.9, the two red R7.
        assertTrue(texts(screen).contains("总计：39.8|"));
        // Starting from 2, four taps end at 5 (5 × 19.9 = 99.5), and the last tap gives the
        // no-stock toast.
        for (int i = 0; i < 4; i++) {
            click(screen, "＋", 0);
        }
        assertEquals("无更多库存", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(screen).contains("总计：99.5|"));
        assertEquals(5, cart().get(1).shopingCarCount);

        // Deletes the unchecked M5, so one entry is left and the total is unchanged.
        click(screen, "删除", 1);
        assertEquals(1, cart().size());
        assertTrue(texts(screen), texts(screen).contains("总计：99.5|"));
        // After the reload on resume, the check and the count of 5 must survive.
        controller.pause().resume();
        settle();
        assertTrue(texts(screen), texts(screen).contains("总计：99.5|"));

        click(screen, "确定购买");
        Intent confirm = shadowOf(screen).getNextStartedActivity();
        // The price text and the checked wares travel to the confirm screen as extras. Only the
        // checked R7 appears in the JSON.
        assertEquals("总计：99.5", confirm.getStringExtra("price"));
        assertTrue(confirm.getStringExtra("jsondata").contains(r7Red.getObjectId()));
        assertFalse(confirm.getStringExtra("jsondata").contains(m5Blue.getObjectId()));
    }

    @Test
    public void deletingOneWareKeepsTheOtherChecks() {
        AddStockActivity catalogue = fromShopTab(R.id.llAddStock, AddStockActivity.class);
        click(catalogue, "购物车");
        ShopingCarActivity screen = next(catalogue, ShopingCarActivity.class);
        // The R7 is checked, then the M5 is deleted; the total must still count the two R7.
        click(screen, "◆", 1);
        click(screen, "删除", 1);
        assertTrue(texts(screen), texts(screen).contains("总计：39.8|"));
    }

    /** The confirm screen as the cart opens it, for two red R7. */
    private static ShopCarConfirmOrderActivity confirm() {
        // The dealer bean, price text and JSON are the extras that the cart screen supplies.
        return start(ShopCarConfirmOrderActivity.class, new Intent().putExtra("dealeruserbean", dealerBean())
                .putExtra("price", "总计：39.8").putExtra("jsondata", new Gson().toJson(new WaresInfoBean[]{entry(r7, r7Red, 2)})));
    }

    @Test
    public void addressEditsAreSavedToTheDealer() {
        ShopCarConfirmOrderActivity screen = confirm();
        click(screen, "王经理");
        input("李四");
        click(screen, "浙江省/杭州市/西湖区");
        // Picks the first entry at each of the three region levels. The saved row shows these as
        // 北京市, 北京市 and 东城区.
        for (int i = 0; i < 3; i++) {
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
            settle();
        }
        click(screen, "文三路1号");
        input("长安街1号");

        // Each edit is saved to the dealer's row without any confirm step.
        AVObject saved = rows("shop_CUser").get(0);
        assertEquals("李四", saved.getString("cusername"));
        assertEquals("北京市", saved.getString("province"));
        assertEquals("东城区", saved.getString("district"));
        assertEquals("长安街1号", saved.getString("address"));
        assertTrue(texts(screen).contains("李四|13800000000|北京市/北京市/东城区|长安街1号|"));
    }

    @Test
    public void singleItemOrderIsSavedUnpaid() {
        // The entry's own count is 0; the quantity comes from the chooseNumber extra, so the money
        // is 2 × 19.9 = 39.8.
        WaresInfoBean ware = entry(r7, r7Red, 0);
        ConfirmOrderActivity screen = start(ConfirmOrderActivity.class, new Intent().putExtra("WaresInfoBean", ware)
                .putExtra("ChooseWaresInfoBean", ware.chooseWaresInfoBean).putExtra("chooseNumber", 2));
        assertTrue(texts(screen), texts(screen).contains("王经理|13800000000||文三路1号|"));
        click(screen, "王经理");
        input("李四");
        click(screen, "支付宝支付");
        // Advances the main looper 600 ms so that the delayed step after the payment tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();

        assertEquals("李四", rows("shop_CUser").get(0).getString("cusername"));
        AVObject order = rows("shop_OrderProduct").get(0);
        assertEquals("待支付", order.getString("orderStatus"));
        assertEquals("待发货", order.getString("expressStatus"));
        assertEquals(39.8, order.getDouble("money"), 0.001);
        assertEquals(2, rows("shop_OrderProductItems").get(0).getInt("count"));
    }

    @Test
    public void alipayAnswersUnpaidSoThePaymentFails() throws Exception {
        final ShopCarConfirmOrderActivity screen = confirm();
        click(screen, "支付宝支付");
        press(R.id.btn_confirm);
        await(screen::isFinishing);

        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // All three seeded entries remain, since a failed payment leaves the cart untouched.
        assertEquals(3, cart().size());
        List<AVObject> orders = rows("shop_OrderProduct");
        assertEquals(1, orders.size());
        // The order is saved before payment, so one unpaid row exists even though the payment
        // failed.
        assertEquals("待支付", orders.get(0).getString("orderStatus"));
    }

    @Test
    public void voucherPicturePaysAndTakesTheWaresOutOfTheCart() throws Exception {
        final ShopCarConfirmOrderActivity screen = confirm();
        click(screen, "上传付款凭证");
        press(R.id.btn_confirm);
        // Waits until the upload dialog is on top before pressing its views.
        await(() -> dialog() instanceof UploadPhotoDialog);
        press(R.id.ivImg);
        press(R.id.btn_gallery);

        // A real 40×40 JPEG in the cache folder answers the gallery pick.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        settle();
        // Kept because the remarks input opens another dialog on top, and confirm must be clicked
        // on this one.
        Dialog upload = dialog();
        press(R.id.tvRemarks);
        input("转账 8888");
        upload.findViewById(R.id.btn_Confirm).performClick();
        await(screen::isFinishing);

        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        List<WaresInfoBean> left = cart();
        // Only the paid R7 entry leaves the cart, so 3 entries become 2.
        assertEquals(2, left.size());
        assertFalse(new Gson().toJson(left).contains(r7Red.getObjectId()));
        AVObject order = rows("shop_OrderProduct").get(0);
        assertEquals("已支付", order.getString("orderStatus"));
        assertEquals("转账 8888", order.getString("payNum"));
        assertNotNull(order.getAVFile("payPicture"));
    }
}
