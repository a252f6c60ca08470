/*
 * Inflates every layout that the app's and the library's generated data-binding mappers know, and
 * checks that each comes back with a binding whose view fields are all set. A layout counts when a
 * mapper resolves the tag "layout/<name>_0" to that layout's own id. The count is pinned at 71, so
 * adding or dropping a bound layout fails until the number is updated.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.selvotra.art.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(activity)

    private fun <T : ViewDataBinding> inflate(layoutId: Int): T =
        DataBindingUtil.inflate(inflater, layoutId, null, false)

    @Test
    fun everyMappedLayoutComesBackWithItsBindingAndAllItsViews() {
        val mappers = listOf(com.selvotra.art.DataBinderMapperImpl(), com.library.DataBinderMapperImpl())
        val mapped = R.layout::class.java.fields.filter { f ->
            mappers.any { it.getLayoutId("layout/${f.name}_0") == f.getInt(null) }
        }
        assertEquals(71, mapped.size)
        for (layout in mapped) {
            val binding = inflate<ViewDataBinding>(layout.getInt(null))
            assertNotNull(layout.name, binding)
            // Walks from the generated class up to ViewDataBinding, so view fields declared on the
            // abstract binding and on its implementation are both checked; private ones need
            // isAccessible.
            var c: Class<*> = binding.javaClass
            while (c != ViewDataBinding::class.java) {
                c.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }.forEach {
                    it.isAccessible = true
                    assertNotNull("${layout.name}: ${c.simpleName}.${it.name}", it.get(binding))
                }
                c = c.superclass
            }
        }
    }
}
