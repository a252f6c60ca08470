/*
 * Implements the picture selector's engine factory with every method returning null, so this class
 * supplies no image loader, compressor, file transformer, player, layout listener or result
 * callback. It holds no state.
 */
package app.engine

import com.luck.picture.lib.engine.PictureSelectorEngine

/**
 * Engines for the picture selector: none is provided, so it uses its own defaults.
 */
class ImageEngine : PictureSelectorEngine {
    override fun createImageLoaderEngine() = null
    override fun createCompressEngine() = null
    override fun createCompressFileEngine() = null
    override fun createLoaderDataEngine() = null
    override fun createVideoPlayerEngine() = null
    override fun onCreateLoader() = null
    override fun createSandboxFileEngine() = null
    override fun createUriToFileTransformEngine() = null
    override fun createLayoutResourceListener() = null
    override fun getResultCallbackListener() = null
}
