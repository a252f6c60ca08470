package com.selvotra.art.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.ActivityListBean
import app.ui.binding.ItemBase
import image.ImageLoader

/**
 * Rows of an activity list with load-more support; the logo's displayed width comes from
 * setImageWidth.
 */
class ActivityAdapter : BaseQuickAdapter<ActivityListBean.RowsBean, BaseDataBindingHolder<ItemBase>>(R.layout.activity_item),
    LoadMoreModule {
    private var imageWidth = 0

    override fun convert(holder: BaseDataBindingHolder<ItemBase>, item: ActivityListBean.RowsBean) {
        val itemBaseBinding =holder.dataBinding!!

        itemBaseBinding.subtitleText.text = item.name
        // Status 0 shows "未开始" and 2 shows "已结束". Any other status hides the label.
        when (item.status) {
            0 -> {
                itemBaseBinding.titleText.text = "未开始"
                itemBaseBinding.titleText.visibility = View.VISIBLE
            }
            2 -> {
                itemBaseBinding.titleText.text = "已结束"
                itemBaseBinding.titleText.visibility = View.VISIBLE
            }
            else -> itemBaseBinding.titleText.visibility = View.GONE
        }
        // The bitmap is fetched first only to learn its size. The view is then sized to keep the
        // aspect ratio, so a width of 300 for a 600x400 logo gives a height of 200. A recycled row's
        // earlier load is cleared first, so it can't size the view or load its logo for another item.
        ImageLoader.with(context).clear(itemBaseBinding.iconImage.tag as Target<*>?)
        itemBaseBinding.iconImage.tag = ImageLoader.with(context).asBitmap().load(item.logo)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    var lp = itemBaseBinding.iconImage.layoutParams
                    // If setImageWidth was never called, the width is 0 and so the height is 0.
                    lp.width = imageWidth// 这里是设置固定宽度
                    val widthRatio = imageWidth.toFloat() / resource.width
                    lp.height = (resource.height * widthRatio).toInt()
                    itemBaseBinding.iconImage.layoutParams = lp
                    // A second load puts the logo into the already sized view and shows the
                    // default image while loading or on error.
                    ImageLoader.with(context)
                        .load(item.logo)
                        .placeholder(R.mipmap.ic_default_rectangle)
                        .error(R.mipmap.ic_default_rectangle)
                        .into( itemBaseBinding.iconImage)
                }

                override fun onLoadCleared(drawable: Drawable?) {}
            })
    }

    fun setImageWidth(width: Int) {
        imageWidth = width
    }



}
