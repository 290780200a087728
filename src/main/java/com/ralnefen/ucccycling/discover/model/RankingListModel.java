/*
 * Fetches one batch of the mileage ranking by calling the getMileageList cloud function with the
 * current user, ranking type and count already loaded, then parses the reply into RankingResult
 * with fastjson and hands mileage and users to the listener.
 */
package com.ralnefen.ucccycling.discover.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.AVUtils;
import com.avos.avoscloud.FunctionCallback;
import com.ralnefen.ucccycling.discover.bean.RankingResult;
import com.ralnefen.ucccycling.discover.bean.RankingUser;
import com.ralnefen.ucccycling.discover.contract.RankingListContract;
import com.ralnefen.ucccycling.utils.MathUtil;

import java.util.HashMap;
import java.util.List;

public class RankingListModel implements RankingListContract.Model {

    /**
     * Captured when the model is built, so a later change of logged-in user is not seen by this
     * instance.
     */
    private AVUser avUser = AVUser.getCurrentUser();

    private Context context;

    public RankingListContract.OnHttpStateListnenr listnenr;

    public RankingListModel(Context context, RankingListContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getRankingList(int type, List<RankingUser> rankings) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("userId",avUser.getObjectId());
        param.put("type",type);
        // Skip is the number of rows already held; for example, 20 loaded users fetch from the
        // 21st on.
        param.put("skip",rankings.size());
        AVCloud.callFunctionInBackground("getMileageList", param, new FunctionCallback<Object>() {
            @Override
            public void done(Object result, AVException e) {
                if (e == null) {
                    try {
                        // The SDK result is turned into JSON text and read back as RankingResult;
                        // a parse error, or any exception thrown by the success callback itself,
                        // ends in getRankingListFaild.
                        RankingResult rankingResult = JSON.parseObject(AVUtils.toJSON(result),RankingResult.class);
                        // Mileage passes through MathUtil.setScale with scale 2 before reaching
                        // the listener.
                        listnenr.getRankingListSuccess(
                                MathUtil.setScale(rankingResult.mileage,2),
                                rankingResult.rankUsers);
                    }catch (Exception e1){
                        e1.printStackTrace();
                        listnenr.getRankingListFaild(e1.getMessage());
                    }
                } else {
                    e.printStackTrace();
                    listnenr.getRankingListFaild(e.getMessage());
                }
            }
        });
    }

}
