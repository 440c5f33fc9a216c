// Stand-in for a junk-clean SDK internal (p6.NameFilter) that FileLister takes: a filter on child names.
package p6;

public interface NameFilter {
}
