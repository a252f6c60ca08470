/*
 * Extends Property with a setter that is both a KFunction and a (V) -> Unit.
 */
package app.property

import kotlin.reflect.KProperty

interface MutableProperty<V> : Property<V>, KProperty<V> {
    val setter: Setter<V>

    interface Setter<V> : PropertySetterBase<V>, Function1<V, Unit>
}
