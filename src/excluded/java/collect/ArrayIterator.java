/*
 * Lets an array slice be walked by the inherited index cursor.
 */
package collect;

public final class ArrayIterator<T> extends IndexedIterator {
	public static final IndexedIterator EMPTY = new ArrayIterator<>(new Object[0], 0, 0, 0);

	public final T[] array;

	public final int offset;

	public ArrayIterator(T[] array, int offset, int size, int position) {
		super(size, position);
		this.array = array;
		this.offset = offset;
	}

	@Override
	public T elementAt(int i) {
		// Shifts the window index by offset: with offset 3, i 0 reads array[3].
		return this.array[this.offset + i];
	}};
