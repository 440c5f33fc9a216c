/*
 * Provides one shared callback that does nothing, for places that need a () -> Unit.
 */
package app.forcestop.listener

object EmptyUnitLambda2:() -> Unit {
    override fun invoke() {
    }

}
