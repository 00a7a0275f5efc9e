/*
 * Maps an ad source's name to the matching splash implementation.
 */
package ad.splash;

import com.icecream.adshell.http.AdBean;

import ad.source.AdSourceItem;
import ad.source.AdSourceLoader;

public class SplashAdFactory extends AdSourceLoader {

    public SplashAdFactory() {

    }

    @Override
    public AdSourceItem createSource(AdBean.AdSource source) {
        // A null source, a null name or any name other than exactly gdt, csj or baidu yields null,
        // so an unknown network gives no splash item.
        if (source == null) return null;
        if (source.getAdSource() != null) {
            String factory = source.getAdSource();
            switch (factory) {
                case "gdt":
                    return new GdtSplashAd(source);
                case "csj":
                    return new CsjSplashAd(source);
                case "baidu":
                    return new BaiduSplashAd(source);
            }
        }
        return null;
    }


}
