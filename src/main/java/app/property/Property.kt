/*
 * Defines a reflective property type that exposes a delegate object and a narrowed Getter that is
 * also a KCallable.
 */
package app.property

import kotlin.reflect.KCallable
import kotlin.reflect.KProperty

interface Property<V> : KProperty<V>, KCallable<V> {
    val delegate: Any
    override val getter: Getter<V>

    interface Getter<V> : KProperty.Getter<V>, KCallable<V>
}
