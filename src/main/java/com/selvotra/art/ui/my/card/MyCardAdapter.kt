/*
 * Lists the member's cards with paging through LoadMoreModule. Each row shows the card name, the
 * card number, the remaining-use count and an optional remark.
 */
package com.selvotra.art.ui.my.card

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.my.SelectCardsByMemberBean
import app.ui.binding.TextPageBase

class MyCardAdapter : BaseQuickAdapter<SelectCardsByMemberBean.ResultBean, BaseDataBindingHolder<TextPageBase>>(R.layout.my_card_item), LoadMoreModule {
    override fun convert(holder: BaseDataBindingHolder<TextPageBase>, item: SelectCardsByMemberBean.ResultBean) {
        val binding = holder.dataBinding!!
        // codeText appears only when isEnable is exactly 0; any other value hides it.
        binding.codeText.visibility = if (item.isEnable == 0) View.VISIBLE else View.GONE
        binding.dateText.text = "您还有" + item.quantity + "次使用机会"
        binding.noteText.text = item.cardName
        binding.nameText.text = "卡号：" + item.cardNo
        // A null or empty remark hides the row. Both branches set visibility, so a recycled row
        // never keeps an earlier remark on screen.
        if (TextUtils.isEmpty(item.remark)) {
            binding.amountText.visibility = View.GONE
        } else {
            binding.amountText.visibility = View.VISIBLE
            binding.amountText.text = "备注：" + item.remark
        }
    }
}
