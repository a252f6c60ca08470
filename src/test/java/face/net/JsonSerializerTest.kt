/*
 * Checks that JsonSerializer.toJson writes a TreeMap, and an unmodifiable map nested in it, as
 * JSON objects with keys in sorted order.
 */
package face.net

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Collections
import java.util.TreeMap

class JsonSerializerTest {
    @Test
    fun sortedAndUnmodifiableMapsAreWrittenAsObjects() {
        val body = TreeMap<String, Any>(mapOf("a" to 1, "b" to Collections.unmodifiableMap(mapOf("c" to "d"))))
        assertEquals("""{"a":1,"b":{"c":"d"}}""", JsonSerializer.toJson(body))
    }
}
