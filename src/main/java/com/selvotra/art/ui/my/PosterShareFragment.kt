/*
 * Shows a share poster and saves it to the gallery. When HTTP data is due, the presenter is asked
 * to load the QR code. loadPoster, the PosterView callback, takes a URL, loads it as a bitmap,
 * sizes the container to a fixed width with the image's aspect ratio, and shows the bitmap.
 * Tapping titleLeft asks for storage write permission; on finish, the container is drawn into a
 * bitmap, saved, and a toast is shown.
 */
package com.selvotra.art.ui.my

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import app.ui.binding.AbstractCardBinding

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.library.permission.PermissionCallback
import com.selvotra.art.R
import com.selvotra.art.ui.my.invitation.PosterSharePresenter
import com.selvotra.art.ui.my.invitation.PosterView
import com.selvotra.art.util.base.RxFragment

import app.util.ImageFiles
import image.ImageLoader
import permission.PermissionRequest

class PosterShareFragment : RxFragment<PosterSharePresenter, AbstractCardBinding>(), PosterView {
    /**
     * 330 dp is converted to pixels once, when the fragment is built, and used as the container's
     * width for any poster.
     */
    private val posterWidth: Int = SizeUtils.dp2px(330f)

    override fun initInject(): PosterSharePresenter {
        return PosterSharePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.poster_share_fragment
    }

    override fun initData() {
        // Routes clicks from the layout's bound views to onClick below.
        mBinding.setOnClick(this::onClick)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            mBinding.titleLeft.id -> {
                PermissionRequest(context).permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .request(object : PermissionCallback {
                        override fun onFinish() {
                            // Captures container as it is drawn at the moment of saving, so the
                            // poster must already be loaded and sized.
                            ImageFiles.saveImage(
                                context,
                                ImageFiles.viewToBitmap(mBinding.container)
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
        mPresenter.loadQrCode()
    }

    override fun loadPoster(url: String) {
        ImageLoader.with(requireContext()).asBitmap().placeholder(R.drawable.ic_default_poster)
            .error(R.drawable.ic_default_poster).load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 调整图片大小
                    mBinding.container.layoutParams = mBinding.container.layoutParams.apply {
                        width = posterWidth
                        // Scales height by the same factor as width: if posterWidth were 990 px
                        // and the bitmap 1080×1920, height = 1920 × (990 / 1080) = 1760.
                        height = (resource.height * (posterWidth.toFloat() / resource.width)).toInt()
                    }
                    // FIT_XY fills the view's bounds with the whole bitmap, uncropped.
                    mBinding.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    mBinding.imageView.setImageBitmap(resource)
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
