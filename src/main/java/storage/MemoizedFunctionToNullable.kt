/*
 * Function from P to R or null, returned by the nullable memoized factory.
 */
package storage

interface MemoizedFunctionToNullable<P, R : Any> : (P) -> R?
