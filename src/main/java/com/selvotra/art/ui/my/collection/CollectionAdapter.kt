/*
 * Lists collected items with paging. Each row shows the name, author and price, plus an image
 * whose view is sized to the image's aspect ratio at imageWidth. setImageWidth must be called
 * before rows bind: with 0, the view is laid out zero wide. Each bind starts two bitmap loads for
 * the same url. One only sizes the view; the other displays the image with the default logo as
 * placeholder and error image.
 */
package com.selvotra.art.ui.my.collection

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.CollectListBean
import app.ui.binding.ItemHeaderBinding
import image.ImageLoader

/**
 * 我的收藏Adapter
 */
class CollectionAdapter : BaseQuickAdapter<CollectListBean.RowsBean, BaseDataBindingHolder<ItemHeaderBinding>>(R.layout.collection_item), LoadMoreModule {

    /**
     * Target width in pixels for every row image. It stays 0 until setImageWidth sets it.
     */
    private var imageWidth = 0

    override fun convert(holder: BaseDataBindingHolder<ItemHeaderBinding>, item: CollectListBean.RowsBean) {
        val nftItems = item.taNftItems
        val binding = holder.dataBinding!!
        // Resize the image view to the image's aspect ratio at the configured width; a recycled
        // row's earlier sizing load is cleared first, so it can't resize the view for another item
        ImageLoader.with(context).clear(binding.iconView.tag as Target<*>?)
        binding.iconView.tag = ImageLoader.with(context).asBitmap().load(nftItems.imgUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val layoutParams = binding.iconView.layoutParams
                layoutParams.width = imageWidth
                // For example, imageWidth 300 and a 600x800 bitmap give a ratio of 0.5 and a
                // height of 400.
                val ratio = imageWidth.toFloat() / resource.width.toFloat()
                layoutParams.height = (resource.height.toFloat() * ratio).toInt()
                binding.iconView.layoutParams = layoutParams
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
        ImageLoader.with(context).asBitmap().load(nftItems.imgUrl).placeholder(R.drawable.default_logo).error(R.drawable.default_logo).into(binding.iconView)
        binding.countView.text = nftItems.name
        binding.subtitleView.text = nftItems.author
        // The price is appended after a currency sign as is, with no number formatting here.
        binding.titleView.text = "¥" + nftItems.price
    }

    fun setImageWidth(mImageWidth: Int) {
        imageWidth = mImageWidth
    }
}
