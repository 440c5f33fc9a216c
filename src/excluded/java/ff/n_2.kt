/*
 * Builds one scope from the t() scopes of several types and, when two or more exist, wraps it so
 * lookups pass their results through o_2.a. The nested a_2.a creates the scope; n_2 overrides a, c
 * and e to post-process super's results, and i() returns the wrapped scope.
 */
package ff

import mf.e0_2
import xd.i0_2
import xd.k_2
import xd.o0_2
import ye.o_2

internal class n_2 private constructor(debugName: String, @JvmField val b_4: i_2) : ff.a_2() {
    override fun a(name: ve.f_2, location: ee.b_2): Collection<i0_2> {
        return o_2.a(super.a(name, location)) { this }
    }

    override fun c(name: ve.f_2, location: ee.b_2): Collection<o0_2> {
        return o_2.a(super.c(name, location)) { this }
    }

    /**
     * Only xd.a_2 elements go through o_2.a; the rest follow them unchanged, so the original
     * interleaving is lost.
     */
    override fun e(kindFilter: d_2, nameFilter: (ve.f_2) -> Boolean): Collection<k_2> {
        val accepted = super.e(kindFilter, nameFilter)
        val nonCallable = ArrayList<k_2>()
        val callable = ArrayList<xd.a_2>()
        for (element in accepted) {
            if (element is xd.a_2) {
                callable.add(element)
            } else {
                nonCallable.add(element)
            }
        }
        return o_2.a(callable) { this } + nonCallable
    }

    override fun i(): i_2 {
        return b_4
    }

    object a_2 {
        @JvmStatic
        fun a(message: String, types: Collection<e0_2>): i_2 {
            val scopeList = ArrayList<i_2>(types.size)
            for (type in types) {
                scopeList.add(type.t())
            }
            val scopes: kotlin.reflect.jvm.internal.impl.utils.a_2<i_2> = xc.m_2.f(scopeList)
            // The count is taken after xc.m_2.f; e.g. three scopes give a b_2 with a null last
            // argument, which is then wrapped.
            val result: i_2 = when (scopes.size) {
                0 -> i_2.b_2.b
                1 -> scopes[0]
                else -> b_2(message, scopes.toTypedArray(), null)
            }
            // A single scope needs no intersection wrapper
            return if (scopes.size <= 1) result else n_2(message, result)
        }
    }
}
