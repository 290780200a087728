package com.ralnefen.ucccycling.stock.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;

import java.util.List;

/**
 * colour and size chips of ChooseWaresInfoDialog: the checked variant is filled dark, a variant
 * without stock is greyed
 */
public class ChooseWaresInfoAdapter extends BaseQuickAdapter<ChooseWaresInfoBean, BaseViewHolder> {

    public ChooseWaresInfoAdapter(int layoutResId, @Nullable List<ChooseWaresInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChooseWaresInfoBean item) {
        TextView chip = helper.getView(R.id.tv_Name);
        chip.setText(item.color + " " + item.size);
        int text = item.isChecked ? R.color.white : (item.stock <= 0 ? R.color.baseColorModification : R.color.baseColorTextTitle);
        int background = item.isChecked ? R.color.baseColorTextTitle : (item.stock <= 0 ? R.color.baseColorDivide : R.color.white);
        chip.setTextColor(mContext.getResources().getColor(text));
        chip.setBackgroundResource(background);
    }
}
