/*
 * Binds each SetData to one item_set_layout cell in the grid, setting that cell's icon and its
 * name label.
 */
package com.talrator.channel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrator.channel.R;
import com.talrator.channel.data.SetData;

import java.util.List;

/**
 * Shows each menu item's icon and name in MyDialog's grid.
 */
public class SetAdapter extends BaseQuickAdapter<SetData, BaseViewHolder> {
    public SetAdapter(List<SetData> data) {
        super(R.layout.item_set_layout, data);
    }

    /**
     * BaseQuickAdapter calls convert for each visible position, so it has to set both views every
     * time a holder is reused.
     */
    @Override
    protected void convert(BaseViewHolder holder, SetData setData) {
        holder.setImageResource(R.id.img_icon, setData.getImageId());
        holder.setText(R.id.tv_name, setData.getName());
    }
}
