/*
 * MVP roles for the brand screen, which shows the newest news item and a list of hot products. The
 * View's two success methods take the same data as the listener's.
 */
package com.ralnefen.ucccycling.main.contract;

import com.ralnefen.ucccycling.main.bean.TopNews;
import com.ralnefen.ucccycling.main.bean.TopProduct;

import java.util.List;

/**
 * 品牌页契约类：最新资讯和热门车型
 */
public interface BrandFragmentContract {
    interface View {
        void getTopNewsSuccess(TopNews topNews);

        void getHotProductSuccess(List<TopProduct> topProductList, List<String> titleList, List<String> coverList);
    }

    interface Presenter {
        void getTopNews();

        void getHotProduct();
    }

    interface Model {
        void getTopNews();

        void getHotProduct();
    }

    /**
     * In BrandFragmentModel, onError carries a failed news query and getTopNewsFaild an empty
     * result.
     */
    interface OnHttpStateListnenr {
        void onError(String content);

        void getTopNewsSuccess(TopNews news);

        void getTopNewsFaild(String content);

        void getHotProductSuccess(List<TopProduct> products, List<String> titles, List<String> covers);

        void getHotProductFaild(String content);
    }
}
