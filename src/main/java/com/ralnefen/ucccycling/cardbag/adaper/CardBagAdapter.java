/*
 * Shows warranty_card items in a list with two row layouts. Each item's getItemType picks its
 * layout: 0 for a card row, 1 for an "add more cards" row. convert fills only card rows, with the
 * frame number and model name; the add row uses its layout unchanged.
 */
package com.ralnefen.ucccycling.cardbag.adaper;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.cardbag.bean.warranty_card;

import java.util.List;

public class CardBagAdapter extends BaseMultiItemQuickAdapter<warranty_card,BaseViewHolder> {

    public CardBagAdapter(List<warranty_card> data) {
        super(data);
        // These keys must match the values warranty_card.type can hold.
        addItemType(0, R.layout.item_cardbagactivity );//保修卡
        addItemType(1, R.layout.view_addcarbag );//添加更多保修卡
    }

    @Override
    public void convert(BaseViewHolder helper, warranty_card item) {

        // Type 1 rows need no data, so only case 0 is handled, and a card row needs a non-null
        // frame_number.
        switch (item.getItemType()){
            case 0://保修卡
                ((TextView)helper.getView(R.id.tvCarNo)).setText(item.frame_number.frame_number);
                ((TextView)helper.getView(R.id.tvWaresName)).setText("MODEL：\n"+item.frame_number.wares_name);
                break;
        }

    }


}
