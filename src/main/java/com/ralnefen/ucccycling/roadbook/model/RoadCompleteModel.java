/*
 * Writes roadbooks to the cloud backend. It creates one from a finished route, deletes one by
 * object id, and changes the name and description of an existing one. The current user is read
 * once when the model is built, and each new roadbook copies that user's id, nickname and avatar
 * thumbnail. Each operation saves in the background and reports only success or an error message
 * to the listener, so callers must wait for the callback before refreshing any list.
 */
package com.ralnefen.ucccycling.roadbook.model;

import android.content.Context;

import com.avos.avoscloud.AVCloudQueryResult;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CloudQueryCallback;
import com.avos.avoscloud.SaveCallback;
import com.baidu.mapapi.model.LatLng;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RoadCompleteContract;
import com.ralnefen.ucccycling.utils.TimeUtil;

public class RoadCompleteModel implements RoadCompleteContract.Model {
    private Context context;
    public RoadCompleteContract.OnHttpStateListnenr listnenr;
    /**
     * Snapshot of the signed-in user taken at construction, so a later change of user is not seen
     * here.
     */
    private AVUser avUser =AVUser.getCurrentUser();
    public RoadCompleteModel(Context context,RoadCompleteContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr=listnenr;
    }

    @Override
    public void saveRoadBook(String name, String desc, String node, String path, int distance, LatLng latLng) {
        AVFile file = avUser.getAVFile("usericon");
        // Stays null when the user has no avatar file, and the saved icon field is then null too.
        String icon = null;
        if (file != null) {
            icon = file.getThumbnailUrl(true, 200, 200);
        }
        AVObject object = new AVObject("MTTRoadbook");
        // The id comes from the current time in seconds, so two saves within the same second get
        // the same rbId.
        object.put("rbId", "roadbook_" + TimeUtil.getCurrentTimeSeconds());
        object.put("rbName", name);
        object.put("rbDesc", desc);
        // Keeps only the first ten characters of the formatted date.
        object.put("date", TimeUtil.getDate().substring(0, 10));
        object.put("distance", distance);
        // Stored as a geo point, which RbManageModel turns back into a JSON LatLng string when
        // listing. latLng must not be null here.
        object.put("location", new AVGeoPoint(latLng.latitude, latLng.longitude));
        object.put("userId", avUser.getObjectId());
        object.put("nickname", avUser.get("nickname"));
        object.put("icon", icon);
        object.put("node", node);
        object.put("path", path);
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    listnenr.saveRoadBookSuccess();
                } else {
                    listnenr.saveRoadBookFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteRoadBook(String objectId) {
        String str = "delete from MTTRoadbook where objectId=?";
        AVQuery.doCloudQueryInBackground(str, new CloudQueryCallback<AVCloudQueryResult>() {
            @Override
            public void done(AVCloudQueryResult avCloudQueryResult, AVException e) {
                if (e == null) {
                    listnenr.deleteRoadBookSuccess();
                } else {
                    listnenr.deleteRoadBookFaild(e.getMessage());
                }
            }
        }, objectId);
    }

    @Override
    public void edtRoadBook(String name, String desc, RoadBook roadBook) {
        // Refers to the existing row by id without fetching it. Only the two fields put below are
        // sent, and all other stored fields keep their values.
        AVObject object = AVObject.createWithoutData("MTTRoadbook", roadBook.objectId);
        object.put("rbName", name);
        object.put("rbDesc", desc);
        object.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    listnenr.edtRoadBookSuccess();
                } else {
                    listnenr.edtRoadBookFaild(e.getMessage());
                }
            }
        });
    }
}
