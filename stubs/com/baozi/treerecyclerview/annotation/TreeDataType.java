// Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview): names the item class a data class is shown by.
package com.baozi.treerecyclerview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TreeDataType {
    Class<?> iClass();
}
