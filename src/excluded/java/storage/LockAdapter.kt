/*
 * Lockable whose lock and unlock forward to a Lock, a ReentrantLock by default.
 */
package storage

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal open class LockAdapter(private val lock: Lock = ReentrantLock()) : Lockable {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
