/*
 * Detail screen for one collected item, with media playback, collect/follow/like toggles, a
 * transfer flow and a blind-box action. The id and contractId from newInstance go to the presenter
 * in initData, and onHttpData then asks it to load the detail. Clicks and seek-bar touches are
 * forwarded to the presenter. The public show/update methods bring results back into the view and
 * are never called from inside this fragment. A transfer starts with a phone dialog;
 * showPasswordDialog then collects the password, and finishTransferOut posts an event and closes
 * the screen.
 */
package app.collect

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import app.event.Event
import app.gif.GifDialogFragment
import image.ImageLoader
import app.transfer.PhoneNumberDialog
import app.transfer.TransferDialog
import app.ui.binding.VideoPageBinding
import com.dueeeke.videoplayer.util.PlayerUtils
import com.library.view.html.HtmlImageGetter
import com.library.view.html.OnClickATagListener
import com.selvotra.art.R
import com.selvotra.art.data.http.ActivityListBean
import com.selvotra.art.data.http.CollectItemDetailBean
import com.selvotra.art.data.http.MemberByMobilePhoneBean
import com.selvotra.art.util.base.RxFragment
import com.selvotra.art.util.event.EventEnum
import org.greenrobot.eventbus.EventBus

class CollectDetailFragment : RxFragment<CollectItemDetailPresenter, VideoPageBinding>(), SeekBar.OnSeekBarChangeListener {
    companion object {
        /**
         * initData reads these keys with requireArguments, which throws if the fragment was made
         * without arguments.
         */
        fun newInstance(id: String, contractId: String): CollectDetailFragment {
            val args = Bundle()
            args.putString("id", id)
            args.putString("contractId", contractId)
            val fragment = CollectDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.exhibition_fragment
    }

    override fun initInject(): CollectItemDetailPresenter {
        return CollectItemDetailPresenter()
    }

    override fun initData() {
        mBinding.setOnClick { view: View -> this.onClick(view) }
        mPresenter.setItemIds(
            requireArguments().getString("id"),
            requireArguments().getString("contractId")
        )
        mBinding.progressBar.setOnSeekBarChangeListener(this)
        mBinding.contentView.setOnClickATagListener(ATagClickListener())
    }

    /**
     * Changes while dragging are ignored; only the position where the touch ends is sent, from
     * onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        mPresenter.beginSeek()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // max holds the duration set by updateProgress, so the presenter gets the chosen position
        // together with its scale.
        mPresenter.seekToProgress(seekBar!!.progress, seekBar.max)
    }

    /**
     * The duration label is kept as it is while duration is 0. The cache bar scales cachePercent
     * to duration: duration 200000 with 30 percent gives 60000. The product is taken as a Long
     * because 30000000 * 100 would overflow an Int.
     */
    fun updateProgress(cachePercent: Int, duration: Int, position: Int) {
        if (duration != 0) {
            mBinding.tagView.text = PlayerUtils.stringForTime(duration)
        }
        mBinding.positionText.text = PlayerUtils.stringForTime(position)
        mBinding.progressBar.max = duration
        mBinding.progressBar.progress = position
        mBinding.progressBar.secondaryProgress = (duration.toLong() * cachePercent / 100).toInt()
    }

    /**
     * pauseButton is visible only while playing. onSupportInvisible reads that to decide whether to
     * pause.
     */
    fun showPlayButton() {
        mBinding.playButton.visibility = View.VISIBLE
        mBinding.pauseButton.visibility = View.INVISIBLE
    }

    /**
     * Counterpart of showPlayButton; onSupportInvisible pauses only while this state is showing.
     */
    fun showPauseButton() {
        mBinding.playButton.visibility = View.INVISIBLE
        mBinding.pauseButton.visibility = View.VISIBLE
    }

    /**
     * The password typed into the dialog is sent together with the mobilePhone of the member that
     * was found.
     */
    fun showPasswordDialog(model: MemberByMobilePhoneBean.ResultBean) {
        val dialog = TransferDialog(object : TransferDialog.OnTransferListener {
            override fun onTransfer(password: String) {
                mPresenter!!.transfer(model.mobilePhone, password)
            }
        })
        dialog.setMember(model)
        dialog.show(childFragmentManager)
    }

    /**
     * The event is posted before pop() so that subscribers elsewhere can react to the finished
     * transfer.
     */
    fun finishTransferOut() {
        EventBus.getDefault().post(Event(EventEnum.TRANSFER_OUT_SUCCESS))
        pop()
    }

    /**
     * The dialog plays its opening animation and then shows this row's image.
     */
    fun showGifDialog(result: ActivityListBean.RowsBean) {
        val dialog = GifDialogFragment()
        dialog.setActivity(result)
        dialog.show(childFragmentManager)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Each state has a pair of views and only one shows at a time. Tapping the visible one
        // sends the opposite value, so tapping collectedText (shown when collected) sends false.
        if (v.id == mBinding.transferButton.id) {
            // First step of the transfer flow: the phone number entered is used to look up the
            // receiving member.
            val dialog = PhoneNumberDialog(object : PhoneNumberDialog.OnPhoneConfirmListener {
                override fun onConfirm(phone: String) {
                    mPresenter!!.queryMemberByPhone(phone)
                }
            })
            dialog.show(childFragmentManager)
        } else if (v.id == mBinding.collectedText.id) {
            mPresenter!!.setCollected(false)
        } else if (v.id == mBinding.collectText.id) {
            mPresenter!!.setCollected(true)
        } else if (v.id == mBinding.followedText.id) {
            mPresenter!!.setFollow(false)
        } else if (v.id == mBinding.followText.id) {
            mPresenter!!.setFollow(true)
        } else if (v.id == mBinding.likedText.id) {
            mPresenter!!.setThumbsUp(false)
        } else if (v.id == mBinding.likeText.id) {
            mPresenter!!.setThumbsUp(true)
        } else if (v.id == mBinding.playButton.id) {
            mPresenter!!.togglePlay()
        } else if (v.id == mBinding.pauseButton.id) {
            mPresenter!!.pausePlayer()
        } else if (v.id == mBinding.blindBoxButton.id) {
            mPresenter!!.openBlindBox()
        }
    }

    override fun onDestroy() {
        // The player is released before the base onDestroy runs.
        mPresenter!!.releasePlayer()
        super.onDestroy()
    }

    /**
     * status 0 shows both the transfer and blind-box buttons, and any other value hides both.
     * showDetail calls this only for funcType 5, so for that type it also overrides the
     * transferButton visibility set earlier.
     */
    fun setActionsVisible(status: Int) {
        if (status == 0) {
            mBinding.transferButton.visibility = View.VISIBLE
            mBinding.blindBoxButton.visibility = View.VISIBLE
        } else {
            mBinding.transferButton.visibility = View.GONE
            mBinding.blindBoxButton.visibility = View.GONE
        }
    }

    /**
     * Exactly one of collectedText/collectText is visible. INVISIBLE keeps their layout space, so
     * swapping them does not move other views.
     */
    fun setFavoriteState(isFavorite: Boolean) {
        if (isFavorite) {
            mBinding.collectIcon.setImageResource(R.mipmap.collect_on)
            mBinding.collectedText.visibility = View.VISIBLE
            mBinding.collectText.visibility = View.INVISIBLE
        } else {
            mBinding.collectIcon.setImageResource(R.mipmap.collect_off)
            mBinding.collectedText.visibility = View.INVISIBLE
            mBinding.collectText.visibility = View.VISIBLE
        }
    }

    /**
     * Same pair rule as setFavoriteState, for likedText/likeText and the like icon.
     */
    fun setLikeState(isLike: Boolean) {
        if (isLike) {
            mBinding.likeButton.setImageResource(R.mipmap.like_on)
            mBinding.likedText.visibility = View.VISIBLE
            mBinding.likeText.visibility = View.INVISIBLE
        } else {
            mBinding.likeButton.setImageResource(R.mipmap.like_off)
            mBinding.likedText.visibility = View.INVISIBLE
            mBinding.likeText.visibility = View.VISIBLE
        }
    }

    /**
     * Same pair rule, for the follow texts only.
     */
    fun setFollowed(followed: Boolean) {
        if (followed) {
            mBinding.followedText.visibility = View.VISIBLE
            mBinding.followText.visibility = View.INVISIBLE
        } else {
            mBinding.followedText.visibility = View.INVISIBLE
            mBinding.followText.visibility = View.VISIBLE
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        // topLayout stays hidden until showContent, so old or empty header fields are not shown
        // while the detail loads.
        mBinding.topLayout.visibility = View.INVISIBLE
        mPresenter!!.loadCollectItemDetail()
    }

    override fun onSupportInvisible() {
        // Pauses only while playing, which is shown by pauseButton being visible.
        if (mBinding.pauseButton.visibility == View.VISIBLE) {
            mPresenter!!.pausePlayer()
        }
        super.onSupportInvisible()
    }

    override fun showContent() {
        super.showContent()
        mBinding.topLayout.visibility = View.VISIBLE
    }

    /**
     * Flags count as set only when they equal 1. type 1 shows bottomLayout, and any non-zero
     * isRoyalties shows the download button. funcType 5 with status 0 shows transfer and blind
     * box, funcType 5 with another status hides both, and any other funcType leaves transfer shown
     * and blind box hidden.
     */
    fun showDetail(data: CollectItemDetailBean.DataBean) {
        mBinding.transferButton.visibility = View.VISIBLE
        // The blind-box button starts hidden. Only funcType 5 shows it, then setActionsVisible can
        // hide it again by status.
        mBinding.blindBoxButton.visibility = View.GONE
        mBinding.titleText.text = data.name
        mBinding.nameText.text = data.name
        ImageLoader.with(requireContext()).load(data.imgUrl)
            .placeholder(R.mipmap.detail_placeholder)
            .error(R.mipmap.detail_placeholder)
            .into(mBinding.previewImage)
        mBinding.authorText.text = data.author
        mBinding.creatorText.text = data.author
        mBinding.txHashText.text = data.txHash
        if (!TextUtils.isEmpty(data.nftItemsNo)) {
            // For example nftItemsNo "3" and quantity 100 show "3/100". When nftItemsNo is empty
            // the text is left unchanged.
            mBinding.itemNoText.text = data.nftItemsNo + "/" + data.quantity
        }
        mBinding.priceText.text = data.price.toString()
        if (data.funcType == 5) {
            mBinding.blindBoxButton.visibility = View.VISIBLE
            setActionsVisible(data.status)
        } else {
            mBinding.blindBoxButton.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(data.description)) {
            // The description is rendered as HTML, and HtmlImageGetter loads its images into
            // contentView. An empty description leaves contentView unchanged.
            val imageGetter = HtmlImageGetter(mBinding.contentView)
            mBinding.contentView.setHtml(data.description, imageGetter)
        }
        mBinding.bottomLayout.visibility = if (data.type == 1) View.VISIBLE else View.GONE
        mBinding.downloadButton.visibility = if (data.isRoyalties != 0) View.VISIBLE else View.GONE
        setFavoriteState(data.isCollect == 1)
        setLikeState(data.isLightUp == 1)
        setFollowed(data.isFollow == 1)
    }

    class ATagClickListener : OnClickATagListener {
        override fun onClick(view: View?, text: String?, href: String?): Boolean {
            return false
        }

        override fun isIntercepted(): Boolean {
            return false
        }
    }
}
