/*
 * Binds one RecomRoute per item_recomrouteactivity row: the cover image, the title, the distance
 * with a kilometre suffix, and two star rows for difficulty and sight. Each rating is drawn by
 * addStar as one view_start star per whole point. One more view_unstart star is added when a
 * fractional part remains.
 */
package com.ralnefen.ucccycling.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.discover.bean.RecomRoute;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class RecomRouteAdapter extends BaseQuickAdapter<RecomRoute, BaseViewHolder> {

    public RecomRouteAdapter() {
        super(R.layout.item_recomrouteactivity, null);
    }

    @Override
    public void convert(BaseViewHolder helper, RecomRoute item) {
        Glide.with(mContext).load(item.titleImage).into((ImageView) helper.getView(R.id.ivRouteImage));
        TextView tvRouteTitle = helper.getView(R.id.tvRouteTitle);
        tvRouteTitle.setText(item.title);

        TextView tvRouteMileage = helper.getView(R.id.tvRouteMileage);
        tvRouteMileage.setText(item.distance + "公里");

        LinearLayout llRouteDifficulty = helper.getView(R.id.llRouteDifficulty);
        LinearLayout llRouteSight = helper.getView(R.id.llRouteSight);

        // Rows are reused, so the old stars are removed before new ones are added; without this
        // the count would grow on each rebind.
        llRouteDifficulty.removeAllViews();
        float difficulty = item.difficulty;
        // The cast truncates, so a difficulty of 3.5 gives 3 full stars, and since 3.5 > 3 one
        // view_unstart star is added, four views in all; 3.0 gives exactly three.
        int difficultyInt = (int) difficulty;
        for (int i = 0; i < difficultyInt; i++) {
            addStar(llRouteDifficulty, false);
        }
        if (difficulty > difficultyInt) {
            addStar(llRouteDifficulty, true);
        }

        llRouteSight.removeAllViews();
        float sight = item.sight;
        // Sight uses the same rule, and a rating of 0 adds no views at all.
        int sightInt = (int) sight;
        for (int i = 0; i < sightInt; i++) {
            addStar(llRouteSight, false);
        }
        if (sight > sightInt) {
            addStar(llRouteSight, true);
        }

    }

    /**
     * flag true inflates view_unstart and false inflates view_start; each call inflates a new view
     * with no parent and appends it at the end of the row.
     */
    private void addStar(LinearLayout linearLayout, boolean flag) {
        if (flag) {
            FontAwesomeTextView fat = (FontAwesomeTextView) View.inflate(mContext, R.layout.view_unstart, null);
            linearLayout.addView(fat);
        } else {
            FontAwesomeTextView fat = (FontAwesomeTextView) View.inflate(mContext, R.layout.view_start, null);
            linearLayout.addView(fat);
        }

    }
}
