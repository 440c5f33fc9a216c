/*
 * Applies observed values to a ListGroupHeader, with kind choosing which part of the header a
 * value changes. Kinds 0–4 and 5–9 map to the same five actions: title text, icon visibility,
 * expand state, description while collapsed, and description while expanded. Any kind outside 0–8
 * takes the last action. Each action casts the value to String or Boolean, so the observed source
 * must emit that type for the chosen kind.
 */
package q3;

import android.view.View;
import androidx.lifecycle.Observer;

import app.forcestop.ui.widget.view.ListGroupHeader;

public final class ListGroupHeaderObserver implements Observer {
    /**
     * Fixed at construction, so one observer instance always drives a single action on its header.
     */
    public final int kind;
    public final ListGroupHeader header;

    @Override
    public final void onChanged(Object value) {
        // The icon is hidden but keeps its space, so the title does not shift.
        int invisible = View.INVISIBLE;
        switch (this.kind) {
            case 0:
                this.header.binding.title.setText((String) value);
                return;
            case 1:
                // A null value would throw here when the Boolean is unboxed.
                this.header.binding.icon.setVisibility((Boolean) value ? View.VISIBLE : invisible);
                return;
            case 2:
                // The expand change is handed to ListGroupHeader.applyExpandState rather than
                // applied here.
                ListGroupHeader.applyExpandState(this.header, (Boolean) value);
                return;
            case 3:
                ListGroupHeader header4 = this.header;
                String contentDescription = (String) value;
                // This description is applied only while the header is collapsed. A value that
                // arrives while it is expanded is not stored by this observer.
                if (!header4.isExpanded()) {
                    header4.setContentDescription(contentDescription);
                    return;
                }
                return;
            case 4:
                ListGroupHeader header5 = this.header;
                String contentDescription2 = (String) value;
                // This is the counterpart of kind 3: the value is applied only while the header is
                // expanded.
                if (header5.isExpanded()) {
                    header5.setContentDescription(contentDescription2);
                    return;
                }
                return;
            case 5:
                this.header.binding.title.setText((String) value);
                return;
            case 6:
                this.header.binding.icon.setVisibility((Boolean) value ? View.VISIBLE : invisible);
                return;
            case 7:
                ListGroupHeader.applyExpandState(this.header, (Boolean) value);
                return;
            case 8:
                ListGroupHeader header9 = this.header;
                String contentDescription3 = (String) value;
                if (!header9.isExpanded()) {
                    header9.setContentDescription(contentDescription3);
                    return;
                }
                return;
            // This covers kind 9 and any other value not listed above, all acting like kind 4.
            default:
                ListGroupHeader header10 = this.header;
                String contentDescription4 = (String) value;
                if (header10.isExpanded()) {
                    header10.setContentDescription(contentDescription4);
                    return;
                }
                return;
        }
    }

    public ListGroupHeaderObserver(ListGroupHeader header, int kind) {
        this.kind = kind;
        this.header = header;
    }
}
