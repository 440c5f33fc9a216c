/*
 * Random2 is the base for random sources. Subclasses supply raw bits, ints and longs. The ranged
 * nextInt and nextLong turn those into uniform values in [from, until), with three cases:
 * power-of-two widths, other widths, and widths that overflow. The Default companion forwards
 * every call to one platform Random2 from PlatformSupport.
 */
package random

import platform.PlatformSupport
import util.RandomUtil
import java.io.Serializable

abstract class Random2 {
    abstract fun nextBits(bitCount: Int): Int

    abstract fun nextInt(): Int

    open fun nextInt(from: Int, until: Int): Int {
        if (until <= from) {
            throw IllegalArgumentException(RandomUtil.boundsErrorMessage(from, until).toString())
        }
        // The width can overflow. For example, from = -2^31 and until = 1 gives a negative n.
        val n = until - from

        if (n > 0 || n == Int.MIN_VALUE) {
            // When n is a power of two, taking exactly that many high bits is already uniform.
            // This includes Int.MIN_VALUE, which stands for a width of 2^31.
            if ((n and -n) == n) {
                val bitCount = RandomUtil.log2(n)
                return nextBits(bitCount) + from
            }
            while (true) {
                val bits = nextInt() ushr 1
                val rem = bits % n
                // This rejects the last, incomplete block of multiples of n: that sum overflows to
                // a negative value only there, so the remainders stay uniform.
                if (bits - rem + (n - 1) >= 0) return rem + from
            }
        } else {
            // When the width overflowed, keep drawing full ints until one lands in range.
            while (true) {
                val rnd = nextInt()
                if (from <= rnd && rnd < until) return rnd
            }
        }
    }

    abstract fun nextLong(): Long

    @Suppress("INTEGER_OVERFLOW")
    open fun nextLong(from: Long, until: Long): Long {
        if (until <= from) {
            throw IllegalArgumentException(RandomUtil.boundsErrorMessage(from, until).toString())
        }

        val n = until - from

        if (n > 0) {
            val rnd: Long
            if ((n and -n) == n) {
                // power of two
                val nLower = n.toInt()
                val nUpper = (n ushr 32).toInt()
                // A nonzero low half means n < 2^32, so only low bits are needed. n = 2^32 takes
                // one whole unsigned int. Larger powers combine random high bits with a full low
                // word.
                rnd = if (nLower != 0) {
                    nextBits(RandomUtil.log2(nLower)).toLong() and 0xffffffffL
                } else if (nUpper == 1) {
                    nextInt().toLong() and 0xffffffffL
                } else {
                    (nextBits(RandomUtil.log2(nUpper)).toLong() shl 32) + (nextInt().toLong() and 0xffffffffL)
                }
            } else {
                var bits: Long
                var rem: Long
                do {
                    // n is not a power of two
                    bits = nextLong() ushr 1
                    rem = bits % n
                } while (bits - rem + (n - 1) < 0)
                rnd = rem
            }
            return from + rnd
        } else {
            while (true) {
                val rnd = nextLong()
                if (from <= rnd && rnd < until) return rnd
            }
        }
    }

    companion object Default : Random2(), Serializable {
        /**
         * Resolved once, when Default is initialised, and shared by every call below.
         */
        internal val platformRandom: Random2 = PlatformSupport.instance.defaultRandom()

        override fun nextBits(bitCount: Int): Int = platformRandom.nextBits(bitCount)
        override fun nextInt(): Int = platformRandom.nextInt()
        override fun nextInt(from: Int, until: Int): Int = platformRandom.nextInt(from, until)
        override fun nextLong(): Long = platformRandom.nextLong()
        override fun nextLong(from: Long, until: Long): Long = platformRandom.nextLong(from, until)
    }
}
