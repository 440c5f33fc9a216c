package app.stacktrace;

/** Shortens a stack trace before it is reported. */
public interface StackTraceProcessor {
    StackTraceElement[] process(StackTraceElement[] elements);
}
