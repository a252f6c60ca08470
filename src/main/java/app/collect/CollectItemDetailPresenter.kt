/*
 * Backs the collected item detail screen. It fetches the item's detail by nftItemsId and
 * contractId and shows it. It also sends follow, favorite, like, blind-box, member lookup and
 * transfer requests, and the view changes only in each request's success callback. When the detail
 * has type 1, it builds one audio player and registers itself as that player's control component,
 * so play-state and progress callbacks arrive here and attach hands over the ControlWrapper used
 * for seeking. setItemIds has to run before any request, and loadCollectItemDetail before
 * openBlindBox, because those calls fill the ids and funcType the requests send.
 */
package app.collect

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
import com.selvotra.art.data.http.CollectItemDetailBean
import com.selvotra.art.data.http.HttpModel
import com.selvotra.art.data.http.MemberByMobilePhoneBean
import com.selvotra.art.data.http.activitys.OpenNftItemsBlindBean
import com.selvotra.art.util.HttpUrl
import com.selvotra.art.util.base.RxHttpCallback
import com.selvotra.art.util.base.RxPresenter

class CollectItemDetailPresenter : RxPresenter<CollectDetailFragment>(), IControlComponent {
    /**
     * Null until a type 1 detail arrives and again after releasePlayer; the player methods below
     * check it, so they do nothing for other items.
     */
    private var player: AudioView<ExoMediaPlayer>? = null
    private var nftItemsId: String? = null
    private var contractId: String? = null
    /**
     * Set by attach once the controller takes this component; beginSeek, seekToProgress and the
     * play-state and progress callbacks dereference it with !!, so they may run only after the
     * audio player exists.
     */
    private var controlWrapper: ControlWrapper? = null
    /**
     * True between beginSeek and seekToProgress; while it is set, setProgress drops player
     * position updates so they don't move the bar the user is dragging.
     */
    private var seeking = false
    /**
     * Stays -1 until the detail response stores the server's funcType; openBlindBox sends it as
     * type.
     */
    private var funcType = -1

