package app.property

/**
 * The Unit argument means invoking a setter produces no value.
 */
interface PropertySetterBase<V>: FunctionBase<Unit>
