/*
 * Shows the participants of an activity as avatars only: each JoinUser's icon is loaded into a
 * round view through GlideUtil. None of its other fields, such as nickname or phone number, reach
 * the row.
 */
package com.ralnefen.ucccycling.shop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.shop.bean.JoinUser;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;

public class JoinUserAdapter extends BaseQuickAdapter<JoinUser, BaseViewHolder> {
    public JoinUserAdapter() {
        super(R.layout.item_joinuseradapter, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, JoinUser list) {
        GlideUtil.loadDefault(mContext.getApplicationContext(), list.icon, (CustomRoundView) baseViewHolder.getView(R.id.crv_Icon));
    }
}
