/*
 * Binds each CodeEntry to one menu row built from item_main_tab_my_menu: item.code is used
 * directly as a drawable resource id for iconView, and item.text goes into titleView.
 */
package com.selvotra.art.ui.my.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import app.ui.binding.MenuItemBinding
import app.model.CodeEntry

class MenuAdapter : BaseQuickAdapter<CodeEntry, BaseDataBindingHolder<MenuItemBinding>>(R.layout.item_main_tab_my_menu) {
    override fun convert(holder: BaseDataBindingHolder<MenuItemBinding>, item: CodeEntry) {
        val binding = holder.dataBinding!!
        binding.iconView.setImageResource(item.code)
        binding.titleView.text = item.text
    }
}
