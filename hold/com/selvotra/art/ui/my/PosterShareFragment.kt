package com.selvotra.art.ui.my

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import databinding.PosterShareBinding

import com.blankj.utilcode.util.o_2
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.library.permission.PermissionCallback
import com.selvotra.art.R
import com.selvotra.art.util.base.RxFragment

import imageutil.ImageUtils
import imageloader.ImageLoader
import permission.PermissionRequest

class PosterShareFragment : RxFragment<PosterSharePresenter, PosterShareBinding>() {
    /**
     * Fixed poster width that the layout height is scaled against in loadPoster.
     */
    private val posterWidth: Int = o_2.a(330f)

    override fun initInject(): PosterSharePresenter {
        return PosterSharePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.poster_share_fragment
    }

    override fun initData() {
        mBinding.setOnClick(this::onClick)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            mBinding.saveButton.id -> {
                PermissionRequest(context).permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .request(object : PermissionCallback {
                        override fun onFinish() {
                            // Captures posterLayout as it is drawn at the moment of saving, so the
                            // poster must already be loaded and sized.
                            ImageUtils.saveImageToAlbum(
                                context,
                                ImageUtils.captureView(mBinding.posterLayout)
                            )
                            showToastMsg("已保存至系统相册")
                        }

                        override fun onClose() {}
                    })
            }
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        mPresenter.loadData()
    }

    fun loadPoster(url: String) {
        ImageLoader.with(requireContext()).asBitmap().placeholder(R.drawable.ic_default_poster)
            .error(R.drawable.ic_default_poster).load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 调整图片大小
                    mBinding.posterLayout.layoutParams = mBinding.posterLayout.layoutParams.apply {
                        width = posterWidth
                        // Float division keeps the ratio from truncating, e.g. posterWidth 660 and
                        // a 1080x1620 bitmap give 1620 * (660 / 1080) = 990.
                        height = (resource.height * (posterWidth.toFloat() / resource.width)).toInt()
                    }
                    mBinding.posterImage.scaleType = ImageView.ScaleType.FIT_XY
                    mBinding.posterImage.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    companion object Factory {
        fun create(): PosterShareFragment {
            return PosterShareFragment()
        }
    }
}
