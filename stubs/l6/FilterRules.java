// Stand-in for a junk-clean SDK internal (l6.FilterRules): the name rule FileLister applies to each child.
package l6;

import p6.NameFilter;

public final class FilterRules {
    public interface NameFilterRule extends NameFilter {
        boolean matches(String name, boolean isDirectory);
    }
}
