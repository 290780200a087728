/*
 * Binds RoadBook items to rows of item_rbmanage, showing name, date and formatted distance, plus a
 * delete icon while delete mode is on. The adapter starts with no data, and it does not remove
 * rows itself: a delete click only passes the row's position to the listener.
 */
package com.ralnefen.ucccycling.roadbook.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class RbManageAdapter extends BaseQuickAdapter<RoadBook,BaseViewHolder>{

    /**
     * Read in convert at bind time, so a change affects only rows bound afterwards. Rows already
     * on screen keep their icon state until they are rebound, for example by notifyDataSetChanged.
     */
    private boolean isDelete=true;

    public RbManageAdapter(OnRbManageAdapterListener listener) {
        super(R.layout.item_rbmanage,null);
        this.listener=listener;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, RoadBook roadBook) {

        FontAwesomeTextView fat_ManageName=((FontAwesomeTextView)baseViewHolder.getView(R.id.fattv_ManageName));
        fat_ManageName.setText(roadBook.rbName);

        FontAwesomeTextView fat_ManageDate=((FontAwesomeTextView)baseViewHolder.getView(R.id.fattv_ManageDate));
        fat_ManageDate.setText(roadBook.date);

        FontAwesomeTextView fat_Distance=((FontAwesomeTextView)baseViewHolder.getView(R.id.fattv_Distance));
        fat_Distance.setText(MathUtil.formatDistance(roadBook.distance));

        if (isDelete){
            baseViewHolder.getView(R.id.fat_Delete).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.fat_Delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // correct after earlier rows have been removed.
                    listener.deleteRoadBook(baseViewHolder.getLayoutPosition());
                }
            });
        }else {
            baseViewHolder.getView(R.id.fat_Delete).setVisibility(View.GONE);
        }
    }

    public OnRbManageAdapterListener listener;

    public void setisDelete(boolean isDelete){
        this.isDelete=isDelete;
    }

    public interface OnRbManageAdapterListener {
        void deleteRoadBook(int position);
    }
}
