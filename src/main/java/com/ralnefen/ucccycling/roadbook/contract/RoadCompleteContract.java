/*
 * Declares the roles for saving, editing and deleting a finished road book. OnHttpStateListnenr
 * reports success, or a failure reason, for each of the three operations.
 */
package com.ralnefen.ucccycling.roadbook.contract;

import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;

public interface RoadCompleteContract {
    interface View{
        void saveRoadBookSuccess();
        void edtRoadBookSuccess();
        void deleteRoadBookSuccess();
    }

    interface Model{
        /**
         * The presenter's saveRoadBook takes only a name and a description, so the presenter must
         * supply the paths, nodes, distance and Baidu LatLng for this call.
         */
        void saveRoadBook(String rbName, String rbDesc, String paths, String nodes, int distance, LatLng latLng);
        void edtRoadBook(String objectId,String rbName,RoadBook roadBook);
        void deleteRoadBook(String objectId);
    }

    interface Presenter{
        void initParentIntent(Intent intent);
        void saveRoadBook(String rbName,String rbDesc);
        void edtRoadBook(String objectId,String rbName,RoadBook roadBook);
        void deleteRoadBook(String objectId);
    }

    interface OnHttpStateListnenr{
        void saveRoadBookSuccess();
        void saveRoadBookFaild(String faildReason);
        void edtRoadBookSuccess();
        void edtRoadBookFaild(String faildReason);
        void deleteRoadBookSuccess();
        void deleteRoadBookFaild(String faildReason);
    }
}
