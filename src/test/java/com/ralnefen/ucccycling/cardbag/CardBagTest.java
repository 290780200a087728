/*
 * Tests the card bag flows against a reset LeanCloud store, with a signed-in rider and frame F100
 * made before each test. The flows are the bag list, the check of a typed or scanned frame number,
 * filling in and saving a warranty card, and the day countdown on the card details. They also
 * cover activating a dealer-sold card from a scanned message and reading such a card back. Screens
 * are built with Robolectric and dialogs are answered through the fixtures. Results are read from
 * toasts, started intents and the stored rows.
 */
package com.ralnefen.ucccycling.cardbag;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.cardbag.bean.QRCarMessage;
import com.ralnefen.ucccycling.cardbag.bean.frame_number;
import com.ralnefen.ucccycling.cardbag.bean.shop_card;
import com.ralnefen.ucccycling.cardbag.bean.warranty_card;
import com.ralnefen.ucccycling.more.ui.ScanActivity;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.view.CustomCircleProgressBar;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import static com.ralnefen.ucccycling.DiscoverFixtures.*;
import static com.ralnefen.ucccycling.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardBagTest {

    /**
     * The rider signed in by setUp; only cards saved with this user_id appear in the bag.
     */
    private AVUser me;
    /**
     * Frame F100 with status 0 and type 整车, which the tests use as a whole bike that is not yet
     * activated.
     */
    private AVObject frame;

    @Before
    public void setUp() {
        me = signIn(0);
        frame = save("frame_number", "frame_number", "F100", "status", 0, "type", "整车",
                "wares_name", "UCC X1", "color", "红", "size", "M");
    }

    @Test
    public void cardBagListsMyCardsThenTheAddTile() {
        save("warranty_card", "frame_number", frame, "user_id", me, "start_time", "2024-01-01");
        // A card of another user that the bag must leave out, so the count below is one card plus
        // the add tile.
        save("warranty_card", "frame_number", frame, "user_id", AVObject.createWithoutData("_User", "other"));
        save("active", "isOpen", 1, "text", "完善资料送积分");
        CardBagActivity activity = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        idle(0);
        RecyclerView list = showAll(activity.recyclerView);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("F100", text(list.getChildAt(0), R.id.tvCarNo));
        // The model label and the wares name are joined by a line break in the row.
        assertEquals("MODEL：\nUCC X1", text(list.getChildAt(0), R.id.tvWaresName));
        assertEquals("完善资料送积分", activity.tvActive.getText().toString());
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("2024-01-01", ((warranty_card) details.getSerializableExtra("data")).start_time);
        // The last row is the add tile, which opens frame number entry.
        list.getChildAt(1).performClick();
        assertEquals(InputNumberActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void frameNumberTypedOrScannedIsCheckedBeforeTheForm() {
        // A frame already at status 1, used to reach the already-activated message.
        save("frame_number", "frame_number", "F200", "status", 1);
        InputNumberActivity activity = Robolectric.buildActivity(InputNumberActivity.class).setup().get();
        // F999 matches no frame row, so the number is refused.
        activity.etNumber.setText("F999");
        click(withText(activity, "下一步"));
        idle(0);
        assertEquals("车架号无效，请重新输入车架号。", toast());
        activity.etNumber.setText("F200");
        click(withText(activity, "下一步"));
        idle(0);
        assertEquals("该车辆已被其他用户激活。", toast());

        // The scanner is started for a result and then built from that same intent, so its result
        // can be handed back with receiveResult.
        click(withText(activity, "扫描车架号二维码"));
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan.intent).setup().get();
        // Feeds F100 to the open capture view as the scanned text.
        assertTrue(CaptureFragment.show("F100"));
        shadowOf(activity).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("F100", activity.etNumber.getText().toString());
        click(withText(activity, "下一步"));
        idle(0);
        // A valid number of an unactivated frame opens the form with the frame bean and the
        // number, and the entry screen finishes.
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(frame.getObjectId(), ((frame_number) form.getSerializableExtra("data")).objectId);
        assertEquals("F100", form.getStringExtra("number"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void activationChecksTheFormSavesTheCardAndMarksTheFrame() {
        // Round-tripping the stored row's JSON through Gson gives the frame bean in the shape the
        // form reads.
        frame_number bean = new Gson().fromJson(frame.toJSONObject().toString(), frame_number.class);
        InputCarBagInfoActivity activity = Robolectric.buildActivity(InputCarBagInfoActivity.class,
                new Intent().putExtra("data", bean).putExtra("number", "F100")).setup().get();
        String today = TimeUtil.getDateToStringDate(System.currentTimeMillis());
        assertEquals(today, activity.tvStartDate.getText().toString());
        click(activity.btnConfirm);
        assertEquals("请输入您姓名。", toast());

        click(activity.tvName);
        answer("张三");
        click(activity.tvPhone);
        // Seven digits fail the phone check; the eleven-digit number below passes it.
        answer("1380000");
        assertEquals("请输入有效手机号。", toast());
        click(activity.tvPhone);
        answer("13800000000");
        activity.tvSex.setText("男");
        activity.tvBirthDay.setText("1990-05-06");
        activity.tvJob.setText("教师");
        activity.tvSource.setText("广东/深圳/南山");
        // Marking the frame activated after the form opened checks that confirm reads the frame
        // status again, so nothing may be stored.
        frame.put("status", 1);
        frame.saveInBackground();
        click(activity.btnConfirm);
        idle(0);
        assertEquals("该车辆已被其他用户激活。", toast());
        assertEquals(0, rows("warranty_card").size());

        frame.put("status", 0);
        frame.saveInBackground();
        click(activity.btnConfirm);
        idle(0);
        assertEquals("成功激活保修卡。", toast());
        AVObject card = rows("warranty_card").get(0);
        int year = Integer.parseInt(today.substring(0, 4));
        // The warranty ends two years and the parts one year after today: only the year is bumped
        // and the rest of the date string is reused.
        assertEquals((year + 2) + today.substring(4), card.getString("expire_time"));
        assertEquals((year + 1) + today.substring(4), card.getString("parts_expire_time"));
        assertEquals("13800000000", card.getString("customer_phone"));
        assertEquals(me.getObjectId(), card.getAVObject("user_id").getObjectId());
        // Activation also sets the frame's status to 1.
        assertEquals(1, rows("frame_number").get(0).getInt("status"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailsCountDownTheWarrantyDaysFromTheStart() {
        warranty_card card = new warranty_card();
        card.frame_number = new Gson().fromJson(frame.toJSONObject().toString(), frame_number.class);
        // The start is 400 days back, and the rings count the days left. A whole bike shows 1825 −
        // 400 = 1425 and its parts 365 − 400 = −35. A frame-only card shows 730 − 400 = 330 and
        // hides the parts section.
        card.start_time = TimeUtil.getDateToStringDate(System.currentTimeMillis() - 400L * 24 * 3600 * 1000);
        CardBagDetailsActivity whole = Robolectric.buildActivity(CardBagDetailsActivity.class,
                new Intent().putExtra("data", card)).setup().get();
        assertEquals("1425", drawn(whole.ccpbProgressCar));
        assertEquals("-35", drawn(whole.ccpbProgressParts));

        card.frame_number.type = "车架";
        CardBagDetailsActivity frameOnly = Robolectric.buildActivity(CardBagDetailsActivity.class,
                new Intent().putExtra("data", card)).setup().get();
        assertEquals("330", drawn(frameOnly.ccpbProgressCar));
        assertEquals(View.GONE, frameOnly.llParts.getVisibility());
        // The card info button passes the same card on under the warranty_card key.
        click(withText(frameOnly, "保修卡信息"));
        assertEquals(card.start_time, ((warranty_card) shadowOf(frameOnly).getNextStartedActivity()
                .getSerializableExtra("warranty_card")).start_time);
    }

    @Test
    public void dealerSoldCardIsActivatedFromTheScannedCode() {
        // The wares, stock, dealer and sale rows chain together as the upload screen reads them;
        // the type rows are saved empty and only linked.
        AVObject wares = save("shop_Wares_info", "wares_name", "UCC Y2", "type_ser", save("type_ser"),
                "type_cat", save("type_cat"), "type_name", save("type_name"));
        AVObject stock = save("shop_stock", "wares_num", "W300", "shop_Wares_info", wares);
        AVObject dealer = save("shop_CUser", "cusername", "城南车行", "address", "城南路1号");
        AVObject sale = save("shop_DealerSell", "shop_stock", stock, "shop_CUser", dealer);
        // The scanned message names the sale, the stock and the dealer by object id and carries
        // the price.
        QRCarMessage message = new QRCarMessage();
        message.objectId = sale.getObjectId();
        message.shop_stock_objectId = stock.getObjectId();
        message.shop_CUser_objectId = dealer.getObjectId();
        message.carNo = "C300";
        message.money = 1299;
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("activity", "MoreFragment")).setup().get();
        // The UCCCAR: prefix followed by the message's JSON is what the scanner turns into the
        // upload screen's intent.
        CaptureFragment.show("UCCCAR:" + new Gson().toJson(message));
        Intent upload = shadowOf(scanner).getNextStartedActivity();

        UploadCarBagInfoActivity activity = Robolectric.buildActivity(UploadCarBagInfoActivity.class, upload).setup().get();
        idle(0);
        // The screen shows the stock's wares number W300, not the message's carNo C300.
        assertEquals("W300", activity.tvCarNo.getText().toString());
        assertEquals("城南车行", activity.tvCusername.getText().toString());
        activity.clickConfirm(null);
        assertEquals("带*号为必填项", toast());
        activity.clickUserName(null);
        answer("李四");
        // A single sex click selects 男, as the saved bSex shows.
        activity.clickSex(null);
        activity.clickEmail(null);
        answer("li@example.com");
        activity.clickConfirm(null);
        idle(0);
        assertEquals("成功激活保修卡。", toast());
        assertTrue(activity.isFinishing());
        AVObject card = rows("shop_card").get(0);
        assertEquals("男", card.getString("bSex"));
        // buyMoney is taken from the message's money.
        assertEquals(1299, card.getInt("buyMoney"));

        // Reopening with the same scan finds the sale already activated, so the screen finishes.
        UploadCarBagInfoActivity again = Robolectric.buildActivity(UploadCarBagInfoActivity.class, upload).setup().get();
        idle(0);
        assertEquals("该保修卡已被激活", toast());
        assertTrue(again.isFinishing());
    }

    @Test
    public void guaranteeCarInfoIsRegisteredAndReadsTheCardUnderItsSavedKeys() throws Exception {
        // This throws if GuaranteeCarInfoActivity is missing from the manifest.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), GuaranteeCarInfoActivity.class), 0);
        AVObject stock = save("shop_stock", "wares_num", "W300");
        AVObject saved = save("shop_card", "bUserName", "李四", "bEmail", "li@example.com", "buyMoney", 1299,
                "sellRecord", save("shop_DealerSell", "shop_stock", stock));
        // Building the bean from the stored row's JSON checks that the screen reads the keys as
        // LeanCloud saved them, for example the wares number through sellRecord and then
        // shop_stock.
        shop_card card = new Gson().fromJson(saved.toJSONObject().toString(), shop_card.class);
        GuaranteeCarInfoActivity activity = Robolectric.buildActivity(GuaranteeCarInfoActivity.class,
                new Intent().putExtra("data", card)).setup().get();
        assertEquals("li@example.com", activity.tvbEamil.getText().toString());
        // The price is shown with a ￥ sign in front.
        assertEquals("￥1299", activity.tvButMoney.getText().toString());
        assertEquals("W300", activity.tvWaresNum.getText().toString());

        activity.clickbSex(null);
        // Two clicks end on 女, and confirm writes that back while the untouched email stays as it
        // was.
        activity.clickbSex(null);
        assertEquals("女", activity.tvbSex.getText().toString());
        activity.clickConfirm(null);
        idle(0);
        List<AVObject> cards = rows("shop_card");
        assertEquals("女", cards.get(0).getString("bSex"));
        assertEquals("li@example.com", cards.get(0).getString("bEmail"));
    }

    /** The number the ring draws in its middle. */
    private static String drawn(CustomCircleProgressBar ring) {
        // On a fresh canvas the shadow records only this ring's drawing: two arcs, then its single
        // text, the number.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        ring.draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    @Test
    public void aCarCodeThatIsNotTheMessageIsRefused() {
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class,
                new Intent().putExtra("activity", "MoreFragment")).setup().get();
        // A UCCCAR: code whose rest is not the JSON message cannot be parsed, so the scanner shows
        // an error and finishes.
        CaptureFragment.show("UCCCAR:C300");
        assertEquals("解析失败", toast());
        assertTrue(scanner.isFinishing());
    }
}
