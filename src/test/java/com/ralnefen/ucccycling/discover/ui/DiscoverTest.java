/*
 * Robolectric tests of the discover screens (events, recommended routes with their detail page,
 * mileage ranking) and of the entries on the main screen's discover and more tabs. Rows are seeded
 * with the save and event helpers before an activity is built; idle lets background loads finish,
 * and showAll lays out every list row so children can be read by index. Assertions cover adapter
 * data order and counts, the text in row views, rows written back to the store and the intents
 * that clicks start.
 */
package com.ralnefen.ucccycling.discover.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.cardbag.CardBagActivity;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.more.ui.ScanActivity;
import com.ralnefen.ucccycling.roadbook.ui.RbManageActivity;
import com.ralnefen.ucccycling.shop.ui.ActivitiesDetailActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ralnefen.ucccycling.DiscoverFixtures.*;
import static com.ralnefen.ucccycling.Fixtures.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private AVUser me;

    @Before
    public void setUp() {
        // Signs in a user before every test; the ranking test puts this user on the list.
        me = signIn(0);
    }

    @Test
    public void eventsListOfficialOnesFirstThenPagesTheOthers() {
        // Three official events with later start dates, March being the newest.
        for (int i = 1; i <= 3; i++) {
            event(0, "官方" + i, "2030-0" + i + "-01 08:00:00", "2030-12-31 08:00:00");
        }
        // One past official event and one past brand event; only the official one remains in the
        // list.
        event(0, "往届", "2020-01-01 08:00:00", "2020-01-02 08:00:00");
        event(1, "旧品牌活动", "2020-01-01 08:00:00", "2020-01-02 08:00:00");
        // Twelve brand events, with start days 10 to 21, all still running.
        for (int i = 10; i < 22; i++) {
            event(1, "品牌" + i, "2029-01-" + i + " 08:00:00", "2030-12-31 08:00:00");
        }
        ActivitiesActivity activity = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        idle(0);
        RecyclerView list = showAll(activity.recyclerView);

        // Seventeen events were seeded and the past brand event is left out, so 3 official + 1
        // past official + 12 brand = 16.
        assertEquals(16, activity.activitiesAdapter.getData().size());
        // Official events are ordered newest start first, so the March event leads.
        assertEquals("官方3", activity.activitiesAdapter.getData().get(0).title);
        assertEquals("2030-03-01 08:00:00", text(list.getChildAt(0), R.id.fattv_Time));
        // The fourth row is the past official event, which shows an ended label instead of its
        // time.
        assertEquals("活动已结束", text(list.getChildAt(3), R.id.fattv_Time));
        assertEquals(View.VISIBLE, list.getChildAt(3).findViewById(R.id.iv_GuanIcon).getVisibility());
        // The official icon shows on the fourth row and is hidden on the fifth, the first brand
        // event.
        assertEquals(View.INVISIBLE, list.getChildAt(4).findViewById(R.id.iv_GuanIcon).getVisibility());
        // Brand events also run newest start first, so the day-21 event comes right after the
        // official ones.
        assertEquals("品牌21", activity.activitiesAdapter.getData().get(4).title);
        list.getChildAt(0).performClick();
        assertEquals(ActivitiesDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routesArePagedAndARouteIsLovedAndDownloadedOnce() {
        // Eleven routes with distinct titles and the same data, so they differ only by title.
        for (int i = 0; i < 11; i++) {
            save("RecommendRoute", "title", "路线" + i, "titleImage", file(), "routeImage", file(),
                    "distance", 12.5, "difficulty", 3.5, "sight", 2, "desc", "沿江骑行", "node", "[]", "path", "[]");
        }
        RecomRouteActivity routes = Robolectric.buildActivity(RecomRouteActivity.class).setup().get();
        idle(0);
        RecyclerView list = showAll(routes.recyclerView);
        assertEquals(11, routes.recomRouteAdapter.getData().size());
        Set<String> titles = new HashSet<>();
        for (RecomRoute route : routes.recomRouteAdapter.getData()) {
            titles.add(route.title);
        }
        // A set of titles as large as the list shows that paging loaded no route twice.
        assertEquals(11, titles.size());
        assertEquals("12.5公里", text(list.getChildAt(0), R.id.tvRouteMileage));
        // A difficulty of 3.5 is drawn as four children in the difficulty row.
        assertEquals(4, ((LinearLayout) list.getChildAt(0).findViewById(R.id.llRouteDifficulty)).getChildCount());
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(routes).getNextStartedActivity();

        RouteDetailActivity activity = Robolectric.buildActivity(RouteDetailActivity.class, detail).setup().get();
        idle(0);
        assertEquals("沿江骑行", ((TextView) activity.expandedDesc.getChildAt(0)).getText().toString());
        // Favoriting toggles: the first click adds a Favorite row and the filled icon, the second
        // removes the row.
        activity.clickFavorite();
        idle(0);
        assertEquals(1, rows("Favorite").size());
        assertEquals(activity.getString(R.string.fa_icon_love2), activity.fattvFavorite.getText().toString());
        activity.clickFavorite();
        idle(0);
        assertEquals(0, rows("Favorite").size());

        activity.clickDownload();
        idle(0);
        assertEquals("路书已下载至您的路书当中", toast());
        // A second download finds the route already in the user's road books and adds nothing, so
        // only one row exists.
        activity.clickDownload();
        idle(0);
        assertEquals("该路书已在您的路书中存在", toast());
        List<AVObject> books = rows("MTTRoadbook");
        assertEquals(1, books.size());
        // The route's 12.5 km is stored in the road book as 12500, that is, in metres.
        assertEquals(12500, books.get(0).getInt("distance"));
        // The road book keeps the objectId of the route that was passed to the detail screen.
        assertEquals(((RecomRoute) detail.getSerializableExtra("data")).objectId, books.get(0).getString("RecommendRouteId"));
    }

    @Test
    public void aRouteWithoutImagesIsStillListed() {
        // A route with only a title still loads; the adapter keeps a null titleImage.
        save("RecommendRoute", "title", "无图路线");
        RecomRouteActivity routes = Robolectric.buildActivity(RecomRouteActivity.class).setup().get();
        idle(0);

        assertEquals(1, routes.recomRouteAdapter.getData().size());
        assertEquals(null, routes.recomRouteAdapter.getData().get(0).titleImage);
    }

    @Test
    public void rankingShowsTheMileageListOfTheChosenPeriod() {
        // Gives the signed-in user the nickname the header must show.
        me.put("nickname", "我");
        me.saveInBackground();
        String today = TimeUtil.getDateToStringDate(System.currentTimeMillis());
        save("MTTRecord", "userId", me.getObjectId(), "mileage", 12.5, "endDate", today);
        save("MTTRecord", "userId", save("_User", "nickname", "阿强").getObjectId(), "mileage", 30.0, "endDate", today);
        // This record's end date is far in the past, so it counts toward the total list but not
        // the monthly one.
        save("MTTRecord", "userId", save("_User", "nickname", "老王").getObjectId(), "mileage", 99.0, "endDate", "2000-01-01");
        RankingListActivity activity = Robolectric.buildActivity(RankingListActivity.class,
                new Intent().putExtra("index", 1).putExtra("monthList", "第2名").putExtra("totalList", "第3名")).setup().get();
        idle(0);
        RecyclerView list = showAll(activity.recyclerView);

        View header = list.getChildAt(0);
        assertEquals("月里程排名", text(header, R.id.tv_RankUnit));
        assertEquals("第2名", text(header, R.id.tv_Rank));
        assertEquals("我", text(header, R.id.tv_NickName));
        assertEquals("12.5", text(header, R.id.tv_Mileage));
        // Only the two records from today count for the month, and 30.0 outranks 12.5, so the
        // other rider is first with "01".
        assertEquals(2, activity.rankingListAdapter.getData().size());
        assertEquals("阿强", text(list.getChildAt(1), R.id.tv_NickName));
        assertEquals("01", text(list.getChildAt(1), R.id.tv_Rank));

        // Switching to the total tab reloads the list, which then holds all three riders, with
        // 99.0 km first.
        activity.rbTotal.setChecked(true);
        idle(0);
        // The reloaded rows have to be laid out again before the header can be read by index.
        showAll(list);
        assertEquals(3, activity.rankingListAdapter.getData().size());
        assertEquals("老王", activity.rankingListAdapter.getData().get(0).nickname);
        assertEquals("总里程排名", text(list.getChildAt(0), R.id.tv_RankUnit));
    }

    @Test
    public void theDiscoverAndMoreTabsOpenTheseScreens() throws Exception {
        TestUser.signIn(0);
        // A route with images gives the discover tab a hot route to open.
        Fixtures.save("RecommendRoute", "title", "环湖", "titleImage", file(), "routeImage", file());
        Fixtures.save("APPCheckVersion", "version", "1.0.0");
        SPUtil.saveBoolean(RuntimeEnvironment.getApplication(), "lock_useofknowledge", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_discover));
        assertEquals(ActivitiesActivity.class.getName(), opened(main, R.id.rl_ActivitiesCenter).getComponent().getClassName());
        assertEquals(RecomRouteActivity.class.getName(), opened(main, R.id.rl_RouteCenter).getComponent().getClassName());
        // The hot route image opens the detail page with that route passed as the data extra.
        assertEquals("环湖", ((RecomRoute) opened(main, R.id.riv_HotRoute).getSerializableExtra("data")).title);
        assertEquals(RankingListActivity.class.getName(), opened(main, R.id.ll_Totallist).getComponent().getClassName());

        click(main.findViewById(R.id.rb_more));
        assertEquals(CardBagActivity.class.getName(), opened(main, R.id.rlCardBag).getComponent().getClassName());
        assertEquals(RbManageActivity.class.getName(), opened(main, R.id.rlMoreRoadbook).getComponent().getClassName());
        Intent scan = opened(main, R.id.llMoreSqScan);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan entry tells ScanActivity it was opened from MoreFragment.
        assertEquals("MoreFragment", scan.getStringExtra("activity"));
    }

    /**
     * Event rows share the deadline with the end time, so a test only has to pick the two dates.
     */
    private static void event(int type, String title, String start, String end) {
        save("BrandActivity", "type", type, "title", title, "titleImage", file(), "startTime", start,
                "endTime", end, "deadline", end);
    }

    private static AVFile file() {
        // A file with a local URL gives events and routes an image field.
        return new AVFile("t.png", "file:///t.png", null);
    }
}
