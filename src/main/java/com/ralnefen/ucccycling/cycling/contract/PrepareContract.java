/*
 * Declares the roles for the pre-ride setup screen. The presenter is handed the device rows,
 * setting toggles and road-book widgets to fill in, then reacts to taps on them and can restore
 * the settings through recovery.
 */
package com.ralnefen.ucccycling.cycling.contract;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public interface PrepareContract {
    interface Model {

    }

    interface View {

    }

    interface Presenter {
        void initDevice(LinearLayout llTapin, LinearLayout llSudu, LinearLayout llXinlu, LinearLayout llWatch, LinearLayout llWifi);

        void initSettings(FontAwesomeTextView tvHeart, TextView tvHeartTitle,
                          FontAwesomeTextView tvCandece, TextView tvCandeceTitle,
                          LinearLayout llLand,
                          FontAwesomeTextView tvStopwatch, TextView tvStopwatchTitle);

        /**
         * Receives the chosen road book along with every widget that shows its image, name,
         * length, climb and owner, so all of them are bound in one call.
         */
        void initRoadbook(RoadBook roadBook, CustomRoundView crvCamera,
                          TextView tvName, TextView tvLength, TextView tvClimb,TextView tvOwnerName,
                          FontAwesomeTextView tvAvatar, Button btnMore);

        /**
         * Each click handler is given the text view it should update, so the presenter writes its
         * result straight into the screen's widget.
         */
        void clickHeart(TextView tvTextmeter);

        void clickCandece(TextView tvTextmeter);

        void clickStopWatch(TextView tvTextmeter);

        void clickWatch(TextView tvTextmeter);

        void clickLand(LinearLayout llLand, FontAwesomeTextView tvLand, TextView tvTextmeter);

        void recovery();
    }

    interface OnHttpStateListnenr {

    }
}
