/*
 * Connects the "more" screen to its model. Requests for a coupon check, the counters and a version
 * check go to the model. The model's answers come back through the listener methods, which call
 * the view, show a toast or manage a badge. checkAppVersion stores its target view before asking
 * the model, because isNewVersion later binds the badge to that stored view.
 */
package com.ralnefen.ucccycling.main.presenter;

import android.content.Context;
import android.view.Gravity;

import com.ralnefen.ucccycling.main.contract.MoreFragmentContract;
import com.ralnefen.ucccycling.main.model.MoreFragmentModel;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MoreFragmentPresenter implements MoreFragmentContract.Presenter, MoreFragmentContract.OnHttpStateListnenr {

    private MoreFragmentContract.Model model;
    private MoreFragmentContract.View view;
    private Context context;
    /**
     * Exists only after a newer version has been reported; a later negative result hides it.
     */
    private Badge badge;
    private FontAwesomeTextView fattvAboutFunsRide;

    public MoreFragmentPresenter(Context context, MoreFragmentContract.View view) {
        this.context = context;
        this.view = view;
        model = new MoreFragmentModel(context, this);
    }

    @Override
    public void checkCouponSuccess() {
        view.checkCouponSuccess();
    }

    @Override
    public void checkCouponFaild(String msg) {
        // A failed check is shown as a toast only; the view is not called.
        ToastUtil.showToast(context, msg);
    }

    @Override
    public void checkCoupon(String coupon) {
        model.checkCoupon(coupon);
    }

    @Override
    public void initBicycleNumber(FontAwesomeTextView fattvMineCycling) {
        model.initBicycleNumber(fattvMineCycling);
    }

    @Override
    public void initFavoriteNumber(FontAwesomeTextView fattvMyFavorite) {
        model.initFavoriteNumber(fattvMyFavorite);
    }

    @Override
    public void checkAppVersion(FontAwesomeTextView fattvAboutFunsRide) {
        // Stored before the model is asked, so isNewVersion has a view to bind the badge to.
        this.fattvAboutFunsRide = fattvAboutFunsRide;
        model.checkAppVersion();
    }

    @Override
    public void initCardBagNumber(FontAwesomeTextView fattvMyCoupon) {
        model.initCardBagNumber(fattvMyCoupon);
    }

    @Override
    public void isNewVersion(boolean isNewVersion) {
        if (isNewVersion) {
            // Shows a badge whose text is a single space at the top end of the view. The false
            // flags make the offsets and the text size plain pixel values rather than dp or sp.
            badge = new QBadgeView(context)
                    .bindTarget(fattvAboutFunsRide)
                    .setBadgeGravity(Gravity.END | Gravity.TOP)
                    .setBadgeText(" ")
                    .setGravityOffset(-5, 25, false)//框距离右上角文字的距离
                    .setBadgeTextSize(12, false);
        } else {
            // The null check covers a negative result that arrives before any badge has been made.
            if (null != badge) {
                badge.hide(true);
            }
        }
    }


}
