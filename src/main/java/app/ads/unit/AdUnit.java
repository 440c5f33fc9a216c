package app.ads.unit;

/**
 * Contract for one loadable ad. release ends its use after loading.
 */
public interface AdUnit {
    /**
     * Loads the ad.
     */
    void load();

    /**
     * Sets the placement.
     */
    void setPlacement(String placement);

    /**
     * Checks if the ad is loaded.
     *
     * @return true if the ad is loaded.
     */
    boolean isLoaded();

    /**
     * Releases the ad.
     */
    void release();
}
