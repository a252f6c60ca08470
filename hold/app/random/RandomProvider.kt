/*
 * Supplies RandomSourceBase with a new ThreadLocalRandomSource each time createRandom is called.
 */
package app.random

import app.platform.RandomSourceBase
import app.random2.ThreadLocalRandomSource
import kotlin.random.Random

open class RandomProvider : RandomSourceBase() {
    override fun createRandom(): Random {
        return ThreadLocalRandomSource()
    }
}
