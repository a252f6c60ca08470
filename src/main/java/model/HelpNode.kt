package model

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * A help topic that folds out its entries.
 */
class HelpNode(val title: String?, override val childNode: MutableList<BaseNode>?) : BaseExpandNode() {

    class HelpNodeLeaf(val title: String?) : BaseNode() {
        override val childNode: MutableList<BaseNode>? = null
    }
}
