/*
 * Shows sign-in slots in one of three layouts, chosen by each TimeSlotItem's itemType (0, 1 or 2).
 * Every layout needs weekText and timeText, because convert sets both whatever the type.
 */
package com.selvotra.art.ui.my.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvotra.art.R
import app.model.TimeSlotItem

/**
 * Passing null starts the adapter with no data; items are supplied later.
 */
class SignInAdapter : BaseMultiItemQuickAdapter<TimeSlotItem, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_sign_in_am)
        addItemType(1, R.layout.item_sign_in_pm)
        addItemType(2, R.layout.item_sign_in_time)
    }

    override fun convert(holder: BaseViewHolder, item: TimeSlotItem) {
        holder.setText(R.id.weekText, item.getWeek())
        holder.setText(R.id.timeText, if (item.isSelected()) "已签到" else "未签到")

        item.itemType
    }
}
