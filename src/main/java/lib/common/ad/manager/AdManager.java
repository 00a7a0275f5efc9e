/*
 * Shared state for one interstitial: the loader in use and whether its ad is on screen.
 */
package lib.common.ad.manager;

import lib.common.ad.InterstitialAdLoader;

/**
 * Holds the interstitial loader of a screen while its ad is loading or shown.
 */
public class AdManager {

    public InterstitialAdLoader loader;

    public boolean showing;
}
