/*
 * Backs a list multimap with a caller-given map and makes each per-key value list through a
 * supplied factory. Both view methods pick a wrapper by the backing map's kind: navigable first,
 * then sorted, then any other map.
 */
package collect;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public class CustomListMultimap<K, V> extends com.google.common.collect.b_2<K, V> {
	public transient com.google.common.base.g_2<? extends List<V>> factory;

	public CustomListMultimap(Map<K, Collection<V>> map, com.google.common.base.g_2<? extends List<V>> factory) {
		super(map);
		// A null factory fails at construction, before any value list is ever needed.
		Objects.requireNonNull(factory);
		this.factory = factory;
	}

	public Map<K, Collection<V>> c() {
		Map<K, Collection<V>> map = this.d;
		// NavigableMap is tested before SortedMap because every navigable map is also a sorted
		// map.
		if (map instanceof NavigableMap) {
			return new com.google.common.collect.c_2.e_2((NavigableMap) this.d);
		} else if (map instanceof SortedMap) {
			return new com.google.common.collect.c_2.h_2((SortedMap) this.d);
		} else {
			return new com.google.common.collect.c_2.b_2(this.d);
		}
	}

	public Set<K> d() {
		Map<K, Collection<V>> map = this.d;
		if (map instanceof NavigableMap) {
			return new com.google.common.collect.c_2.f_2((NavigableMap) this.d);
		} else if (map instanceof SortedMap) {
			return new com.google.common.collect.c_2.i_2((SortedMap) this.d);
		} else {
			return new com.google.common.collect.c_2.d_2(this.d);
		}
	}

	/**
	 * Each call asks the factory for a new list, so no two keys share a value list.
	 */
	public Collection h() {
		return (List) this.factory.get();
	}}
