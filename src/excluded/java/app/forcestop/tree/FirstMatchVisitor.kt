package app.forcestop.tree

import kotlin.jvm.internal.Ref

// Stores the first visited node that matches the predicate in the shared result.
class FirstMatchVisitor(
    private val result: Ref.ObjectRef<nf.b_2?>,
    private val predicate: (nf.b_2) -> Boolean
) : jh.a_2.b_2<nf.b_2, nf.b_2?>() {

    override fun a(): nf.b_2? = result.element

    override fun b(current: nf.b_2) {
        // The null check keeps the earliest match, and later matching nodes never replace it.
        if (result.element == null && predicate(current)) {
            result.element = current
        }
    }

    /**
     * Returns true only until a match has been stored.
     */
    override fun c(current: nf.b_2): Boolean = result.element == null
}
