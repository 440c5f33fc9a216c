package sdk.tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds calibrations keyed by string; a later put replaces an earlier one.
 */
public final class TimeCalibrationRegistry {
	public static final TimeCalibrationRegistry INSTANCE = null;
	public static final me.d_2<TimeCalibrationRegistry> lazyInstance =
		me.e_2.a(
			kotlin.b_2.SYNCHRONIZED,
			TimeCalibrationRegistryFactory.INSTANCE
		);
	public Map<String, TimeCalibration> timeCalibrations = new HashMap<>();
}
