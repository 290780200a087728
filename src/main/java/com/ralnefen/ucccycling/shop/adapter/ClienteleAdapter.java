/*
 * Fills a customer row from a ClienteleUser: the icon is loaded through GlideUtil into a round
 * view using the application context, and nickname, location, type and model go into text views.
 * The tag field is not shown.
 */
package com.ralnefen.ucccycling.shop.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.shop.bean.ClienteleUser;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;

public class ClienteleAdapter extends BaseQuickAdapter<ClienteleUser, BaseViewHolder> {

    public ClienteleAdapter() {
        // No list is passed in here; rows come from data set on the adapter later.
        super(R.layout.item_clienteleadapter, null);

    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ClienteleUser list) {
        GlideUtil.loadDefault(mContext.getApplicationContext(), list.icon, (CustomRoundView) baseViewHolder.getView(R.id.crv_UserIcon));
        ((TextView) baseViewHolder.getView(R.id.tv_NickName)).setText(list.nickname);
        ((TextView) baseViewHolder.getView(R.id.tv_Location)).setText(list.location);
        ((TextView) baseViewHolder.getView(R.id.tv_Type)).setText(list.type);
        ((TextView) baseViewHolder.getView(R.id.tv_Model)).setText(list.model);
    }
}
