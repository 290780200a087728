/*
 * Checks a bicycle from the add screen and, if every field is filled, passes it to AddBicycleModel
 * while a loading indicator shows. The presenter is also the model's listener, so the save result
 * comes back here and either closes the screen or shows a toast. context must be an
 * AddBicycleActivity, since it is cast to that type for loading, hiding and finishing.
 */
package com.ralnefen.ucccycling.garage.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.garage.contract.AddBicycleContract;
import com.ralnefen.ucccycling.garage.model.AddBicycleModel;
import com.ralnefen.ucccycling.garage.ui.AddBicycleActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

public class AddBicyclePresenter implements AddBicycleContract.Presenter, AddBicycleContract.OnHttpStatuListener {

    private Context context;
    private AddBicycleContract.View view;
    private AddBicycleContract.Model model;

    public AddBicyclePresenter(Context context, AddBicycleContract.View view) {

        this.context = context;
        this.view = view;
        // Passing this as the listener routes the model's callbacks to this presenter instance.
        this.model = new AddBicycleModel(context, this);
    }

    @Override
    public void addBicycle(BicycleUser bicycleUser) {

        // A null bicycle, which the screen passes when no model has been picked yet, is ignored
        // with no dialog.
        if (bicycleUser == null) {
            return;
        }

        // Each of the five fields is rejected when empty, equal to the text "null" or equal to
        // "-"; for example a custom bicycle whose wheel was never picked still has wheel null and
        // ends up here.
        if (TextUtils.isEmpty(bicycleUser.brand) || "null".equals(bicycleUser.brand) || "-".equals(bicycleUser.brand) ||
                TextUtils.isEmpty(bicycleUser.type) || "null".equals(bicycleUser.type) || "-".equals(bicycleUser.type) ||
                TextUtils.isEmpty(bicycleUser.name) || "null".equals(bicycleUser.name) || "-".equals(bicycleUser.name) ||
                TextUtils.isEmpty(bicycleUser.wheel) || "null".equals(bicycleUser.wheel) || "-".equals(bicycleUser.wheel) ||
                TextUtils.isEmpty(bicycleUser.wheelsize) || "null".equals(bicycleUser.wheelsize) || "-".equals(bicycleUser.wheelsize)) {


            // Both dialog buttons do nothing: the dialog only informs, and the form stays as
            // filled.
            TipsDialog tipsDialog = new TipsDialog(context, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {

                }

                @Override
                public void cancel() {

                }
            });
            tipsDialog.setTitle("添加失败")
                    .setContent("车辆信息不完整\n可在选择车辆品牌时选择自定义自行添加车辆参数")
                    .setComplete("我知道了")
                    .show();

        } else {

            ((AddBicycleActivity) context).showLoading("添加车辆中");
            // The loading indicator shown just above stays until one of the two callbacks below
            // hides it.
            model.addBicycle(bicycleUser);

        }

    }

    /**
     * On success the loading is hidden and the activity finished, returning to the previous
     * screen.
     */
    @Override
    public void addBicycleSuccess() {
        ((AddBicycleActivity) context).hideLoading();
        ((AddBicycleActivity) context).finish();
    }

    @Override
    public void addBicycleFaild(String errorMessage) {
        ((AddBicycleActivity) context).hideLoading();
        // On failure the screen stays open with the same input, so the user can press Complete
        // again.
        ToastUtil.showToast(context, errorMessage);
    }
}
