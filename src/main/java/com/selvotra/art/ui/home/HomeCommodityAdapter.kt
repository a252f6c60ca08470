/*
 * Binds home product rows to cards with image, name, author, price, a marker for nonzero
 * isRoyalties, and a sale-state badge with its text. The state comes from the start and end sell
 * times and from sold against total quantity, compared with the current clock on each bind. A card
 * keeps the state from its last bind until it is bound again.
 */
package com.selvotra.art.ui.home

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.HomeListBean
import app.ui.binding.CardInfoBinding
import image.ImageLoader

class HomeCommodityAdapter  :
    BaseQuickAdapter<HomeListBean.RowsBean, BaseDataBindingHolder<CardInfoBinding>>(R.layout.main_tab_home_item_commodity),
    LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<CardInfoBinding>, item: HomeListBean.RowsBean) {
        val binding = holder.dataBinding!!


        binding.centerIcon.visibility = if (item.isRoyalties != 0) View.VISIBLE else View.GONE

        ImageLoader.with(context).load(item.getImgUrl()).placeholder(R.mipmap.placeholder).error(R.mipmap.placeholder).into(binding.leftIcon)

        // With neither time set, stock alone decides: sold quantity at or above quantity shows
        // sold out, otherwise on sale.
        if (TextUtils.isEmpty(item.getStartSellTime()) && TextUtils.isEmpty(item.getEndSellTime())) {
            if (item.getSellQuantity() >= item.getQuantity()) {
                binding.rightIcon.setImageResource(R.drawable.icon_goods_sold)
                binding.actionText.text = "已售罄"
            } else {
                binding.rightIcon.setImageResource(R.drawable.icon_goods_state)
                binding.actionText.text = "抢购中"
            }
        }  else if(TimeUtils.string2Millis(item.getEndSellTime()) < System.currentTimeMillis() || item.getSellQuantity() >= item.getQuantity()) {
            binding.rightIcon.setImageResource(R.drawable.icon_goods_sold)
            binding.actionText.text = "已售罄"
        } else if(TimeUtils.string2Millis(item.getStartSellTime()) > System.currentTimeMillis()) {
            binding.rightIcon.setImageResource(R.drawable.icon_goods_waiting)
            binding.actionText.text = "开售时间 ${item.getStartSellTime()}"
        } else {
            binding.rightIcon.setImageResource(R.drawable.icon_goods_state)
            binding.actionText.text = "抢购中"
        }

        binding.footerText.text = item.getName()
        binding.subtitleText.text = item.getAuthor()
        binding.titleText.text = "¥" + item.getPrice()
    }
}
