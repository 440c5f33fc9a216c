/*
 * Lockable singleton whose lock and unlock do nothing.
 */
package storage

internal object NoLock : Lockable {
    override fun lock() {}
    override fun unlock() {}
}
