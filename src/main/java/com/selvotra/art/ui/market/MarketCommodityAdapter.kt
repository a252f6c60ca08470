/*
 * Binds product rows into list items with load-more support. Each item shows a square image, the
 * name, the author and a "¥" price, plus an icon only when isRoyalties is nonzero. Taps on
 * R.id.dredge are reported as child clicks. setItemWidth must be called before rows bind, because
 * convert reads itemWidth.
 */
package com.selvotra.art.ui.market

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.ProductListBean
import app.ui.binding.ValueRowBinding
import image.ImageLoader

class MarketCommodityAdapter : BaseQuickAdapter<ProductListBean.RowsBean, BaseDataBindingHolder<ValueRowBinding>>
    (R.layout.main_tab_market_item_commodity), LoadMoreModule {

    init {
        addChildClickViewIds(R.id.dredge)
    }

    override fun convert(
        holder: BaseDataBindingHolder<ValueRowBinding>,
        item: ProductListBean.RowsBean
    ) {
        val binding = holder.dataBinding!!
        // 0 hides the icon, and any other value shows it.
        binding.rightIcon.visibility = if (item.isRoyalties == 0) View.GONE else View.VISIBLE

        // A square image as wide as the item, as the screens compute it.
        binding.leftIcon.layoutParams.apply { width = itemWidth; height = itemWidth }
        // The launcher icon shows while loading and when loading fails.
        ImageLoader.with(context).load(item.imgUrl).placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher).into(binding.leftIcon)

        binding.valueText.text = item.name

        binding.subtitleText.text = item.author

        // The price is concatenated in its string form, for example 12.5 gives "¥12.5".
        binding.titleText.text = "¥" + item.price
    }

    /**
     * At 0 the image gets a 0x0 size.
     */
    private var itemWidth = 0

    fun setItemWidth(width: Int) {
        itemWidth = width
    }

}
