/*
 * Fills each item_area_select row from an AreaBean in the constructor's list, showing its English
 * name and loading its icon through GlideUtil.
 */
package com.td.freelink.ui.select

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.td.freelink.R
import com.td.freelink.constant.Constants
import com.td.freelink.model.AreaBean
import com.td.freelink.util.GlideUtil

class AreaSelectAdapter(list: ArrayList<AreaBean>) :
    BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_area_select, list) {
    override fun convert(holder: BaseViewHolder, item: AreaBean) {
        holder.setText(R.id.name, item.areaNameEN)
        // The icon address is Constants.baseUrl followed by areaPng, so areaPng has to be a path
        // relative to that base.
        GlideUtil.loadImage(
            context,
            Constants.baseUrl + item.areaPng, holder.getView<ImageView>(R.id.img_icon)
        )
    }
}
