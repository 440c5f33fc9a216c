/*
 * Captures a view's screen position and size as JSON and hands each direct child of a view group
 * to the callback, with itself as the tracer for that child. Children go either in child-index
 * order or grouped by Z, lowest Z first.
 */
package exposure;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ChildViewTracer implements ViewTracer {
	/**
	 * Reused buffer for getLocationOnScreen, so successive calls on one instance overwrite it.
	 */
	public final int[] location = new int[2];

	public ChildViewTracer() {
	}

	public final JSONObject captureInfo(View view) {
		if (view == null) {
			// A null view is reported with zero position and size.
			return rc.a_2.a(0, 0, 0, 0);
		}
		int width = view.getWidth();
		int height = view.getHeight();
		view.getLocationOnScreen(this.location);
		return rc.a_2.a(this.location[0], this.location[1], width, height);
	}

	public final void traverse(View view, JSONObject jSONObject, ViewTracer.Callback callback, boolean z) {
		if (!(view instanceof ViewGroup)) {
			return;
		}
		ViewGroup viewGroup = (ViewGroup) view;
		if (z) {
			// Group the children by Z and visit the groups in ascending Z order
			HashMap hashMap = new HashMap();
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View childAt = viewGroup.getChildAt(i);
				// Children with equal Z share one list and keep their child-index order within it.
				ArrayList arrayList = (ArrayList) hashMap.get(childAt.getZ());
				if (arrayList == null) {
					arrayList = new ArrayList();
					hashMap.put(childAt.getZ(), arrayList);
				}
				arrayList.add(childAt);
			}
			ArrayList arrayList2 = new ArrayList(hashMap.keySet());
			// Float keys sort ascending, so a child at Z 0 is visited before one at Z 4.
			Collections.sort(arrayList2);
			Iterator it = arrayList2.iterator();
			while (it.hasNext()) {
				for (View childAt2 : (ArrayList<View>) hashMap.get((Float) it.next())) {
					((uc.a_2) callback).a(childAt2, this, jSONObject);
				}
			}
			return;
		}
		int i2 = 0;
		while (i2 < viewGroup.getChildCount()) {
			View childAt3 = viewGroup.getChildAt(i2);
			((uc.a_2) callback).a(childAt3, this, jSONObject);
			i2++;
		}
	}}
