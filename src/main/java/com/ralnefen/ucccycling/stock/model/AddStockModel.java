/*
 * Loads one page of listed wares from the cloud table shop_Wares_info and passes either the beans
 * or the error text to the view. Optional category, series and name filters narrow the query. Rows
 * are sorted by sortNum, highest first.
 */
package com.ralnefen.ucccycling.stock.model;

import android.content.Context;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.AddStockContract;

import java.util.ArrayList;
import java.util.List;

public class AddStockModel implements AddStockContract.Model {
    private Context mContext;
    public AddStockContract.View view;


    public AddStockModel(Context mContext, AddStockContract.View view) {
        this.mContext = mContext;
        this.view = view;
    }

    @Override
    public void getWaresInfo(int pageNumber, String type_cat, String type_ser,String typeName) {
        AVQuery<AVObject> avQuery = new AVQuery<>("shop_Wares_info");
        // Each filter is applied only when its argument is non-null. With all three null, every
        // listed ware is paged.
        if (type_cat != null)
            avQuery.whereEqualTo("type_cat", AVObject.createWithoutData("shop_type_cat", type_cat));
        if (type_ser != null)
            avQuery.whereEqualTo("type_ser", AVObject.createWithoutData("shop_type_ser", type_ser));
        if (typeName != null)
            avQuery.whereContains("wares_name",typeName);

        // Wares whose isUpper equals 0 are left out.
        avQuery.whereNotEqualTo("isUpper",0);
        // Pages start at 1 and hold 20 rows. Page 3 skips 40 rows and returns rows 41 to 60.
        avQuery.skip((pageNumber-1)*20);
        avQuery.limit(20);
        // include embeds the linked type objects so that their fields appear in the JSON that Gson
        // reads.
        avQuery.include("type_name");
        avQuery.include("type_cat");
        avQuery.include("type_ser");
        avQuery.orderByDescending("sortNum");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    ArrayList<WaresInfoBean> waresInfoBeans =new ArrayList<>();
                    for(AVObject object : list){
                        Log.d("done",object.toString());
                        // Each row goes from AVObject to a JSON string to a WaresInfoBean.
                        waresInfoBeans.add(new Gson().fromJson(object.toJSONObject().toString(), WaresInfoBean.class));
                    }
                    view.getWaresInfoSuccess(waresInfoBeans);
                } else {
                    view.getWaresInfoFeild(e.getMessage());
                }
            }
        });
    }
}
