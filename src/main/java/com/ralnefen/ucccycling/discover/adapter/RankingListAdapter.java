/*
 * Binds one RankingUser per item_rankinglistactivity row: the rank, nickname, location, mileage
 * and a round avatar image loaded through GlideUtil.
 */
package com.ralnefen.ucccycling.discover.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.discover.bean.RankingUser;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;

public class RankingListAdapter extends BaseQuickAdapter<RankingUser,BaseViewHolder> {

    public RankingListAdapter() {
        super(R.layout.item_rankinglistactivity, null);
    }

    @Override
    public void convert(BaseViewHolder helper, RankingUser item) {
        TextView tvRank = helper.getView(R.id.tv_Rank);
        // Ranks below 10 get a leading zero, so 7 becomes 07 and 0 becomes 00, while 12 stays 12.
        if(item.rank<10)tvRank.setText("0"+item.rank);else tvRank.setText(String.valueOf(item.rank));
        TextView tvNickName = helper.getView(R.id.tv_NickName);
        // String.valueOf turns a null field into the text null instead of throwing.
        tvNickName.setText(String.valueOf(item.nickname));
        TextView tvLoaction = helper.getView(R.id.tv_Location);
        tvLoaction.setText(String.valueOf(item.location));
        TextView tvMileage = helper.getView(R.id.tv_Mileage);
        tvMileage.setText(String.valueOf(item.mileage));
        GlideUtil.loadDefault(mContext.getApplicationContext(),item.icon,(CustomRoundView)helper.getView(R.id.crv_UserIcon));
    }
}
