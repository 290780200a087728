/*
 * Covers the road-book screens: the user's list, the builder that turns map taps into nodes and a
 * route, the place search, and the detail and edit forms. Each test signs in as user 0 first. Rows
 * are stored and read back through the shared fixture helpers save and rows, so database
 * assertions see what the screens wrote. idle(0) follows each action whose effect the next
 * assertion reads.
 */
package com.ralnefen.ucccycling.roadbook.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.ralnefen.ucccycling.DiscoverFixtures.*;
import static com.ralnefen.ucccycling.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RoadBookTest {

    /**
     * Three nodes lie along one meridian, 0.01 degrees of latitude apart; the detail test expects
     * one marker per node and one polyline through them.
     */
    private static final String NODES = "[{\"latitude\":22.5,\"longitude\":114.0},{\"latitude\":22.51,\"longitude\":114.0},{\"latitude\":22.52,\"longitude\":114.0}]";

    /**
     * Holds the signed-in user, so rows can be saved under its object id.
     */
    private AVUser me;

    @Before
    public void setUp() {
        me = signIn(0);
    }

    @Test
    public void myRoadBooksAreListedAndDeletedByCql() {
        for (int i = 0; i < 2; i++) {
            // The distance is stored as 1500 and shown below as "1.50 km": metres printed as
            // kilometres with two decimals.
            save("MTTRoadbook", "userId", me.getObjectId(), "rbName", "路书" + i, "distance", 1500, "node", NODES, "path", NODES);
        }
        // This row belongs to another user id, so the list must hold only the two rows of me.
        save("MTTRoadbook", "userId", "other", "rbName", "别人的");
        RbManageActivity activity = Robolectric.buildActivity(RbManageActivity.class).setup().get();
        idle(0);
        RecyclerView list = showAll(activity.recyclerView);
        assertEquals(2, activity.adapter.getData().size());
        assertEquals("1.50 km", text(list.getChildAt(0), R.id.fattv_Distance));

        list.getChildAt(0).findViewById(R.id.fat_Delete).performClick();
        idle(0);
        assertEquals("删除成功", toast());
        assertEquals(1, activity.adapter.getData().size());
        // Three rows were saved and one deleted, so two remain: the other user's row and one of
        // mine.
        assertEquals(2, rows("MTTRoadbook").size());
        showAll(list).getChildAt(0).performClick();
        assertEquals(activity.adapter.getData().get(0).objectId,
                ((RoadBook) shadowOf(activity).getNextStartedActivity().getSerializableExtra("roadbook")).objectId);
    }

    /** The road-book builder, after a fix in Shenzhen at 22.5, 114.0. */
    private static RoadAddActivity builderInShenzhen() {
        // Fine location is granted before the activity is built, so it is already permitted when
        // the activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RoadAddActivity activity = Robolectric.buildActivity(RoadAddActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(114.0);
        Bundle extras = new Bundle();
        extras.putString("city", "深圳市");
        fix.setExtras(extras);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle(0);
        return activity;
    }

    @Test
    public void aNewRoadBookIsBuiltFromNodesPreviewedAndCompleted() {
        RoadAddActivity activity = builderInShenzhen();
        AMap map = activity.amapView.getMap();
        RecyclerView nodes = showAll(activity.recyclerView);
        // The first node is named after the fix, with six decimals and a suffix.
        assertEquals("22.500000,114.000000附近", text(nodes.getChildAt(0), R.id.fattv_Node));

        nodes.getChildAt(0).performClick();
        showAll(nodes).getChildAt(2).performClick();
        // The camera moves 0.01 degrees north of the fix; the distance checked below comes from
        // this step.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(22.51, 114.0), 18, 0, 0)));
        idle(0);
        for (int click = 0; click < 3; click++) {
            showAll(nodes).getChildAt(2).performClick();
        }
        assertEquals(2, map.getMapScreenMarkers().size());

        activity.btnPreView.performClick();
        idle(0);
        // Preview must draw one polyline and reveal the complete button.
        assertEquals(1, map.getPolylines().size());
        assertEquals(View.VISIBLE, activity.btnComplete.getVisibility());
        activity.btnComplete.performClick();
        ShadowActivity.IntentForResult complete = shadowOf(activity).getNextStartedActivityForResult();
        int distance = complete.intent.getIntExtra("distance", 0);
        // 0.01 degrees of latitude is about 1112 metres, hence the window of 1000 to 1200.
        assertTrue(distance > 1000 && distance < 1200);

        RoadCompleteActivity form = Robolectric.buildActivity(RoadCompleteActivity.class, complete.intent).setup().get();
        // A save with both fields empty must be refused with the prompt toast.
        form.clickSave();
        assertEquals("请输入路书名称与路书描述", toast());
        form.edtName.setText("海边");
        form.edtDesc.setText("沿海骑行");
        form.clickSave();
        idle(0);
        AVObject book = rows("MTTRoadbook").get(0);
        assertEquals("海边", book.getString("rbName"));
        assertEquals(distance, book.getInt("distance"));
        // The stored location is the first node at 22.5, not the later camera position.
        assertEquals(22.5, book.getAVGeoPoint("location").getLatitude(), 1e-9);
        assertTrue(book.getString("node").contains("22.51"));
        assertEquals(1006, shadowOf(form).getResultCode());
        // 1006 is the code the form returned; sending it back must make the builder finish.
        shadowOf(activity).receiveResult(complete.intent, 1006, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePlaceSearchTipsAndMarksTheListedPlacesInTheCity() {
        RoadAddActivity activity = builderInShenzhen();
        activity.actSearch.setText("公园");
        idle(0);
        ListAdapter tips = activity.actSearch.getAdapter();
        // The keyword gives two tips, and the second is checked by name; the search then marks two
        // places.
        assertEquals(2, tips.getCount());
        assertEquals("莲花山公园", tips.getItem(1));
        activity.findViewById(R.id.fat_Search).performClick();
        idle(0);
        assertEquals(2, activity.amapView.getMap().getMapScreenMarkers().size());

        activity.actSearch.setText("机场");
        activity.findViewById(R.id.fat_Search).performClick();
        idle(0);
        // A keyword with no results empties the tips and shows the not-found toast.
        assertEquals(0, activity.actSearch.getAdapter().getCount());
        assertEquals("对不起，没有搜索到相关数据！", toast());
    }

    @Test
    public void aRoadBookIsShownThenEditedAndDeleted() {
        // Only the owner and name are stored; the other fields reach the detail screen through the
        // RoadBook bean.
        AVObject saved = save("MTTRoadbook", "userId", me.getObjectId(), "rbName", "江边");
        RoadBook book = new RoadBook();
        book.objectId = saved.getObjectId();
        book.rbName = "江边";
        book.rbDesc = "平路";
        book.date = "2024-05-01";
        // The distance of 2500 shows as "2.50 km" by the same metres-to-kilometres rule as the
        // list.
        book.distance = 2500;
        book.node = NODES;
        book.path = NODES;
        RoadDetailActivity detail = Robolectric.buildActivity(RoadDetailActivity.class,
                new Intent().putExtra("roadbook", book)).setup().get();
        assertEquals("2.50 km", detail.fattvDistance.getText().toString());
        assertEquals("平路", detail.tvDesc.getText().toString());
        List<?> markers = detail.amapView.getMap().getMapScreenMarkers();
        assertEquals(3, markers.size());
        assertEquals(1, detail.amapView.getMap().getPolylines().size());

        detail.findViewById(R.id.fat_Edt).performClick();
        // The edit intent is kept and used twice: once to rename and once to delete.
        Intent edit = shadowOf(detail).getNextStartedActivity();
        RoadCompleteActivity form = Robolectric.buildActivity(RoadCompleteActivity.class, edit).setup().get();
        assertEquals("江边", form.edtName.getText().toString());
        form.edtName.setText("江边夜骑");
        form.clickSave();
        idle(0);
        assertEquals("江边夜骑", rows("MTTRoadbook").get(0).getString("rbName"));
        assertEquals(1006, shadowOf(form).getResultCode());

        RoadCompleteActivity again = Robolectric.buildActivity(RoadCompleteActivity.class, edit).setup().get();
        again.clickDelete();
        idle(0);
        // Deletion goes through a confirmation dialog, whose confirm button is tapped here.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        idle(0);
        assertEquals("删除成功", toast());
        assertEquals(0, rows("MTTRoadbook").size());
    }
}
