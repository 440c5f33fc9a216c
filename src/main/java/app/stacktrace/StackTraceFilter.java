package app.stacktrace;

import java.util.Arrays;

/** The last resort of a trace shortener: keeps the first maxDepth frames from start on. */
public final class StackTraceFilter implements StackTraceProcessor {
    private final int maxDepth;
    private final int start;

    public StackTraceFilter(int maxDepth, int start) {
        this.maxDepth = maxDepth;
        this.start = start;
    }

    @Override
    public StackTraceElement[] process(StackTraceElement[] elements) {
        int from = Math.min(start, elements.length);
        return Arrays.copyOfRange(elements, from, Math.min(elements.length, from + maxDepth));
    }
}
