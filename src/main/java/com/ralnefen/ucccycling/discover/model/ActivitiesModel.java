/*
 * Loads pages of BrandActivity rows for the activity list and converts them to Activities beans.
 * The brand path queries type-1 rows directly; the other path queries type-0 rows and, when fewer
 * than ten come back, tops up the same page with type-1 rows. Paging state for that switch lives
 * in the ActivitiesPresenter, which this model both reads (the extra skip offset) and writes (mode
 * flag, page, offset). Results reach the listener as one combined list or as the error message.
 */
package com.ralnefen.ucccycling.discover.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.discover.contract.ActivitiesContract;
import com.ralnefen.ucccycling.discover.presenter.ActivitiesPresenter;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesModel implements ActivitiesContract.Model {

    private Context context;

    /**
     * Shared paging state: read for the extra skip offset and updated when the type-0 list runs
     * short.
     */
    public ActivitiesPresenter presenter;

    public ActivitiesContract.OnHttpStateListnenr listnenr;

    public ActivitiesModel(Context context, ActivitiesPresenter presenter, ActivitiesContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.presenter = presenter;
        this.listnenr = listnenr;
    }

    @Override
    public void getActivities(boolean isBrand, int page) {
        if(isBrand){

            getActivities(new ArrayList<Activities>(),page,10);
        }else{
            getUccActivities(page);
        }
    }
    /**
     * Type-0 rows, ten per 1-based page, newest startTime first; page 2 skips 10 rows.
     */
    private void getUccActivities( int page) {
        AVQuery<AVObject> query = new AVQuery<>("BrandActivity");
        query.whereEqualTo("type",0);
        query.limit(10);
        query.skip((page - 1) * 10);
        query.orderByDescending("startTime");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    final List<Activities> activities = new ArrayList<Activities>();
                    for (AVObject avObject : list) {
                        Activities activity = new Activities();
                        activity.objectId = avObject.getObjectId();
                        activity.type = avObject.getInt("type");
                        activity.title = avObject.getString("title");
                        activity.titleImage = avObject.getAVFile("titleImage").getUrl();
                        activity.desc = avObject.getString("desc");
                        activity.place = avObject.getString("place");
                        // The geo point is stored as its Gson JSON text, not as an object.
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
                        activities.add(activity);
                    }
                    // Not a full page left: fill the remainder with brand activities
                    if(activities.size()<10){
                        // A short page marks the switch to type-1 rows in the presenter, resets
                        // its page to 0 and records the shortfall as an extra skip, then requests
                        // exactly the shortfall so the page still holds at most ten rows; for
                        // example, 4 type-0 rows lead to a request for 6 type-1 rows.
                        presenter.setBrandActivityIsDown(true);
                        presenter.setPage(0);
                        presenter.setIsDownSkip(10-activities.size());
                        getActivities(activities,0,10-activities.size());
                    }else{
                        listnenr.getActivitiesSuccess(activities);
                    }
                } else {
                    listnenr.getActivitiesFaild(e.getMessage());
                }
            }
        });
    }

    /**
     * Type-1 rows whose endTime is not before TimeUtil.getDate(), newest startTime first, appended
     * after uccActivities. The offset counts ten rows per page whatever limit is, plus the
     * presenter's stored skip: page 3 with a stored skip of 6 skips 26 rows.
     */
    public void getActivities(final List<Activities> uccActivities,int page,int limit) {
        AVQuery<AVObject> query = new AVQuery<>("BrandActivity");
        query.whereEqualTo("type",1);
        query.limit(limit);
        query.skip((page - 1) * 10 + presenter.getIsDownSkip());
        query.whereGreaterThanOrEqualTo("endTime", TimeUtil.getDate());
        query.orderByDescending("startTime");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    // Copies the prefix so the caller's list is not changed and type-0 rows stay
                    // ahead of type-1 rows.
                    List<Activities> activities = new ArrayList<Activities>(uccActivities);
                    for (AVObject avObject : list) {
                        Activities activity = new Activities();
                        activity.objectId = avObject.getObjectId();
                        activity.type = avObject.getInt("type");
                        activity.title = avObject.getString("title");
                        activity.titleImage = avObject.getAVFile("titleImage").getUrl();
                        activity.desc = avObject.getString("desc");
                        activity.place = avObject.getString("place");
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
                        activities.add(activity);
                    }
                    // When reached from getUccActivities this is the only success call, so a
                    // topped-up page is reported once with both parts.
                    listnenr.getActivitiesSuccess(activities);
                } else {
                    listnenr.getActivitiesFaild(e.getMessage());
                }
            }
        });
    }
}
