/*
 * Presents the first length slots of a backing array as a read-only list, with one shared empty
 * instance.
 */
package collect;

import com.google.common.collect.p_2;

public class RegularImmutableList<E> extends p_2<E> {
	public static final p_2<Object> EMPTY;
	public final transient Object[] elements;
	public final transient int length;

	static {
		EMPTY = new RegularImmutableList<>(new Object[0], 0);
	}

	public RegularImmutableList(Object[] os, int i) {
		this.elements = os;
		this.length = i;
	}

	public int c(Object[] objectArr, int i) {
		// Copies the elements into objectArr from index i on and returns the next free index:
		// length 3 at i 2 returns 5.
		System.arraycopy(this.elements, 0, objectArr, i, this.length);
		return i + this.length;
	}

	public Object[] d() {
		return this.elements;
	}

	public int e() {
		return this.length;
	}

	public int f() {
		return 0;
	}


	public E get(int i) {
		com.google.common.base.d_2.c(i, this.length);
		return (E) this.elements[i];
	}

	public boolean h() {
		return false;
	}

	public int size() {
		return this.length;
	}}
