/*
 * A callable that does nothing, for wherever a () -> Unit placeholder is needed.
 */
package app.forcestop.ui.activity

object DefaultUnitLambda : () -> Unit {

    override fun invoke() {
        // do nothing
    }

}
