/*
 * Function object that returns what b() gives for a node.
 */
package app.forcestop.tree

object NodeValueFunction : (nf.k_2<*>) -> Any? {
    override fun invoke(node: nf.k_2<*>): Any? =
        node.b()
}
