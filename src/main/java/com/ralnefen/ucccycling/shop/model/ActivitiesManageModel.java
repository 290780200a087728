/*
 * Loads the BrandActivity records sponsored by the current user a page at a time, and deletes a
 * record by id, reporting both through the listener. Each loaded row is copied into an Activities
 * bean in the shape ActivitiesAddModel.submit reads back. That includes the location as a Gson
 * JSON string and the title image as its URL, so a loaded bean can be edited and submitted again.
 * Results arrive only in the background callbacks.
 */
package com.ralnefen.ucccycling.shop.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.contract.ActivitiesManageContract;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesManageModel implements ActivitiesManageContract.Model {

    private Context context;
    public ActivitiesManageContract.OnHttpStateListnenr listnenr;

    public ActivitiesManageModel(Context context, ActivitiesManageContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }


    @Override
    public void getMyActivities(int page) {

        AVQuery<AVObject> query = new AVQuery<>("BrandActivity");
        // Pages are one-based and ten rows wide: page 1 skips 0 rows, and page 3 skips 20 and
        // returns rows 21 to 30 by descending startTime.
        query.limit(10);
        query.skip((page - 1) * 10);
        query.orderByDescending("startTime");
        query.whereEqualTo("sponsor", AVUser.getCurrentUser());
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    ArrayList<Activities> activities = new ArrayList<>();
                    for (AVObject avObject : list) {
                        Activities activity = new Activities();
                        activity.objectId = avObject.getObjectId();
                        activity.title = avObject.getString("title");
                        activity.titleImage = avObject.getAVFile("titleImage").getUrl();
                        activity.desc = avObject.getString("desc");
                        activity.place = avObject.getString("place");
                        AVGeoPoint geo = avObject.getAVGeoPoint("location");
                        // The geo point becomes JSON text so the bean keeps a string, and
                        // ActivitiesAddModel.submit parses it back into an AVGeoPoint.
                        activity.location = new Gson().toJson(geo);
                        // The stored number is read as a double and narrowed to the bean's float
                        // field.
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
                    // getMyActivitiesFaildSuccess is the success callback here, and its list is
                    // empty when the page lies past the last record.
                    listnenr.getMyActivitiesFaildSuccess(activities);
                } else {
                    listnenr.getMyActivitiesFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteActivities(String objectId, final int position) {
        AVQuery<AVObject> query = new AVQuery<>("BrandActivity");
        // Matching on objectId selects at most one row, which deleteAllInBackground removes.
        query.whereEqualTo("objectId", objectId);
        query.deleteAllInBackground(new DeleteCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    listnenr.deleteActivitiesSuccess(position);
                } else {
                    listnenr.deleteActivitiesFaild(e.getMessage());
                }
            }
        });
    }
}
