/*
 * Callback that does nothing, for calls needing no follow-up.
 */
package app.forcestop.listener

object NoOpUnitFunction : Function0<Unit> {
    override fun invoke() {

    }
}
