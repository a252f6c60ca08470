/*
 * Binds collection order rows to main-list cards with name, author, price, quantity, a marker for
 * nonzero isRoyalties and a square cover. The host calls setItemWidth with the column width before
 * rows bind, since convert reads it on every bind to size the cover. The cover uses the
 * placeholder image both while loading and on failure.
 */
package com.selvotra.art.ui.exhibition.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.CollectOrderListBean
import app.ui.binding.AbstractPanelBinding
import image.ImageLoader

class ExhibitionMainListAdapter :
    BaseQuickAdapter<CollectOrderListBean.RowsBean, BaseDataBindingHolder<AbstractPanelBinding>>(
        R.layout.exhibition_item_main_list
    ), LoadMoreModule {
    /**
     * Starts at 0, so covers bound before setItemWidth get zero width and height.
     */
    private var itemWidth = 0

    override fun convert(
        holder: BaseDataBindingHolder<AbstractPanelBinding>,
        item: CollectOrderListBean.RowsBean
    ) {
        val binding = holder.dataBinding!!

        binding.footerView.setText(item.name)
        // E.g. a quantity of 3 shows "数量：X 3".
        binding.infoView.text = "数量：X ${item.quantity}"
        binding.subtitleView.setText(item.author)
        binding.titleView.text = "¥" + item.price

        binding.iconRight.visibility = if (item.isRoyalties != 0) View.VISIBLE else View.GONE

        // the cover is a square as wide as one grid column
        binding.iconLeft.layoutParams = binding.iconLeft.layoutParams.apply { width = itemWidth; height = itemWidth }
        ImageLoader.with(context).load(item.imgUrl).placeholder(R.mipmap.placeholder)
            .error(R.mipmap.placeholder).into(binding.iconLeft)
    }

    /**
     * Rows already bound keep their old size until they are bound again.
     */
    fun setItemWidth(width: Int) {
        itemWidth = width
    }

}
