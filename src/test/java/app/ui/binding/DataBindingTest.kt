package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.DialogButtonsBinding
import app.binding.MainBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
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

    @Test
    fun aClickListenerReachesTheViewsItWires() {
        val binding = inflate<DialogButtonsBinding>(com.library.R.layout.dialog_my_base)
        val clicked = mutableListOf<View>()
        binding.setOnClickListener { clicked += it }
        binding.executePendingBindings()
        binding.dialogLeftButton.performClick()
        binding.dialogRightButton.performClick()
        binding.titleTv.performClick()
        assertEquals(listOf<View>(binding.dialogLeftButton, binding.dialogRightButton), clicked)
        assertEquals(R.id.dialog_negative_bt, clicked[0].id)
    }

    @Test
    fun anIncludedLayoutIsBoundAndTakesTheListenerOfItsContainer() {
        val binding = inflate<CommodityListBinding>(R.layout.fragment_main_tab_home)
        val header = binding.includedLayout as ItemActionBinding
        assertSame(header, DataBindingUtil.getBinding<ViewDataBinding>(header.root))
        val clicked = mutableListOf<Int>()
        binding.setOnClick { clicked += it.id }
        binding.executePendingBindings()
        header.titleView.performClick()
        header.viewNum.performClick()
        assertEquals(listOf(R.id.tab2, R.id.tab1), clicked)
    }

    @Test
    fun anActivitysContentViewComesBackWithItsBinding() {
        val binding = DataBindingUtil.setContentView<MainBinding>(activity, R.layout.activity_main)
        assertSame(binding.container, activity.findViewById(R.id.container))
    }

    @Test
    fun anAdapterItemInflatedWithoutDataBindingGetsItsBinding() {
        val item = inflater.inflate(R.layout.transfer_out_item, null)
        val holder = BaseDataBindingHolder<ItemInfoBinding>(item)
        assertTrue(holder.dataBinding is InfoListBinding)
        assertSame(item, holder.dataBinding!!.root)
    }
}
