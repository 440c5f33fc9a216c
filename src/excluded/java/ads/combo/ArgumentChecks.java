package ads.combo;

import app.adtracking.AdFormat;
import app.adtracking.AdNetwork;
import ye.i_2;

public final class ArgumentChecks {
    /**
     * Hands each value to i_2.e with its paired name, in argument order. The names themselves are
     * passed as they are.
     */
    public static void checkArguments(String first, String firstName, AdFormat adFormat, String adFormatName, AdNetwork adNetwork, String adNetworkName, String second, String secondName, String third, String thirdName) {
        i_2.e(first, firstName);
        i_2.e(adFormat, adFormatName);
        i_2.e(adNetwork, adNetworkName);
        i_2.e(second, secondName);
        i_2.e(third, thirdName);
    }
}
