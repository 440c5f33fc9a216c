// Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview): builds tree items from data and flattens them.
package com.baozi.treerecyclerview.factory;

import com.baozi.treerecyclerview.adpater.TreeRecyclerType;
import com.baozi.treerecyclerview.annotation.TreeDataType;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemHelperFactory {

    /**
     * One item per data object, of iClass or, when iClass is null, of the class the data's
     * {@link TreeDataType} names; each gets the data and the parent.
     */
    public static List<TreeItem> createItems(List<?> list, Class<? extends TreeItem> iClass, TreeItemGroup treeParentItem) {
        List<TreeItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object data : list) {
            Class<?> itemClass = iClass;
            if (itemClass == null) {
                TreeDataType annotation = data.getClass().getAnnotation(TreeDataType.class);
                if (annotation == null) {
                    continue;
                }
                itemClass = annotation.iClass();
            }
            try {
                @SuppressWarnings("unchecked")
                TreeItem<Object> item = (TreeItem<Object>) itemClass.getDeclaredConstructor().newInstance();
                item.setParentItem(treeParentItem);
                item.setData(data);
                items.add(item);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + itemClass, e);
            }
        }
        return items;
    }

    /** The items with the children the type shows (expanded groups' children, or all children). */
    public static List<TreeItem> getChildItemsWithType(List<TreeItem> items, TreeRecyclerType type) {
        List<TreeItem> result = new ArrayList<>();
        for (TreeItem item : items) {
            result.add(item);
            if (item instanceof TreeItemGroup) {
                TreeItemGroup group = (TreeItemGroup) item;
                boolean show = type == TreeRecyclerType.SHOW_ALL || (type == TreeRecyclerType.SHOW_EXPAND && group.isExpand());
                if (show && group.getChild() != null) {
                    result.addAll(getChildItemsWithType(group.getChild(), type));
                }
            }
        }
        return result;
    }
}
