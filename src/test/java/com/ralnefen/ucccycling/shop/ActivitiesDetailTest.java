/*
 * Follows one event's detail screen from three entry points: the shop's event list, the favourites
 * list and the discover tab's hot activity. The main test favourites and unfavourites the event,
 * then joins, cancels and rejoins under a limit of one. It then switches to a rider, who must see
 * the event full. The helper sets up a five-place event for a rider without an avatar. In both
 * cases the route is stored in path and node as a two-point JSON list, which the detail map draws
 * as one polyline.
 */
package com.ralnefen.ucccycling.shop;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.more.ui.FavoriteActivity;
import com.ralnefen.ucccycling.shop.ui.ActivitiesDetailActivity;
import com.ralnefen.ucccycling.shop.ui.ActivitiesManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.ralnefen.ucccycling.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Activity detail (from the shop's list, the favourites and the discover tab), favourite,
 *  join and cancel up to the limit. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesDetailTest {

    @Test
    public void detailFromEachStartFavouritesAndJoinsUpToTheLimit() throws Exception {
        AVOSCloud.reset();
        Shop.login("dealer", 1);
        // The last argument appears as the limit in the apply counter: 1 gives "0/1" here, and 5
        // gives "1/5" below.
        AVObject row = Shop.activity("环湖骑行", "2099-06-01 08:00", 1);
        String route = "[{\"latitude\":30.5,\"longitude\":114.3},{\"latitude\":30.6,\"longitude\":114.4}]";
        row.put("path", route);
        row.put("node", route);
        // The row is saved again after adding the route, so the detail screens can read path and
        // node.
        row.saveInBackground();
        ActivitiesManageActivity list = Shop.open(Shop.fromTab(R.id.rb_shop, R.id.llShopEvent));
        Shop.layout(list);
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();

        ActivitiesDetailActivity detail = Shop.open(shadowOf(list).getNextStartedActivity());
        assertEquals("环湖骑行", text(detail, R.id.fattv_Title));
        // Ten attribute rows are expected for this event.
        assertEquals(10, detail.<LinearLayout>findViewById(R.id.ll_Attribute).getChildCount());
        assertEquals(1, ((MapView) detail.findViewById(R.id.amapViewRoadBook)).getMap().getPolylines().size());
        assertEquals("0/1", text(detail, R.id.tv_ApplyNumber));
        Shop.click(detail, R.id.fat_Favorite);
        // A filled heart marks the event as a favourite, and an outline marks it as not.
        assertEquals("♥", text(detail, R.id.fat_Favorite));

        FavoriteActivity favourites = Shop.open(Shop.fromTab(R.id.rb_more, R.id.rlMoreFavorite));
        Shop.layout(favourites);
        ((RecyclerView) favourites.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        detail = Shop.open(shadowOf(favourites).getNextStartedActivity());
        // The favourite set from the shop list must show again when the event is opened from
        // favourites.
        assertEquals("♥", text(detail, R.id.fat_Favorite));
        Shop.click(detail, R.id.fat_Favorite);
        assertEquals("♡", text(detail, R.id.fat_Favorite));
        // Unfavouriting must leave no Favorite row at all.
        assertEquals(0, new AVQuery<AVObject>("Favorite").find().size());

        Shop.click(detail, R.id.tv_Join);
        assertEquals("1/1", text(detail, R.id.tv_ApplyNumber));
        assertEquals("取消报名", text(detail, R.id.tv_Join));
        // A second tap cancels, bringing the count back to zero and the label back to join.
        Shop.click(detail, R.id.tv_Join);
        assertEquals("0/1", text(detail, R.id.tv_ApplyNumber));
        assertEquals("立即报名", text(detail, R.id.tv_Join));
        // The dealer rejoins so the single place is taken when the rider arrives.
        Shop.click(detail, R.id.tv_Join);

        Shop.login("rider", 0);
        ActivitiesDetailActivity other = Shop.open(Shop.fromTab(R.id.rb_discover, R.id.riv_HotActivity));
        assertEquals("人员已满", text(other, R.id.tv_Join));
        assertFalse(other.findViewById(R.id.tv_Join).isEnabled());
        // Join, cancel and rejoin must leave exactly one registration row.
        assertEquals(1, new AVQuery<AVObject>("BrandActivityRegistration").find().size());
    }

    /** A rider with no avatar (as a phone sign-up who picks no photo) opens a routed activity from the discover tab. */
    private static ActivitiesDetailActivity detailWithNoAvatar() throws Exception {
        TestUser.signIn(0);
        AVObject row = Shop.activity("环湖骑行", "2099-06-01 08:00", 5);
        String route = "[{\"latitude\":30.5,\"longitude\":114.3},{\"latitude\":30.6,\"longitude\":114.4}]";
        row.put("path", route);
        row.put("node", route);
        row.saveInBackground();
        return Shop.open(Shop.fromTab(R.id.rb_discover, R.id.riv_HotActivity));
    }

    @Test
    public void aRiderWithNoAvatarJoins() throws Exception {
        ActivitiesDetailActivity detail = detailWithNoAvatar();
        Shop.click(detail, R.id.tv_Join);
        assertEquals("1/5", text(detail, R.id.tv_ApplyNumber));
        // The registration's icon field stays unset when the rider has no avatar.
        assertNull(new AVQuery<AVObject>("BrandActivityRegistration").find().get(0).get("icon"));
    }

    @Test
    public void theRoadBookMapDoesNotDrag() throws Exception {
        MapView roadBook = detailWithNoAvatar().findViewById(R.id.amapViewRoadBook);
        // Records both ongoing and finished camera changes, so any movement at all is caught.
        final List<CameraPosition> moves = new ArrayList<>();
        roadBook.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
                moves.add(position);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                moves.add(position);
            }
        });
        View surface = roadBook.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // This is the same 200-pixel leftward drag that moves the place picker's map; here the
        // route map must report no camera change.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 500, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 500, 0));
        assertEquals(0, moves.size());
    }
}
