/*
 * Robolectric tests for a dealer's store record (NearbyStore) and for riders joining that store.
 * The first test submits the store form empty, then filled in, then reopens it and edits it,
 * checking that one row is updated. The second test seeds a store and 21 old Member rows, has a
 * rider join twice through a scanned code, and then checks the dealer's clientele screen across a
 * pause and resume. Set-up resets the backend and logs in as the dealer.
 */
package com.ralnefen.ucccycling.shop;


import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.DiscoverFixtures;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.more.ui.ScanActivity;
import com.ralnefen.ucccycling.shop.bean.ClienteleUser;
import com.ralnefen.ucccycling.shop.ui.ClienteleActivity;
import com.ralnefen.ucccycling.shop.ui.DealerActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store certification and edit, join a dealer's store, clientele. */
@RunWith(RobolectricTestRunner.class)
public class DealerTest {

    /**
     * Kept so tests can check the saved userId and point Member rows at this user.
     */
    private AVUser dealer;

    @Before
    public void dealer() throws Exception {
        AVOSCloud.reset();
        dealer = Shop.login("dealer", 1);
    }

    @Test
    public void certifyTheStoreThenEditIt() throws Exception {
        DealerActivity form = Shop.open(Shop.fromTab(R.id.rb_shop, R.id.rlShopParent));
        // With no store saved yet, opening the form shows a toast instead of filled fields.
        assertEquals("用户还未认证过店铺信息", ShadowToast.getTextOfLatestToast());
        Shop.click(form, R.id.btn_Confirm);
        // Confirming with every field empty stops at the first missing field, the store name, so
        // nothing is saved yet.
        assertEquals("请输入店名", ShadowToast.getTextOfLatestToast());
        Shop.click(form, R.id.ll_StoreName);
        DiscoverFixtures.answer("光谷");
        // Address, coordinates, area code, province and city arrive together from the presenter,
        // as a map pick would deliver them.
        form.presenter.setAddress("光谷广场", new LatLng(30.5, 114.4), "027", "湖北省", "武汉市");
        form.presenter.setOwnerPhone("13800000000");
        Shop.click(form, R.id.ll_OwnerName);
        DiscoverFixtures.answer("王");
        Shop.click(form, R.id.btn_Confirm);
        // Finishing only after a valid confirm shows that the save succeeded.
        assertTrue(form.isFinishing());

        DealerActivity edit = Shop.open(Shop.fromTab(R.id.rb_shop, R.id.rlShopParent));
        // The name was entered as "光谷" but is shown with a fixed prefix and suffix, so the saved
        // name wraps the entered text.
        assertEquals("UCC运动自行车光谷店", text(edit, R.id.fattv_StoreName));
        Shop.click(edit, R.id.ll_OwnerName);
        DiscoverFixtures.answer("李");
        Shop.click(edit, R.id.btn_Confirm);
        List<AVObject> stores = new AVQuery<AVObject>("NearbyStore").find();
        // A single row, with the new owner and the old name and city, means the edit updated the
        // certified row instead of adding one.
        assertEquals(1, stores.size());
        assertEquals("李", stores.get(0).getString("owner"));
        assertEquals("UCC运动自行车光谷店", stores.get(0).getString("name"));
        assertEquals("武汉市", stores.get(0).getString("city"));
        assertEquals(dealer.getObjectId(), stores.get(0).getString("userId"));
    }

    @Test
    public void aRiderJoinsByTheScannedCodeOnceAndTheDealerSeesTheClientele() throws Exception {
        // The store is saved directly under the dealer's id, which is what the scanned code refers
        // to.
        AVObject store = new AVObject("NearbyStore");
        store.put("userId", dealer.getObjectId());
        store.put("name", "UCC运动自行车光谷店");
        store.put("location", new AVGeoPoint(30.5, 114.4));
        store.saveInBackground();
        // These 21 members carry a date in 2000, so after the rider joins the total is 22 but this
        // month's count is only 1.
        for (int i = 0; i < 21; i++) {
            AVObject member = new AVObject("Member");
            member.put("dealer", dealer);
            member.put("nickname", "m" + i);
            member.put("date", "2000-01-01");
            member.saveInBackground();
        }

        Shop.login("rider", 0);
        // The rider joins twice. The second confirm must only toast, which the count of 22 (21 +
        // 1) checks.
        for (int i = 0; i < 2; i++) {
            ScanActivity scan = Shop.open(Shop.fromTab(R.id.rb_more, R.id.llMoreSqScan));
            // Delivers "UCC:" plus the dealer's objectId as the scan result.
            CaptureFragment.show("UCC:" + dealer.getObjectId());
            // Lets the scan screen handle the result and start the store screen.
            Fixtures.idle(0);
            DealerActivity shop = Shop.open(shadowOf(scan).getNextStartedActivity());
            // For a rider, the confirm button offers to join instead of saving.
            assertEquals("确定加入", text(shop, R.id.btn_Confirm));
            assertEquals("UCC运动自行车光谷店", text(shop, R.id.fattv_StoreName));
            Shop.click(shop, R.id.btn_Confirm);
        }
        assertEquals("您已加入该店铺", ShadowToast.getTextOfLatestToast());
        assertEquals(22, new AVQuery<AVObject>("Member").find().size());

        Shop.login("dealer", 1);
        ActivityController<ClienteleActivity> clientele = Robolectric.buildActivity(ClienteleActivity.class,
                Shop.fromTab(R.id.rb_shop, R.id.llShopCustomer)).setup();
        // Two passes with a pause and resume in between check that reloading replaces the list: 22
        // rows, 22 distinct nicknames, and the rider first both times.
        for (int pass = 0; pass < 2; pass++) {
            Shop.layout(clientele.get());
            assertEquals("22", text(clientele.get(), R.id.tv_TotalCount));
            assertEquals("1", text(clientele.get(), R.id.tv_MonthCount));
            List<ClienteleUser> rows = clientele.get().adapter.getData();
            Set<String> names = new HashSet<>();
            for (ClienteleUser row : rows) {
                names.add(row.nickname);
            }
            assertEquals(22, rows.size());
            assertEquals(22, names.size());
            assertEquals("rider", rows.get(0).nickname);
            clientele.pause().resume();
        }
    }
}
