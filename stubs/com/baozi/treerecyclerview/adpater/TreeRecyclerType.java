// Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview): which rows of the tree the adapter lists.
package com.baozi.treerecyclerview.adpater;

public enum TreeRecyclerType {
    /** only the items given */
    SHOW_DEFAULT,
    /** the items and the children of expanded groups */
    SHOW_EXPAND,
    /** the items and all their children */
    SHOW_ALL
}
