/*
 * Int constants, one per named attribute, so code can refer to these values by name instead of
 * repeating literals.
 */
package res.attr;

public final class AttrIds {
    public static final int alpha = 2130968625;
    public static final int font = 2130969059;
    public static final int fontProviderAuthority = 2130969061;
    public static final int fontProviderCerts = 2130969062;
    public static final int fontProviderFetchStrategy = 2130969063;
    public static final int fontProviderFetchTimeout = 2130969064;
    public static final int fontProviderPackage = 2130969065;
    public static final int fontProviderQuery = 2130969066;
    public static final int fontProviderSystemFontFamily = 2130969067;
    public static final int fontStyle = 2130969068;
    public static final int fontVariationSettings = 2130969069;
    public static final int fontWeight = 2130969070;
    public static final int lStar = 2130969168;
    public static final int nestedScrollViewStyle = 2130969408;
    public static final int queryPatterns = 2130969474;
    public static final int shortcutMatchRequired = 2130969522;
    public static final int ttcIndex = 2130969772;
}
