/*
 * Orders File objects by full name in descending lexicographic order, so b.log sorts before a.log;
 * arguments that are not File objects raise ClassCastException.
 */
package filesort;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class ReverseNameComparator implements Comparator
{
  public static final ReverseNameComparator instance = new ReverseNameComparator();

  @Override
  public final int compare(Object object1, Object object2)
  {
    File f1 = (File)object1;
    File f2 = (File)object2;
    // reading the field makes sure FileStore's static state is initialized
    Charset charset = FileStore.CHARSET;
    return f2.getName().compareTo(f1.getName());
  }
}
