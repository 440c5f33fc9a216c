/*
 * A () -> Unit singleton whose invoke returns without doing any work.
 */
package app.forcestop.ui.activity

object NoopUnitLambda : () -> Unit {

    override fun invoke() {
        // do nothing
    }

}
