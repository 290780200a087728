/*
 * Fetches records from the LeanCloud BicycleType class and turns each one into a BrandTypeItem.
 * Nothing is returned. The outcome goes to the listener given at construction, as a list on
 * success or as a message on failure.
 */
package com.ralnefen.ucccycling.brand.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralnefen.ucccycling.brand.bean.BrandTypeItem;
import com.ralnefen.ucccycling.brand.contract.BrandTypeContract;

import java.util.ArrayList;
import java.util.List;

public class BrandTypeModel implements BrandTypeContract.Model {
    private Context context;
    /**
     * Receives the outcome of every getBrandTypes call, so it must be set before a query
     * completes.
     */
    public BrandTypeContract.OnHttpStateListnenr listnenr;
    public BrandTypeModel(Context context, BrandTypeContract.OnHttpStateListnenr listnenr){
        this.context =context;
        this.listnenr = listnenr;
    }

    /**
     * 获取品牌类型
     */
    @Override
    public void getBrandTypes() {
        AVQuery<AVObject> avQuery = new AVQuery("BicycleType");
        // At most 1000 records are fetched, newest update first, so the delivered list keeps
        // descending updatedAt order.
        avQuery.limit(1000);
        avQuery.orderByDescending("updatedAt");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            public void done(List<AVObject> avObjects, AVException e) {
                // A null exception means the query succeeded. An empty result still builds and
                // delivers an empty list.
                if (e==null) {
                    //查询成功，转换为列表数据
                   ArrayList<BrandTypeItem> list  = new ArrayList<>();
                    for (AVObject avObject : avObjects){
                        BrandTypeItem item = new BrandTypeItem();
                        item.description =  avObject.getString("description");
                        item.tittle =  avObject.getString("tittle");
                        item.categoryName =  avObject.getString("categoryName");
                        // getAVFile is checked first because a record without an img file would
                        // make getUrl fail on null. Such items keep a null imgUrl.
                        item.imgUrl = avObject.getAVFile("img") != null ? avObject.getAVFile("img").getUrl() : null;
                        item.objectId =  avObject.getString("objectId");
                        item.createdAt = avObject.getString("createdAt");
                        item.updatedAt = avObject.getString("updatedAt");
                        list.add(item);
                    }
                    // Delivered once, after every record has been converted.
                    listnenr.getBrandTypesSuccess(list);
                } else {
                    //查询失败，回传错误信息
                    listnenr.getBrandTypesFaild(e.getMessage());
                }
            }
        });
    }

}
