/*
 * Fetches the current user's feedback records from the LeanCloud "APPFeedback" class, most
 * recently updated first. It copies each row into an APPFeedback bean and passes the list to the
 * listener. A query error and an empty result both go to the fault callback, each with a message.
 */
package com.ralnefen.ucccycling.more.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.ralnefen.ucccycling.more.bean.APPFeedback;
import com.ralnefen.ucccycling.more.contract.UserFeedbackContract;

import java.util.ArrayList;
import java.util.List;

public class UserFeedbackModel implements UserFeedbackContract.Model{

    public UserFeedbackContract.OnHttpStatuListener listener;
    private Context context;
    public UserFeedbackModel(Context context, UserFeedbackContract.OnHttpStatuListener listener){
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void getFeedBacks() {
        AVQuery<AVObject> avQuery = new AVQuery<AVObject>("APPFeedback");
        // Rows are matched on the userId string column against the logged-in user's object id, so
        // a user must be logged in before this is called.
        avQuery.whereEqualTo("userId", AVUser.getCurrentUser().getObjectId());
        // At most 1000 records are returned, and there is no paging past that.
        avQuery.limit(1000);
        avQuery.orderByDescending("updatedAt");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e!=null){
                    listener.getFeedBacksFault(e.getMessage());
                }else if (list.isEmpty()){
                    listener.getFeedBacksFault("未查询到历史反馈记录");
                }else {
                    ArrayList<APPFeedback> appFeedbacks = new ArrayList<>();
                    // Each field is read by its column name. Missing strings become null, and the
                    // two timestamps are read as Dates.
                    for (int i = 0; i < list.size(); i++) {
                        APPFeedback appFeedback = new APPFeedback();
                        appFeedback.suggest = list.get(i).getString("suggest");
                        appFeedback.userId = list.get(i).getString("userId");
                        appFeedback.device = list.get(i).getString("device");
                        appFeedback.resultmessage = list.get(i).getString("resultmessage");
                        appFeedback.phoneNumber = list.get(i).getString("phoneNumber");
                        appFeedback.createdAt = list.get(i).getDate("createdAt");
                        appFeedback.updatedAt = list.get(i).getDate("updatedAt");
                        appFeedbacks.add(appFeedback);
                    }
                    listener.getFeedBacksSuccess(appFeedbacks);
                }
            }
        });
    }
}
