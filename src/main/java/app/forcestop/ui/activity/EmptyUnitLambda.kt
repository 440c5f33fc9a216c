/*
 * A callable whose invoke has no effect; it serves as an empty () -> Unit.
 */
package app.forcestop.ui.activity

object EmptyUnitLambda : () -> Unit {

    override fun invoke() {
        // do nothing
    }

}
