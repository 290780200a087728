/*
 * Drives the ordered node list of the route editor. Index 0 is the start row, the last index is
 * the end row, the second-to-last row acts as the add row, and waypoints sit between them.
 * mCurrentPosition marks the node under edit: changeCurrentPositionData fills it from the map, and
 * selectItem confirms it, releases it or moves to another node. The listener gets addMarker when a
 * node becomes status 2, and deleteMarker when a node leaves status 2 or its row is deleted.
 */
package com.ralnefen.ucccycling.roadbook.adapter;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.roadbook.bean.RbAddNode;
import com.ralnefen.ucccycling.utils.LocalDataUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class RoadAddAdapter extends BaseQuickAdapter<RbAddNode,BaseViewHolder> {

    /**
     * Index of the node under edit; it starts at the start row.
     */
    public int mCurrentPosition=0;

    public RoadAddAdapter(OnRoadbAddAdapterListener listener) {
        super(R.layout.item_roadadd, LocalDataUtil.getRoadAddNodeData());

        this.listener=listener;
    }

    @Override
    public void convert(final BaseViewHolder baseViewHolder, RbAddNode rbAddNode) {

        FontAwesomeTextView fat_Node=baseViewHolder.getView(R.id.fat_Node);
        FontAwesomeTextView fattv_Node=baseViewHolder.getView(R.id.fattv_Node);
        FontAwesomeTextView fat_Delete=baseViewHolder.getView(R.id.fat_Delete);

        fattv_Node.setText(rbAddNode.name);

        // The start, add and end rows never show a delete icon, so those three rows always stay in
        // the list.
        if (baseViewHolder.getPosition()==0||baseViewHolder.getPosition()==getData().size()-1||baseViewHolder.getPosition()==getData().size()-2)
            fat_Delete.setVisibility(View.GONE);
        else {
            fat_Delete.setVisibility(View.VISIBLE);
            fat_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition=baseViewHolder.getLayoutPosition();
                    RbAddNode node = getData().remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                    listener.deleteMarker(currentPosition,node.status);
                    // Deleting a row at or before the current one shifts the index to match. With
                    // current 3, deleting row 2 moves the edited node to 2. Deleting the current
                    // row itself moves the index to the row above.
                    if (currentPosition<=mCurrentPosition)
                        mCurrentPosition--;
                }
            });
        }

        // Only the start row (green) and the end row (red) show a pin. INVISIBLE keeps the pin's
        // space, so the texts line up.
        if (baseViewHolder.getPosition()==0){
            fat_Node.setVisibility(View.VISIBLE);
            fat_Node.setText(R.string.fa_icon_location);
            fat_Node.setTextColor(0xff3db68a);
        }
        else if (baseViewHolder.getPosition()==getData().size()-1){
            fat_Node.setVisibility(View.VISIBLE);
            fat_Node.setText(R.string.fa_icon_location);
            fat_Node.setTextColor(0xfff34949);
        }
        else
            fat_Node.setVisibility(View.INVISIBLE);

        // selectItem sets status 1 on the node under edit and status 2 on a confirmed node with a
        // marker. Any other value leaves whatever color the recycled view had.
        if (rbAddNode.status==0)
            fattv_Node.setTextColor(0xff999999);
        else if (rbAddNode.status==1)
            fattv_Node.setTextColor(0xff1dacfc);
        else if (rbAddNode.status==2)
            fattv_Node.setTextColor(0xff000000);
    }

    public int getCurrentPositionStatus(){
        return getData().get(mCurrentPosition).status;
    }

    public void selectItem(int clickPosition){
        RbAddNode pointNode=getData().get(mCurrentPosition);

        // A click on the add row confirms the current node if needed, then inserts a new status-1
        // node in the add row's place. For example, [start, add, end] becomes [start, new, add,
        // end], and the new node at 1 becomes current.
        if (clickPosition==getData().size()-2){
            if (pointNode.latLng==null){
                ToastUtil.showToast(mContext,"您还未选择上一中途点的位置因此不能继续添加中途点");
                return;
            }
            if (pointNode.status==1){
                pointNode.status=2;
                listener.addMarker(getOrder(), getRealPosition(), pointNode.latLng);
            }
            getData().add(clickPosition,new RbAddNode(1,"添选择中途点",null));
            mCurrentPosition=clickPosition;
            notifyDataSetChanged();
        }
        else {
            // A click on the current node toggles it between confirmed (status 2, marker added)
            // and editing (status 1, marker removed).
            if (mCurrentPosition==clickPosition) {
                if (pointNode.latLng==null){
                    ToastUtil.showToast(mContext,"滑动确定当前点的位置");
                }else {
                    if (pointNode.status == 1) {
                        pointNode.status = 2;
                        notifyItemChanged(mCurrentPosition);
                        listener.addMarker(getOrder(), getRealPosition(), pointNode.latLng);
                    } else if (pointNode.status == 2) {
                        pointNode.status = 1;
                        notifyItemChanged(mCurrentPosition);
                        listener.deleteMarker(getRealPosition(),2);
                    }
                }
            }
            else {
                // You can leave the current node only once it has a position. If it is still being
                // edited, it is confirmed before the index moves.
                if (pointNode.latLng==null){
                    ToastUtil.showToast(mContext,"滑动确定当前点的位置");
                    return;
                }
                if (pointNode.status == 1) {
                    pointNode.status = 2;
                    notifyItemChanged(mCurrentPosition);
                    listener.addMarker(getOrder(), getRealPosition(), pointNode.latLng);
                }

                mCurrentPosition=clickPosition;
                pointNode=getData().get(mCurrentPosition);
                if (pointNode.status == 2) {
                    listener.deleteMarker(getRealPosition(),2);
                }
                pointNode.status=1;
                notifyItemChanged(mCurrentPosition);
            }
        }
    }

    /**
     * Classifies the current node for addMarker: 0 for the start row, 2 for the end row, 1 for any
     * other row.
     */
    public int getOrder(){
        if (mCurrentPosition==getItemCount()-1)
            return 2;
        else if (mCurrentPosition==0)
            return 0;
        else
            return 1;
    }

    /**
     * The end row reports one index lower, skipping the add row before it. With 4 rows, the end
     * row at 3 reports 2.
     */
    public int getRealPosition(){
        if (mCurrentPosition==getItemCount()-1)
            return mCurrentPosition-1;
        else
            return mCurrentPosition;
    }

    /**
     * Position updates are ignored while the node is confirmed. Otherwise the node takes the new
     * name and position and becomes status 1.
     */
    public void changeCurrentPositionData(String name, LatLng latLng){
        RbAddNode pointNode=getData().get(mCurrentPosition);
        if (pointNode.status!=2){
            pointNode.status=1;
            pointNode.name=name;
            pointNode.latLng=latLng;
            notifyItemChanged(mCurrentPosition);
        }
    }

    public OnRoadbAddAdapterListener listener;

    public interface OnRoadbAddAdapterListener {
        void deleteMarker(int position,int source);
        void addMarker(int order,int position,LatLng startPoint);
    }
}
