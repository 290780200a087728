/*
 * Fetches the signed-in user's roadbooks from the cloud backend one page at a time, and deletes
 * single roadbooks by object id. Each call runs in the background. Its callback either turns the
 * result into RoadBook beans or takes the error message, then hands that to the listener given at
 * construction. The owner of the listener therefore learns each outcome only through those
 * callbacks, never through a return value.
 */
package com.ralnefen.ucccycling.roadbook.model;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVCloudQueryResult;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVGeoPoint;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CloudQueryCallback;
import com.avos.avoscloud.FindCallback;
import com.baidu.mapapi.model.LatLng;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RbManageContract;

import java.util.ArrayList;
import java.util.List;

public class RbManageModel implements RbManageContract.Model {
    private Context context;
    /**
     * Receives every success and failure report, always after the calling method has already
     * returned.
     */
    public RbManageContract.OnHttpStateListnenr listnenr;

    public RbManageModel(Context context, RbManageContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getRoadBooks(final int page) {
        AVQuery<AVObject> query = new AVQuery<>("MTTRoadbook");
        query.whereEqualTo("userId", AVUser.getCurrentUser().getObjectId());
        query.limit(20);
        // Pages are 1-based with 20 rows each, so page 3 skips 40 rows and returns rows 41 to 60.
        query.skip((page - 1) * 20);
        // Sorting by last update puts recently edited roadbooks on the first page.
        query.orderByDescending("updatedAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    ArrayList<RoadBook> roadBooks = new ArrayList<RoadBook>();
                    for (AVObject avObject : list) {
                        RoadBook roadBook = new RoadBook();
                        AVGeoPoint location = avObject.getAVGeoPoint("location");
                        // A roadbook with no stored geo point gets an empty string rather than
                        // null here. Otherwise the point is stored as the JSON text of a map
                        // LatLng.
                        String lat = "";
                        if (location != null) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            lat = JSON.toJSONString(latLng);
                        }
                        roadBook.objectId = avObject.getObjectId();
                        roadBook.rbId = avObject.getString("rbId");
                        roadBook.rbName = avObject.getString("rbName");
                        roadBook.rbDesc = avObject.getString("rbDesc");
                        roadBook.date = avObject.getString("date");
                        roadBook.distance = avObject.getInt("distance");
                        roadBook.location = lat;
                        roadBook.userId = avObject.getString("userId");
                        roadBook.nickname = avObject.getString("nickname");
                        roadBook.icon = avObject.getString("icon");
                        roadBook.node = avObject.getString("node");
                        roadBook.path = avObject.getString("path");
                        roadBooks.add(roadBook);
                    }
                    // An empty result list still counts as success, so a page past the last
                    // roadbook gives the listener an empty list.
                    listnenr.getRoadBooksSuccess(roadBooks);
                } else {
                    listnenr.getRoadBooksFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteRoadBook(final int position, String objectId) {
        // The object id fills the placeholder through the trailing argument of the call below, not
        // by joining it into the statement.
        String str = "delete from MTTRoadbook where objectId=?";
        AVQuery.doCloudQueryInBackground(str, new CloudQueryCallback<AVCloudQueryResult>() {
            @Override
            public void done(AVCloudQueryResult avCloudQueryResult, AVException e) {
                if (e == null) {
                    // The list position is passed back unchanged so the view can drop that row
                    // without reloading.
                    listnenr.deleteRoadBookSuccess(position);
                } else {
                    listnenr.deleteRoadBookFaild(e.getMessage());
                }
            }
        }, objectId);
    }
}
