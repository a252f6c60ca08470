package com.selvotra.art.ui.order

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.OrderListBean
import app.ui.binding.HeaderBaseBinding
import image.ImageLoader

class MyOrdersAdapter :
    BaseQuickAdapter<OrderListBean.RowsBean, BaseDataBindingHolder<HeaderBaseBinding>>(R.layout.my_orders_item),
    LoadMoreModule {
    init {
        addChildClickViewIds(R.id.first_image)
    }

    override fun convert(holder: BaseDataBindingHolder<HeaderBaseBinding>, item: OrderListBean.RowsBean) {
        holder.dataBinding!!.apply {
            fourthText.text = "订单编号：${item.nftOrderNo}"
            val taNftItems = item.taNftItems
            ImageLoader.with(context)
                .load(taNftItems.imgUrl)
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(secondImage)
            seventhText.text = taNftItems.name
            secondText.text = taNftItems.author
            thirdText.text = taNftItems.quantity.toString()
            firstText.text = "¥${item.payMoney}"

            fifthText.visibility = View.GONE
            firstImage.visibility = if (item.isRoyalties != 0) View.VISIBLE else View.GONE
            when (item.status) {
                0 -> {
                    sixthText.text = "未支付"
                }
                1 -> {
                    sixthText.text = "已支付"
                }
                2 -> {
                    sixthText.text = "支付超时"
                }
                3 -> {
                    sixthText.text = "已确认"
                }
            }

        }
    }
}
