package app.property

import kotlin.reflect.KCallable
import kotlin.reflect.KProperty as PropertyBase

interface Property<V> : PropertyBase<V>, KCallable<V> {
    val delegate: Any
    override val getter: Getter<V>

    /**
     * A getter is callable and returns the property's value type V.
     */
    interface Getter<V> : PropertyBase.Getter<V>, KCallable<V>
}
