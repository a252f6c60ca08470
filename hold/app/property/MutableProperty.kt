package app.property

import app.function.SetterFunction

interface MutableProperty<V> : Property<V>, PropertyBase<V> {
    val setter: Setter<V>

    /**
     * A setter is a function from the new value V to Unit.
     */
    interface Setter<V> : PropertySetterBase<V>, SetterFunction<V, Unit>
}
