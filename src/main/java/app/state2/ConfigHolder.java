/*
 * Holds one shared InitState, created with argument 1 when the class loads.
 */
package app.state2;

import app.init.InitState;

public final class ConfigHolder {

    /**
     * The configuration.
     */
    public static InitState config;

    static {
        config = new InitState(1);
    }
}
