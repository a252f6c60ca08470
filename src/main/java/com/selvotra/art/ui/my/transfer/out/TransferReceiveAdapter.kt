/*
 * Lists received transfers page by page, filling each row with the transfer number, item name,
 * transfer date and phone under fixed labels and loading the cover into a square itemWidth pixels
 * wide. setItemWidth only stores the size, so it must be called before rows are bound; rows
 * already bound keep their old size.
 */
package com.selvotra.art.ui.my.transfer.out

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.TransferListBean
import app.ui.binding.ItemInfoBinding
import image.ImageLoader

class TransferReceiveAdapter :
    BaseQuickAdapter<TransferListBean.RowsBean, BaseDataBindingHolder<ItemInfoBinding>>(R.layout.transfer_out_item),
    LoadMoreModule {
    private var itemWidth = 0

    override fun convert(holder: BaseDataBindingHolder<ItemInfoBinding>, item: TransferListBean.RowsBean) {
        holder.dataBinding!!.apply {
            subtitle.text = "转赠编号：${item.tranferNo}"
            badge.text = item.itemsName
            title.text = "转赠日期：${item.transferTime}"
            price.text = "转赠手机号：${item.aphone}"
            // the cover is a square as wide as one grid column
            image.layoutParams = image.layoutParams.apply { width = itemWidth; height = itemWidth }
            ImageLoader.with(this@TransferReceiveAdapter.context)
                .load(item.imgUrl)
                .placeholder(R.mipmap.prod_placeholder)
                .error(R.mipmap.prod_placeholder)
                .into(image)
        }
    }

    fun setItemWidth(width: Int) {
        itemWidth = width
    }
}
