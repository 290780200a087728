/*
 * Backs an activity detail view with LeanCloud calls for one BrandActivity id. They check and
 * toggle the current user's favorite, list registrations, and add or remove the current user's
 * registration. Each method starts one background query or save and answers through the matching
 * success or failure method of the listener, so callers wait for that callback instead of a return
 * value. Favorites are Favorite rows with type 1 that point at the activity. Registrations are
 * BrandActivityRegistration rows that copy the user's profile fields, so the list can be shown
 * without loading each user.
 */
package com.ralnefen.ucccycling.shop.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.DeleteCallback;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.shop.bean.JoinUser;
import com.ralnefen.ucccycling.shop.contract.ActivitiesDetailContract;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesDetailModel implements ActivitiesDetailContract.Model {

    private Context context;
    /**
     * The user is read once when the model is built, so a login change afterwards is not seen by
     * this instance.
     */
    public AVUser avUser = AVUser.getCurrentUser();
    public ActivitiesDetailContract.OnHttpStateListener listener;

    public ActivitiesDetailModel(Context context, ActivitiesDetailContract.OnHttpStateListener listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public void hasLoved(String activitiesId) {
        AVQuery<AVObject> query = new AVQuery<>("Favorite");
        query.whereEqualTo("user", avUser);
        // Type 1 marks an activity favorite, and clickLoved deletes with the same three
        // conditions, so the check and the delete match the same rows.
        query.whereEqualTo("type", 1);
        query.whereEqualTo("activity", AVObject.createWithoutData("BrandActivity", activitiesId));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e != null) {
                    listener.getHasLovedFaild(e.getMessage());
                } else {
                    // Any matching row counts as favorited, so one row and several duplicate rows
                    // both give true.
                    if (list.size() == 0) {
                        listener.getHasLovedSuccess(false);
                    } else {
                        listener.getHasLovedSuccess(true);
                    }
                }
            }
        });
    }

    @Override
    public void clickLoved(String activitiesId, boolean hasLoved) {
        // hasLoved is the state to move to: true inserts a new Favorite row, and false deletes
        // every row matching user, type 1 and activity.
        if (hasLoved) {
            AVObject avObject = new AVObject("Favorite");
            avObject.put("user", avUser);
            avObject.put("type", 1);
            avObject.put("activity", AVObject.createWithoutData("BrandActivity", activitiesId));
            avObject.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        listener.lovedSuccess();
                    } else {
                        listener.lovedFaild(e.getMessage());
                    }
                }
            });
        } else {
            AVQuery<AVObject> query = new AVQuery<>("Favorite");
            query.whereEqualTo("user", avUser);
            query.whereEqualTo("type", 1);
            query.whereEqualTo("activity", AVObject.createWithoutData("BrandActivity", activitiesId));
            query.deleteAllInBackground(new DeleteCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        listener.unloveSuccess();
                    } else {
                        listener.unloveFaild(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void getJoinUsers(String activitiesId, int page) {
        AVQuery<AVObject> query = new AVQuery<>("BrandActivityRegistration");
        query.whereEqualTo("activity", AVObject.createWithoutData("BrandActivity", activitiesId));
        // page is passed as the row limit, so a value of 20 returns at most the first 20
        // registrations by descending date string.
        query.limit(page);
        query.orderByDescending("date");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    ArrayList<JoinUser> users = new ArrayList<>();
                    boolean hasJoined = false;
                    for (AVObject avObject : list) {
                        JoinUser user = new JoinUser();
                        user.date = avObject.getString("date");
                        user.icon = avObject.getString("icon");
                        user.userId = avObject.getString("userId");
                        user.nickname = avObject.getString("nickname");
                        user.location = avObject.getString("location");
                        user.mobilePhoneNumber = avObject.getString("mobilePhoneNumber");
                        users.add(user);
                        // Once a row with the current user's objectId is found, the comparison is
                        // skipped for the remaining rows, but every row is still copied into the
                        // list.
                        if (!hasJoined) {
                            if (avObject.getString("userId").equals(avUser.getObjectId())) {
                                hasJoined = true;
                            }
                        }
                    }
                    listener.getJoinUsersSuccess(hasJoined, users);
                } else {
                    listener.getJoinUsersFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void joinActivities(String activitiesId) {
        AVObject avObject = new AVObject("BrandActivityRegistration");
        // Only the first ten characters of TimeUtil.getDate() are stored, and getJoinUsers sorts
        // on this string.
        avObject.put("date", TimeUtil.getDate().substring(0, 10));
        avObject.put("user", avUser);//报名人
        // A user without a usericon file gets a null icon instead of a URL.
        avObject.put("icon", avUser.getAVFile("usericon") == null ? null : avUser.getAVFile("usericon").getUrl());
        avObject.put("userId", avUser.getObjectId());
        avObject.put("nickname", avUser.getString("nickname"));
        avObject.put("location", avUser.getString("location"));
        avObject.put("mobilePhoneNumber", avUser.getString("mobilePhoneNumber"));
        avObject.put("activity", AVObject.createWithoutData("BrandActivity", activitiesId));//参加活动
        avObject.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    listener.joinActivitiesSuccess();
                } else {
                    listener.joinActivitiesFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void unjoinActivities(String activitiesId) {
        AVQuery<AVObject> query = new AVQuery<>("BrandActivityRegistration");
        // Matching on the copied userId string plus the activity removes all of this user's
        // registrations for the activity, duplicates included.
        query.whereEqualTo("userId", avUser.getObjectId());
        query.whereEqualTo("activity", AVObject.createWithoutData("BrandActivity", activitiesId));
        query.deleteAllInBackground(new DeleteCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    listener.unjoinActivitiesSuccess();
                } else {
                    listener.unjoinActivitiesFaild(e.getMessage());
                }
            }
        });
    }
}
