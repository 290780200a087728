/*
 * Binds one colour and size variant per chip, taking every state from the bean itself. A change to
 * isChecked or stock appears only after the bean is updated and the row redrawn.
 */
package com.ralnefen.ucccycling.stock.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.stock.bean.ChooseWaresInfoBean;

import java.util.List;

/**
 * colour and size chips of ChooseWaresInfoDialog: the checked variant is shown selected, a
 * variant without stock disabled (greyed)
 */
public class ChooseWaresInfoAdapter extends BaseQuickAdapter<ChooseWaresInfoBean, BaseViewHolder> {

    public ChooseWaresInfoAdapter(int layoutResId, @Nullable List<ChooseWaresInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChooseWaresInfoBean item) {
        TextView chip = helper.getView(R.id.tv_WaresInfo);
        // The chip text joins colour and size with one space, so "red" and "L" show "red L".
        chip.setText(item.color + " " + item.size);
        chip.setSelected(item.isChecked);
        // A stock of zero or less disables the chip.
        chip.setEnabled(item.stock > 0);
    }
}
