/*
 * Int and Long helpers for clamping a value, building descending or half-open ranges, and picking
 * the larger or smaller of two values.
 */
package ranges

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // Equal bounds are allowed and always return that bound. For example, 7.coerceIn(3, 5) gives
    // 5.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

public infix fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

public infix fun Int.until(to: Int): IntRange {
    // to - 1 would overflow when to is Int.MIN_VALUE, so that case returns EMPTY. For example, 3
    // until 3 gives 3..2, which is empty.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}

public fun maxOf(a: Int, b: Int): Int {
    return if (a < b) b else a
}

public fun maxOf(a: Long, b: Long): Long {
    return if (a < b) b else a
}

public fun minOf(a: Int, b: Int): Int {
    return if (a > b) b else a
}

public fun minOf(a: Long, b: Long): Long {
    return if (a > b) b else a
}
