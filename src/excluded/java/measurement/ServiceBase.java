/*
 * Gives MeasurementService implementations a common abstract supertype with no members of its own.
 */
package measurement;

import measurementapi.MeasurementService;

public abstract class ServiceBase implements MeasurementService {}
