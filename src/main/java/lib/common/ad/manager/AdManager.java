package lib.common.ad.manager;

import lib.common.ad.AdLoader;

/**
 * Holds the interstitial loader of a screen while its ad is loading or shown.
 */
public class AdManager {

    public AdLoader loader;

    public boolean showing;
}
