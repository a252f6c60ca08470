/*
 * Shows help topics as an expandable two-level list of directory nodes and their leaf entries.
 * getItemType maps each node class to view type 1 or 2, and these numbers must match the
 * itemViewType of the two registered providers. Both providers bind the title, and the directory
 * provider also rotates the arrow to show the expanded state. Clicks on expandable nodes toggle
 * them here instead of reaching the default handling.
 */
package com.selvotra.art.ui.my.help

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvotra.art.R

import model.HelpNode
import model.HelpNode.HelpNodeLeaf

class HelpAdapter : BaseNodeAdapter() {
    init {
        addNodeProvider(DirectoryProvider())
        addNodeProvider(LeafProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // HelpNode is tested first, so a node matching both checks gets type 1; any other node
        // gets -1, which no provider serves.
        return when (data[position]) {
            is HelpNode -> 1

            is HelpNodeLeaf -> 2

            else -> -1
        }
    }


    inner class DirectoryProvider : BaseNodeProvider() {
        /**
         * 代表节点类型
         **/
        override val itemViewType: Int
            get() = 1
        override val layoutId: Int
            get() = R.layout.item_help


        override fun convert(helper: BaseViewHolder, data: BaseNode) {
            val entity = data as HelpNode
            helper.setText(R.id.item_help_title_tv, entity.title)
            val arrow = helper.getView<ImageView>(R.id.item_help_iv)

            if (entity.isExpanded) {
                arrow.rotation = 90f
            } else {
                arrow.rotation = 0f
            }
        }

    }

    inner class LeafProvider : BaseNodeProvider() {
        /**
         * 代表节点类型
         **/
        override val itemViewType: Int
            get() = 2
        override val layoutId: Int
            get() = R.layout.item_help_leaf

        override fun convert(helper: BaseViewHolder, data: BaseNode) {
            val entity = data as HelpNodeLeaf// 这里用 data转换为具体节点类型,
            helper.setText(R.id.item_help_title_tv, entity.title)
        }
    }

    override fun setOnItemClick(v: View, position: Int) {
        val item = getItem(position)
        if (item is BaseExpandNode) {
            if (item.isExpanded) {
                collapse(position)
            } else {
                // expandOrCollapse on a collapsed node expands it; the return keeps such clicks
                // from reaching super.setOnItemClick.
                expandOrCollapse(position)
            }
            return;
        }

        super.setOnItemClick(v, position)
    }
}
