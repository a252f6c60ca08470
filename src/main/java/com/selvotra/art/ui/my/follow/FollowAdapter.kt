/*
 * Lists the members the user follows, with paging through LoadMoreModule. Each row shows the
 * avatar in imageView and the nickname in labelText.
 */
package com.selvotra.art.ui.my.follow

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.MemberFollowListBean
import app.ui.binding.ImageTextBinding
import image.ImageLoader

class FollowAdapter : BaseQuickAdapter<MemberFollowListBean.RowsBean, BaseDataBindingHolder<ImageTextBinding>>(R.layout.follow_item), LoadMoreModule {


    override fun convert(holder: BaseDataBindingHolder<ImageTextBinding>, item: MemberFollowListBean.RowsBean) {
        val binding = holder.dataBinding!!
        // Placeholder and error image are the same drawable, so a failed avatar looks the same as
        // one still loading.
        ImageLoader.with(context).load(item.avatar).placeholder(R.drawable.default_logo).error(R.drawable.default_logo).into(binding.imageView)
        binding.labelText.text = item.nickName
    }
}
