/*
 * Supplies the home banner's slides: createImageView inflates one page layout per slide, and
 * displayImage reads each slide's data as an activity row and loads its logo as a bitmap into that
 * page's image view, with one placeholder for loading and failure.
 */
package com.selvotra.art.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.selvotra.art.R
import com.selvotra.art.data.http.ActivityListBean
import com.youth.banner.loader.ImageLoaderInterface
import image.ImageLoader

class ActivityBannerImageLoader : ImageLoaderInterface<View> {

    override fun createImageView(context: Context): View {
        return LayoutInflater.from(context).inflate(R.layout.main_tab_home_item_banner_02, null)
    }

    override fun displayImage(context: Context, path: Any, imageView: View?) {
        imageView ?: return
        // Any other data type makes this cast throw, so the banner must be given RowsBean items.
        val bean = path as ActivityListBean.RowsBean
        ImageLoader.with(context).asBitmap().load(bean.getLogo()).placeholder(R.mipmap.holder_banner1).error(R.mipmap.holder_banner1).into(
            imageView.findViewById<ImageView>(R.id.imageView)
        )
    }
}
