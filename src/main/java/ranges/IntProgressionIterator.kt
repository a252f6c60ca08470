/*
 * Steps from first toward last by step and stops when the current value equals last. This relies
 * on last being exactly reachable from first by multiples of step.
 */
package ranges

import java.util.NoSuchElementException
import kotlin.collections.IntIterator

internal class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement: Int = last
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    private var next: Int = if (hasNextValue) first else finalElement

    override fun hasNext(): Boolean = hasNextValue

    override fun nextInt(): Int {
        val value = next
        // On reaching last, the flag is cleared instead of adding step, so a last of Int.MAX_VALUE
        // never overflows. An empty progression starts at last with the flag false, so it throws
        // straight away.
        if (value == finalElement) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        } else {
            next += step
        }
        return value
    }
}
