package app.util

/**
 * Marks a screen class; read at runtime by BaseFragment.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class BaseTarget