    /**
     * 初始化播放器，只创建一次
     */
    private fun prepareAudio(url: String) {
        // A later detail response keeps the existing player and ignores the new url; only
        // releasePlayer clears it so another call can build a fresh one.
        if (player != null) return
        player = AudioView<ExoMediaPlayer>(context!!)
        val mController = AudioController(context!!)
        // Registering this presenter is what routes the controller's play-state and progress
        // callbacks here and passes the ControlWrapper to attach.
        mController.addControlComponent(this)
        player!!.setEnableAudioFocus(true)
        player!!.setVideoController(mController)

        player!!.setUrl(url)
        // Playback starts at position 0 and does not loop, so reaching the end leaves the
        // completed state that togglePlay checks before replaying.
        player!!.skipPositionWhenPlay(0)
        player!!.setLooping(false)
        player!!.initPlayer()
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View? {
        return null
    }


    fun loadCollectItemDetail() {
        val params = HttpParams()
        // Anonymous viewers still get the detail. Passing false keeps this login check from
        // clearing the login, and memberId is sent only when logged in.
        if (isLogin(false)) params.put("memberId", userBean.memberId)
        params.put("contractId", contractId)
        params.put("nftItemsId", nftItemsId)
        HttpUrl.collectItemDetail().params(params).execute(object :
            RxHttpCallback<CollectItemDetailBean>(mView) {
            override fun onResponse(model: CollectItemDetailBean) {
                val result = model.result
                // Only type 1 details get a player; funcType is saved before the view is updated
                // so a blind-box action on the shown detail sends the current value.
                if (result.type == 1) prepareAudio(result.ossUrl)
                funcType = result.funcType
                mView.showDetail(result)
                mView.showContent()
            }
        })
    }


    fun queryMemberByPhone(phone: String) {
        // Member lookup, follow, favorite, like, blind-box and transfer all pass clearOnFail =
        // true and return without any request when the login check fails.
        if (!isLogin(clearOnFail = true)) return
        HttpUrl.getMemberByMobilePhone().params("mobilePhone", phone).params(
            "contractId",
            contractId
        ).params("memberId", userBean.memberId)
            .execute(object : RxHttpCallback<MemberByMobilePhoneBean>(context) {
                override fun onResponse(model: MemberByMobilePhoneBean) {
                    // The lookup result goes straight to the password dialog.
                    mView.showPasswordDialog(model.result)
                }
            })
    }


    fun setFollow(isFollow: Boolean) {
        // The map is built before the login check but sent only when it passes; LinkedHashMap
        // keeps the key order in the JSON body.
        val params = LinkedHashMap<String, Any?>()
        if (!isLogin(clearOnFail = true)) return
        params["memberId"] = userBean.memberId
        params["nftItemsId"] = nftItemsId
        // The flag picks the endpoint, follow for true and noFollow for false, and the view's
        // follow state changes only after the server accepts, not in advance.
        if (isFollow) {
            HttpUrl.follow().upJson(GsonUtils.toJson(params))
                .execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setFollowed(true)
                    }
                })
        } else {
            HttpUrl.noFollow().upJson(GsonUtils.toJson(params))
                .execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setFollowed(false)
                    }
                })
        }
    }

    fun setCollected(isCollected: Boolean) {
        val params = LinkedHashMap<String, Any?>()
        if (!isLogin(clearOnFail = true)) return
        params["memberId"] = userBean.memberId
        params["nftItemsId"] = nftItemsId
        // Same pattern as setFollow, with collectProduct and noCollectProduct driving the favorite
        // state.
        if (isCollected) {
            HttpUrl.collectProduct().upJson(GsonUtils.toJson(params))
                .execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setFavoriteState(true)
                    }
                })
        } else {
            HttpUrl.noCollectProduct().upJson(GsonUtils.toJson(params))
                .execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setFavoriteState(false)
                    }
                })
        }
    }


    fun setThumbsUp(isThumbsUp: Boolean) {
        val params = LinkedHashMap<String, Any?>()
        if (!isLogin(clearOnFail = true)) return
        params["memberId"] = userBean.memberId
        params["nftItemsId"] = nftItemsId
        // Same pattern for likes: thumbsProduct or noThumbsProduct, then setLikeState with the
        // requested value.
        if (isThumbsUp) {
            HttpUrl.thumbsProduct().upJson(GsonUtils.toJson(params))
                .execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setLikeState(true)
                    }
                })
        } else {
            HttpUrl.noThumbsProduct().upJson(GsonUtils.toJson(params))
                .execute(object : RxHttpCallback<HttpModel>(context) {
                    override fun onResponse(model: HttpModel) {
                        mView.setLikeState(false)
                    }
                })
        }
    }


    fun openBlindBox() {
        if (!isLogin(clearOnFail = true)) return
        val params = LinkedHashMap<String, Any?>()
        // This request names the member bOwner rather than memberId, and it sends funcType as type
        // and a fixed status of 0.
        params["bOwner"] = userBean.memberId
        params["nftItemsId"] = nftItemsId
        params["type"] = funcType
        params["contractId"] = contractId
        params["status"] = 0
        HttpUrl.openNftItemsBlind().upJson(GsonUtils.toJson(params))
            .execute(object : RxHttpCallback<OpenNftItemsBlindBean>(context) {
                override fun onResponse(model: OpenNftItemsBlindBean) {
                    // Action visibility switches to 1 before the dialog shows the opened result.
                    mView.setActionsVisible(1)
                    mView.showGifDialog(model.result)
                }
            })
    }

    fun beginSeek() {
        // Progress updates and control fade-out stay stopped while the user drags; seekToProgress
        // must follow to restart both, or the bar stays frozen.
        seeking = true
        controlWrapper!!.stopProgress()
        controlWrapper!!.stopFadeOut()
    }

    fun seekToProgress(progress: Int, max: Int) {
        // Scales the bar position to the track, for example duration 200000, progress 30 and max
        // 100 give 200000 * 30 / 100 = 60000; multiplying first keeps integer division from
        // truncating progress / max to 0.
        val pos = (controlWrapper!!.duration * progress / max).toLong()
        controlWrapper!!.seekTo(pos)
        // seeking is cleared before startProgress so the first resumed setProgress call is not
        // dropped.
        seeking = false
        controlWrapper!!.startProgress()
        controlWrapper!!.startFadeOut()
    }


    fun transfer(phone: String, password: String) {
        if (!isLogin(clearOnFail = true)) return
        val params = LinkedHashMap<String, Any?>()
        params["memberId"] = userBean.memberId
        params["contractId"] = contractId
        params["bphone"] = phone
        // The phone and business password go in the JSON body; on success the server's message is
        // shown and the transfer-out view is finished.
        params["bizPassword"] = password
        HttpUrl.doTransfer().upJson(GsonUtils.toJson(params))
            .execute(object : RxHttpCallback<HttpModel>(context) {
                override fun onResponse(model: HttpModel) {
                    mView.showToastMsg(model.msg)
                    mView.finishTransferOut()
                }
            })
    }


    fun pausePlayer() {
        if (player != null) player!!.pause()
    }

    fun releasePlayer() {
        if (player != null) {
            player!!.release()
            // Clearing the field lets prepareAudio build a new player on the next type 1 detail.
            player = null
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    // play state codes of the player; only playing and paused/completed change the UI
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            -1, 0, 1, 2, 8 -> Log.e(
                "=====",
                "STATE_IDLE"
            )
            3 -> {
                Log.e("=====", "STATE_PLAYING")
                // Progress updates restart on every entry to playing, replays included, and the
                // view switches to the pause button.
                controlWrapper!!.startProgress()
                mView.showPauseButton()
            }
            4, 5 -> {
                Log.e("=====", "STATE_PLAYBACK_COMPLETED")
                mView.showPlayButton()
            }
            6, 7 -> Log.e("=====", "STATE_BUFFERING")
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        Log.e("=====", "onLockStateChanged")
    }

    override fun onPlayerStateChanged(playerState: Int) {
        Log.e("=====", "onPlayerStateChanged")
    }

    override fun setProgress(duration: Int, position: Int) {
        Log.e("=====", "setProgress$duration   $position")
        if (seeking) return
        // The buffered percentage is read on each tick and passed along with duration and position
        // so the view can draw both levels.
        val bufferedPercentage = controlWrapper!!.bufferedPercentage
        mView.updateProgress(bufferedPercentage, duration, position)
    }


    fun replayPlayer() {
        if (player != null) player!!.replay(true)
    }

    /**
     * Must run before loadCollectItemDetail and the action methods, which send these ids; null ids
     * are sent as they are.
     */
    fun setItemIds(nftItemsId: String?, contractId: String?) {
        this.nftItemsId = nftItemsId
        this.contractId = contractId
    }

    fun togglePlay() {
        // A completed track is restarted through replay and any other state calls start; without a
        // player the call does nothing.
        if (player != null) if (player!!.isPlayBackCompleted) replayPlayer() else player!!.start()
    }
}
