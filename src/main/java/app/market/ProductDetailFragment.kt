/*
 * Shows one product's details, loaded by the id that newInstance puts into the arguments, and
 * sends every user action to ProductDetailPresenter. initData passes the id to the presenter, and
 * onHttpData hides the top layout and asks the presenter to load. bindProduct fills the screen
 * from one ProductData.DataBean, and showContent reveals the top layout again. Playback runs both
 * ways: updateProgress, showProgress and hideProgress update the player controls, while seek-bar
 * drags and play or pause taps go back to the presenter. The player is paused when the fragment
 * becomes invisible and released in onDestroy.
 */
package app.market

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import com.dueeeke.videoplayer.util.PlayerUtils
import com.library.view.html.HtmlImageGetter
import com.library.view.html.OnClickATagListener
import com.selvotra.art.R
import com.selvotra.art.data.http.ProductData
import com.selvotra.art.util.base.RxFragment
import app.ui.binding.VideoDetailBinding
import image.ImageLoader
import com.bumptech.glide.RequestManager
import app.payment.PaymentFragment
import app.purchase.PurchaseDialog

/**
 * 商品详情
 */
class ProductDetailFragment :
    RxFragment<ProductDetailPresenter, VideoDetailBinding>(), SeekBar.OnSeekBarChangeListener {
    companion object {
        /**
         * The id is stored under "id", which initData reads through requireArguments. A fragment
         * built without arguments throws there.
         */
        fun newInstance(id: String): ProductDetailFragment {
            val fragment = ProductDetailFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.commodity_fragment
    }

    override fun initInject(): ProductDetailPresenter {
        return ProductDetailPresenter()
    }

    override fun initData() {
        mBinding.setOnClick { v -> onClick(v) }
        // The presenter must hold the id before onHttpData calls loadProduct.
        mPresenter.setNftItemsId(requireArguments().getString("id"))
        mBinding.progressBar.setOnSeekBarChangeListener(this)
        mBinding.htmlDescView.setOnClickATagListener(AnchorClickListener())
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Each state has a pair of text views, and only one of each pair is visible. The "-ed"
        // view shows the active state, so tapping it sends false. For example, collectedText is
        // visible once collected, and tapping it calls updateCollect(false).
        when (v.id) {
            mBinding.collectedText.id -> mPresenter.updateCollect(false)
            mBinding.collectText.id -> mPresenter.updateCollect(true)
            mBinding.followedText.id -> mPresenter.updateFollow(false)
            mBinding.followText.id -> mPresenter.updateFollow(true)
            mBinding.likedText.id -> mPresenter.updateLightUp(false)
            mBinding.likeText.id -> mPresenter.updateLightUp(true)
            // The dialog is priced from the presenter, and the value the buy callback receives
            // goes straight to placeOrder. Because it is shown on childFragmentManager, it belongs
            // to this fragment.
            mBinding.actionButton.id -> {
                val dialog = PurchaseDialog()
                dialog.setPrice(mPresenter.getPrice())
                dialog.setOnBuyListener { mPresenter.placeOrder(it) }
                dialog.show(childFragmentManager)
            }
            mBinding.playButton.id -> mPresenter.togglePlay()
            mBinding.pauseButton.id -> mPresenter.pausePlayer()
            else -> {}
        }
    }

    /**
     * Touch start calls freezeProgress, and release seeks once with the bar's progress and max.
     */
    override fun onStartTrackingTouch(bar: SeekBar?) {
        mPresenter.freezeProgress()
    }

    override fun onStopTrackingTouch(bar: SeekBar?) {
        mPresenter.seekByProgress(bar!!.progress, bar.max)
    }

    /**
     * Nothing happens on each change, so dragging does not seek until the touch is released.
     */
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {}

    fun bindProduct(data: ProductData.DataBean) {
        mBinding.titleText.text = data.name
        // The name fills two views, as the author does below.
        mBinding.nameText.text = data.name
        val requestManager: RequestManager = ImageLoader.with(requireContext())
        // The placeholder shows while the image loads and also replaces it if loading fails.
        requestManager.load(data.imgUrl)
            .placeholder(R.mipmap.detail_placeholder)
            .error(R.mipmap.detail_placeholder)
            .into(mBinding.previewImage)
        mBinding.authorText.text = data.author
        mBinding.creatorText.text = data.author
        var startTime = data.startSellTime
        // TextUtils.isEmpty treats null as empty, so a missing time becomes "" rather than null.
        if (TextUtils.isEmpty(startTime)) {
            startTime = ""
        }
        var endTime = data.endSellTime
        if (TextUtils.isEmpty(endTime)) {
            endTime = ""
        }
        // The range is written only when both times are present. Otherwise saleTimeText keeps its
        // previous text.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            mBinding.saleTimeText.text = startTime + "~" + endTime
        }
        mBinding.quantityText.text = data.quantity.toString()
        mBinding.surplusText.text = data.surplusNum.toString()
        mBinding.priceText.text = data.price.toString()
        // An empty description leaves the HTML view's previous content in place. HtmlImageGetter
        // loads images for that view.
        if (!TextUtils.isEmpty(data.description)) {
            mBinding.htmlDescView.setHtml(data.description, HtmlImageGetter(mBinding.htmlDescView))
        }
        // Only type 1 shows the bottom layout. Any non-zero isRoyalties shows the mark, but the
        // three flags below count only exactly 1 as on, so a flag of 2 shows as off.
        mBinding.bottomLayout.visibility = if (data.type == 1) View.VISIBLE else View.GONE
        mBinding.royaltyMark.visibility = if (data.isRoyalties != 0) View.VISIBLE else View.GONE
        setCollected(data.isCollect == 1)
        setLightUp(data.isLightUp == 1)
        setFollowed(data.isFollow == 1)
    }

    override fun onHttpData() {
        super.onHttpData()
        // INVISIBLE keeps the layout's space while it is hidden until showContent.
        mBinding.topLayout.visibility = View.INVISIBLE
        mPresenter.loadProduct()
    }

    /**
     * showProgress shows the play button, and hideProgress shows the pause button. The two never
     * show together.
     */
    fun showProgress() {
        mBinding.playButton.visibility = View.VISIBLE
        mBinding.pauseButton.visibility = View.INVISIBLE
    }

    fun hideProgress() {
        mBinding.playButton.visibility = View.INVISIBLE
        mBinding.pauseButton.visibility = View.VISIBLE
    }

    override fun onSupportInvisible() {
        // The pause button shows in the state set by hideProgress, where tapping it also pauses.
        // Any other state needs no pause.
        if (mBinding.pauseButton.visibility == View.VISIBLE) {
            mPresenter.pausePlayer()
        }
        super.onSupportInvisible()
    }

    fun updateProgress(bufferedPercent: Int, totalDuration: Int, currentPosition: Int) {
        // A zero duration leaves the last known duration text in place.
        if (totalDuration != 0) {
            mBinding.durationText.text = PlayerUtils.stringForTime(totalDuration)
        }
        mBinding.positionText.text = PlayerUtils.stringForTime(currentPosition)
        // max is the duration, so progress, the buffered part and the seek in onStopTrackingTouch
        // share its units.
        mBinding.progressBar.max = totalDuration
        mBinding.progressBar.progress = currentPosition
        // The multiplication is done in Long. For example, a duration of 30,000,000 times 100
        // would overflow Int. With a duration of 600000 and 50 percent, the secondary progress is
        // 300000.
        mBinding.progressBar.secondaryProgress = (totalDuration.toLong() * bufferedPercent / 100).toInt()
    }

    /**
     * Both methods return false.
     */
    private class AnchorClickListener : OnClickATagListener {
        override fun onClick(view: View?, href: String?, anchor: String?): Boolean {
            return false
        }

        override fun isIntercepted(): Boolean {
            return false
        }
    }

    fun navigateTo(orderId: String, orderNo: String) {
        // Opens the payment screen for the given order id and order number.
        start(PaymentFragment.newInstance(orderId, orderNo))
    }

    /**
     * INVISIBLE rather than GONE keeps both views of a pair in the same place. Collect and
     * light-up also swap their icon, but follow has no icon.
     */
    fun setCollected(collect: Boolean) {
        if (collect) {
            mBinding.collectIcon.setImageResource(R.mipmap.collect_on)
            mBinding.collectedText.visibility = View.VISIBLE
            mBinding.collectText.visibility = View.INVISIBLE
        } else {
            mBinding.collectIcon.setImageResource(R.mipmap.collect_off)
            mBinding.collectedText.visibility = View.INVISIBLE
            mBinding.collectText.visibility = View.VISIBLE
        }
    }

    fun setLightUp(lightUp: Boolean) {
        if (lightUp) {
            mBinding.likeIcon.setImageResource(R.mipmap.like_on)
            mBinding.likedText.visibility = View.VISIBLE
            mBinding.likeText.visibility = View.INVISIBLE
        } else {
            mBinding.likeIcon.setImageResource(R.mipmap.like_off)
            mBinding.likedText.visibility = View.INVISIBLE
            mBinding.likeText.visibility = View.VISIBLE
        }
    }

    fun setFollowed(isFollow: Boolean) {
        if (isFollow) {
            mBinding.followedText.visibility = View.VISIBLE
            mBinding.followText.visibility = View.INVISIBLE
        } else {
            mBinding.followedText.visibility = View.INVISIBLE
            mBinding.followText.visibility = View.VISIBLE
        }
    }

    override fun showContent() {
        super.showContent()
        mBinding.topLayout.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // The player is released before the base class tears down.
        mPresenter.releasePlayer()
        super.onDestroy()
    }
}
