/*
 * AbstractRandom whose impl is read from ImplStorage on every access.
 */
package random

import java.util.Random

internal class DefaultRandom: AbstractRandom() {
    private val implStorage = ImplStorage()
    override val impl: Random
        get() = implStorage.get()
}
