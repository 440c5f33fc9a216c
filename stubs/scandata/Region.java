// Stand-in for the cloud app-scanning SDK's service region (the SDK cannot be had here; the local
// stand-in in scanner/ does not use a region).
package scandata;

public enum Region {
    INTL
}
