/*
 * Ad loader that returns an InterstitialAdFactory for every source type, whatever type string is
 * passed.
 */
package lib.common.ad;

import ad.core.AdLoader;
import ad.interstitial.InterstitialAdFactory;
import ad.source.AdSourceLoader;

/**
 * Loads an interstitial ("table") place, trying the place's sources in order.
 */
public class InterstitialAdLoader extends AdLoader {

    @Override
    public AdSourceLoader createLoader(String type) {
        return new InterstitialAdFactory();
    }
}
