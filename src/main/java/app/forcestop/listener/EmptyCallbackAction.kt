/*
 * Shared no-argument action whose invoke does nothing.
 */
package app.forcestop.listener

object EmptyCallbackAction : () -> Unit {
    override fun invoke() {
    }
}
