package app.property

import kotlin.reflect.KProperty as PropertyBase
import kotlin.Function1 as SetterFunction

interface MutableProperty<V> : Property<V>, PropertyBase<V> {
    val setter: Setter<V>

    /**
     * A setter is a function from the new value V to Unit.
     */
    interface Setter<V> : PropertySetterBase<V>, SetterFunction<V, Unit>
}
