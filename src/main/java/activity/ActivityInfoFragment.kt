/*
 * Shows one activity's details: a cover image scaled to screen width, the name, the time range,
 * the quantity, the remaining count and an HTML description, plus a button whose label is the rule
 * text. onHttpData hides rootLayout while the presenter loads. showActivityInfo shows it only when
 * status is 1 and callbackUrl is non-empty, and showRule, which comes after it, sets the
 * visibility again. A button click goes to the presenter's receiveReward, which either calls
 * openExchange or asks for the reward.
 */
package activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.ui.binding.DetailPageBinding
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.library.view.html.HtmlImageGetter
import com.library.view.html.OnClickATagListener
import com.selvotra.art.R
import com.selvotra.art.data.http.ActivityInfoData
import com.selvotra.art.util.base.RxFragment
import image.ImageLoader

class ActivityInfoFragment : RxFragment<ActivityInfoPresenter, DetailPageBinding>() {

    companion object Factory {
        fun create(
            id: String
        ): ActivityInfoFragment {
            val instance = ActivityInfoFragment()
            val args = Bundle()
            args.putString("id", id)
            instance.arguments = args
            return instance
        }
    }

    /**
     * Read once when the fragment is created and reused for every cover load.
     */
    private val screenWidth = ScreenUtils.getScreenWidth()

    override fun initInject(): ActivityInfoPresenter {
        return ActivityInfoPresenter()
    }

    override fun initData() {
        mBinding.setOnClick(::onClick)
        mPresenter.setActivityId(requireArguments().getString("id"))

        mBinding.contentText.setOnClickATagListener(ActivityInfoHtmlListener())
    }

    internal class ActivityInfoHtmlListener : OnClickATagListener {
        override fun onClick(v: View, text: String, href: String): Boolean {
            return false
        }

        override fun isIntercepted(): Boolean {
            return false
        }
    }

    fun showRule(rule: String?) {
        mBinding.backButton.text = rule
        // This overrides the visibility that showActivityInfo chose, so when a rule arrives a
        // non-empty label shows rootLayout even if status was not 1.
        if (!TextUtils.isEmpty(rule)) {
            mBinding.rootLayout.visibility = View.VISIBLE
        } else {
            mBinding.rootLayout.visibility = View.GONE
        }
    }

    fun showActivityInfo(data: ActivityInfoData.ResultBean) {
        // Status 1 shows rootLayout and any other value hides it.
        if (data.status == 1) {
            mBinding.rootLayout.visibility = View.VISIBLE
        } else {
            mBinding.rootLayout.visibility = View.GONE
        }

        // An empty callbackUrl hides rootLayout even when status is 1.
        if (TextUtils.isEmpty(data.callbackUrl)) {
            mBinding.rootLayout.visibility = View.GONE
        }

        // An empty description leaves the earlier HTML in place.
        if (!TextUtils.isEmpty(data.description)) {
            mBinding.contentText.setHtml(
                data.description,
                HtmlImageGetter(mBinding.contentText)
            )
        }

        // The same placeholder is used while loading and on failure.
        ImageLoader.with(requireContext())
            .asBitmap()
            .placeholder(R.drawable.image_placeholder)
            .error(R.drawable.image_placeholder)
            .load(data.logo)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    val params = mBinding.coverImage.layoutParams
                    params.width = screenWidth
                    // Scales height by the width ratio: a 720x360 logo on a 1080-wide screen gives
                    // ratio 1.5 and height 540. FIT_XY then fills exactly that box.
                    val ratio = screenWidth * 1F / resource.width
                    params.height = (resource.height * ratio).toInt()
                    mBinding.coverImage.layoutParams = params
                    mBinding.coverImage.scaleType = ImageView.ScaleType.FIT_XY
                    mBinding.coverImage.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        mBinding.titleText.text = data.name
        // Joins the two times with "-".
        mBinding.subtitleText.text = data.startTime + "-" + data.endTime
        mBinding.priceText.text = data.quantity.toString()
        mBinding.descriptionText.text = data.remainCnt.toString()

    }


    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            mBinding.backButton.id -> {
                mPresenter.receiveReward()
            }
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        // INVISIBLE keeps the layout space during loading, unlike GONE.
        mBinding.rootLayout.visibility = View.INVISIBLE
        mPresenter.loadDetail()
    }

    /**
     * Opens the compose page for this activity id and callback URL.
     */
    fun openExchange(id: String, callbackUrl: String, description: String?) {
        start(
            Activity2ComposeFragment.create(
                id,
                callbackUrl
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fragment
    }
}
