/*
 * Multi-type list row: the constructor's type is reported as itemType for choosing the row layout,
 * and week and selected are read through getters.
 */
package app.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class TimeSlotItem(
    private val type: Int,
    private val week: String,
    time: String,
    private val selected: Boolean
) : MultiItemEntity {

    fun isSelected(): Boolean {
        return selected
    }

    fun getWeek(): String {
        return week
    }

    override val itemType: Int
        get() {
            return type
        }
}
