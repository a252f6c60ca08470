/*
 * Shows a share poster. onHttpData asks PosterSharePresenter for the QR code. loadPoster, from
 * PosterView, loads the poster bitmap and sizes the container to 330dp wide at the image's aspect
 * ratio. A titleLeft click saves the container as drawn to the gallery once the storage permission
 * request finishes.
 */
package com.selvotra.art.ui.my.invitation

import android.Manifest
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.library.permission.PermissionCallback
import com.selvotra.art.R
import com.selvotra.art.util.base.RxFragment
import app.ui.binding.AbstractCardBinding
import image.ImageLoader
import permission.PermissionRequest
import app.util.ImageFiles

class PosterShareFragment : RxFragment<PosterSharePresenter, AbstractCardBinding>(), PosterView {

    /**
     * Fixed poster width in pixels, computed once when the fragment is created; for example 990px
     * at density 3.
     */
    private val posterWidth = SizeUtils.dp2px(330f)

    companion object {
        /**
         * 创建Fragment
         */
        fun newInstance(): PosterShareFragment {
            return PosterShareFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.poster_share_fragment
    }

    override fun initInject(): PosterSharePresenter {
        return PosterSharePresenter()
    }

    override fun loadPoster(url: String) {
        ImageLoader.with(requireContext()).asBitmap().placeholder(R.drawable.default_logo).error(R.drawable.default_logo).load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val layoutParams = mBinding.container.layoutParams
                layoutParams.width = posterWidth
                // For example, posterWidth 990 and a 750x1334 image give ratio 1.32; 1334 × 1.32 =
                // 1760.88, which truncates to a height of 1760.
                val ratio = posterWidth.toFloat() / resource.width.toFloat()
                layoutParams.height = (resource.height.toFloat() * ratio).toInt()
                mBinding.container.layoutParams = layoutParams
                // FIT_XY stretches the bitmap to fill imageView exactly, with no cropping.
                mBinding.imageView.scaleType = ImageView.ScaleType.FIT_XY
                mBinding.imageView.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    override fun initData() {
        mBinding.setOnClick(this::onClick)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == mBinding.titleLeft.id) {
            PermissionRequest(context).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(object : PermissionCallback {
                override fun onFinish() {
                    // The saved picture is a snapshot of container as it is drawn when the
                    // permission request finishes, not the downloaded bitmap.
                    ImageFiles.saveImage(context, ImageFiles.viewToBitmap(mBinding.container))
                    showToastMsg("已保存至系统相册")
                }

                override fun onClose() {

                }
            })
        }
    }

    override fun onHttpData() {
        super.onHttpData()
        // The poster load follows the fragment's http data request; loadPoster receives the url to
        // draw.
        mPresenter.loadQrCode()
    }
}
