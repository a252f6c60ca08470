/*
 * Popup that lists DictTypeBean entries and reports the one the user taps. setTypes replaces the
 * list in the adapter, and initView lays it out vertically and adds a click listener. That
 * listener calls onTypeSelected with the position and the item, then dismisses the popup. showAt
 * opens it anchored to a view through BasePopup.show with the values 3 and 3.
 */
package com.selvotra.art.ui.exhibition.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.DictTypeBean
import app.ui.binding.RecyclerBinding
import app.ui.binding.TextBaseBinding
import popup.BasePopup

class TypePop(private val context: Context?, private val onTypeListener: OnTypeListener) :
    BasePopup<RecyclerBinding>(context, R.layout.exhibition_dialog_type) {

    private val typeAdapter = TypeAdapter()

    interface OnTypeListener {
        // 当用户选中一个类型时触发
        fun onTypeSelected(position: Int, item: DictTypeBean.DataBean)
    }

    override fun initView() {
        // 配置 RecyclerView 布局管理器
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = typeAdapter

        // The item is read from the adapter at click time, so it comes from the list last passed
        // to setTypes, and every selection closes the popup.
        typeAdapter.setOnItemClickListener { _, _, position ->
            onTypeListener.onTypeSelected(
                position,
                typeAdapter.getItem(position)
            )
            dismiss()
        }
    }

    fun setTypes(data: MutableList<DictTypeBean.DataBean>) {
        typeAdapter.setList(data)
    }

    fun showAt(anchorView: View) {
        show(anchorView, 3, 3)
    }

    /**
     * Each row shows only the entry's tabTitle.
     */
    class TypeAdapter :
        BaseQuickAdapter<DictTypeBean.DataBean, BaseDataBindingHolder<TextBaseBinding>>(R.layout.exhibition_dialog_type_item) {

        override fun convert(holder: BaseDataBindingHolder<TextBaseBinding>, item: DictTypeBean.DataBean) {
            val binding = holder.dataBinding!!

            binding.textView.setText(item.tabTitle)
        }
    }

}
