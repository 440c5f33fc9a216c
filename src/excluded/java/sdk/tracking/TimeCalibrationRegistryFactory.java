package sdk.tracking;

/**
 * Creates a new TimeCalibrationRegistry each time c() is called.
 */
public final class TimeCalibrationRegistryFactory extends ye.j_2 implements xe.a_2 {
	public static final TimeCalibrationRegistryFactory INSTANCE =
		new TimeCalibrationRegistryFactory();

	public TimeCalibrationRegistryFactory() {
		super(0);
	}

	public final Object c() {
		return new TimeCalibrationRegistry();
	}
}
