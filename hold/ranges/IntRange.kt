/*
 * IntRange is a closed range of Ints with step 1, built on IntProgression. Its first and last
 * double as start and endInclusive, and the range is empty whenever first exceeds last.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    override val start: Int get() = first

    override val endInclusive: Int get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * Every empty range is equal to every other one and hashes to -1, so IntRange(5, 2) equals
     * EMPTY (1..0).
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun toString(): String = "$first..$last"

    companion object {

        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
