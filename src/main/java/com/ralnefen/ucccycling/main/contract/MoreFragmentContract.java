/*
 * MVP roles for the more screen: a coupon check, counts written into FontAwesomeTextViews passed
 * in, and a version check.
 */
package com.ralnefen.ucccycling.main.contract;

import com.ralnefen.ucccycling.view.FontAwesomeTextView;

/**
 * "更多"页契约类：优惠码、计数和版本检查
 */
public interface MoreFragmentContract {
    interface View {
        void checkCouponSuccess();
    }

    interface Presenter {
        void checkCoupon(String coupon);

        void initBicycleNumber(FontAwesomeTextView textView);

        void initFavoriteNumber(FontAwesomeTextView textView);

        /**
         * The presenter's version check takes the view to mark, while the model's takes none and
         * answers through isNewVersion.
         */
        void checkAppVersion(FontAwesomeTextView textView);

        void initCardBagNumber(FontAwesomeTextView textView);
    }

    interface Model {
        void checkCoupon(String serial);

        void initBicycleNumber(FontAwesomeTextView textView);

        void initFavoriteNumber(FontAwesomeTextView textView);

        void checkAppVersion();

        void initCardBagNumber(FontAwesomeTextView textView);
    }

    interface OnHttpStateListnenr {
        void checkCouponSuccess();

        /**
         * The View interface has no failure method for coupons; only the listener gets the
         * message.
         */
        void checkCouponFaild(String msg);

        void isNewVersion(boolean isNewVersion);
    }
}
