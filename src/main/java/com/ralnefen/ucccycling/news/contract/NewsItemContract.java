/*
 * Groups the interfaces of the news list screen. The View receives results, the Presenter takes
 * refresh and load-more requests, and the Model fetches one page. OnHttpStateListener carries the
 * Model's success list or error message back to the Presenter.
 */
package com.ralnefen.ucccycling.news.contract;

import com.ralnefen.ucccycling.news.bean.News;

import java.util.ArrayList;

//资讯二级页契约类
public interface NewsItemContract {
    interface View{
        //获取资讯成功
        public void getNewsesSuccess(ArrayList<News> newses);
        //获取资讯失败
        public void getNewsesFaild();
    }
    interface Presenter{
        //刷新
        public void refresh();
        //加载更多
        public void loadmore();
    }

    interface Model{
        //获取资讯
        public void getNewses(int page);
    }

    interface OnHttpStateListener{
        //获取资讯成功
        public void getNewsesSuccess(ArrayList<News> newses);
        //获取资讯失败
        public void getNewsesFaild(String msg);
    }
}
