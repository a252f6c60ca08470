/*
 * Declares an empty annotation that is kept at runtime for reflection.
 */
package com.selvotra.art.util.gradient

@Retention(AnnotationRetention.RUNTIME)
annotation class TranslateSpeed {

}
