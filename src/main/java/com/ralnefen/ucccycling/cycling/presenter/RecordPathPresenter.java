/*
 * Passes a path request, keyed by a file MD5 string, to the model and sends the points and MapUtil
 * the model returns straight on to the view.
 */
package com.ralnefen.ucccycling.cycling.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.cycling.contract.RecordPathContract;
import com.ralnefen.ucccycling.cycling.model.RecordPathModel;
import com.ralnefen.ucccycling.utils.MapUtil;

import java.util.List;

public class RecordPathPresenter implements RecordPathContract.Presenter, RecordPathContract.OnHttpStateListnenr {
    private Context context;
    private RecordPathContract.View recordPathView;
    private RecordPathContract.Model recordPathModel;

    public RecordPathPresenter(Context context, RecordPathContract.View recordPathView) {
        this.context = context;
        this.recordPathView = recordPathView;
        recordPathModel = new RecordPathModel(context, this);
    }

    @Override
    public void getPathData(String fileMd5) {
        // The result arrives later, through getPathDataSuccess, because the model was built with
        // this presenter as its listener.
        recordPathModel.getPathData(fileMd5);
    }

    @Override
    public void getPathDataSuccess(List<LatLng> latLngs,MapUtil mapUtil) {
        recordPathView.showPathData(latLngs,mapUtil);
    }
}
