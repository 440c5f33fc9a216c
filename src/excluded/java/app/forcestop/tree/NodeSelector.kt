package app.forcestop.tree

class NodeSelector<N>(private val mRecursive: Boolean) : jh.a_2.c_2<N> {
    // Children of the node, taken from its original node when recursive; empty for a null node.
    override fun a(seed: N): Iterable<N> {
        var box = seed as nf.b_2?
        if (mRecursive) {
            box = box?.a()
        }
        val children = box?.e()
        @Suppress("UNCHECKED_CAST")
        return (children ?: emptyList<N>()) as Iterable<N>
    }
}
