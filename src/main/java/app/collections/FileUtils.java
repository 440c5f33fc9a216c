/*
 * Holds one int constant, ZERO, which a static initializer sets to 0.
 */
package app.collections;

public final class FileUtils
{

	public static final int ZERO;

	static
	{
		ZERO = 0;
	}
}
