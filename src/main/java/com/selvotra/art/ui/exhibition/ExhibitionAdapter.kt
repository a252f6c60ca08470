/*
 * Binds exhibition rows in a list that supports load-more, showing name, author, price and a cover
 * whose height follows the image's aspect ratio at a fixed width. Each bind starts a bitmap load
 * into an ImageTarget kept in the cover's tag. When the bitmap arrives, the target resizes the
 * cover from the adapter's itemWidth and then loads the same URL into the view. setItemWidth must
 * therefore run before rows bind, since itemWidth starts at 0.
 */
package com.selvotra.art.ui.exhibition

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import databinding.ExhibitionItemBinding

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.CollectOrderListBean

import image.ImageLoader

class ExhibitionAdapter :
    BaseQuickAdapter<CollectOrderListBean.RowsBean, BaseDataBindingHolder<ExhibitionItemBinding>>(R.layout.exhibition_item),
    LoadMoreModule {

    /**
     * Cover width in pixels, shared by every ImageTarget; it is read when a bitmap arrives, not
     * when the row binds.
     */
    private var itemWidth = 0

    override fun convert(
        holder: BaseDataBindingHolder<ExhibitionItemBinding>,
        item: CollectOrderListBean.RowsBean
    ) {
        holder.dataBinding!!.apply {
            nameText.text = item.name
            authorText.text = item.author
            priceText.text = "¥" + item.price
            // This bitmap is fetched only to learn its size; the cover view is filled by the
            // second load in ImageTarget. A recycled row's earlier ImageTarget is cleared first, so
            // it can't size the cover or load its image for another item.
            ImageLoader.with(context).clear(coverImage.tag as ImageTarget?)
            coverImage.tag = ImageLoader.with(context).asBitmap().load(item.imgUrl).into(ImageTarget(this, this@ExhibitionAdapter, item))
        }
    }

    class ImageTarget(
        private val binding: ExhibitionItemBinding,
        private val adapter: ExhibitionAdapter,
        private val bean: CollectOrderListBean.RowsBean
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // 调整图片大小
            binding.coverImage.layoutParams = binding.coverImage.layoutParams.apply {
                width = adapter.itemWidth
                // Keeps the aspect ratio: with itemWidth 300 and a 600×900 bitmap, height = 900 ×
                // (300 / 600) = 450.
                height = (resource.height * (adapter.itemWidth.toFloat() / resource.width)).toInt()
            }
            binding.coverImage.scaleType = ImageView.ScaleType.CENTER_CROP
            // The placeholder and error image appear in the already resized cover until this
            // second load finishes or fails.
            ImageLoader.with(adapter.context).load(bean.imgUrl)
                .placeholder(R.drawable.ic_default_poster)  // 这个是占位符
                .error(R.drawable.ic_default_poster)
                .into(binding.coverImage)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    fun setItemWidth(width: Int) {
        this.itemWidth = width
    }
}
