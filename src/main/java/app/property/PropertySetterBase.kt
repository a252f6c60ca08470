/*
 * Marks setter types as reflective functions returning Unit; MutableProperty.Setter builds on it.
 */
package app.property

import kotlin.reflect.KFunction

interface PropertySetterBase<V>: KFunction<Unit>
