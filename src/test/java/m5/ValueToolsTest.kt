/*
 * Checks the value helpers against fixed inputs. ByteStreamUtils.readAll must return a stream's
 * bytes unchanged, and LenientFormat must tolerate nulls, extra arguments and a throwing toString.
 * ValueUtils' deep equality and deep hashing must agree, and the three schema registrars must
 * refuse to encode a String.
 */
package m5

import java.io.ByteArrayInputStream
import kotlin.random.Random
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import u6.InputSource

@RunWith(RobolectricTestRunner::class)
class ValueToolsTest {
    fun read(b: ByteArray) = ByteStreamUtils.readAll(InputSource(ByteArrayInputStream(b)))

    @Test
    fun readAllReturnsExactlyTheInput() {
        // Seeded, so the same 20000 bytes come each run; an empty stream gives an empty array.
        val data = Random(1).nextBytes(20000)
        assertArrayEquals(data, read(data))
        assertEquals(0, read(ByteArray(0)).size)
    }

    @Test
    fun lenientFormat() {
        val bad = object { override fun toString(): String = throw IllegalStateException() }
        val id = bad.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(bad))
        // The two placeholders take "a" and null, printed as null; the leftover 3 and bad are
        // appended in brackets, and bad's failing toString shows as its class@hash id, then threw
        // and the exception class.
        assertEquals("a-null [3, <$id threw java.lang.IllegalStateException>]", LenientFormat.format("%s-%s", "a", null, 3, bad))
    }

    @Test
    fun deepEqualityAndHashesAgree() {
        // Equal pairs: -0.0 matches 0.0, NaN matches NaN, arrays compare by content and map order
        // does not matter; their hashes must match too.
        for ((x, y) in listOf(doubleArrayOf(-0.0, Double.NaN) to doubleArrayOf(0.0, Double.NaN),
                listOf(intArrayOf(1), -0.0, Float.NaN) to listOf(intArrayOf(1), 0.0, Float.NaN),
                mapOf(listOf(1L) to byteArrayOf(2), "k" to longArrayOf(3)) to mapOf("k" to longArrayOf(3), listOf(1L) to byteArrayOf(2)))) {
            assertTrue(ValueUtils.deepEquals(x, y))
            assertEquals(ValueUtils.deepHashCode(x), ValueUtils.deepHashCode(y))
        }
        for ((x, y) in listOf(listOf(1) to listOf(1, 2), mapOf("k" to 1) to mapOf("k" to 2),
                mapOf("k" to 1) to mapOf("j" to 1), doubleArrayOf(1.0) to doubleArrayOf(2.0)))
            assertFalse(ValueUtils.deepEquals(x, y))
        val info = ValueUtils.toDebugInfo(RuntimeException("x"))
        // First the exception's toString, then its simple class name, out of three entries.
        assertEquals(listOf("java.lang.RuntimeException: x", "RuntimeException"), info.take(2))
        assertEquals(3, info.size)
    }

    @Test
    fun encodersLoadAndEveryEncodeThrows() {
        for (e in listOf(OneSchemaRegistrar.INSTANCE, ThreeSchemaRegistrar.INSTANCE, FourSchemaRegistrar.INSTANCE))
            assertEquals("No encoder for java.lang.String", assertThrows(IllegalArgumentException::class.java) { e.encode("v", null) }.message)
    }
}
