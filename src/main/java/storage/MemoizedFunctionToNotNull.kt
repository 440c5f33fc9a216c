/*
 * Function from P to a non-null R, returned by createMemoizedFunction.
 */
package storage

interface MemoizedFunctionToNotNull<P, R : Any> : (P) -> R
