/*
 * Lists members invited by the user, with paging. Each row shows the avatar, the real name and
 * phone number as returned by IDCardUtil, and the creation time.
 */
package com.selvotra.art.ui.my.invitation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.InviteMembersOfmeBean
import com.selvotra.art.util.baidu.IDCardUtil
import app.ui.binding.ImageTextsBaseBinding
import image.ImageLoader

/**
 * internal keeps this adapter visible only inside its module.
 */
internal class InviteMembersAdapter : BaseQuickAdapter<InviteMembersOfmeBean.RowsBean, BaseDataBindingHolder<ImageTextsBaseBinding>>(R.layout.item_invitation_list_01), LoadMoreModule {


    override fun convert(holder: BaseDataBindingHolder<ImageTextsBaseBinding>, item: InviteMembersOfmeBean.RowsBean) {
        val binding = holder.dataBinding!!
        ImageLoader.with(context).load(item.avatar).placeholder(R.drawable.default_logo).error(R.drawable.default_logo).into(binding.imageView)
        binding.labelView.text = IDCardUtil.getStarString(item.realName, 1, 0)
        binding.valueView.text = IDCardUtil.phone(item.mobilePhone)
        // createTime is shown as the raw string from the response, with no date formatting here.
        binding.detailView.text = item.createTime
    }
}
