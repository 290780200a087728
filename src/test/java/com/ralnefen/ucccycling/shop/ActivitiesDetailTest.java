package com.ralnefen.ucccycling.shop;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.amap.api.maps.MapView;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.more.ui.FavoriteActivity;
import com.ralnefen.ucccycling.shop.ui.ActivitiesDetailActivity;
import com.ralnefen.ucccycling.shop.ui.ActivitiesManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** E6 activity detail (from the shop's list, the favourites and the discover tab), E7 favourite,
 *  E8 join and cancel up to the limit. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesDetailTest {

    @Test
    public void detailFromEachStartFavouritesAndJoinsUpToTheLimit() throws Exception {
        AVOSCloud.reset();
        Shop.login("dealer", 1);
        AVObject row = Shop.activity("环湖骑行", "2099-06-01 08:00", 1);
        String route = "[{\"latitude\":30.5,\"longitude\":114.3},{\"latitude\":30.6,\"longitude\":114.4}]";
        row.put("path", route);
        row.put("node", route);
        row.saveInBackground();
        ActivitiesManageActivity list = Shop.open(Shop.fromTab(R.id.rb_shop, R.id.llShopEvent));
        Shop.layout(list);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();

        ActivitiesDetailActivity detail = Shop.open(shadowOf(list).getNextStartedActivity());
        assertEquals("环湖骑行", text(detail, R.id.fattv_Title));
        assertEquals(10, detail.<LinearLayout>findViewById(R.id.ll_Attribute).getChildCount());
        assertEquals(1, ((MapView) detail.findViewById(R.id.amapViewRoadBook)).getMap().getPolylines().size());
        assertEquals("0/1", text(detail, R.id.tv_ApplyNumber));
        Shop.click(detail, R.id.fat_Favorite);
        assertEquals("♥", text(detail, R.id.fat_Favorite));

        FavoriteActivity favourites = Shop.open(Shop.fromTab(R.id.rb_more, R.id.rlMoreFavorite));
        Shop.layout(favourites);
        ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        detail = Shop.open(shadowOf(favourites).getNextStartedActivity());
        assertEquals("♥", text(detail, R.id.fat_Favorite));
        Shop.click(detail, R.id.fat_Favorite);
        assertEquals("♡", text(detail, R.id.fat_Favorite));
        assertEquals(0, new AVQuery<AVObject>("Favorite").find().size());

        Shop.click(detail, R.id.tv_Join);
        assertEquals("1/1", text(detail, R.id.tv_ApplyNumber));
        assertEquals("取消报名", text(detail, R.id.tv_Join));
        Shop.click(detail, R.id.tv_Join);
        assertEquals("0/1", text(detail, R.id.tv_ApplyNumber));
        assertEquals("立即报名", text(detail, R.id.tv_Join));
        Shop.click(detail, R.id.tv_Join);

        Shop.login("rider", 0);
        ActivitiesDetailActivity other = Shop.open(Shop.fromTab(R.id.rb_discover, R.id.riv_HotActivity));
        assertEquals("人员已满", text(other, R.id.tv_Join));
        assertFalse(other.findViewById(R.id.tv_Join).isEnabled());
        assertEquals(1, new AVQuery<AVObject>("BrandActivityRegistration").find().size());
    }
}
