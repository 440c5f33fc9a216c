package app.state;

/**
 * Whether the observed lifecycle is started, kept up to date by LifecycleCallback's variant 0.
 */
public final class LifecycleStateHolder {
    public boolean started;
}
