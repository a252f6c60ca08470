/*
 * Lists the member's fans with paging. Each row loads the avatar url into the image view, with the
 * default logo while loading and on failure, and shows the nickname.
 */
package com.selvotra.art.ui.my.fans

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.MemberFanListBean
import app.ui.binding.ImageTextRowBase
import image.ImageLoader

/**
 * LoadMoreModule lets the hosting screen append further pages to this adapter.
 */
class FansAdapter : BaseQuickAdapter<MemberFanListBean.RowsBean, BaseDataBindingHolder<ImageTextRowBase>>(R.layout.fans_item), LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<ImageTextRowBase>, item: MemberFanListBean.RowsBean) {
        val binding = holder.dataBinding!!
        ImageLoader.with(context).load(item.avatar).placeholder(R.drawable.default_logo).error(R.drawable.default_logo).into(binding.image)
        binding.title.text = item.nickName
    }
}
