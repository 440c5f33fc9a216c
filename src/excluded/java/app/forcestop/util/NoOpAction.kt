/*
 * Private singleton function object whose invoke does nothing.
 */
package app.forcestop.util

private object NoOpAction : () -> Unit {
    override fun invoke() {}
}
