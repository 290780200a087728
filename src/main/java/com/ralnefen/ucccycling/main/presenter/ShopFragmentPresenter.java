/*
 * Forwards store loading to the model and relays the loaded store to the view. Separately,
 * getDealerUserBean looks up the current user's dealer record in the cloud "shop_CUser" class in
 * the background and keeps it. getBean returns whatever that lookup stored, which is null until
 * the lookup has finished with a match.
 */
package com.ralnefen.ucccycling.main.presenter;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.GetCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.main.contract.ShopFragmentContract;
import com.ralnefen.ucccycling.main.model.ShopFragmentModel;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;

public class ShopFragmentPresenter implements ShopFragmentContract.Presenter,ShopFragmentContract.OnHttpStateListnenr {

    private Context context;
    private ShopFragmentContract.Model model;
    private ShopFragmentContract.View view;
    private DealerUserBean dealerUserBean;

    public ShopFragmentPresenter(Context context, ShopFragmentContract.View view) {
        this.context = context;
        this.view = view;
        model = new ShopFragmentModel(context,this);
    }

    /**
     * 加载店铺显示
     *
     */
    @Override
    public void getStore() {
        model.getStore();
    }

    /**
     * 获取经销商信息
     *
     */
    @Override
    public void getDealerUserBean() {
        AVQuery<AVObject> query = new AVQuery<AVObject>("shop_CUser");
        // Needs a signed-in user, since the query matches on the current user's name.
        query.whereEqualTo("login_name", AVUser.getCurrentUser().getUsername());
        // Newest first, so getFirstInBackground yields the most recently created match.
        query.orderByDescending("createdAt");
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject object, AVException e) {
                // With no match or an error the object is null, the exception is not used, and the
                // earlier bean stays. A match is turned into a DealerUserBean through its JSON
                // form, so the bean's field names must match the record's keys.
                if (object != null) {
                    Gson gson = new Gson();
                    dealerUserBean = gson.fromJson(object.toJSONObject().toString(), DealerUserBean.class);
                }
            }
        });
    }

    @Override
    public DealerUserBean getBean() {
        // Null until a background lookup has found a record; callers must handle that.
        return dealerUserBean;
    }

    @Override
    public void getStoreSuccess(Store store) {
        view.getStoreSuccess(store);
    }
}
