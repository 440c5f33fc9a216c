/*
 * Deprecated subclass of BaseRecorder that adds no members of its own.
 */
package legacy;

import recorder.BaseRecorder;

@Deprecated
public class LegacyRecorder extends BaseRecorder {
}
