/*
 * Random2 that draws its bits from the java.util.Random given by impl.
 */
package random

import java.util.Random

internal abstract class AbstractRandom : Random2() {
    abstract val impl: Random

    /**
     * Keeps the top bitCount bits of one int. The mask is all ones for bitCount 1..32 and zero for
     * bitCount 0, so 0 bits always returns 0.
     */
    override fun nextBits(bitCount: Int): Int =
        (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = impl.nextInt()
    override fun nextLong(): Long = impl.nextLong()
}
