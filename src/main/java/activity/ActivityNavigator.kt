/*
 * Opens an activity's detail page by pushing the fragment built from the row's activityId onto the
 * host fragment's stack.
 */
package activity

import com.selvotra.art.data.http.ActivityListBean
import me.yokeyword.fragmentation.SupportFragment

/**
 * Opens an activity row from any page: its detail page, which claims or composes as the activity's
 * template says.
 */
object ActivityNavigator {
    fun open(row: ActivityListBean.RowsBean, host: SupportFragment) {
        host.start(ActivityInfoFragment.create(row.activityId))
    }
}
