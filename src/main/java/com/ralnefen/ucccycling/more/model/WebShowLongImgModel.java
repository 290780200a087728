/*
 * Loads the latest image file for one of two screens, the usage notes ("UseOfKnow") or the contact
 * image ("GroupQRCode"). Both take the newest row by createdAt and read one file column from it.
 * On success the file URL goes to the listener. On a query error, a missing row or a missing file,
 * a toast is shown and the hosting activity is finished.
 */
package com.ralnefen.ucccycling.more.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.ralnefen.ucccycling.more.contract.WebShowLongImgContract;
import com.ralnefen.ucccycling.more.ui.WebShowLongImgActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class WebShowLongImgModel implements WebShowLongImgContract.Model {
    public WebShowLongImgContract.OnHttpStatuListener listener;
    /**
     * Must be a WebShowLongImgActivity, because every failure path casts it to that type to finish
     * the screen.
     */
    public Context context;
    public WebShowLongImgModel(Context context, WebShowLongImgContract.OnHttpStatuListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getUseOfKnow() {
        AVQuery<AVObject> avQuery;
        avQuery = new AVQuery<>("UseOfKnow");
        // getFirst combined with newest-first ordering selects only the most recently created row.
        avQuery.orderByDescending("createdAt");
        avQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e==null){
                    // A missing row is handled like an error: a toast, then the screen is closed,
                    // with no listener call.
                    if (avObject==null){
                        ToastUtil.showToast(context,"未查询到对象");
                        ((WebShowLongImgActivity)context).finish();
                        return;
                    }
                    // The file is read from the "useofknow" column, and only its URL is passed on.
                    AVFile avFile = avObject.getAVFile("useofknow");
                    if (avFile!=null){
                        listener.gerUrlSuccess(avFile.getUrl());
                    }else{
                        ToastUtil.showToast(context,"未查询到URL");
                        ((WebShowLongImgActivity)context).finish();
                    }
                }else {
                    // Errors never reach the listener; the error text is shown in a toast and the
                    // activity ends.
                    ToastUtil.showToast(context,e.getMessage());
                    ((WebShowLongImgActivity)context).finish();
                }
            }
        });
    }

    @Override
    public void getContactUs() {
        AVQuery<AVObject> avQuery;
        avQuery = new AVQuery<>("GroupQRCode");
        avQuery.orderByDescending("createdAt");
        avQuery.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                if (e==null){
                    if (avObject==null){
                        ToastUtil.showToast(context,"未查询到对象");
                        ((WebShowLongImgActivity)context).finish();
                        return;
                    }
                    // Reads the "contectUS" column, spelled as stored, from the newest
                    // "GroupQRCode" row. The null checks and failure handling match getUseOfKnow.
                    AVFile avFile = avObject.getAVFile("contectUS");
                    if (avFile!=null){
                        listener.gerUrlSuccess(avFile.getUrl());
                    }else{
                        ToastUtil.showToast(context,"未查询到URL");
                        ((WebShowLongImgActivity)context).finish();
                    }
                }else {
                    ToastUtil.showToast(context,e.getMessage());
                    ((WebShowLongImgActivity)context).finish();
                }
            }
        });
    }
}
