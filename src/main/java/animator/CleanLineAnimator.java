package animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the cleaning list: a row is removed in {@link #duration} ms and the rows below
 * move up in {@link #startDuration} ms.
 */
public class CleanLineAnimator extends DefaultItemAnimator {
    public long duration;
    public long startDuration;
    public long delay;
    public boolean reverse;

    @Override
    public long getRemoveDuration() {
        return duration;
    }

    @Override
    public long getMoveDuration() {
        return startDuration;
    }
}
