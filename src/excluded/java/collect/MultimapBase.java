/*
 * Declares an abstract multimap base with no members of its own.
 */
package collect;

public abstract class MultimapBase<K, V> extends com.google.common.collect.e_2<K, V> {};
