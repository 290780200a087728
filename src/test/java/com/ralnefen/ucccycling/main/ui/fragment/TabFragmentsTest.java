/*
 * Opens one bottom tab of MainActivity per test and checks what the tab shows for data seeded with
 * Fixtures.save, and which intents its views start. A user is signed in through TestUser before
 * openTab builds the activity, so the tab's queries run as that user. openTab stores the notice
 * flag, so the first started intent comes from the tab's own views. Fixtures.opened and click
 * drive those views, and hasBadge looks for a visible update dot next to a view.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.discover.ui.RankingListActivity;
import com.ralnefen.ucccycling.login.ui.LoginActivity;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.more.ui.AboutFunsRide;
import com.ralnefen.ucccycling.more.ui.ButtonControlActivity;
import com.ralnefen.ucccycling.more.ui.SpeechActivity;
import com.ralnefen.ucccycling.more.ui.UserFeedbackActivity;
import com.ralnefen.ucccycling.more.ui.WebShowLongImgActivity;
import com.ralnefen.ucccycling.news.ui.NewsActivity;
import com.ralnefen.ucccycling.news.ui.NewsItemActivity;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.ui.ActivitiesDetailActivity;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.ui.AddStockActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import q.rorbin.badgeview.QBadgeView;

import static com.ralnefen.ucccycling.Fixtures.click;
import static com.ralnefen.ucccycling.Fixtures.opened;
import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabFragmentsTest {

    /**
     * Set by openTab and read by every assertion after it.
     */
    private MainActivity activity;

    private void openTab(int tab) {
        // Keeps the notice screen from opening at start, so the intent queue holds only what the
        // tab's views start.
        SPUtil.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks the tab's radio button, then drains the looper so the fragment is shown and its
        // queries finish before assertions.
        activity.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AVFile file(String name) {
        // An AVFile made from a name and a URL with empty metadata, so fixtures can point at an
        // image without a local file.
        return new AVFile(name, "http://files.example/" + name, new HashMap<String, Object>());
    }

    @Test
    public void brandTabShowsTheLatestNewsAndTheHotBikes() throws Exception {
        TestUser.signIn(0);
        Fixtures.save("TopNews", "title", "新品发布", "cover", "/news/1.jpg", "linkurl", "http://www.brand.example/news/1");
        Fixtures.save("TopProduct", "title", "CAAD12", "cover", "http://img.example/caad12.jpg", "linktoMobile", "http://www.brand.example/caad12");
        openTab(R.id.rb_brand);

        assertEquals("新品发布", text(activity, R.id.tv_BrandInformationTitle));
        assertEquals("http://www.brand.example/news/1", opened(activity, R.id.riv_BrandInformation).getStringExtra("url"));
        // The Banner's first child is its ViewPager, and the first page is clicked to open the hot
        // bike.
        ViewPager pages = (ViewPager) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        click(pages.getChildAt(0));
        Intent bike = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), bike.getComponent().getClassName());
        assertEquals("http://www.brand.example/caad12", bike.getStringExtra("url"));
    }

    @Test
    public void shopTabShowsTheDealersStoreAndOpensItsScreens() throws Exception {
        AVUser dealer = TestUser.signIn(1);
        // The store is linked to the dealer by userId, and the dealer record by login_name equal
        // to the dealer's username.
        Fixtures.save("NearbyStore", "userId", dealer.getObjectId(), "name", "UCC 福田店", "phoneNumber", "0755-1234",
                "location", new AVGeoPoint(22.54, 114.06));
        Fixtures.save("shop_CUser", "login_name", dealer.getUsername(), "cusername", "张三");
        openTab(R.id.rb_shop);

        assertEquals("UCC 福田店", text(activity, R.id.fattv_StoreName));
        assertEquals("0755-1234", text(activity, R.id.fattv_OwnerPhone));
        Intent addStock = opened(activity, R.id.llAddStock);
        assertEquals(AddStockActivity.class.getName(), addStock.getComponent().getClassName());
        // The dealer record has to arrive in the AddStock intent as a serialized DealerUserBean
        // carrying cusername.
        assertEquals("张三", ((DealerUserBean) addStock.getSerializableExtra("dealeruserbean")).cusername);
        Intent news = opened(activity, R.id.llShopUcc);
        assertEquals(NewsItemActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("DealerNews", news.getStringExtra("type"));
    }

    @Test
    public void discoverTabShowsHotEventRouteAndTheRidersRanks() throws Exception {
        AVUser user = TestUser.signIn(0);
        Fixtures.save("BrandActivity", "title", "周末骑行", "titleImage", file("event.jpg"), "startTime", "2018-03-10 08:00:00");
        Fixtures.save("RecommendRoute", "title", "环湖", "titleImage", file("route.jpg"), "routeImage", file("map.jpg"));
        // Expected ranks: totals of 80, 50 and 30 put the rider second. The later month's rows, 20
        // against 10, put the rider first. The later week's rows, 8 against 5, put the rider
        // second. For those ranks the February 40 and the earlier week's 9 must not count.
        Fixtures.save("MTTMileageList", "userId", user.getObjectId(), "totalMileage", 50.0,
                "month", "2018-03-01", "monthMileage", 20.0, "week", "2018-02-26", "weekMileage", 5.0);
        Fixtures.save("MTTMileageList", "userId", "other", "totalMileage", 80.0,
                "month", "2018-03-01", "monthMileage", 10.0, "week", "2018-02-26", "weekMileage", 8.0);
        Fixtures.save("MTTMileageList", "userId", "earlier", "totalMileage", 30.0,
                "month", "2018-02-01", "monthMileage", 40.0, "week", "2018-02-19", "weekMileage", 9.0);
        openTab(R.id.rb_discover);

        assertEquals("2", text(activity, R.id.fattv_Total));
        assertEquals("1", text(activity, R.id.fattv_Month));
        assertEquals("2", text(activity, R.id.fattv_Week));
        Intent ranks = opened(activity, R.id.ll_Weeklist);
        assertEquals(RankingListActivity.class.getName(), ranks.getComponent().getClassName());
        // The week row opens the ranking list at index 2 and carries the rider's week rank as a
        // string.
        assertEquals(2, ranks.getIntExtra("index", -1));
        assertEquals("2", ranks.getStringExtra("weekList"));
        Intent event = opened(activity, R.id.riv_HotActivity);
        assertEquals(ActivitiesDetailActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("周末骑行", ((Activities) event.getSerializableExtra("activities")).title);
    }

    @Test
    public void moreTabCountsTheRidersThingsAndRefusesAWrongCoupon() throws Exception {
        AVUser user = TestUser.signIn(0);
        Fixtures.save("BicycleUser", "owner", user);
        // Favorites of type 1 and type 2 are counted together, giving "2"; the one warranty card
        // gives a card-bag count of "1".
        Fixtures.save("Favorite", "user", user, "type", 1);
        Fixtures.save("Favorite", "user", user, "type", 2);
        Fixtures.save("warranty_card", "user_id", user);
        // Same as the app's "1.0", so no update dot.
        Fixtures.save("APPCheckVersion", "version", "1.0.0");
        openTab(R.id.rb_more);

        assertEquals("骑手", text(activity, R.id.fattv_UserName));
        assertEquals("1", text(activity, R.id.fattv_BicycleNumber));
        assertEquals("2", text(activity, R.id.fattv_FavoriteNumber));
        assertEquals("1", text(activity, R.id.fattvCardBagNumber));
        assertFalse(hasBadge(activity.findViewById(R.id.fattv_AboutFunsRide)));

        click(activity.findViewById(R.id.llMoreCoupon));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_input)).setText("WRONG-CODE");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals("校验失败，优惠码不存在", ShadowToast.getTextOfLatestToast());
        // A refused code must leave the role at 0 and the shop tab hidden.
        assertEquals(0, AVUser.getCurrentUser().getInt("role"));
        assertEquals(View.GONE, activity.findViewById(R.id.rb_shop).getVisibility());
    }

    @Test
    public void theBackendAsTheAppInitialisesItOpensHomeAndMore() throws Exception {
        // A new process: an empty store that the app's start initialises, then a rider signs in.
        AVOSCloud.reset();
        // Initialises the store the way the app does, then signs in through third-party auth data,
        // without TestUser or any seeded objects.
        AVOSCloud.initialize(RuntimeEnvironment.getApplication(), "com.ralnefen.ucccycling", "");
        AVUser.loginWithAuthData(new AVUser.AVThirdPartyUserAuth("token", "0", "weixin", "rider"), null);
        openTab(R.id.rb_more);

        File style = new File(Environment.getExternalStorageDirectory(), "mapstylejson.json");
        // The map style file is expected on external storage with the content "[]", and with no
        // version row seeded no update dot is expected.
        assertEquals("[]", new String(Files.readAllBytes(style.toPath()), "UTF-8"));
        assertFalse(hasBadge(activity.findViewById(R.id.fattv_AboutFunsRide)));
    }

    @Test
    public void moreTabRowsOpenTheirScreens() throws Exception {
        TestUser.signIn(0);
        Fixtures.save("APPCheckVersion", "version", "1.0");
        openTab(R.id.rb_more);
        // Drops intents started while the tab opened, so each row check below reads only the
        // intent from its own row.
        shadowOf(activity).clearNextStartedActivities();

        assertEquals(SpeechActivity.class.getName(), opened(activity, R.id.rlMoreSpeech).getComponent().getClassName());
        assertEquals(ButtonControlActivity.class.getName(), opened(activity, R.id.rlMoreButton).getComponent().getClassName());
        assertEquals(AboutFunsRide.class.getName(), opened(activity, R.id.rl_AboutFunsRide).getComponent().getClassName());
        assertEquals(UserFeedbackActivity.class.getName(), opened(activity, R.id.llMoreFeedback).getComponent().getClassName());
        Intent ucc = opened(activity, R.id.llMoreUcc);
        assertEquals(NewsActivity.class.getName(), ucc.getComponent().getClassName());
        assertEquals("http://www.bike-dealer.example/m/dealer", ucc.getStringExtra("url"));
        // The defaults passed to each getter are the opposite of the expected value, so a missing
        // extra fails the assertion instead of passing by default.
        Intent notice = opened(activity, R.id.rl_UseOfKnowledge);
        assertEquals(WebShowLongImgActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(0, notice.getIntExtra("type", -1));
        assertFalse(notice.getBooleanExtra("isBack", true));
        assertTrue(notice.getBooleanExtra("isButton", false));
        // The contact screen reuses WebShowLongImgActivity with type 1, showing back and no
        // button, the reverse of the notice.
        Intent contact = opened(activity, R.id.ll_ContactUs);
        assertEquals(WebShowLongImgActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(1, contact.getIntExtra("type", -1));
        assertTrue(contact.getBooleanExtra("isBack", false));
        assertFalse(contact.getBooleanExtra("isButton", true));
    }

    @Test
    public void logoutLeavesNoUserAndOpensLogin() throws Exception {
        TestUser.signIn(0);
        Fixtures.save("APPCheckVersion", "version", "1.0");
        openTab(R.id.rb_more);

        // Logout asks for confirmation first, so the dialog's confirm button has to be clicked as
        // well.
        click(activity.findViewById(R.id.rlMoreLogout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        // Afterwards there is no current user, the main activity finishes, and login is the next
        // activity.
        assertNull(AVUser.getCurrentUser());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches the target's siblings for a visible QBadgeView; the parent is cast to ViewGroup, so
     * a target whose parent is not one throws.
     */
    private static boolean hasBadge(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof QBadgeView && parent.getChildAt(i).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }
}
