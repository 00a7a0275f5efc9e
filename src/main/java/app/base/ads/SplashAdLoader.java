/*
 * Ad loader that hands every place type to a new SplashAdFactory and ignores the type argument.
 */
package app.base.ads;

import ad.core.AdLoader;
import ad.source.AdSourceLoader;
import ad.splash.SplashAdFactory;

/**
 * Loads a splash place into its container, trying the place's sources in order.
 */
public class SplashAdLoader extends AdLoader {

    @Override
    public AdSourceLoader createLoader(String type) {
        return new SplashAdFactory();
    }
}
