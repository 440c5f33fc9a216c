// Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview): a row with children that expands and collapses.
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeItemGroup<D> extends TreeItem<D> {
    private List<TreeItem> child;
    private boolean isExpand;
    private boolean isCanExpand = true;

    public boolean isExpand() {
        return isExpand;
    }

    /** Shows (expand) or hides the children in the adapter this group is listed in. */
    public final void setExpand(boolean expand) {
        if (!isCanExpand) {
            return;
        }
        if (expand == isExpand) {
            return;
        }
        isExpand = expand;
        ItemManager manager = getItemManager();
        if (manager == null) {
            return;
        }
        if (expand) {
            int position = manager.getItemPosition(this);
            manager.addItems(position + 1, getExpandChild());
        } else {
            manager.removeItems(getExpandChild());
        }
    }

    public boolean isCanExpand() {
        return isCanExpand;
    }

    public void setCanExpand(boolean canExpand) {
        isCanExpand = canExpand;
    }

    public List<TreeItem> getChild() {
        return child;
    }

    /** The children with, for expanded child groups, their own visible children. */
    public List<TreeItem> getExpandChild() {
        List<TreeItem> list = new ArrayList<>();
        if (child == null) {
            return list;
        }
        for (TreeItem item : child) {
            list.add(item);
            if (item instanceof TreeItemGroup && ((TreeItemGroup) item).isExpand()) {
                list.addAll(((TreeItemGroup) item).getExpandChild());
            }
        }
        return list;
    }

    @Override
    public void setData(D data) {
        super.setData(data);
        child = initChild(data);
    }

    protected abstract List<TreeItem> initChild(D data);
}
