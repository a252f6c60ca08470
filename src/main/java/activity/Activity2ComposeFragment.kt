/*
 * Shows a compose rule list in a two-column grid, with a header image and HTML text above it.
 * initData passes "id" and "callbackUrl" to the presenter, and onHttpData asks it to load the
 * list, which comes back through showDetail. Tapping an item remembers its position and opens
 * CollectOrderFragment. An ACTIVITY_2_EXHIBITION event then fills that item with an image URL and
 * contractId. Tapping backgroundImage submits every item. After a successful compose,
 * onExchangeSuccess reloads the list and posts ACTIVITY_2_SUCCESS.
 */
package activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.collectorder.CollectOrderFragment
import app.event.Event
import app.ui.binding.ListPageBinding
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.library.view.html.OnClickATagListener
import com.selvotra.art.R
import com.selvotra.art.data.http.activitys.Activity2ComposeRuleListBean
import com.selvotra.art.ui.activity.ActivityDetails2Adapter
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import image.ImageLoader
import org.greenrobot.eventbus.EventBus

class Activity2ComposeFragment : RxFragment<Activity2ComposePresenter, ListPageBinding>() {

    companion object Factory {
        /**
         * Both keys are read back later with requireArguments, so a fragment built without this
         * factory throws in initData and onItemClickListener.
         */
        fun create(
            id: String,
            callbackUrl: String,
        ): Activity2ComposeFragment {
            val instance = Activity2ComposeFragment()
            val args = Bundle()
            args.putString("id", id)
            args.putString("callbackUrl", callbackUrl)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Its data is both what the grid shows and the list that submitCompose sends, so local
     * selections live only here.
     */
    private val adapter: ActivityDetails2Adapter =
        ActivityDetails2Adapter()

    override fun initInject(): Activity2ComposePresenter {
        return Activity2ComposePresenter()
    }

    override fun initData() {
        mBinding.setOnClick(::onClick)
        // This has to run before loadComposeList, which unwraps callbackUrl with !!.
        mPresenter.setArgs(requireArguments().getString("id"), requireArguments().getString("callbackUrl"))

        adapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClickListener(adapter, view, position)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClickListener(
                adapter,
                view,
                position
            )
        }

        mBinding.contentText.setOnClickATagListener(DefaultHtmlListener())
    }

    override fun initView(view: View) {
        super.initView(view)
        // Two columns per row.
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.recyclerView.adapter = adapter
    }

    fun showDetail(result: List<Activity2ComposeRuleListBean.ResultBean>, msg: String) {
        // The message holds the image URL and the HTML text, separated by "##"
        val list = msg.split("##")
        // Jumps back to the top so that a reload shows the header again.
        mBinding.scrollView.fullScroll(View.FOCUS_UP)

        ImageLoader.with(requireContext())
            .asBitmap()
            .load(list[0])
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The image is stretched to screen width and the height keeps the aspect
                    // ratio: a 540x300 bitmap on a 1080-wide screen gives ratio 2.0 and height
                    // 600.
                    val params = mBinding.avatarImage.layoutParams
                    params.width = ScreenUtils.getScreenWidth()
                    val ratio = params.width * 1F / resource.width
                    params.height = (resource.height * ratio).toInt()
                    mBinding.avatarImage.layoutParams = params
                    mBinding.avatarImage.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        mBinding.contentText.setHtml(list[1])
        // setList replaces all items with the server's list, so any contractId picked locally is
        // dropped on every reload.
        adapter.setList(result)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The presenter checks that every item has a contractId before sending anything.
            mBinding.backgroundImage.id -> {
                mPresenter.submitCompose(adapter.data)
            }
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        mPresenter.loadComposeList()
    }

    /**
     * -1 means no item is waiting for a selection; the value is reset once an event has been
     * applied.
     */
    private var selectedPosition = -1
    override fun onItemClickListener(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClickListener(adapter, view, position)
        // Records which item the later ACTIVITY_2_EXHIBITION event should fill.
        selectedPosition = position
        start(CollectOrderFragment.newInstance(
            requireArguments().getString("id"),
            this.adapter.getItem(position).type
        ))
    }

    override fun onResumeEvent(event: Event) {
        super.onResumeEvent(event)
        if (event.eventEnum == EventEnum.ACTIVITY_2_EXHIBITION) {
            // Falls back to "---" when the bundle has no imageUrl.
            val imageUrl = event.bundle!!.getString("imageUrl", "---")
            val contractId = event.bundle!!.getString("contractId")
            // The check runs over every item, including the selected one. If any item already
            // holds this contractId, the method shows a toast and returns without changing
            // anything, and selectedPosition keeps its value.
            for (item in adapter.data) {
                if (contractId.equals(item.contractId)) {
                    showToastMsg("已选择相同")
                    return
                }
            }
            adapter.getItem(selectedPosition).run {
                this.imgOssUrl = imageUrl
                this.contractId = contractId
            }
            // Redraws only the changed cell.
            adapter.notifyItemChanged(selectedPosition)
            selectedPosition = -1
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fragment_details_2
    }

    fun onExchangeSuccess() {
        showToastMsg("合成成功")
        // Reloads the list, which clears the local selections through setList.
        onHttpData()
        // Tells EventBus subscribers elsewhere that the compose succeeded.
        EventBus.getDefault().post(Event(EventEnum.ACTIVITY_2_SUCCESS))
    }

    class DefaultHtmlListener : OnClickATagListener {

        override fun onClick(view: View, text: String, href: String): Boolean {
            return false
        }

        override fun isIntercepted(): Boolean {
            return false
        }
    }
}
