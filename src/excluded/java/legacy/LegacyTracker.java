/*
 * Deprecated subclass of BaseTracker that adds no members of its own.
 */
package legacy;

import tracker.BaseTracker;

@Deprecated
public class LegacyTracker extends BaseTracker {
}
