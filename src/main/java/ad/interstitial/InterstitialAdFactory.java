/*
 * Maps an ad source's name to the matching interstitial implementation.
 */
package ad.interstitial;

import com.icecream.adshell.http.AdBean;

import ad.source.AdSourceItem;
import ad.source.AdSourceLoader;

public class InterstitialAdFactory extends AdSourceLoader {


    @Override
    public AdSourceItem createSource(AdBean.AdSource source) {
        // A null source, a null name or any name other than exactly gdt, csj or baidu yields null,
        // because the string switch compares case-sensitively: csj gives a CsjInterstitialAd, and
        // CSJ gives null.
        if (source == null) return null;
        if (source.getAdSource() != null) {
            String factory = source.getAdSource();
            switch (factory) {
                case "gdt":
                    return new GdtInterstitialAd(source);
                case "csj":
                    return new CsjInterstitialAd(source);
                case "baidu":
                    return new BaiduInterstitialAd(source);
            }
        }
        return null;
    }


}
