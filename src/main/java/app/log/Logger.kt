package app.log

/**
 * Keeps the log adapters the app registers at start.
 */
object Logger {
    private val adapters = ArrayList<LogAdapter>()

    fun addLogAdapter(adapter: LogAdapter) {
        adapters.add(adapter)
    }
}

/**
 * A log output, formatted by its strategy when it has one.
 */
open class LogAdapter(val formatStrategy: PrettyFormatStrategy? = null)

/**
 * Log output to logcat.
 */
class LogcatAdapter : LogAdapter()

/**
 * How log lines are formatted: tag, thread info and stack method lines.
 */
class PrettyFormatStrategy private constructor(builder: Builder) {
    val tag = builder.tag
    val showThreadInfo = builder.showThreadInfo
    val methodCount = builder.methodCount
    val methodOffset = builder.methodOffset

    class Builder {
        var tag: String? = null
        var showThreadInfo = true
        var methodCount = 2
        var methodOffset = 0

        fun tag(tag: String?) = apply { this.tag = tag }
        fun showThreadInfo(show: Boolean) = apply { showThreadInfo = show }
        fun methodCount(count: Int) = apply { methodCount = count }
        fun methodOffset(offset: Int) = apply { methodOffset = offset }
        fun build() = PrettyFormatStrategy(this)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
