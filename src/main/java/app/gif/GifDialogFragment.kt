/*
 * Dialog that plays the open-box GIF once in rightImage and then replaces it with the image of the
 * activity passed to setActivity. Any click bound through the binding closes it. setActivity must
 * run before the animation ends for the image to load, and CollectDetailFragment calls it before
 * show.
 */
package app.gif

import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import base.BaseDialogFragment
import image.ImageLoader
import app.ui.binding.ClickImagesBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selvotra.art.R
import com.selvotra.art.data.http.ActivityListBean

class GifDialogFragment : BaseDialogFragment<ClickImagesBinding>() {

    /**
     * Set only by setActivity; stays null if that was never called.
     */
    private var imageUrl: String? = null
    override fun getLayoutId(): Int {
        return R.layout.dialog_open_box_success
    }

    override fun initData() {
        binding.setOnClick { view -> this.onClick(view) }
        ImageLoader.with(requireContext()).asGif()
            .load(R.drawable.open_box_gif)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: GifDrawable?, model: Any?, target: Target<GifDrawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // A loop count of 1 makes the animation finish, which is what lets
                    // onAnimationEnd run and swap in the activity image.
                    resource!!.setLoopCount(1)
                    // once the single loop has played, show the activity image in its place
                    resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            ImageLoader.with(requireContext()).asBitmap()
                                .error(R.mipmap.prize_error)
                                .load(imageUrl)
                                .into(binding.rightImage)
                        }
                    })
                    return false
                }
            }).into(binding.rightImage)
    }

    fun setActivity(result: ActivityListBean.RowsBean) {
        imageUrl = result.imgUrl
    }

    /**
     * Any click routed here closes the dialog after the base handling runs.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        dismiss()
    }
}
