/*
 * Base Application that stores itself as a process-wide instance in onCreate, keeps a set of
 * registered activities and acts as the picture selector's app bridge. onCreate installs three
 * Logger adapters, resets configuration and installs Fragmentation. getResources pins the font
 * scale to 1 on every access. getInstance only works after onCreate has run.
 */
package com.library.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import app.engine.ImageEngine
import app.util.MiscUtils
import com.luck.picture.lib.app.IApp
import com.luck.picture.lib.app.PictureAppMaster
import com.luck.picture.lib.engine.PictureSelectorEngine
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.DiskLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import me.yokeyword.fragmentation.Fragmentation
import me.yokeyword.fragmentation.SupportActivity
import me.yokeyword.fragmentation.helper.ExceptionHandler

abstract class BaseApplication : Application(), IApp {

    /**
     * Activities are registered by hand through addActivity and removeActivity. Adding one twice
     * keeps a single entry, and removing an unregistered activity does nothing.
     */
    private var activities: MutableSet<SupportActivity> = HashSet()

    fun addActivity(act: SupportActivity) {
        activities.add(act)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    companion object {

        private var instance: BaseApplication? = null

        @Synchronized
        fun getInstance(): BaseApplication {
            // Throws NullPointerException if called before onCreate has assigned instance.
            return peekInstance()!!
        }

        protected fun peekInstance(): BaseApplication? {
            return instance
        }
    }

    private fun initFragmentation() {
        Fragmentation.builder()
            .stackViewMode(Fragmentation.NONE)
            .debug(false)
            .handleException(object : ExceptionHandler {
                override fun onException(exception: Exception) {
                    // 忽略异常
                }
            })
            .install()
    }

    // 全局固定字体缩放，不随系统字体大小变化
    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null) {
            val configuration = res.getConfiguration()
            // 如果当前app 字体缩放不为1, 设置成1
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f
                // The update rewrites the shared Resources in place, so later calls see fontScale
                // 1 and skip this branch.
                res.updateConfiguration(configuration, res.getDisplayMetrics())
            }
        }
        return res
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that getInstance already works for anything the setup below triggers.
        instance = this

        PictureAppMaster.getInstance().setApp(this)

        val strategyBuilder = PrettyFormatStrategy.newBuilder().tag("").showThreadInfo(false)
            .methodCount(0).methodOffset(0)
        // Every log call reaches all three adapters: this one prints with no thread info or stack
        // lines, ConsoleLogAdapter uses the defaults, and DiskLogAdapter writes to storage.
        Logger.addLogAdapter(AndroidLogAdapter(strategyBuilder.build()))
        Logger.addLogAdapter(BaseApplication.ConsoleLogAdapter())
        Logger.addLogAdapter(DiskLogAdapter())

        MiscUtils.resetConfiguration(this)
        initFragmentation()
    }

    internal class ConsoleLogAdapter : AndroidLogAdapter()

    override fun getAppContext(): Context {
        return this
    }

    override fun getPictureSelectorEngine(): PictureSelectorEngine? {
        return ImageEngine()
    }

}
