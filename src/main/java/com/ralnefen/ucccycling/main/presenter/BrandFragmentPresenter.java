/*
 * Loads the brand page's top news and hot products. Each request is forwarded to the model, which
 * reports back through the listener methods this class implements. Successful results go to the
 * view, and each failure message is shown as a toast.
 */
package com.ralnefen.ucccycling.main.presenter;

import android.content.Context;

import com.ralnefen.ucccycling.main.bean.TopNews;
import com.ralnefen.ucccycling.main.bean.TopProduct;
import com.ralnefen.ucccycling.main.contract.BrandFragmentContract;
import com.ralnefen.ucccycling.main.model.BrandFragmentModel;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.List;

public class BrandFragmentPresenter implements BrandFragmentContract.Presenter,
        BrandFragmentContract.OnHttpStateListnenr {

    private BrandFragmentContract.Model brandModel;
    private BrandFragmentContract.View brandView;
    private Context context;

    public BrandFragmentPresenter(Context context, BrandFragmentContract.View brandView) {
        this.context = context;
        this.brandView = brandView;
        // The presenter registers itself as the model's listener, so every model result comes back
        // through the callbacks below.
        brandModel = new BrandFragmentModel(context, this);
    }

    @Override
    public void getTopNews() {
        brandModel.getTopNews();
    }

    @Override
    public void getHotProduct() {
        brandModel.getHotProduct();
    }

    @Override
    public void onError(String content) {
        ToastUtil.showToast(context, content);

    }

    @Override
    public void getTopNewsSuccess(TopNews news) {
        brandView.getTopNewsSuccess(news);
    }

    @Override
    public void getTopNewsFaild(String content) {
        ToastUtil.showToast(context, content);
    }

    @Override
    public void getHotProductSuccess(List<TopProduct> products, List<String> prices, List<String> names) {
        // When the product list is empty the view is not called at all, and a toast is shown
        // instead; the prices and names lists are passed on without any check.
        if (!products.isEmpty()) {
            brandView.getHotProductSuccess(products, prices, names);
        } else {
            ToastUtil.showToast(context, "无推荐车型");
        }
    }

    @Override
    public void getHotProductFaild(String content) {
        ToastUtil.showToast(context, content);
    }
}
