/*
 * Serves the "More" screen: redeeming a coupon code, counting the current user's bicycles,
 * favorites and warranty cards into the given views, and checking whether a newer app version
 * exists. Coupon redemption is a chain of steps: look up the code, mark it as used, and only once
 * that save succeeds raise the user's role and report success. The coupon and version results go
 * to the listener, while the counts are written straight into the views passed in. Every query
 * runs in the background, so results arrive later through the callbacks.
 */
package com.ralnefen.ucccycling.main.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.main.contract.MoreFragmentContract;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

/**
 * "更多" Fragment Model
 */

public class MoreFragmentModel implements MoreFragmentContract.Model {

    /**
     * Held for the callbacks: the version check reads the installed version name through it.
     */
    public Context context;
    public MoreFragmentContract.OnHttpStateListnenr listnenr;

    public MoreFragmentModel(Context context, MoreFragmentContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    /**
     * A code counts as usable only while its status is true; a successful redemption flips the
     * status to false so the same serial cannot be redeemed again.
     */
    @Override
    public void checkCoupon(String serial) {
        AVQuery<AVObject> query = new AVQuery<>("Coupon");
        query.whereEqualTo("serial", serial);
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(final AVObject avObject, AVException e) {
                // A lookup error goes to the listener with the exception's own message, while a
                // missing or spent code gets a fixed message.
                if (e != null) {
                    //  校验失败
                    listnenr.checkCouponFaild(e.getMessage());
                } else {
                    if (avObject == null) {
                        //  没有优惠码
                        listnenr.checkCouponFaild("校验失败，优惠码不存在");
                    } else {
                        //  是否可用
                        boolean status = avObject.getBoolean("status");
                        // The coupon is marked used first, and the role change waits until that
                        // save succeeds, so a failed coupon save leaves the user's role unchanged.
                        if (status) {
                            avObject.put("status", false);
                            avObject.saveInBackground(new SaveCallback() {
                                @Override
                                public void done(AVException e) {
                                    if (e == null) {
                                        AVUser avUser = AVUser.getCurrentUser();
                                        avUser.put("role", 1);
                                        // The user save is not awaited, so success is reported
                                        // whether or not the role change reaches the cloud.
                                        avUser.saveInBackground();
                                        listnenr.checkCouponSuccess();
                                    } else {
                                        listnenr.checkCouponFaild("优惠码使用失败，请稍后重试");
                                    }
                                }
                            });
                        } else {
                            //  已经失效
                            listnenr.checkCouponFaild("校验失败，优惠码已失效");
                        }
                    }
                }
            }
        });
    }

    /**
     * Same BicycleUser count as on the main screen, matched on the owner pointer.
     */
    @Override
    public void initBicycleNumber(final FontAwesomeTextView textView) {
        AVQuery<AVObject> query = new AVQuery<>("BicycleUser");
        query.whereEqualTo("owner", AVUser.getCurrentUser());
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int i, AVException e) {
                if (e == null) {
                    textView.setText(String.valueOf(i));
                }
            }
        });
    }

    @Override
    public void initFavoriteNumber(final FontAwesomeTextView textView) {

        // Favorites are matched on the "user" pointer field.
        AVQuery<AVObject> query = new AVQuery<>("Favorite");
        query.whereEqualTo("user", AVUser.getCurrentUser());

        query.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e == null) {
                    textView.setText(String.valueOf(count));
                }
            }
        });
    }

    /**
     * Compares the first APPCheckVersion row's version with this app's version name; the listener
     * hears true or false, and nothing on a query error.
     */
    @Override
    public void checkAppVersion() {
        AVQuery<AVObject> query = new AVQuery<>("APPCheckVersion");
        // No sort order is set, so this reads whichever row the query returns first.
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e == null) {

                    if (AboutFunsRideModel.isNewVersion(avObject.getString("version"), BaseUtil.getVerName(context))) {
                        //  需要更新
                        listnenr.isNewVersion(true);
                    } else {
                        listnenr.isNewVersion(false);
                    }
                }
            }
        });
    }

    @Override
    public void initCardBagNumber(final FontAwesomeTextView cardBagNumber) {
        // Warranty cards are matched by comparing the user_id field with the current user object.
        AVQuery<AVObject> query = new AVQuery<>("warranty_card");
        query.whereEqualTo("user_id", AVUser.getCurrentUser());

        query.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e == null) {
                    cardBagNumber.setText(String.valueOf(count));
                }
            }
        });
    }
}
