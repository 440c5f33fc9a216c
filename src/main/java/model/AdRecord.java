package model;

import java.util.Map;

/**
 * What AdEventReporter keeps about one ad show (keyed by its seq): the ad, where it shows, its
 * revenue and the show and click times.
 */
public final class AdRecord {
    public String id = "";
    public int typeCode = -1;
    public int platformCode = -1;
    public String location = "";
    public String seq = "";
    public Map<String, Object> properties;
    public String entrance = "";
    public int mediationCode = -1;
    public String mediationId = "";
    public String value = "";
    public String currency = "";
    public String precision = "";
    public String countryCode = "";
    public long showTime;
    public long clickTime;
    /** When the ad last failed to show (elapsed realtime). */
    public long timestamp;
}
