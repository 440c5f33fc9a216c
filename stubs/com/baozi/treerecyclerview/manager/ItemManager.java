// Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview): changes the adapter's rows and tells it.
package com.baozi.treerecyclerview.manager;

import com.baozi.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.baozi.treerecyclerview.item.TreeItem;

import java.util.List;

public class ItemManager {
    private final TreeRecyclerAdapter adapter;

    public ItemManager(TreeRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public TreeRecyclerAdapter getAdapter() {
        return adapter;
    }

    public int getItemPosition(TreeItem item) {
        return adapter.getData().indexOf(item);
    }

    public void addItems(int position, List<TreeItem> items) {
        for (TreeItem item : items) {
            item.setItemManager(this);
        }
        adapter.getData().addAll(position, items);
        adapter.notifyItemRangeInserted(position, items.size());
    }

    public void removeItems(List<TreeItem> items) {
        adapter.getData().removeAll(items);
        adapter.notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }
}
