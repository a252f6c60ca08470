package app.property

import kotlin.reflect.KFunction as FunctionBase

/**
 * The Unit argument means invoking a setter produces no value.
 */
interface PropertySetterBase<V>: FunctionBase<Unit>
