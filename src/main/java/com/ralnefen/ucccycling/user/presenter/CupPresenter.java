/*
 * Loads the trophy-stand data through CupModel and sends the result back to the screen. getData
 * shows a loading indicator, the model then reports through getDataSuccess or getDataFaild, and
 * each of those hides it again. The context passed in must be a CupActivity, because the loading
 * calls cast it.
 */
package com.ralnefen.ucccycling.user.presenter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.user.contract.CupContract;
import com.ralnefen.ucccycling.user.model.CupModel;
import com.ralnefen.ucccycling.user.ui.CupActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.ArrayList;

/**
 * 表彰台
 */

public class CupPresenter implements CupContract.Presenter, CupContract.OnHttpListener{

    private Context context;
    private CupContract.View view;
    private CupContract.Model model;

    public CupPresenter(Context context, CupContract.View view) {
        this.context = context;
        this.view=view;
        model=new CupModel(context,this);

    }

    @Override
    public void getMonthMileage(FontAwesomeTextView fattvTotalMileage) {
        model.getMonthMileage(fattvTotalMileage);
    }

    @Override
    public void getData() {
        ((CupActivity)context).showLoading("正在初始化");
        model.getData();
    }

    @Override
    public void getDataSuccess(ArrayList<MultiItemEntity> dataList) {
        ((CupActivity) context).hideLoading();
        // An empty list only shows a toast, so the view keeps whatever it displayed before.
        if (dataList.isEmpty()){
            ToastUtil.showToast(context,"您还未得到任何宝物碎片");
        }else {
            view.getDataSuccess(dataList);
        }
    }


    @Override
    public void getDataFaild(String message) {
        ((CupActivity) context).hideLoading();
        ToastUtil.showToast(context,message);
    }
}
