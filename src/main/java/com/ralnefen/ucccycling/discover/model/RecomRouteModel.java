/*
 * Loads one page of RecommendRoute rows, ten at a time and newest updatedAt first, and maps each
 * to a RecomRoute before handing the list to the listener, or the error message on failure.
 */
package com.ralnefen.ucccycling.discover.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.discover.contract.RecomRouteContract;

import java.util.ArrayList;
import java.util.List;

public class RecomRouteModel implements RecomRouteContract.Model {

    private Context context;

    public RecomRouteContract.OnHttpStateListnenr listnenr;

    public RecomRouteModel(Context context, RecomRouteContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getRoutes( int page) {

        AVQuery<AVObject> query = new AVQuery<>("RecommendRoute");
        query.limit(10);
        // Pages are 1-based: page 1 skips 0 rows, page 3 skips 20.
        query.skip((page - 1) * 10);
        query.orderByDescending("updatedAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    List<RecomRoute> routes = new ArrayList<RecomRoute>();
                    for (AVObject avObject : list) {
                        RecomRoute route = new RecomRoute();
                        route.objectId = avObject.getObjectId();
                        route.title = avObject.getString("title");
                        // A missing image file becomes a null URL instead of failing the whole
                        // page.
                        route.titleImage = avObject.getAVFile("titleImage") == null ? null : avObject.getAVFile("titleImage").getUrl();
                        // Numbers are read as double and narrowed to float for the bean.
                        route.difficulty = (float) avObject.getDouble("difficulty");
                        route.sight = (float) avObject.getDouble("sight");
                        route.distance = (float) avObject.getDouble("distance");
                        // The server column is introduction, not intro.
                        route.intro = avObject.getString("introduction");
                        route.desc = avObject.getString("desc");
                        route.tips = avObject.getString("tips");
                        route.routeImage = avObject.getAVFile("routeImage") == null ? null : avObject.getAVFile("routeImage").getUrl();
                        route.node = avObject.getString("node");
                        route.path = avObject.getString("path");
                        routes.add(route);
                    }
                    // An empty result still goes through getRoutesSuccess.
                    listnenr.getRoutesSuccess(routes);
                } else {
                    listnenr.getRoutesFaild(e.getMessage());
                }
            }
        });
    }
}
