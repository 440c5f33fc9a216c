/*
 * Factory contract for caches, lazy values and memoized functions. The variants differ in whether
 * results may be null and in the hooks they take.
 */
package storage

interface StorageManager2 {
    fun <K, V> createCache(): Cache<K, V?>
    fun <K, V: Any> createCacheWithNullableValues(): CacheWithNullableValues<K, V>
    fun <T> createLazyValue(compute: () -> T): LazyValue<T>
    fun <K, V: Any> createMemoizedFunction(compute: (K) -> V): MemoizedFunctionToNotNull<K, V>
    fun <K, V: Any> createMemoizedFunctionWithNullableValues(compute: (K) -> V?): MemoizedFunctionToNullable<K, V>
    fun <T : Any> createNotNullLazyValue(compute: () -> T): NotNullLazyValue<T>
    /**
     * fastPath and postCompute are nullable, so either hook may be left out.
     */
    fun <T> createLazyValueWithPostCompute(
        compute: () -> T,
        fastPath: ((Boolean) -> T?)?,
        postCompute: ((T) -> Unit)?
    ): LazyValue<T>
    /**
     * onRecursion is the value to use in place of a recursive computation.
     */
    fun <T> createRecursionTolerantLazyValue(compute: () -> T, onRecursion: T): LazyValue<T>
}
