/*
 * Holds the flag AppInitializer checks so its init runs once.
 */
package app.init;

public class InitState {
    public boolean initialized;

    public InitState(int unused) {}
}
