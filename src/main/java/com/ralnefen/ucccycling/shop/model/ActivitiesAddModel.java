/*
 * Builds a BrandActivity record from an Activities bean and an optional cover bitmap, then saves
 * it to LeanCloud in the background. It reports the result through the listener given at
 * construction. An empty objectId creates a new record, and any other value writes the same fields
 * onto a reference to the stored one, so one method serves both adding and editing. The current
 * user supplies the activity type and is stored as sponsor, so a user must be logged in before
 * submit is called.
 */
package com.ralnefen.ucccycling.shop.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.contract.ActivitiesAddContract;
import com.ralnefen.ucccycling.utils.BitmapUtil;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.HashMap;

public class ActivitiesAddModel implements ActivitiesAddContract.Model {

    private Context context;
    public ActivitiesAddContract.OnHttpStateListnenr listnenr;

    public ActivitiesAddModel(Context context, ActivitiesAddContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void submit(Bitmap bitmap, Activities activities) {
        AVObject activitiesObject;
        // With an objectId, createWithoutData gives a reference to the stored row, so the puts
        // below overwrite its fields on save instead of inserting a second record.
        if (TextUtils.isEmpty(activities.objectId)) {
            activitiesObject = new AVObject("BrandActivity");
        } else {
            activitiesObject = AVObject.createWithoutData("BrandActivity", activities.objectId);
        }
        activitiesObject.put("title", activities.title);

        // A new bitmap is uploaded as bytes under a name ending in
        // TimeUtil.getCurrentTimeSeconds().
        if (bitmap != null) {
            int now = TimeUtil.getCurrentTimeSeconds();
            AVFile file = new AVFile("titleImage_" + now, BitmapUtil.Bitmap2Bytes(bitmap));
            activitiesObject.put("titleImage", file);
        } else {
            // Without a bitmap, the file is built from the titleImage string the bean already
            // holds, with empty metadata, so an edit that keeps the old picture still writes a
            // titleImage field.
            int now = TimeUtil.getCurrentTimeSeconds();
            AVFile file = new AVFile("titleImage_" + now, activities.titleImage, new HashMap<String, Object>());
            activitiesObject.put("titleImage", file);
        }
        //保存分类
        activitiesObject.put("type", AVUser.getCurrentUser().getInt("activitytype"));
        activitiesObject.put("desc", activities.desc);
        activitiesObject.put("place", activities.place);
        // location arrives as JSON text and is parsed back into an AVGeoPoint, the form
        // ActivitiesManageModel turns into JSON with Gson when it loads activities.
        activitiesObject.put("location", JsonUtil.parseJsonToBean(activities.location, AVGeoPoint.class));
        activitiesObject.put("distance", activities.distance);
        activitiesObject.put("difficulty", activities.difficulty);
        activitiesObject.put("contact", activities.contact);
        activitiesObject.put("tel", activities.tel);
        activitiesObject.put("applyNumber", activities.applyNumber);
        activitiesObject.put("startTime", activities.startTime);
        activitiesObject.put("deadline", activities.deadline);
        activitiesObject.put("endTime", activities.endTime);
        activitiesObject.put("cost", activities.cost);
        activitiesObject.put("rbName", activities.rbName);
        activitiesObject.put("path", activities.path);
        activitiesObject.put("node", activities.node);
        // ActivitiesManageModel.getMyActivities filters on this sponsor pointer, so records saved
        // here show up in the current user's managed list.
        activitiesObject.put("sponsor", AVUser.getCurrentUser());
        activitiesObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    listnenr.submitSuccess();
                } else {
                    listnenr.submitFaild(e.getMessage());
                }
            }
        });
    }
}
