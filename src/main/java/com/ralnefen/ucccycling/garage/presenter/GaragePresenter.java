/*
 * Mediates the garage screen: getBicycles and deleteBicycle show a loading indicator on the
 * GarageActivity held as context, then forward to GarageModel, whose results return here as
 * listener callbacks. Each callback hides the indicator and passes the data on to the view, or
 * shows a toast on failure. A failed fetch also opens a dialog whose confirm retries getBicycles
 * and whose cancel closes the activity.
 */
package com.ralnefen.ucccycling.garage.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.garage.contract.GarageContract;
import com.ralnefen.ucccycling.garage.model.GarageModel;
import com.ralnefen.ucccycling.garage.ui.GarageActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.util.List;

public class GaragePresenter implements GarageContract.Presenter, GarageContract.OnHttpStatuListener {

    public Context context;
    private GarageContract.View view;
    private GarageContract.Model model;

    public GaragePresenter(Context context, GarageContract.View view) {

        this.context = context;
        this.view = view;
        // Passing this as the listener is what makes the callbacks below receive the model's
        // results.
        this.model = new GarageModel(context, this);
    }

    @Override
    public void getBicycles() {

        ((GarageActivity) context).showLoading("正在获取车辆");
        model.getBicycles();

    }

    @Override
    public void deleteBicycle(BicycleUser bicycleUser, int index) {

        ((GarageActivity) context).showLoading("正在删除车辆");
        // index passes through the model unchanged and returns in deleteBicycleSuccess.
        model.deleteBicycle(bicycleUser, index);
    }

    @Override
    public void getBicyclesEmpty() {
        ((GarageActivity) context).hideLoading();
        view.getBicyclesEmpty();
    }

    @Override
    public void getBicyclesSuccess(List<BicycleUser> bicycleList) {
        ((GarageActivity) context).hideLoading();
        view.getBicyclesSuccess(bicycleList);
    }

    @Override
    public void getBicyclesFaild(String errorMessage) {

        // The background query can fail after the activity has started finishing; this check keeps
        // the toast and dialog off a closing screen.
        if (!((GarageActivity) context).isFinishing()) {
            ((GarageActivity) context).hideLoading();
            ToastUtil.showToast(context, errorMessage);

            TipsDialog tipsDialog = new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                    // Retrying calls getBicycles again, which shows the loading indicator anew; a
                    // further failure opens this dialog once more.
                    getBicycles();
                }

                @Override
                public void cancel() {
                    ((GarageActivity) context).finish();
                }
            });
            tipsDialog.setCancelableQ(false)
                    .setTitle("获取车辆失败")
                    .setContent("获取车辆失败，是否重新尝试？")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        }
    }

    @Override
    public void deleteBicycleSuccess(int index) {

        ((GarageActivity) context).hideLoading();
        // The view gets back the same index that was passed to deleteBicycle, so it can drop that
        // row without reloading.
        view.deleteBicycleSuccess(index);
    }

    @Override
    public void deleteBicycleFaild(String errorMessage) {
        ((GarageActivity) context).hideLoading();
        // A failed delete only toasts; the list keeps the entry because deleteBicycleSuccess is
        // not called.
        ToastUtil.showToast(context, errorMessage);
    }
}
