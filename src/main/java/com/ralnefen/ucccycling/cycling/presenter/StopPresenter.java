/*
 * Presenter for the end-of-ride screen. It forwards location loading, record saving and data
 * clearing to a StopModel that reports back through this object, and it passes the results to the
 * view. Saving and clearing first show a loading message on the hosting StopActivity, and the
 * matching callback hides it.
 */
package com.ralnefen.ucccycling.cycling.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.cycling.bean.RealmCyclingData;
import com.ralnefen.ucccycling.cycling.contract.StopContract;
import com.ralnefen.ucccycling.cycling.model.StopModel;
import com.ralnefen.ucccycling.cycling.ui.StopActivity;
import com.ralnefen.ucccycling.utils.MapUtil;

import io.realm.Realm;

import java.util.List;

public class StopPresenter implements StopContract.Presenter, StopContract.OnHttpStateListnenr{
    /**
     * Must be the hosting StopActivity, because the loading calls cast it to that class.
     */
    private Context context;
    private StopContract.View stopView;
    private StopContract.Model stopModel;

    public StopPresenter(Context context, StopContract.View stopView) {
        this.context = context;
        this.stopView = stopView;
        stopModel = new StopModel(context, this);
    }

    @Override
    public void getLocations() {
        stopModel.getLocations();
    }

    @Override
    public void saveRecord(Bitmap bitmap,String img) {
        ((StopActivity) context).showLoading("保存中,请勿退出");
        stopModel.saveRecord(bitmap,img);
    }

    @Override
    public void clearCyclingData() {
        ((StopActivity) context).showLoading("数据清理中");
        stopModel.clearCyclingData();
    }

    /**
     * Returns true only when more than two RealmCyclingData rows are stored; for example, 3 rows
     * gives true and 2 gives false. The default Realm instance is closed in the finally block.
     */
    @Override
    public boolean checkLatlngs() {
        //        校验是否获取到定位信息
        boolean isAbove;
        Realm realm = Realm.getDefaultInstance();
        try {
            if (realm.where(RealmCyclingData.class).findAll().size() > 2) {
                isAbove = true;
            }else{
                realm.close();
                isAbove = false;
            }
        } finally {
            realm.close();
        }
        return isAbove;
    }

    @Override
    public void saveSuccess() {
        ((StopActivity) context).hideLoading();
        // Called on the model before the view is told that the save succeeded.
        stopModel.createFragmentRadom();
        stopView.saveSuccess();
    }

    /**
     * Only the loading message is hidden; the view is not told about the failure.
     */
    @Override
    public void saveFaild() {
        ((StopActivity) context).hideLoading();
    }

    @Override
    public void getLocationSuccess(List<LatLng> latLngList,MapUtil mapUitl) {
        stopView.getLocationSuccess(latLngList,mapUitl);
    }

    @Override
    public void clearCyclingDataSuccess() {
        ((StopActivity) context).hideLoading();
        stopView.clearCyclingDataSuccess();
    }
}
