/*
 * Backs the route detail screen with LeanCloud calls for the current user. It checks, adds or
 * removes Favorite rows of type 2 that point to a RecommendRoute. It also copies a recommended
 * route into MTTRoadbook, unless a roadbook with that RecommendRouteId already belongs to the
 * user. All work is asynchronous, results arrive on the listener, and the current user is read
 * once when the model is built.
 */
package com.ralnefen.ucccycling.discover.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.discover.contract.RouteDetailContract;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.List;

public class RouteDetailModel implements RouteDetailContract.Model {

    public AVUser avUser = AVUser.getCurrentUser();

    private Context context;

    public RouteDetailContract.OnHttpStateListnenr listnenr;

    public RouteDetailModel(Context context, RouteDetailContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void checkLoved( String targetObjectId) {
        // A favourite is identified by user, type 2 and a RecommendRoute pointer built from the id
        // alone, without fetching the route.
        AVQuery<AVObject> avQuery = new AVQuery<>("Favorite");
        avQuery.whereEqualTo("user", avUser);
        avQuery.whereEqualTo("type", 2);
        avQuery.whereEqualTo("route", AVObject.createWithoutData("RecommendRoute", targetObjectId));
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // On a query error no callback is made, so the view keeps its previous state.
                if(e!=null){
                    return;
                }
                // Any matching row counts as loved, so duplicates still read as one favourite.
                if (list.isEmpty()) {
                    listnenr.checkLovedSuccess(false);
                } else {
                    listnenr.checkLovedSuccess(true);
                }
            }
        });
    }

    @Override
    public void clickLoved( String targetObjectId, boolean loved) {
        // Adding does not look for an existing row; each call saves a new Favorite, and removal
        // below deletes all matches together.
        if (loved) {
            AVObject avObject = new AVObject("Favorite");
            avObject.put("user", avUser);
            avObject.put("type", 2);
            avObject.put("route", AVObject.createWithoutData("RecommendRoute", targetObjectId));
            avObject.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if(e==null){
                        listnenr.lovedSuccess();
                    }else{
                        listnenr.lovedFaild(e.getMessage());
                    }
                }

            });
        } else {
            AVQuery<AVObject> query = new AVQuery<>("Favorite");
            query.whereEqualTo("user", avUser);
            query.whereEqualTo("type", 2);
            query.whereEqualTo("route", AVObject.createWithoutData("RecommendRoute", targetObjectId));
            // Deletes every row the query matches, not just the first.
            query.deleteAllInBackground(new DeleteCallback() {
                @Override
                public void done(AVException e) {
                    if(e==null){
                        listnenr.unloveSuccess();
                    }else{
                        listnenr.unlovedFaild(e.getMessage());
                    }
                }
            });
        }

    }

    @Override
    public void downloadRoute(final RecomRoute recomRoute) {
        // First looks for a roadbook of this user made from the same route; a match or a failed
        // lookup ends in downloadRouteFaild and nothing is saved.
        AVQuery<AVObject> query = new AVQuery<>("MTTRoadbook");
        query.whereEqualTo("RecommendRouteId",recomRoute.objectId);
        query.whereEqualTo("userId",avUser.getObjectId());
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if(e!=null){
                    listnenr.downloadRouteFaild(e.getMessage());
                    return;
                }
                if(!list.isEmpty()){
                    listnenr.downloadRouteFaild("该路书已在您的路书中存在");
                    return;
                }
                AVObject avObject = new AVObject("MTTRoadbook");
                avObject.put("RecommendRouteId",recomRoute.objectId);
                // The roadbook id is built from the current time in seconds.
                avObject.put("rbId","roadbook_"+TimeUtil.getCurrentTimeSeconds());
                avObject.put("rbName",recomRoute.title);
                avObject.put("rbDesc",recomRoute.desc);
                // Keeps only the first ten characters of TimeUtil.getDate().
                avObject.put("date",TimeUtil.getDate().substring(0,10));
                // The cast truncates: 12.3456 becomes 12345.6 and is stored as 12345.
                avObject.put("distance",(int) (recomRoute.distance * 1000));// km to metres
                avObject.put("userId",avUser.getObjectId());
                // Nickname and icon URL are copied from the cached user; icon is null when there
                // is no usericon file.
                avObject.put("nickname",avUser.get("nickname"));
                avObject.put("icon",avUser.getAVFile("usericon")==null?null:avUser.getAVFile("usericon").getUrl());
                avObject.put("node",recomRoute.node);
                avObject.put("path",recomRoute.path);
                // Save errors reach the same failure callback as lookup errors.
                avObject.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if(e==null){
                            listnenr.downloadRouteSuccess();
                        }else{
                            listnenr.downloadRouteFaild(e.getMessage());
                        }
                    }
                });
            }
        });
    }
}
