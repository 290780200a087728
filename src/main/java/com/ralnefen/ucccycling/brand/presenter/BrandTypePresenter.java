/*
 * Links the brand type view to its model. It creates the model with itself as the listener and
 * forwards fetch requests to it. A successful list is passed on to the view, and a failure is
 * shown as a toast of the message.
 */
package com.ralnefen.ucccycling.brand.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.brand.bean.BrandTypeItem;
import com.ralnefen.ucccycling.brand.contract.BrandTypeContract;
import com.ralnefen.ucccycling.brand.model.BrandTypeModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class BrandTypePresenter implements BrandTypeContract.Presenter, BrandTypeContract.OnHttpStateListnenr {
    private Context context;
    private BrandTypeContract.View view;
    private BrandTypeContract.Model model;
    public BrandTypePresenter(Context context, BrandTypeContract.View view){
        this.context =context;
        this.view= view;
        // Passing this makes the presenter the model's listener, so results come back here rather
        // than going straight to the view.
        this.model = new BrandTypeModel(context,this);
    }
    @Override
    public void getBrandtypes() {
        model.getBrandTypes();
    }

    @Override
    public void getBrandTypesSuccess(List<BrandTypeItem> list) {
        view.getBrandTypesSuccess(list);
    }

    @Override
    public void getBrandTypesFaild(String  message) {
        // The view is not told about failures, so any list it already shows stays on screen.
        ToastUtil.showToast(context,message);
    }
}
