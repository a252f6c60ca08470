/*
 * Binds category rows to menu items, each an icon with a label.
 */
package com.selvotra.art.ui.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.CategoryListBean
import app.ui.binding.IconTextBinding
import image.ImageLoader

class MenuAdapter :
    BaseQuickAdapter<CategoryListBean.RowsBean, BaseDataBindingHolder<IconTextBinding>>(R.layout.main_tab_home_item_menu) {

    override fun convert(
        holder: BaseDataBindingHolder<IconTextBinding>,
        item: CategoryListBean.RowsBean
    ) {
        val binding = holder.dataBinding!!

        binding.labelText.text = item.getName()
        // Type -1 uses the bundled menu_all image. Every other type loads getIcon() with
        // holder_banner1 as both its placeholder and its error image.
        if (item.getType() == -1) {
            binding.iconImage.setImageResource(R.mipmap.menu_all)
        } else {
            ImageLoader.with(context).load(item.getIcon()).placeholder(R.mipmap.holder_banner1).error(R.mipmap.holder_banner1).into(binding.iconImage)
        }
    }
}
