/*
 * Collects the fields of an activity into one Activities object, checks them, and hands them with
 * an optional title bitmap to ActivitiesAddModel for upload. The view calls the setters as the
 * user fills in the form, then calls submit. The check either shows the first broken rule's
 * message as a toast or passes the data to the model. The model answers through submitSuccess or
 * submitFaild, which this class implements. The context must be an ActivitiesAddActivity, because
 * the loading dialog is shown and hidden through a cast.
 */
package com.ralnefen.ucccycling.shop.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.avos.avoscloud.AVGeoPoint;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.contract.ActivitiesAddContract;
import com.ralnefen.ucccycling.shop.model.ActivitiesAddModel;
import com.ralnefen.ucccycling.shop.ui.ActivitiesAddActivity;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class ActivitiesAddPresenter implements ActivitiesAddContract.Presenter, ActivitiesAddContract.OnHttpStateListnenr {

    private Context context;
    private ActivitiesAddContract.View view;
    private ActivitiesAddContract.Model model;
    /**
     * Starts empty so the setters can be used before any setActivities call. setActivities
     * replaces the whole object and drops values set earlier.
     */
    private Activities activities = new Activities();
    /**
     * Kept apart from activities and passed to the model separately. Validation accepts either
     * this bitmap or an existing titleImage.
     */
    private Bitmap smallBitmap;

    public ActivitiesAddPresenter(Context context, ActivitiesAddContract.View view){
        this.context = context;
        this.view = view;
        this.model = new ActivitiesAddModel(context, this);
    }

    @Override
    public void setActivities(Activities activities) {
        this.activities = activities;
    }

    @Override
    public void setTitle(String title) {
        this.activities.title = title;
    }

    @Override
    public void setDesc(String desc) {
        this.activities.desc = desc;
    }

    @Override
    public void setContact(String contact) {
        this.activities.contact = contact;
    }

    @Override
    public void setTel(String tel) {
        this.activities.tel = tel;
    }

    @Override
    public void setCost(String cost) {
        // Integer.parseInt throws NumberFormatException for empty or non-numeric text, so the view
        // must pass digits only; validation does not check cost again.
        this.activities.cost = Integer.parseInt(cost);
    }

    @Override
    public void setStartTime(String startTime) {
        this.activities.startTime = startTime;
    }

    @Override
    public void setEndTime(String endTime) {
        this.activities.endTime = endTime;
    }

    @Override
    public void setDeadLine(String deadLine) {
        this.activities.deadline = deadLine;
    }

    @Override
    public void setRoadBook(RoadBook roadBook) {
        // Only the name, nodes and path are copied from the road book; a null argument throws
        // NullPointerException.
        this.activities.rbName = roadBook.rbName;
        this.activities.node = roadBook.node;
        this.activities.path = roadBook.path;
    }

    @Override
    public void setDistance(int distance) {
        this.activities.distance = distance;
    }

    @Override
    public void setDifficulty(String difficulty) {
        this.activities.difficulty = difficulty;
    }

    @Override
    public void setApplyNumber(int applyNumber) {
        this.activities.applyNumber = applyNumber;
    }

    @Override
    public void setPlace(String place, LatLng latLng) {
        activities.place = place;
        // The location is stored as the Gson JSON text of an AVGeoPoint built from the map
        // coordinates, not as a point object. Validation only checks that it is non-null.
        activities.location = new Gson().toJson(new AVGeoPoint(latLng.latitude, latLng.longitude));
    }

    @Override
    public void setTitleImg(Bitmap smallBitmap) {
        this.smallBitmap = smallBitmap;
    }

    @Override
    public void submit() {
        // The rules run in a fixed order and stop at the first failure, so the user sees one
        // message at a time.
        String result = validateActivities();
        if (result.equals("OK")) {
            ((ActivitiesAddActivity)context).showLoading("发布中");
            model.submit(smallBitmap, activities);
        } else {
            ToastUtil.showToast(context, result);
        }
    }

    /**
     * Returns "OK" or the message of the first rule broken. Times are compared as strings with
     * compareTo, which gives time order only when all of them share the same fixed-width layout as
     * TimeUtil.getDate(). For example, an end time equal to the start time is rejected because
     * compareTo returns 0, while a deadline equal to the start time passes because only a result
     * above 0 fails.
     */
    private String validateActivities() {
        if (TextUtils.isEmpty(activities.title)) { return "请添加活动标题"; }
        if (TextUtils.isEmpty(activities.desc)) { return "请添加活动简介"; }
        if (TextUtils.isEmpty(activities.contact)) { return "请添加活动联系人"; }
        if (TextUtils.isEmpty(activities.tel)) { return "请添加活动联系人电话"; }
        if (TextUtils.isEmpty(activities.startTime)) { return "请添加活动开始时间"; }
        else if (activities.startTime.compareTo(TimeUtil.getDate()) <=0) { return "活动开始时间需在当前时间之后"; }
        if (TextUtils.isEmpty(activities.endTime)) { return "请添加活动结束时间"; }
        else if (activities.endTime.compareTo(activities.startTime) <= 0) { return "活动结束时间需在活动开始时间之后"; }
        if (TextUtils.isEmpty(activities.deadline)) { return "请添加报名截止时间"; }
        else if (activities.deadline.compareTo(activities.startTime) > 0) { return "活动报名截止时间需在活动开始时间之前"; }
        if (activities.location == null) { return "请添加活动集合地点"; }
        if (TextUtils.isEmpty(activities.difficulty)) { return "请添加活动难度系数"; }
        // Zero or a negative limit fails here, since the setter accepts any int.
        if (activities.applyNumber <= 0) { return "请添加活动限制人数"; }
        if (smallBitmap == null && activities.titleImage == null) { return "请添加活动首图"; }
        return "OK";
    }

    @Override
    public void submitSuccess() {
        ((ActivitiesAddActivity)context).hideLoading();
        ToastUtil.showToast(context, "发布成功");
        view.submitSuccess();
    }

    @Override
    public void submitFaild(String message) {
        ((ActivitiesAddActivity)context).hideLoading();
        ToastUtil.showToast(context, message);
    }
}
