/*
 * Binds each order row to its card: order number, artwork cover, name, author, quantity, paid
 * amount, a royalty mark and a status label chosen from the numeric status. The artwork fields all
 * come from the nested taNftItems record. Taps on the first image are routed as child clicks, so
 * the host's child-click listener decides what they do.
 */
package com.selvotra.art.ui.order

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.OrderListBean
import app.ui.binding.OrderItemBinding
import image.ImageLoader

class MyOrdersAdapter :
    BaseQuickAdapter<OrderListBean.RowsBean, BaseDataBindingHolder<OrderItemBinding>>(R.layout.my_orders_item),
    LoadMoreModule {
    init {
        // Registers first_image so taps on it reach the adapter's child-click listener instead of
        // the row click.
        addChildClickViewIds(R.id.first_image)
    }

    override fun convert(holder: BaseDataBindingHolder<OrderItemBinding>, item: OrderListBean.RowsBean) {
        holder.dataBinding!!.apply {
            orderNoText.text = "订单编号：${item.nftOrderNo}"
            val taNftItems = item.taNftItems
            ImageLoader.with(context)
                .load(taNftItems.imgUrl)
                .placeholder(R.mipmap.ic_placeholder)
                .error(R.mipmap.ic_placeholder)
                .into(coverImage)
            nameText.text = taNftItems.name
            authorText.text = taNftItems.author
            quantityText.text = taNftItems.quantity.toString()
            payMoneyText.text = "¥${item.payMoney}"

            // This row type never uses the fifth text line, so it is hidden on every bind.
            fifthText.visibility = View.GONE
            // Any nonzero flag shows the mark, so 1 and -1 both do. Only 0 hides it.
            royaltyMark.visibility = if (item.isRoyalties != 0) View.VISIBLE else View.GONE
            // Only codes 0 to 3 set a label. For any other code, statusText keeps whatever it last
            // showed, which can be a recycled row's status.
            when (item.status) {
                0 -> {
                    statusText.text = "未支付"
                }
                1 -> {
                    statusText.text = "已支付"
                }
                2 -> {
                    statusText.text = "支付超时"
                }
                3 -> {
                    statusText.text = "已确认"
                }
            }

        }
    }
}
