package app.property

import app.function.KCallable

interface Property<V> : PropertyBase<V>, KCallable<V> {
    val delegate: Any
    val getter: Getter<V>

    /**
     * A getter is callable and returns the property's value type V.
     */
    interface Getter<V> : PropertyBase.Getter<V>, KCallable<V>
}
