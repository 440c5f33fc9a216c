/*
 * Copies a collection into an array even when iteration yields more or fewer elements than size
 * reports. Both functions start at size, grow through newCapacity and trim at the end; b() fills
 * the caller's array when it is large enough.
 */
@file:JvmName("d_2")

package id

import java.util.Arrays

@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<*>.a(): Array<Any?> {
    if (size == 0) return a
    val iterator = iterator()
    if (!iterator.hasNext()) return a
    var retVal = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        retVal[i++] = iterator.next()
        if (i >= retVal.size) {
            if (!iterator.hasNext()) return retVal
            retVal = Arrays.copyOf(retVal, newCapacity(i))
        } else if (!iterator.hasNext()) {
            return Arrays.copyOf(retVal, i)
        }
    }
}

private const val MAX_SIZE = Int.MAX_VALUE - 2

/**
 * Grows by about half, e.g. 10 gives (31 ushr 1) = 15; if the product overflows so the result is
 * not larger, it jumps to MAX_SIZE or throws.
 */
private fun newCapacity(oldCapacity: Int) =
    if (((oldCapacity * 3 + 1) ushr 1) <= oldCapacity) {
        if (oldCapacity < MAX_SIZE) MAX_SIZE else throw OutOfMemoryError()
    } else {
        (oldCapacity * 3 + 1) ushr 1
    }

@Suppress("UNCHECKED_CAST")
fun Collection<*>.b(old: Array<Any?>): Array<Any?> {
    val size = size
    if (size == 0) {
        if (old.size > 0) old[0] = null
        return old
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (old.size > 0) old[0] = null
        return old
    }
    var retVal = if (size <= old.size) old else java.lang.reflect.Array.newInstance(old::class.java.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        retVal[i++] = iterator.next()
        if (i >= retVal.size) {
            if (!iterator.hasNext()) return retVal
            retVal = Arrays.copyOf(retVal, newCapacity(i))
        } else if (!iterator.hasNext()) {
            // A shorter fill of the caller's array marks its end with null instead of copying.
            if (retVal === old) {
                old[i] = null
                return old
            }
            return Arrays.copyOf(retVal, i)
        }
    }
}
