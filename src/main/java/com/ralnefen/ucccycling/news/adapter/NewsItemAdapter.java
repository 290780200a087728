/*
 * Binds each News item to one row of the item_newsitem layout. The image URL is loaded through
 * GlideUtil into iv_Img, and the title and date fill their TextViews. No data is passed at
 * construction, so the owning screen supplies the rows later.
 */
package com.ralnefen.ucccycling.news.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.news.bean.News;
import com.ralnefen.ucccycling.utils.GlideUtil;

//资讯列表适配器
public class NewsItemAdapter extends BaseQuickAdapter<News, BaseViewHolder> {

    public NewsItemAdapter() {
        super(R.layout.item_newsitem,null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final News news) {
        //图片
        GlideUtil.loadDefault(mContext.getApplicationContext(),news.img,(ImageView)baseViewHolder.getView(R.id.iv_Img));
        //标题
        TextView tv_Title = baseViewHolder.getView(R.id.tv_Title);
        tv_Title.setText(news.title);
        //时间
        TextView tv_Date = baseViewHolder.getView(R.id.tv_Date);
        tv_Date.setText(news.date);
    }
}
