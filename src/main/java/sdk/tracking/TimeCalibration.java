/*
 * Holds one mutable calibrated time value.
 */
package sdk.tracking;

public final class TimeCalibration {
	public long calibratedTime;
}
