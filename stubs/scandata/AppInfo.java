// Stand-in for the cloud app-scanning SDK's per-app result. The app also names it AppScanInfo.
package scandata;

public class AppInfo {
    public String packageName;
    public String appName;
    /** 0..10: up to 5 safe, 6..7 risky, 8..10 malware. */
    public int score;
    /** True when the verdict came from the local threat list rather than the cloud. */
    public boolean isStatic;
    public String[] categories;
    public String family;

    public AppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
