/*
 * Shows a list of rule entries with two row layouts. getItemType returns 1 when an entry has a
 * non-empty imgOssUrl and 0 otherwise. The two providers registered in init map type 0 to a
 * title-only layout and type 1 to a title-plus-image layout. Both layouts fill the title_view id
 * with the entry's name.
 */
package com.selvotra.art.ui.activity

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selvotra.art.R
import com.selvotra.art.data.http.activitys.Activity2ComposeRuleListBean
import image.ImageLoader

/**
 * Passing null starts the adapter with no data.
 */
class ActivityDetails2Adapter  constructor()  : BaseProviderMultiAdapter<Activity2ComposeRuleListBean.ResultBean>(null)  {

    class TextItemProvider :
        BaseItemProvider<Activity2ComposeRuleListBean.ResultBean>() {
        /**
         * Must equal the 0 that getItemType returns for entries without an image URL.
         */
        override val itemViewType: Int
            get() = 0

        override val layoutId: Int
            get() = R.layout.activity_item_details2_1

        override fun convert(helper: BaseViewHolder, item: Activity2ComposeRuleListBean.ResultBean) {
            helper.setText(R.id.title_view, item.name)
        }
    }
    class ImageItemProvider :
        BaseItemProvider<Activity2ComposeRuleListBean.ResultBean>() {
        /**
         * Must equal the 1 that getItemType returns for entries with an image URL.
         */
        override val itemViewType: Int
            get() = 1

        override val layoutId: Int
            get() = R.layout.activity_item_details2_2

        override fun convert(helper: BaseViewHolder, item: Activity2ComposeRuleListBean.ResultBean) {
            helper.setText(R.id.title_view, item.name)

            // The same default rectangle is shown while the image loads and when loading fails.
            ImageLoader.with(context)
                .load(item.imgOssUrl)
                .placeholder(R.mipmap.ic_default_rectangle)
                .error(R.mipmap.ic_default_rectangle)
                .into( helper.getView<ImageView>(R.id.image_view))
        }
    }

    override fun getItemType(data: List<Activity2ComposeRuleListBean.ResultBean>, position: Int): Int {
        // TextUtils.isEmpty is true for both null and "", so both give a text row; a URL such as
        // "a.png" gives type 1.
        if (TextUtils.isEmpty(data[position].imgOssUrl)){
            return 0
        }else{
            return 1
        }
    }



    /**
     * Both providers must be registered here; getItemType only returns 0 or 1, so every row finds
     * a layout.
     */
    init {
        addItemProvider(TextItemProvider())

        addItemProvider(ImageItemProvider())
    }
}
