/*
 * Sets the exposure traversal contract: visit passes a view's parts to a callback, and getViewInfo
 * returns a view's bounds as JSON.
 */
package exposure;

import android.view.View;

import org.json.JSONObject;

public interface ExposureVisitor {

    interface ExposureCallback {
    }

    void visit(View view, JSONObject ctx, ExposureCallback callback, boolean sortByZ);

    // 获取视图信息
    JSONObject getViewInfo(View view);
}
