package q3;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.forcestop.ui.widget.view.ListGroupHeader;

/**
 * One observer class serves several header properties, chosen by kind. Kinds 0–4 and 5–9 behave
 * the same. Any kind above 8, or negative, takes the default branch.
 */
public final class ListGroupHeaderObserver implements Observer {
    public final int kind;
    public final ListGroupHeader header;

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        // Same value as View.INVISIBLE: the icon is hidden but keeps its space, so the title does
        // not shift.
        int invisible = 4;
        // A null value throws when it is unboxed or cast for the Boolean kinds.
        switch (kind) {
            case 0:
                ListGroupHeader header = this.header;
                String title = (String) obj;
                ((AppCompatTextView) header.binding.title).setText(title);
                return;
            case 1:
                ListGroupHeader header2 = this.header;
                boolean it = (Boolean) obj;
                ((AppCompatImageView) header2.binding.icon).setVisibility(it ? 0 : invisible);
                return;
            case 2:
                ListGroupHeader.applyExpandState(this.header, (Boolean) obj);
                return;
            case 3:
                ListGroupHeader header4 = this.header;
                String contentDescription = (String) obj;
                // Applied only while the header is collapsed. A description that arrives while
                // expanded is dropped and is not reapplied here when the state changes.
                if (!header4.isExpanded()) {
                    header4.setContentDescription(contentDescription);
                    return;
                }
                return;
            case 4:
                ListGroupHeader header5 = this.header;
                String contentDescription2 = (String) obj;
                // Counterpart of kind 3: applied only while expanded, so each state keeps its own
                // description.
                if (header5.isExpanded()) {
                    header5.setContentDescription(contentDescription2);
                    return;
                }
                return;
            case 5:
                ListGroupHeader header6 = this.header;
                String title2 = (String) obj;
                ((AppCompatTextView) header6.binding.title).setText(title2);
                return;
            case 6:
                ListGroupHeader header7 = this.header;
                boolean it3 = (Boolean) obj;
                ((AppCompatImageView) header7.binding.icon).setVisibility(it3 ? 0 : invisible);
                return;
            case 7:
                ListGroupHeader.applyExpandState(this.header, (Boolean) obj);
                return;
            case 8:
                ListGroupHeader header9 = this.header;
                String contentDescription3 = (String) obj;
                if (!header9.isExpanded()) {
                    header9.setContentDescription(contentDescription3);
                    return;
                }
                return;
            default:
                ListGroupHeader header10 = this.header;
                String contentDescription4 = (String) obj;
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
