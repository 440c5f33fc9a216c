/*
 * Orders File objects by only the first FileStore.PREFIX_LENGTH characters of their names, so
 * files sharing that prefix compare as equal; each name must be at least that long or substring
 * throws.
 */
package filesort;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class PrefixNameComparator implements Comparator
{
  public static final PrefixNameComparator instance = new PrefixNameComparator();

  @Override
  public final int compare(Object object1, Object object2)
  {
    File f1 = (File)object1;
    File f2 = (File)object2;
    // reading the field makes sure FileStore's static state is initialized
    Charset charset = FileStore.CHARSET;
    return f1.getName().substring(0, FileStore.PREFIX_LENGTH).compareTo(
      f2.getName().substring(0, FileStore.PREFIX_LENGTH));
  }

}
