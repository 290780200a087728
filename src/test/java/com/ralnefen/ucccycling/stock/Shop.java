package com.ralnefen.ucccycling.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static com.ralnefen.ucccycling.Fixtures.save;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dealer's shop for the stock tests, in the LeanCloud replacement's store: a user with role 1
 * whose shop_CUser row exists, two categories, three wares (one off the shelf) and their stock.
 */
final class Shop {
    static AVObject dealer, r7, m5, r7Red, r7Black, m5Blue;

    static void open() throws Exception {
        AVUser user = TestUser.signIn(1);
        dealer = save("shop_CUser", "login_name", user.getUsername(), "role_type", "dealer", "cusername", "王经理",
                "mobile", "13800000000", "province", "浙江省", "cityName", "杭州市", "district", "西湖区", "address", "文三路1号");
        AVObject road = save("shop_type_cat", "name", "公路车");
        AVObject mountain = save("shop_type_cat", "name", "山地车");
        AVObject series = save("shop_type_ser", "name", "R系列", "shop_type_cat", road.getObjectId());
        AVObject bike = save("shop_type_name", "name", "自行车");
        r7 = save("shop_Wares_info", "wares_name", "R7 公路车", "type_cat", road, "type_ser", series, "type_name", bike,
                "vip_price", 18.5, "dealer_price", 19.9, "dealer2_price", 21.0, "isUpper", 1, "sortNum", 2, "pic_address", "r7a.jpg,r7b.jpg", "frame_material", "碳纤维");
        m5 = save("shop_Wares_info", "wares_name", "M5 山地车", "type_cat", mountain, "type_ser", series, "type_name", bike,
                "vip_price", 11.0, "dealer_price", 12.35, "dealer2_price", 13.0, "isUpper", 1, "sortNum", 1, "pic_address", "m5.jpg");
        save("shop_Wares_info", "wares_name", "R3 旧款", "type_cat", road, "type_ser", series, "type_name", bike, "isUpper", 0, "sortNum", 3, "pic_address", "r3.jpg");
        r7Red = save("shop_stock", "shop_Wares_info", r7, "color", "红", "size", "M", "stock", 5, "pic_address", "r7a.jpg");
        r7Black = save("shop_stock", "shop_Wares_info", r7, "color", "黑", "size", "L", "stock", 0, "pic_address", "r7b.jpg");
        m5Blue = save("shop_stock", "shop_Wares_info", m5, "color", "蓝", "size", "S", "stock", 3, "pic_address", "m5.jpg");
    }

    /** The dealer as the shop tab hands it on in "dealeruserbean". */
    static DealerUserBean dealerBean() {
        return new Gson().fromJson(dealer.toJSONObject().toString(), DealerUserBean.class);
    }

    /** A cart line as WaresInfoActivity stores it: the ware with its chosen variant and count. */
    static WaresInfoBean entry(AVObject ware, AVObject variant, int count) {
        WaresInfoBean bean = new Gson().fromJson(ware.toJSONObject().toString(), WaresInfoBean.class);
        bean.chooseWaresInfoBean = new Gson().fromJson(variant.toJSONObject().toString(), ChooseWaresInfoBean.class);
        bean.shopingCarCount = count;
        return bean;
    }

    /** Starts the app, opens the shop tab and taps one of its entries, which starts the given screen. */
    static <T extends Activity> T fromShopTab(int entry, Class<T> screen) {
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rb_shop).performClick();
        settle();
        main.findViewById(entry).performClick();
        return next(main, screen);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the screen that the given one started last, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + screen.getSimpleName() + " started", intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return start(screen, intent);
    }

    /** Runs the main thread until the callbacks from the store, OkHttp and worker threads have come. */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            settle();
        }
        assertTrue("timed out", done.call());
    }

    static View root(Object screen) {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Dialog) screen).getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    /** The shown texts of an activity or dialog, after a layout pass, joined by "|". */
    static String texts(Object screen) {
        StringBuilder out = new StringBuilder();
        collect(root(screen), out, null, null);
        return out.toString();
    }

    /** Clicks the n-th (from 0) shown view whose text is the given one. */
    static void click(Object screen, String text, int n) {
        List<View> found = new ArrayList<>();
        collect(root(screen), new StringBuilder(), text, found);
        assertTrue("no \"" + text + "\" #" + n + " in " + texts(screen), found.size() > n);
        found.get(n).performClick();
        settle();
    }

    static void click(Object screen, String text) {
        click(screen, text, 0);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a view of the dialog shown last. */
    static void press(int id) {
        dialog().findViewById(id).performClick();
        settle();
    }

    /** Types into the InputDialog shown last and confirms. */
    static void input(String text) {
        ((EditText) dialog().findViewById(R.id.edt_input)).setText(text);
        press(R.id.btn_confirm);
    }

    private static void collect(View view, StringBuilder out, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            out.append(shown).append('|');
            if (shown.toString().equals(text)) {
                View clickable = view;
                while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                    clickable = (View) clickable.getParent();
                }
                found.add(clickable);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, text, found);
            }
        }
    }
}
