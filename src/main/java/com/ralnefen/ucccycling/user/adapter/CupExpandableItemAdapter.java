/*
 * Renders the two-level badge list: CupLevleOne headers (view type 0) expand or collapse their
 * children on tap, and CupLevleTwo rows (view type 1) choose their picture and caption from their
 * type field. Tapping a child row opens a TreasureInfoDialog. A row whose status is "未领取" gets a
 * "立即领取" button, and that button starts ShareReceiveActivity with the row's id and treasure
 * fields. Each bean's getItemType value must match a layout registered in the constructor, or the
 * row has no layout to bind.
 */
package com.ralnefen.ucccycling.user.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.user.bean.CupLevleOne;
import com.ralnefen.ucccycling.user.bean.CupLevleTwo;
import com.ralnefen.ucccycling.user.ui.ShareReceiveActivity;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.view.dialog.TreasureInfoDialog;

import java.util.List;

/**
 * Function : 徽章列表数据适配
 */
public class CupExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
	private static final String TAG = "CupExpandableItemAdapter";

	public static final int TYPE_LEVEL_0 = 0;
	public static final int TYPE_LEVEL_1 = 1;

	/**
	 * The list holds both headers and children, and the view type of each comes from its entity's
	 * getItemType.
	 */
	public CupExpandableItemAdapter(List<MultiItemEntity> data) {
		super(data);
		addItemType(TYPE_LEVEL_0, R.layout.item_cupexpandable_lvone);
		addItemType(TYPE_LEVEL_1, R.layout.item_cupexpandable_lvtwo);
	}

	@Override
	public void convert(final BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity) {
		// The view type was taken from the entity itself, so each cast below matches the bound
		// item.
		switch (baseViewHolder.getItemViewType()) {
		case TYPE_LEVEL_0:
			final CupLevleOne cupLevleOne = (CupLevleOne) multiItemEntity;
			baseViewHolder.setText(R.id.fattv_TypeName, cupLevleOne.name).setText(R.id.fattv_TypeNumber, cupLevleOne.sumer);
			baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is read at click time, because rows above this one can move
					// when other headers expand or collapse.
					int pos = baseViewHolder.getAdapterPosition();
					// isExpanded decides which way to go, so repeated taps alternate between
					// expand and collapse.
					if (cupLevleOne.isExpanded()) {
						collapse(pos, false);
					} else {
						expand(pos, false);
					}
				}
			});
			break;
		case TYPE_LEVEL_1:
		    /**不显示 分享彩蛋icon*/
		    baseViewHolder.setVisible(R.id.fat_FragmentIcon,false);
		    // Both extras are hidden first because view holders are reused, and only the branches
		    // below turn them back on.
		    baseViewHolder.setVisible(R.id.fat_Number,false);
			final CupLevleTwo cupLevleTwo = (CupLevleTwo) multiItemEntity;
			// For type 0, the number badge appears only when count is above 1. For example, count
			// 3 shows "3", while count 1 or 0 hides it.
			if(cupLevleTwo.type==0) {
                GlideUtil.loadCenterCrop(mContext, cupLevleTwo.icon, (ImageView) baseViewHolder.getView(R.id.iv_Cup));
                baseViewHolder.setText(R.id.fattv_CupName, cupLevleTwo.name);
                if(cupLevleTwo.count>1){
                    baseViewHolder.setVisible(R.id.fat_Number,true);
                    baseViewHolder.setText(R.id.fat_Number, String.valueOf(cupLevleTwo.count));
                }else{
                    baseViewHolder.setVisible(R.id.fat_Number,false);
                }
            }else if(cupLevleTwo.type==1){
			    baseViewHolder.setVisible(R.id.fat_FragmentIcon,true);
                GlideUtil.loadCenterCrop(mContext, cupLevleTwo.icon, (ImageView) baseViewHolder.getView(R.id.iv_Cup));
                baseViewHolder.setText(R.id.fattv_CupName, cupLevleTwo.name);
            }else if(cupLevleTwo.type==2){
                GlideUtil.loadCenterCrop(mContext, cupLevleTwo.treasureIcon, (ImageView) baseViewHolder.getView(R.id.iv_Cup));
                baseViewHolder.setText(R.id.fattv_CupName, cupLevleTwo.treasureName+"\n("+ cupLevleTwo.status+")");
            }

			baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				    // Types 0 and 1 show the description, and type 2 repeats its caption text. Any
				    // other type leaves title, icon and message null.
				    String title = null, icon = null,message = null;
				    if(cupLevleTwo.type==0 || cupLevleTwo.type==1  ){
				        title = cupLevleTwo.name;
				        icon = cupLevleTwo.icon;
				        message = cupLevleTwo.description;
                    }else if (cupLevleTwo.type == 2){
                        title = cupLevleTwo.treasureName;
                        icon = cupLevleTwo.treasureIcon;
                        message = cupLevleTwo.treasureName + "\n(" + cupLevleTwo.status + ")";
                    }
				    // The claim button depends only on status, not on type. Putting the literal
				    // first also handles a null status.
				    if("未领取".equals(cupLevleTwo.status)){
                        new TreasureInfoDialog(mContext).setTitle(title).setIcon(icon)
                                .setMessage(message).setButtonTxt("立即领取")
                                .setListener(new TreasureInfoDialog.OnTreasureInfoClickListener() {
                                    @Override
                                    public void confirm() {
                                        // The extras are always the id and treasure fields, under
                                        // the keys "id", "name" and "icon", even for rows of type
                                        // 0 or 1.
                                        Intent intent = new Intent(mContext, ShareReceiveActivity.class);
                                        intent.putExtra("id", cupLevleTwo.id);
                                        intent.putExtra("name", cupLevleTwo.treasureName);
                                        intent.putExtra("icon", cupLevleTwo.treasureIcon);
                                        mContext.startActivity(intent);
                                    }
                                }).show();
                    }else{
                        new TreasureInfoDialog(mContext).setTitle(title).setIcon(icon)
                                .setMessage(message).setButtonTxt("确 定").show();
                    }
				}
			});
			break;
		}
	}
}
