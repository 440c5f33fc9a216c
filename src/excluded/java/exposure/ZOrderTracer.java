/*
 * Collects the root views behind each visible tracked view and passes each root once to the
 * callback, in ascending Z, with the wrapped tracer for descending into it. The views come from
 * the collection held by a static instance, and its own capture always reports zero position and
 * size.
 */
package exposure;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;

import nc.k_2;

import org.json.JSONObject;

public final class ZOrderTracer implements ViewTracer {
	public final ViewTracer delegate;

	public ZOrderTracer(ViewTracer viewTracer) {
		this.delegate = viewTracer;
	}

	public final JSONObject captureInfo(View view) {
		return rc.a_2.a(0, 0, 0, 0);
	}

	public final void traverse(View view, JSONObject jSONObject, ViewTracer.Callback callback, boolean b) {
		// Distinct root views of all visible tracked views, kept sorted by ascending Z
		ArrayList arrayList = new ArrayList();
		pc.a_2 registry = pc.a_2.c;
		// With no static instance the list stays empty and the callback is never called.
		if (registry != null) {
			Collection collection = Collections.unmodifiableCollection(registry.b);
			// IdentityHashMap compares roots by reference, not equals, so each root window is kept
			// once; it is sized from the collection's count.
			IdentityHashMap identityHashMap = new IdentityHashMap((collection.size() * 2) + 3);
			Iterator iterator = ((Collection) collection).iterator();
			while (iterator.hasNext()) {
				boolean z = false;
				boolean visible;
				k_2 session = (k_2) iterator.next();
				View trackedView = session.f();
				if ((trackedView != null) && trackedView.isAttachedToWindow() && trackedView.isShown()) {
					// Visible only if no ancestor is fully transparent
					View current = trackedView;
					do {
						// Stops at the first fully transparent view, or at null once the walk
						// climbs past the topmost View parent.
						if ((current == null) || (current.getAlpha() == 0.0f)) {
							break;
						}
						ViewParent parent = current.getParent();
						if ((parent instanceof View)) {
							current = (View) parent;
						} else {
							current = null;
						}
					} while (true);
					// Reaching null means no transparent view was found on the path, so the
					// tracked view counts as visible.
					if (current == null) {
						z = true;
					}
					visible = z;
				} else {
					visible = false;
				}
				if ((trackedView != null) && visible) {
					View rootView = trackedView.getRootView();
					if ((rootView != null) && !identityHashMap.containsKey(rootView)) {
						identityHashMap.put(rootView, rootView);
						float z2 = rootView.getZ();
						int i = arrayList.size();
						// Insertion sort scanning back past roots with greater Z, so equal Z keeps
						// arrival order; with roots at Z 1 and 3, a new root at Z 2 goes between
						// them.
						while (i > 0 && (((View) arrayList.get(i - 1)).getZ() > z2)) {
							i--;
						}
						arrayList.add(i, rootView);
					}
				}
			}
		}
		for (View rootView : (ArrayList<View>) arrayList) {
			((uc.a_2) callback).a(rootView, this.delegate, jSONObject);
		}
	}}
