/*
 * Zero-argument function returning T, returned by createNotNullLazyValue.
 */
package storage

interface NotNullLazyValue<T> : () -> T
