/*
 * Fills each carousel item by loading the row's image URL into the layout's bound image, with the
 * banner placeholder shown while loading and on error.
 */
package com.selvotra.art.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.RotationListBean
import app.ui.binding.AbstractImageBinding
import image.ImageLoader

class CarouselAdapter : BaseQuickAdapter<RotationListBean.RowsBean, BaseDataBindingHolder<AbstractImageBinding>>(R.layout.main_tab_home_item_banner_01) {

    override fun convert(
        holder: BaseDataBindingHolder<AbstractImageBinding>,
        item: RotationListBean.RowsBean
    ) {
        // Throws if the item layout has no data binding, since the holder's binding is then null.
        val binding = holder.dataBinding!!

        ImageLoader.with(context).load(item.getImageUrl()).placeholder(R.mipmap.holder_banner1).error(R.mipmap.holder_banner1).into(binding.image)
    }

}
