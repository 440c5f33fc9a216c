// Stand-in for the cloud app-scanning SDK's scan job. It scans on this machine: for each package
// it reads the APK the package manager names, hashes it (SHA-256) and looks the hash up in the
// ThreatList; an unknown hash scores 0 (safe). Callbacks are posted to the main thread.
package scanner;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import scandata.AppInfo;

public class ScanRunnable implements Runnable {
    private final ScanClient client;
    private final ScanCallback callback;
    private final List<String> packageNames;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ScanRunnable(ScanClient client, ScanCallback callback, List<String> packageNames) {
        this.client = client;
        this.callback = callback;
        this.packageNames = packageNames;
    }

    @Override
    public void run() {
        main.post(callback::onScanStart);
        final List<AppInfo> results = new ArrayList<>();
        final int total = packageNames.size();
        try {
            PackageManager pm = client.context.getPackageManager();
            for (int i = 0; i < total; i++) {
                if (client.cancelled) {
                    main.post(callback::onScanCanceled);
                    return;
                }
                final AppInfo info = scan(pm, packageNames.get(i));
                if (info != null) {
                    results.add(info);
                }
                final int done = i + 1;
                main.post(() -> callback.onScanProgressChanged(done, total, info));
            }
        } catch (RuntimeException e) {
            main.post(() -> callback.onScanError(1, e.getMessage()));
            return;
        }
        main.post(() -> callback.onScanSuccess(results));
    }

    /** Null when the package or its APK cannot be read. */
    private static AppInfo scan(PackageManager pm, String packageName) {
        ApplicationInfo app;
        String sha256;
        try {
            app = pm.getApplicationInfo(packageName, 0);
            sha256 = sha256(app.sourceDir);
        } catch (Exception e) {
            return null;
        }
        AppInfo info = new AppInfo(packageName, String.valueOf(pm.getApplicationLabel(app)));
        info.isStatic = true;
        ThreatList.Entry threat = ThreatList.find(sha256);
        if (threat != null) {
            info.score = threat.score;
            info.categories = threat.categories;
            info.family = threat.family;
        }
        return info;
    }

    private static String sha256(String path) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
