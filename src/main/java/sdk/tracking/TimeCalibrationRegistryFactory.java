/*
 * Supplies the registry's lazy holder with a new, empty registry on first access.
 */
package sdk.tracking;

public final class TimeCalibrationRegistryFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public static final TimeCalibrationRegistryFactory INSTANCE =
		new TimeCalibrationRegistryFactory();

	public TimeCalibrationRegistryFactory() {
		super(0);
	}

	public final Object invoke() {
		return new TimeCalibrationRegistry();
	}
}
