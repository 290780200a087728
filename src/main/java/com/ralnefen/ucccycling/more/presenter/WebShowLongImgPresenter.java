/*
 * Loads a page address for a web view. getUrl shows a loading indicator and asks the model for one
 * of two addresses. The model's success callback hides the indicator and hands the address to the
 * view. The context must be a WebShowLongImgActivity, since both methods cast it to reach the
 * loading methods.
 */
package com.ralnefen.ucccycling.more.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.more.contract.WebShowLongImgContract;
import com.ralnefen.ucccycling.more.model.WebShowLongImgModel;
import com.ralnefen.ucccycling.more.ui.WebShowLongImgActivity;

public class WebShowLongImgPresenter implements WebShowLongImgContract.Presenter, WebShowLongImgContract.OnHttpStatuListener {
    private Context context;
    private WebShowLongImgContract.View view;
    private WebShowLongImgContract.Model model;

    public WebShowLongImgPresenter (Context context, WebShowLongImgContract.View view) {
        this.context = context;
        this.view = view;
        this.model = new WebShowLongImgModel(context, this);
    }

    @Override
    public void getUrl(int which) {
        ((WebShowLongImgActivity) context).showLoading("请稍后");

        // 0 calls getUseOfKnow and 1 calls getContactUs; other values send no request.
        switch (which) {
            case 0:
                model.getUseOfKnow();
                break;
            case 1:
                model.getContactUs();
                break;
        }
    }

    @Override
    public void gerUrlSuccess(String url) {
        ((WebShowLongImgActivity) context).hideLoading();
        view.gerUrlSuccess(url);
    }
}
