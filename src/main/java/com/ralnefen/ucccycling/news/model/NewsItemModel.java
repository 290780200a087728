/*
 * Fetches one page of up to 20 records from the DealerNews class through AVQuery, newest updatedAt
 * first, and converts each record into a News. The query runs in the background. Its result goes
 * to the listener given at construction: the News list on success, or the exception message on
 * failure. The listener is the only output, and nothing is returned or stored.
 */
package com.ralnefen.ucccycling.news.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralnefen.ucccycling.news.bean.News;
import com.ralnefen.ucccycling.news.contract.NewsItemContract;

import java.util.ArrayList;
import java.util.List;

//获取资讯
public class NewsItemModel implements NewsItemContract.Model{
    private Context context;
    public NewsItemContract.OnHttpStateListener listener;

    public NewsItemModel(Context context,NewsItemContract.OnHttpStateListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getNewses(int page) {
        AVQuery<AVObject> avQuery = new AVQuery<>("DealerNews");
        avQuery.limit(20);
        // Pages are 1-based, so page 1 skips 0 records and page 2 skips 20. This page size must
        // match the 20 that the list screen checks to detect the last page.
        avQuery.skip((page-1)*20);
        //根据更新时间降序排列
        avQuery.orderByDescending("updatedAt");
        avQuery.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // A null exception means success, and an empty result still reaches the listener
                // as an empty list.
                if (e==null){
                    //资讯集合
                    ArrayList<News> newses = new ArrayList<>();
                    // A record's titleImage file URL, when the file is set, becomes the
                    // list image.
                    for (AVObject avObject:list){
                        //标题图片
                        AVFile file = avObject.getAVFile("titleImage");
                        //标题
                        String title = avObject.getString("title");
                        //时间
                        String date = avObject.getString("date");
                        //链接
                        String url = avObject.getString("url");
                        News news = new News();
                        news.img=file != null ? file.getUrl() : null;
                        news.title=title;
                        news.date=date;
                        news.url=url;
                        newses.add(news);
                    }
                    listener.getNewsesSuccess(newses);
                }else{
                    //获取资讯失败
                    listener.getNewsesFaild(e.getMessage());
                }
            }
        });
    }
}
