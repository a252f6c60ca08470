/*
 * Binds collection order rows to grid cards showing name, author, price and a cover image, plus a
 * marker shown whenever isRoyalties is nonzero. The host calls setItemWidth with the column width
 * before rows bind, since convert reads it on every bind to size the square cover. The cover falls
 * back to the placeholder image both while loading and on failure.
 */
package com.selvotra.art.ui.exhibition.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.CollectOrderListBean
import app.ui.binding.AbstractStatusBinding
import image.ImageLoader

class ExhibitionListAdapter :
    BaseQuickAdapter<CollectOrderListBean.RowsBean, BaseDataBindingHolder<AbstractStatusBinding>>(
        R.layout.exhibition_item_list
    ), LoadMoreModule {
    /**
     * Starts at 0, so covers bound before setItemWidth get zero width and height.
     */
    private var itemWidth = 0

    override fun convert(
        holder: BaseDataBindingHolder<AbstractStatusBinding>,
        item: CollectOrderListBean.RowsBean
    ) {
        val binding = holder.dataBinding!!

        binding.detailView.setText(item.name)
        binding.subtitleView.setText(item.author)
        binding.titleView.text = "¥" + item.price
        binding.imageEnd.visibility = if (item.isRoyalties != 0) View.VISIBLE else View.GONE
        // the cover is a square as wide as one grid column
        binding.imageStart.layoutParams = binding.imageStart.layoutParams.apply { width = itemWidth; height = itemWidth }
        ImageLoader.with(context).load(item.imgUrl).placeholder(R.mipmap.placeholder)
            .error(R.mipmap.placeholder).into(binding.imageStart)
    }

    /**
     * Rows already bound keep their old size until they are bound again, because convert reads
     * this value only at bind time.
     */
    fun setItemWidth(width: Int) {
        itemWidth = width
    }

}
