/*
 * Loads the current user's favorites from the LeanCloud "Favorite" class, ten per page and newest
 * first. Type 1 favorites are activities and type 2 are routes. Each query includes its pointer so
 * that the linked object's fields are available, and maps those fields onto Activities or
 * RecomRoute beans. Results or the error message go to the listener passed to the constructor, on
 * the query's asynchronous callback.
 */
package com.ralnefen.ucccycling.more.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.more.contract.FavoriteContract;
import com.ralnefen.ucccycling.shop.bean.Activities;

import java.util.ArrayList;
import java.util.List;

public class FavoriteModel implements FavoriteContract.Model{

    /**
     * Receives every result of both queries; it must be non-null before either query completes.
     */
    public FavoriteContract.OnHttpStatuListener listener;
    private Context context;

    public FavoriteModel(Context context, FavoriteContract.OnHttpStatuListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getActivities(int page) {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>("Favorite");
        avQuery.whereEqualTo("user", AVUser.getCurrentUser());
        // Type 1 marks activity favorites; getRoutes uses type 2 on the same class.
        avQuery.whereEqualTo("type",1);
        avQuery.limit(10);
        // Pages are 1-based. Page 1 skips 0 rows and page 3 skips 20, returning rows 21 to 30.
        avQuery.skip((page - 1) * 10);
        avQuery.orderByDescending("createdAt");
        // Without include, the "activity" pointer would come back with only its id, and the field
        // reads below would find no data.
        avQuery.include("activity");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e==null){
                    ArrayList<Activities> activitiesArrayList = new ArrayList<>();
                    for (AVObject avObject : list) {
                        // Every type 1 favorite must point to an activity that has a titleImage
                        // file, because both are dereferenced here without a check.
                        AVObject obj = avObject.getAVObject("activity");
                        Activities activities = new Activities();
                        activities.objectId = obj.getObjectId();
                        activities.title = obj.getString("title");
                        activities.titleImage = obj.getAVFile("titleImage").getUrl();
                        activities.desc = obj.getString("desc");
                        activities.place = obj.getString("place");
                        // The geo point is stored as its Gson JSON text rather than as
                        // coordinates.
                        activities.location = new Gson().toJson(obj.getAVGeoPoint("location"));
                        // Distance is read as a double and narrowed to float; a missing number
                        // reads as 0.
                        activities.distance =(float)obj.getDouble("distance");
                        activities.difficulty = obj.getString("difficulty");
                        activities.deadline = obj.getString("deadline");
                        activities.applyNumber =obj.getInt("applyNumber");
                        activities.startTime = obj.getString("startTime");
                        activities.endTime = obj.getString("endTime");
                        activities.cost = obj.getInt("cost");
                        activities.contact = obj.getString("contact");
                        activities.tel = obj.getString("tel");
                        activities.rbName = obj.getString("rbName");
                        activities.path = obj.getString("path");
                        activities.node = obj.getString("node");
                        activitiesArrayList.add(activities);
                    }
                    // An empty page still reports success with an empty list, which callers can
                    // use to stop loading more.
                    listener.getActivitiesSuccess(activitiesArrayList);
                }else {
                    listener.getActivitiesFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getRoutes(int page) {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>("Favorite");
        avQuery.whereEqualTo("user", AVUser.getCurrentUser());
        avQuery.whereEqualTo("type",2);
        avQuery.limit(10);
        avQuery.skip((page - 1) * 10);
        avQuery.orderByDescending("createdAt");
        avQuery.include("route");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e==null){
                    ArrayList<RecomRoute> routeArrayList = new ArrayList<>();
                    for (AVObject avObject : list) {
                        // Every type 2 favorite must point to a route. A missing titleImage or
                        // routeImage file leaves that field null.
                        AVObject obj = avObject.getAVObject("route");
                        RecomRoute recomRoute = new RecomRoute();
                        recomRoute.objectId = obj.getObjectId();
                        recomRoute.title = obj.getString("title");
                        recomRoute.titleImage = obj.getAVFile("titleImage") == null ? null : obj.getAVFile("titleImage").getUrl();
                        // Unlike an activity's difficulty, which is read as a string, route
                        // difficulty and sight are read as numbers.
                        recomRoute.difficulty = (float) obj.getDouble("difficulty");
                        recomRoute.sight = (float) obj.getDouble("sight");
                        recomRoute.distance = (float) obj.getDouble("distance");
                        recomRoute.intro = obj.getString("introduction");
                        recomRoute.desc = obj.getString("desc");
                        recomRoute.tips = obj.getString("tips");
                        recomRoute.routeImage = obj.getAVFile("routeImage") == null ? null : obj.getAVFile("routeImage").getUrl();
                        recomRoute.node = obj.getString("node");
                        recomRoute.path = obj.getString("path");
                        routeArrayList.add(recomRoute);
                    }
                    // As with activities, an empty page is reported through the success callback.
                    listener.getRoutesSuccess(routeArrayList);
                }else {
                    listener.getRoutesFaild(e.getMessage());
                }
            }
        });
    }
}
