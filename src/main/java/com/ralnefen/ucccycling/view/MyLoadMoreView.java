/*
 * Tells the adapter library's load-more footer which layout to inflate and which child views in it
 * show the loading, failed and finished states.
 */
package com.ralnefen.ucccycling.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ralnefen.ucccycling.R;

public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_loadmore;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }


}
