/*
 * Loads one product's details for ProductDetailFragment, sends its follow, like, collect and order
 * requests, and drives an audio player for audio products. setNftItemsId must run first, since
 * every request carries that id. The presenter also adds itself as a control component of the
 * player's AudioController, so playback reports progress and play state back through setProgress
 * and onPlayStateChanged. attach hands over the ControlWrapper that the seek and progress calls
 * use. Every request changes the view only in its success callback.
 */
package app.market

import android.util.Log
import android.view.View
import android.view.animation.Animation

import com.blankj.utilcode.util.GsonUtils
import com.dueeeke.videoplayer.controller.AudioController
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.exo.ExoMediaPlayer
import com.dueeeke.videoplayer.player.AudioView
import com.lzy.okgo.model.HttpParams
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.data.http.PayOrdersBean
import com.selvotra.art.data.http.ProductData
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class ProductDetailPresenter: RxPresenter<ProductDetailFragment>(), IControlComponent {

    private var player: AudioView<ExoMediaPlayer>? = null
    private var nftItemsId: String? = null
    private var price: Double = 0.0
    /**
     * True while the user drags the seek bar; setProgress stops pushing positions to the view
     * until seekByProgress clears it.
     */
    private var seeking = false
    private var controlWrapper: ControlWrapper? = null

    override fun getView(): View? {
        return null
    }

    override fun setProgress(duration: Int, position: Int) {
        Log.e("=====", "setProgress" + duration + "   " + position)
        if (seeking) return
        val bufferedPercentage = controlWrapper!!.bufferedPercentage
        mView.updateProgress(bufferedPercentage, duration, position)
    }

    /**
     * Only two groups act. The code logged as playing starts progress updates and hides the view's
     * progress element, and the codes logged as completed show it; the other codes are only
     * logged.
     */
    override fun onPlayStateChanged(playState: Int) {
        // 按播放器状态码分组处理
        when (playState) {
            -1, 0, 1, 2, 8 -> Log.e("=====", "STATE_IDLE")
            3 -> {
                Log.e("=====", "STATE_PLAYING")
                controlWrapper!!.startProgress()
                mView.hideProgress()
            }
            4, 5 -> {
                Log.e("=====", "STATE_PLAYBACK_COMPLETED")
                mView.showProgress()
            }
            6, 7 -> Log.e("=====", "STATE_BUFFERING")
        }
    }

    /**
     * The controller calls this once the component has been added in setupPlayer. Until then
     * controlWrapper is null, so the progress and seek methods below must only run after a player
     * exists.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) { }

    override fun onPlayerStateChanged(playerState: Int) {
        Log.e("=====", "onPlayerStateChanged")
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        Log.e("=====", "onLockStateChanged")
    }

    /**
     * 加载商品信息
     */
    fun loadProduct() {

        val params = HttpParams()
        if (isLogin(false)) {
            params.put("memberId", userBean.memberId)
        }

        HttpUrl.productData(nftItemsId).params(params).execute(object : RxHttpCallback<ProductData>(mView) {
            override fun onResponse(model: ProductData) {
                val result = model.data
                // The price is stored before bindProduct runs, so getPrice already returns the new
                // value while the view binds. Only type 1 sets up a player, and then showContent
                // follows.
                setPrice(result.price).also {
                    mView.bindProduct(result).also {
                        when (result.type) {
                            1 -> { // 音频格式
                                setupPlayer(result.ossUrl)
                            }
                        }
                        mView.showContent()
                    }
                }
            }
        })
    }

    /**
     * 关注/取消关注
     */
    fun updateFollow(follow: Boolean) {
        // Nothing is sent unless isLogin(true) passes. The JSON body holds memberId and
        // nftItemsId, and the follow flag changes only after the request succeeds. updateLightUp
        // and updateCollect follow the same pattern with their own endpoints.
        if (isLogin(true)) mutableMapOf<String, Any?>().also { it ->
            it["memberId"] = userBean.memberId
            it["nftItemsId"] = nftItemsId
            if (follow) {
                HttpUrl.follow().upJson(GsonUtils.toJson(it)).execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setFollowed(true)
                    }
                })
            } else {
                HttpUrl.noFollow().upJson(GsonUtils.toJson(it)).execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setFollowed(false)
                    }
                })
            }
        }
    }

    /**
     * 点赞/取消点赞
     */
    fun updateLightUp(like: Boolean) {
        if (isLogin(true)) mutableMapOf<String, Any?>().also {
            it["memberId"] = userBean.memberId
            it["nftItemsId"] = nftItemsId
            if (like) {
                HttpUrl.thumbsProduct().upJson(GsonUtils.toJson(it)).execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setLightUp(true)
                    }
                })
            } else {
                HttpUrl.noThumbsProduct().upJson(GsonUtils.toJson(it)).execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setLightUp(false)
                    }
                })
            }
        }
    }

    /**
     * 收藏/取消收藏
     */
    fun updateCollect(collect: Boolean) {
        if (isLogin(true)) mutableMapOf<String, Any?>().also {
            it["memberId"] = userBean.memberId
            it["nftItemsId"] = nftItemsId
            if (collect) {
                HttpUrl.collectProduct().upJson(GsonUtils.toJson(it)).execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setCollected(true)
                    }
                })
            } else {
                HttpUrl.noCollectProduct().upJson(GsonUtils.toJson(it)).execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setCollected(false)
                    }
                })
            }
        }
    }

    /**
     * 下单
     */
    fun placeOrder(quantity: Int) {
        // Sends memberId, nftItemsId and quantity; on success the view navigates using the order
        // id and number from the response.
        if (isLogin(true)) mutableMapOf<String, Any?>().also {
            it["memberId"] = userBean.memberId
            it["nftItemsId"] = nftItemsId
            it["quantity"] = quantity
            HttpUrl.payOrder().upJson(GsonUtils.toJson(it)).execute(object : RxHttpCallback<PayOrdersBean>(context) {
                override fun onResponse(model: PayOrdersBean) {
                    val result = model.result
                    mView.navigateTo(result.nftOrderId, result.nftOrderNo)
                }
            })
        }
    }

    fun getPrice(): Double = price

    fun setPrice(price: Double) { this.price = price }

    fun replay() {
        player?.replay(true)
    }

    fun pausePlayer() {
        player?.pause()
    }

    fun togglePlay() {
        // A finished track is restarted through replay because looping is off; otherwise start
        // begins or resumes playback.
        player?.let { if (it.isPlayBackCompleted()) { replay() } else it.start() }
    }

    /**
     * Stops progress updates and fade-out while the user drags, so the bar is not moved under the
     * finger.
     */
    fun freezeProgress() {
        seeking = true
        controlWrapper!!.stopProgress()
        controlWrapper!!.stopFadeOut()
    }

    /**
     * Maps the bar position onto the track: duration 200000, progress 25 and max 100 give 200000 *
     * 25 / 100 = 50000. max must be non-zero. Progress updates and fade-out resume afterwards.
     */
    fun seekByProgress(progress: Int, max: Int) {
        val duration = controlWrapper!!.duration
        val newPosition = duration * progress / max
        controlWrapper!!.seekTo(newPosition)
        seeking = false
        controlWrapper!!.startProgress()
        controlWrapper!!.startFadeOut()
    }

    /**
     * 播放器初始化
     */
    private fun setupPlayer(url: String) {
        // Only the first player is kept. A later call, even with another URL, does nothing until
        // releasePlayer clears it.
        if (player != null) return
        player = AudioView<ExoMediaPlayer>(context!!).also {
            val xController = AudioController(context!!)
            xController.addControlComponent(this)
            it.setEnableAudioFocus(true)
            it.setVideoController(xController)
            it.setUrl(url)
            it.skipPositionWhenPlay(0)
            it.setLooping(false)
            it.initPlayer()
        }
    }

    /**
     * 释放播放器
     */
    fun releasePlayer() {
        // player is set to null after release, so setupPlayer can build a fresh one and replay,
        // pausePlayer and togglePlay do nothing meanwhile.
        player?.let {
            it.release()
            player = null
        }
    }

    fun setNftItemsId(nftItemsId: String?) { this.nftItemsId = nftItemsId }

}
