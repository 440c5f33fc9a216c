// Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview): a group that keeps which of its children are selected.
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeSelectItemGroup<D> extends TreeItemGroup<D> {
    private final List<TreeItem> selectItems = new ArrayList<>();

    public List<TreeItem> getSelectItems() {
        return selectItems;
    }

    public boolean isSelectAll() {
        List<TreeItem> child = getChild();
        return child != null && !child.isEmpty() && selectItems.containsAll(child);
    }

    /** Selects every child (or none) and, with notify, redraws the adapter. */
    public void selectAll(boolean select, boolean notify) {
        selectItems.clear();
        if (select && getChild() != null) {
            selectItems.addAll(getChild());
        }
        ItemManager manager = getItemManager();
        if (notify && manager != null) {
            manager.notifyDataChanged();
        }
    }
}
