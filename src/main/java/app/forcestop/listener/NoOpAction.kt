/*
 * Shared no-argument action whose invoke does nothing. It serves as the ad follow-up.
 */
package app.forcestop.listener

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
