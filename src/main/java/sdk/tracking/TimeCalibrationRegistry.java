/*
 * Maps string keys to time calibrations in a plain HashMap, with one instance built lazily under
 * synchronization.
 */
package sdk.tracking;

import java.util.HashMap;
import java.util.Map;

public final class TimeCalibrationRegistry {
	public static final TimeCalibrationRegistry INSTANCE = null;
	public static final kotlin.Lazy<TimeCalibrationRegistry> lazyInstance =
		kotlin.LazyKt.lazy(
			kotlin.LazyThreadSafetyMode.SYNCHRONIZED,
			TimeCalibrationRegistryFactory.INSTANCE
		);
	public Map<String, TimeCalibration> timeCalibrations = new HashMap<>();
}
