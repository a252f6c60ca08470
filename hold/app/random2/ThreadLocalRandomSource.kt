/*
 * Adapts ThreadLocalRandom to Kotlin's Random API, so each call draws from the generator that
 * belongs to the calling thread rather than from one shared instance.
 */
package app.random2

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : kotlin.random.AbstractPlatformRandom() {
    /**
     * This is looked up again on every access instead of being kept in a field, so each access
     * returns the current thread's generator.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
