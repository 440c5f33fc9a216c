/*
 * Gathers the root views of tracked windows and passes each distinct root, with the wrapped
 * visitor, to the callback's report. Windows come from the WindowTracker singleton, and when it is
 * null nothing is reported. A window counts only when it is attached, shown, and no view on its
 * parent chain has alpha 0. Roots are deduplicated by reference and ordered by ascending Z, with
 * equal Z keeping discovery order. The callback must be an ExposureReporter, since it is cast to
 * one.
 */
package exposure;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import org.json.JSONObject;

import reporter.ExposureReporter;

import window.WindowInfo;

import windows.WindowTracker;

public class RootViewCollector implements ExposureVisitor {
    /**
     * Handed to report together with each collected root; visit itself never calls it.
     */
    public final ExposureVisitor visitor;

    public RootViewCollector(ExposureVisitor visitor) {
        this.visitor = visitor;
    }

    @Override
    public void visit(View root, JSONObject ctx, ExposureCallback callback, boolean sortByZ) {

        // Kept sorted by Z as roots are added; stays empty when there is no tracker, so the report
        // loop does nothing.
        ArrayList<View> views = new ArrayList<>();

        WindowTracker tracker = WindowTracker.instance;
        if (null != tracker) {
            Collection<WindowInfo> windows = tracker.getWindows();

            // 去重容器使用 IdentityHashMap
            final IdentityHashMap<View, View> uniqueViewSet = new IdentityHashMap<>(windows.size() * 2 + 3);

            for (WindowInfo windowInfo : windows) {
                final View windowView = windowInfo.getView();
                if (windowView == null) continue;

                // 预检查：
                // 1. 窗口是否已附加到窗口管理器
                // 2. 窗口及其所有父视图是否可见（通过 isShown() 检查）
                // 3. 窗口根节点是否有效（非空）
                // 4. 透明度检查
                // 5. 去重检查（指针比较）
                boolean isVisible = true;


                // isShown already requires every ancestor to be VISIBLE but ignores alpha, so the
                // transparency walk below is still needed.
                if (!windowView.isAttachedToWindow() || !windowView.isShown()) {
                    isVisible = false;
                } else {
                    // 遍历视图层级：从当前视图到根视图，任一祖先透明度为 0 则整体不可见
                    View currentView = windowView;
                    while (currentView != null) {
                        // Alpha is compared exactly to 0, so a view at 0.01 still counts as
                        // visible.
                        if (currentView.getAlpha() == 0) {
                            isVisible = false;  // 透明视图通常不需要采集曝光
                            break;
                        }
                        
                        // 向上遍历到父视图
                        ViewParent parent = currentView.getParent();
                        if (parent instanceof View) {
                            currentView = (View) parent;
                        } else {
                            // 到达根视图或ViewParent不是View类型
                            currentView = null;
                        }
                    }
                }

                if (isVisible) {
                    // Several tracked windows can share one root view, and keying on the root
                    // collapses them into a single report.
                    final View rootView = windowView.getRootView();

                    // 非空与去重检查
                    if (rootView != null && !uniqueViewSet.containsKey(rootView)) {
                        uniqueViewSet.put(rootView, rootView);  // 记录根节点，而非原 View

                        // 按 Z 值有序插入
                        final float currentZ = rootView.getZ();
                        // Insertion from the tail moves back past every entry with strictly
                        // greater Z. For example, with existing Zs [0, 2, 2] a new Z of 1 moves
                        // insertIndex from 3 to 1, giving [0, 1, 2, 2]. A new Z of 2 stays at
                        // index 3, after the equal ones.
                        int insertIndex = views.size();
                        while (insertIndex > 0 && views.get(insertIndex - 1).getZ() > currentZ) {
                            insertIndex--;
                        }
                        views.add(insertIndex, rootView);
                    }
                }
            }

        }
        // Reporting starts only after every window has been filtered. The order is always
        // ascending Z, whatever sortByZ says.
        for (View root2 : views) {
            ((ExposureReporter) callback).report(root2, visitor, ctx);
        }
    }

    @Override
    public JSONObject getViewInfo(View view) {
        // RootViewCollector 是 Window 级别的收集器，不需要获取单个视图信息
        // 返回全零的边界
        return geometry.ViewBounds.of(0, 0, 0, 0);
    }
}
