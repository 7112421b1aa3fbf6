/*
 * Shows a list of local image paths, one item_add_img row each, loaded at local file size through
 * GlideUtil.
 */
package com.td.freelink.ui.feedback

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.td.freelink.R
import com.td.freelink.util.GlideUtil

class FeedBackAdapter(list: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_img, list) {

    init {
        // Taps on these views go to the adapter's child-click listener, not to this class.
        addChildClickViewIds(R.id.img_close, R.id.img_add)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        GlideUtil.setLocalFileSizeImage(context, item, holder.getView(R.id.img_add))
    }
}
