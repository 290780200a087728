/*
 * Loads the brand screen's content from LeanCloud. getTopNews reads the single newest TopNews row,
 * and getHotProduct reads the TopProduct rows, newest first. Each result is copied into the plain
 * beans before it reaches the listener, and both answers arrive from their query callbacks.
 */
package com.ralnefen.ucccycling.main.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.GetCallback;
import com.ralnefen.ucccycling.main.bean.TopNews;
import com.ralnefen.ucccycling.main.bean.TopProduct;
import com.ralnefen.ucccycling.main.contract.BrandFragmentContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌 Fragment Model：最新一条品牌资讯（TopNews）和热门车型（TopProduct）
 */
public class BrandFragmentModel implements BrandFragmentContract.Model {

    public Context context;
    public BrandFragmentContract.OnHttpStateListnenr listnenr;

    public BrandFragmentModel(Context context, BrandFragmentContract.OnHttpStateListnenr listnenr) {
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getTopNews() {
        AVQuery<AVObject> query = new AVQuery<>("TopNews");
        //  最新的一条
        query.orderByDescending("createdAt");
        query.getFirstInBackground(new GetCallback<AVObject>() {
            @Override
            public void done(AVObject avObject, AVException e) {
                // There are three outcomes: a query error goes to onError, an empty table to
                // getTopNewsFaild, and a row to getTopNewsSuccess, with only title, cover and
                // linkurl copied.
                if (e != null) {
                    listnenr.onError(e.getMessage());
                } else if (avObject == null) {
                    listnenr.getTopNewsFaild("暂无品牌资讯");
                } else {
                    TopNews news = new TopNews();
                    news.title = avObject.getString("title");
                    news.cover = avObject.getString("cover");
                    news.linkurl = avObject.getString("linkurl");
                    listnenr.getTopNewsSuccess(news);
                }
            }
        });
    }

    @Override
    public void getHotProduct() {
        AVQuery<AVObject> query = new AVQuery<>("TopProduct");
        query.orderByDescending("createdAt");
        // This query sets no limit and is ordered by createdAt, descending.
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e != null) {
                    // Unlike getTopNews, an error here goes to the product failure callback, not
                    // to onError.
                    listnenr.getHotProductFaild(e.getMessage());
                    return;
                }
                //  三个集合顺序一致，轮播图的位置即车型的下标
                List<TopProduct> products = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                List<String> covers = new ArrayList<>();
                // An empty table still reports success, with three empty lists.
                for (AVObject avObject : list) {
                    TopProduct product = new TopProduct();
                    // Each product keeps only its link; the title and cover go into the parallel
                    // lists.
                    product.linktoMobile = avObject.getString("linktoMobile");
                    products.add(product);
                    titles.add(avObject.getString("title"));
                    covers.add(avObject.getString("cover"));
                }
                listnenr.getHotProductSuccess(products, titles, covers);
            }
        });
    }
}
