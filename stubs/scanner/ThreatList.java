// Part of the stand-in for the cloud app-scanning SDK: the small threat list it ships, looked up by
// the SHA-256 of an app's APK.
package scanner;

import java.util.HashMap;
import java.util.Map;

final class ThreatList {
    static final class Entry {
        final int score;
        final String[] categories;
        final String family;

        Entry(int score, String[] categories, String family) {
            this.score = score;
            this.categories = categories;
            this.family = family;
        }
    }

    private static final Map<String, Entry> ENTRIES = new HashMap<>();

    static {
        // The EICAR anti-virus test file (68 bytes), flagged as malware by convention.
        ENTRIES.put("275a021bbfb6489e54d471899f7db9d1663fc695ec2fe2a2c4538aabf651fd0f",
                new Entry(10, new String[]{"Malware", "Test-File"}, "EICAR-Test-File"));
    }

    private ThreatList() {
    }

    static Entry find(String sha256) {
        return ENTRIES.get(sha256);
    }
}
