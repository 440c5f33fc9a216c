/*
 * Walks one level of a view tree: each direct child of a ViewGroup goes to the callback's report
 * together with this visitor. Children are reported either in index order or grouped by ascending
 * Z. A view that is not a ViewGroup yields nothing. getViewInfo returns screen position and layout
 * size, reusing one location array across calls.
 */
package exposure;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import reporter.ExposureReporter;

/**
 * 遍历视图树
 */
public class ViewTreeVisitor implements ExposureVisitor {

    public ViewTreeVisitor() {
    }

    // 重用的int数组用于坐标获取
    public final int[] location = new int[2];

    @Override
    public void visit(View view, JSONObject ctx, ExposureCallback callback, boolean sortByZ) {
        // A leaf view has no children to report, so the walk stops here.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        final ViewGroup vg = (ViewGroup) view;

        if (sortByZ) {
            // 先把孩子按 Z 值分组
            HashMap<Float, ArrayList<View>> zToChildren = new HashMap<>();
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                float z = child.getZ();
                ArrayList<View> list = zToChildren.get(z);
                if (list == null) {
                    list = new ArrayList<>();
                    zToChildren.put(z, list);
                }
                list.add(child);
            }

            // 把 Z 值取出来排序
            ArrayList<Float> zList = new ArrayList<>(zToChildren.keySet());
            // For example, children a, b, c with Z 4, 0, 4 form groups {0:[b], 4:[a, c]} and are
            // reported as b, a, c.
            Collections.sort(zList);

            // 按 Z 值升序遍历，组内同 Z 顺序为原顺序
            for (float z : zList) {
                ArrayList<View> children = zToChildren.get(z);
                for (View child : children) {
                    ((ExposureReporter) callback).report(child, this, ctx);
                }
            }

        } else {
            // 简单顺序遍历
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                ((ExposureReporter) callback).report(child, this, ctx);
            }
        }
    }

    @Override
    public JSONObject getViewInfo(View view) {
        if (view == null) {
            return geometry.ViewBounds.of(0, 0, 0, 0);
        }

        // 使用预分配的int数组获取视图坐标
        int width = view.getWidth();
        int height = view.getHeight();
        // 获取在屏幕上的坐标
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        return geometry.ViewBounds.of(x, y, width, height);
    }
}
