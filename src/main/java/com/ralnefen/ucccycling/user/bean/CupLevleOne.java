/*
 * Header entity of the badge list. Its name and sumer text are shown by CupExpandableItemAdapter,
 * and AbstractExpandableItem holds its CupLevleTwo children for expand and collapse.
 */
package com.ralnefen.ucccycling.user.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.user.adapter.CupExpandableItemAdapter;

import java.io.Serializable;

/**
 * Function : 徽章列表一级目录实体
 */
public class CupLevleOne extends AbstractExpandableItem<CupLevleTwo> implements Serializable,MultiItemEntity {
	public String name;
	public String sumer;

	public CupLevleOne(String name, String sumer) {
		this.name = name;
		this.sumer = sumer;
	}

	/**
	 * TYPE_LEVEL_0 makes the adapter bind the header layout and cast the item to this class. Level
	 * 0 marks it as top level.
	 */
	@Override
	public int getItemType() {
		return CupExpandableItemAdapter.TYPE_LEVEL_0;
	}

	@Override
	public int getLevel() {
		return 0;
	}
}
