/*
 * Fills profile data rows from TitleEntry items. The two strings go to the text views and iconView
 * follows the selected state. The row at adapter position 0 shows its subtitle value as an image
 * loaded from that value.
 */
package com.selvotra.art.ui.my.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import app.ui.binding.ImageTextItemBase
import image.ImageLoader
import app.model.TitleEntry

class MyDataAdapter : BaseQuickAdapter<TitleEntry, BaseDataBindingHolder<ImageTextItemBase>>(R.layout.my_data_item) {

    override fun convert(holder: BaseDataBindingHolder<ImageTextItemBase>, item: TitleEntry) {
        val binding = holder.dataBinding!!
        binding.subtitleView.text = item.getTitle()
        binding.titleView.text = item.getSubtitle()
        // INVISIBLE, not GONE, keeps the icon's space, so selected and unselected rows stay
        // aligned.
        binding.iconView.visibility = if (item.isSelected()) View.VISIBLE else View.INVISIBLE
        // The first entry shows its value as an image instead of text
        if (holder.adapterPosition == 0) {
            binding.titleView.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            ImageLoader.with(context).load(item.getSubtitle()).placeholder(R.drawable.default_logo).error(R.drawable.default_logo).into(binding.imageView)
        } else {
            // Both visibilities are reset here because a holder that showed the image at position
            // 0 can be recycled for another row.
            binding.titleView.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
        }
    }
}
