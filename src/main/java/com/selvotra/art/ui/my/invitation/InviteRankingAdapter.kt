/*
 * Binds each ranked inviter to a row: the rank comes from the adapter position, the name and phone
 * are masked through IDCardUtil and the invite count is shown as text. LoadMoreModule lets further
 * pages append, and since rank follows position alone, rows must be supplied already in ranking
 * order.
 */
package com.selvotra.art.ui.my.invitation

import android.view.View
import app.ui.binding.ProfileBaseBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.InviteMembersOfmeBean
import com.selvotra.art.util.baidu.IDCardUtil

/**
 * Ranking rows: a position marker, then name, phone and count from each row.
 */
internal class InviteRankingAdapter :
    BaseQuickAdapter<InviteMembersOfmeBean.RowsBean, BaseDataBindingHolder<ProfileBaseBinding>>(
        R.layout.item_invitation_list_02, null
    ), LoadMoreModule {
    override fun convert(
        holder: BaseDataBindingHolder<ProfileBaseBinding>, item: InviteMembersOfmeBean.RowsBean
    ) {
        val binding = holder.dataBinding!!
        // Reset on every bind, because recycled holders from rank 4 onward were set to INVISIBLE
        // and show their rank number.
        binding.imageView.visibility = View.VISIBLE
        binding.footerView.text = null
        // the first three ranks show an icon, the others their number
        when (holder.adapterPosition) {
            0 -> binding.imageView.setImageResource(R.drawable.rank_number_1_512)
            1 -> binding.imageView.setImageResource(R.drawable.rank_number_2_512)
            2 -> binding.imageView.setImageResource(R.drawable.rank_number_3_512)
            else -> {
                // INVISIBLE keeps the icon's space, so the row layout does not shift compared to
                // the top three.
                binding.imageView.visibility = View.INVISIBLE
                // Positions are 0-based, so position 3 shows "4".
                binding.footerView.text = (holder.adapterPosition + 1).toString()
            }
        }
        // front 1, end 0 keeps just the first character: a three-character name shows it plus two
        // stars, and a one-character name stays as it is.
        binding.labelView.text = IDCardUtil.getStarString(item.realName, 1, 0)
        // Only an 11-character number is masked, for example 12345678901 becomes 123****8901;
        // other lengths and null pass through.
        binding.valueView.text = IDCardUtil.phone(item.mobilePhone)
        binding.detailView.text = item.num
    }
}
