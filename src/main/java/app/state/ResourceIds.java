/*
 * Holds one integer resource ID as a compile-time constant.
 */
package app.state;

public final class ResourceIds {

    public static final int view_tree_saved_state_registry_owner = 2131363248;
}
