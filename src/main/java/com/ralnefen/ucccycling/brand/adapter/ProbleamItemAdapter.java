/*
 * Shows a fixed list of strings, one row each, with the string as that row's title text.
 */
package com.ralnefen.ucccycling.brand.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;

import java.util.List;

public class ProbleamItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ProbleamItemAdapter(List<String> data) {
        // The rows come from the list given here.
        super(R.layout.item_probleamitem, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView titleTextView = helper.getView(R.id.fattv_Title);
        titleTextView.setText(item);
    }
}
