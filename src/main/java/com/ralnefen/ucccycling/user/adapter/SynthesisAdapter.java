/*
 * Shows a flat list of CupLevleTwo items, reusing the level-two badge layout. Each item shows its
 * icon and name, and a filter overlay and check mark appear only while its isChecked flag is true.
 */
package com.ralnefen.ucccycling.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.user.bean.CupLevleTwo;
import com.ralnefen.ucccycling.utils.GlideUtil;

public class SynthesisAdapter extends BaseQuickAdapter<CupLevleTwo, BaseViewHolder> {
    public SynthesisAdapter() {
        // The data starts out null, so the list is empty until data is supplied later.
        super(R.layout.item_cupexpandable_lvtwo, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, CupLevleTwo cupLevleTwo) {
        GlideUtil.loadCenterCrop(mContext, cupLevleTwo.icon, (ImageView) baseViewHolder.getView(R.id.iv_Cup));
        baseViewHolder.setText(R.id.fattv_CupName, cupLevleTwo.name);
        // Both branches set both views, because a reused holder may still show the previous item's
        // selection.
        if (cupLevleTwo.isChecked) {
            baseViewHolder.setVisible(R.id.view_Fillter, true);
            baseViewHolder.setVisible(R.id.fat_Checked, true);
        } else {
            baseViewHolder.setVisible(R.id.view_Fillter, false);
            baseViewHolder.setVisible(R.id.fat_Checked, false);
        }
    }
}
