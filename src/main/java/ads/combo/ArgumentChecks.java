package ads.combo;

import app.adtracking.AdFormat;
import app.adtracking.AdNetwork;
import kotlin.jvm.internal.Intrinsics;

public final class ArgumentChecks {
    /**
     * Hands each value to Intrinsics.checkNotNullParameter with its paired name, in argument order. The names themselves are
     * passed as they are.
     */
    public static void checkArguments(String first, String firstName, AdFormat adFormat, String adFormatName, AdNetwork adNetwork, String adNetworkName, String second, String secondName, String third, String thirdName) {
        Intrinsics.checkNotNullParameter(first, firstName);
        Intrinsics.checkNotNullParameter(adFormat, adFormatName);
        Intrinsics.checkNotNullParameter(adNetwork, adNetworkName);
        Intrinsics.checkNotNullParameter(second, secondName);
        Intrinsics.checkNotNullParameter(third, thirdName);
    }
}
