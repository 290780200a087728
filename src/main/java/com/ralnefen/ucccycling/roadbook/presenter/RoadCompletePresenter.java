/*
 * Checks the name and description a user typed for a road book, then hands creation, editing or
 * deletion to RoadCompleteModel and turns the results into toasts and view callbacks. The route
 * data (current position, node and path JSON strings, distance) is cached from the launching
 * Intent by initParentIntent, so that call must come before saveRoadBook. The presenter passes
 * itself to the model as the listener, so every model outcome comes back through the success and
 * failure methods below. Those methods always show a toast, and only the success ones also notify
 * the view.
 */
package com.ralnefen.ucccycling.roadbook.presenter;

import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RoadCompleteContract;
import com.ralnefen.ucccycling.roadbook.model.RoadCompleteModel;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class RoadCompletePresenter implements RoadCompleteContract.Presenter, RoadCompleteContract.OnHttpStateListnenr {

    private Context context;
    private RoadCompleteContract.View view;
    private RoadCompleteContract.Model model;

    /**
     * Stays null until initParentIntent sets it; while null, saveRoadBook refuses to save.
     */
    private LatLng mCurrentLatLng;
    private String nodes, paths;
    private int distance;

    public RoadCompletePresenter(Context context, RoadCompleteContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new RoadCompleteModel(context, this);
    }

    @Override
    public void initParentIntent(Intent intent) {
        mCurrentLatLng = JsonUtil.parseJsonToBean(intent.getStringExtra("latlng"), LatLng.class);
        nodes = intent.getStringExtra("nodes");
        paths = intent.getStringExtra("paths");
        // A missing extra gives a distance of 0 instead of failing.
        distance = intent.getIntExtra("distance", 0);

    }

    @Override
    public void saveRoadBook(String name, String description) {
        // The checks run in this order so that two empty fields produce one combined message
        // rather than two. Name and description must be non-null, since isEmpty is called on them
        // directly.
        if (name.isEmpty() && description.isEmpty()) {
            ToastUtil.showToast(context, "请输入路书名称与路书描述");
        } else if (name.isEmpty()) {
            ToastUtil.showToast(context, "请输入路书名称");
        } else if (description.isEmpty()) {
            ToastUtil.showToast(context, "请输入路书描述");
        } else if (mCurrentLatLng == null) {
            ToastUtil.showToast(context, "未获取到当前位置");
        } else {
            model.saveRoadBook(name, description, nodes, paths, distance, mCurrentLatLng);
        }

    }

    @Override
    public void deleteRoadBook(String objectId) {
        model.deleteRoadBook(objectId);
    }

    @Override
    public void edtRoadBook(String name, String description,RoadBook roadBook) {
        if (name.isEmpty() && description.isEmpty()) {
            ToastUtil.showToast(context, "请输入路书名称与路书描述");
        } else if (name.isEmpty()) {
            ToastUtil.showToast(context, "请输入路书名称");
        } else if (description.isEmpty()) {
            ToastUtil.showToast(context, "请输入路书描述");
        }  else {
            model.edtRoadBook(name, description,roadBook);
        }
    }

    @Override
    public void saveRoadBookSuccess() {
        ToastUtil.showToast(context, "保存成功");
        view.saveRoadBookSuccess();
    }

    @Override
    public void saveRoadBookFaild(String msg) {
        // A failure only shows the model's message; the view is not told, so the screen stays as
        // it is.
        ToastUtil.showToast(context, msg);
    }

    @Override
    public void deleteRoadBookSuccess() {
        ToastUtil.showToast(context, "删除成功");
        view.deleteRoadBookSuccess();
    }

    @Override
    public void deleteRoadBookFaild(String msg) {
        ToastUtil.showToast(context, msg);
    }

    @Override
    public void edtRoadBookSuccess() {
        ToastUtil.showToast(context, "更新成功");
        view.edtRoadBookSuccess();
    }

    @Override
    public void edtRoadBookFaild(String msg) {
        ToastUtil.showToast(context, msg);
    }
}
