/*
 * Supplies the discover screen from LeanCloud with one activity, one recommended route and the
 * current user's three mileage ranks. The first two each read a single row and copy its fields
 * into a plain bean. The ranks need one lookup of the user's own MTTMileageList row, then three
 * count queries run one after another. Errors and empty results in all three paths are dropped, so
 * the listener is called only on success.
 */
package com.ralnefen.ucccycling.main.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.GetCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.main.contract.DiscoverContract;
import com.ralnefen.ucccycling.shop.bean.Activities;

/**
 * 发现 Fragment Model：最新的活动（BrandActivity）、最新的推荐路线（RecommendRoute），
 * 以及当前用户在排行榜（MTTMileageList）里的总、月、周排名
 */
public class DiscoverModel implements DiscoverContract.Model {

    public Context context;
    public DiscoverContract.OnHttpStateListnenr listnenr;

    public DiscoverModel(Context context, DiscoverContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getHotActivities() {
        AVQuery<AVObject> query = new AVQuery<>("BrandActivity");
        // Sorted by startTime, descending, so the activity picked is the one with the latest
        // start, not the one created most recently.
        query.orderByDescending("startTime");
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null && avObject != null) {
                    Activities activity = new Activities();
                    activity.objectId = avObject.getObjectId();
                    activity.type = avObject.getInt("type");
                    activity.title = avObject.getString("title");
                    activity.titleImage = avObject.getAVFile("titleImage").getUrl();
                    activity.desc = avObject.getString("desc");
                    activity.place = avObject.getString("place");
                    // The geo point is kept in its Gson JSON form, and distance is narrowed from
                    // double to float.
                    activity.location = new Gson().toJson(avObject.getAVGeoPoint("location"));
                    activity.distance = (float) avObject.getDouble("distance");
                    activity.difficulty = avObject.getString("difficulty");
                    activity.deadline = avObject.getString("deadline");
                    activity.applyNumber = avObject.getInt("applyNumber");
                    activity.startTime = avObject.getString("startTime");
                    activity.endTime = avObject.getString("endTime");
                    activity.cost = avObject.getInt("cost");
                    activity.contact = avObject.getString("contact");
                    activity.tel = avObject.getString("tel");
                    activity.rbName = avObject.getString("rbName");
                    activity.path = avObject.getString("path");
                    activity.node = avObject.getString("node");
                    listnenr.getHotActivitiesSuccess(activity);
                }
            }
        });
    }

    @Override
    public void getHotRecomRoute() {
        AVQuery<AVObject> query = new AVQuery<>("RecommendRoute");
        // Ordered by updatedAt, so an older route that was edited recently comes first.
        query.orderByDescending("updatedAt");
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null && avObject != null) {
                    RecomRoute route = new RecomRoute();
                    route.objectId = avObject.getObjectId();
                    route.title = avObject.getString("title");
                    // A route without a title image or route image gets null for that URL.
                    route.titleImage = avObject.getAVFile("titleImage") == null ? null : avObject.getAVFile("titleImage").getUrl();
                    route.difficulty = (float) avObject.getDouble("difficulty");
                    route.sight = (float) avObject.getDouble("sight");
                    route.distance = (float) avObject.getDouble("distance");
                    route.intro = avObject.getString("introduction");
                    route.desc = avObject.getString("desc");
                    route.tips = avObject.getString("tips");
                    route.routeImage = avObject.getAVFile("routeImage") == null ? null : avObject.getAVFile("routeImage").getUrl();
                    route.node = avObject.getString("node");
                    route.path = avObject.getString("path");
                    listnenr.getHotRecomRouteSuccess(route);
                }
            }
        });
    }

    /**
     * 排名 = 里程不少于自己的人数（含自己）。月、周只比同一周期（month/week）的行。
     * 不在榜上时不回调，页面保持 "-"。
     */
    @Override
    public void getMileageLists() {
        AVQuery<AVObject> query = new AVQuery<>("MTTMileageList");
        // Needs a logged-in user, because getCurrentUser is dereferenced before the query starts.
        query.whereEqualTo("userId", AVUser.getCurrentUser().getObjectId());
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(final AVObject mine, AVException e) {
                if (e != null || mine == null) {
                    return;
                }
                // The counts are nested so that each one starts only after the one before it
                // succeeds; an error at any step ends the chain with no report. For example, with
                // total mileages 50, 30, 30 and 10 and the user at 30, the count is 3, so both
                // riders at 30 share rank 3.
                countRank(mine, "totalMileage", null, new CountCallback() {
                    @Override
                    public void done(final int total, AVException e) {
                        if (e != null) return;
                        countRank(mine, "monthMileage", "month", new CountCallback() {
                            @Override
                            public void done(final int month, AVException e) {
                                if (e != null) return;
                                countRank(mine, "weekMileage", "week", new CountCallback() {
                                    @Override
                                    public void done(int week, AVException e) {
                                        if (e != null) return;
                                        // The ranks are sent as decimal text.
                                        listnenr.getMileageLists(String.valueOf(total),
                                                String.valueOf(month), String.valueOf(week));
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * With periodKey null the count covers every row; otherwise it covers only rows whose month or
     * week string equals the user's own. The user's value is read as a double and compared with
     * greater-than-or-equal, so the user's own row is counted too.
     */
    private void countRank(AVObject mine, String mileageKey, String periodKey, CountCallback callback) {
        AVQuery<AVObject> query = new AVQuery<>("MTTMileageList");
        if (periodKey != null) {
            query.whereEqualTo(periodKey, mine.getString(periodKey));
        }
        query.whereGreaterThanOrEqualTo(mileageKey, mine.getDouble(mileageKey));
        query.countInBackground(callback);
    }
}
