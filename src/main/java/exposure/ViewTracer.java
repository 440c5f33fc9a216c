/*
 * Declares how view trees are captured as JSON and walked with a callback marker type.
 */
package exposure;

import android.view.View;

import org.json.JSONObject;

public abstract interface ViewTracer {
	public abstract JSONObject captureInfo(View view);
	public abstract void traverse(View view, JSONObject jSONObject, Callback callback, boolean b);

	public interface Callback {}
}
