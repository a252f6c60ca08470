package image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Glide's requests for a context; the app's Glide module (MyAppGlideModule) configures them.
 */
object ImageLoader {
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)
}
