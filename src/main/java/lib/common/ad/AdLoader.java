package lib.common.ad;

import ad.interstitial.InterstitialAdFactory;
import ad.source.AdSourceLoader;

/**
 * Loads an interstitial ("table") place, trying the place's sources in order.
 */
public class AdLoader extends ad.core.AdLoader {

    @Override
    public AdSourceLoader createLoader(String type) {
        return new InterstitialAdFactory();
    }
}
