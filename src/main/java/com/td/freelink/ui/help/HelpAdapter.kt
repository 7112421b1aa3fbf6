/*
 * Fills each help row from a HelpItemBean: the title, the list image through GlideUtil, the read
 * count and the hot and new badges.
 */
package com.td.freelink.ui.help

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.td.freelink.R
import com.td.freelink.model.HelpItemBean
import com.td.freelink.util.GlideUtil

class HelpAdapter(list: ArrayList<HelpItemBean>) :
    BaseQuickAdapter<HelpItemBean, BaseViewHolder>(R.layout.item_help, list) {

    override fun convert(holder: BaseViewHolder, item: HelpItemBean) {
        holder.setText(R.id.tv_title, item.helpTitle)
        GlideUtil.loadImage(context, item.helpListPng, holder.getView(R.id.img))
        // A count of 12 shows as "12 views".
        holder.setText(R.id.tv_num, "${item.helpReadeCount} views")
        // The flags are strings, and only an exact "0" hides a badge, so any other value, such as
        // "1", shows it.
        holder.setGone(R.id.img_hot, item.isHot == "0")
        holder.setGone(R.id.img_new, item.isNew == "0")
    }
}
