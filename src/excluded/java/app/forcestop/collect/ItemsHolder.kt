/*
 * Keeps an iterable of items and calls createCache on the storage manager when constructed.
 */
package app.forcestop.collect

import storage.StorageManager2

class ItemsHolder(storageManager: StorageManager2, val items: Iterable<*>) : ItemCollection {
    init {
        storageManager.createCache()
    }
}
