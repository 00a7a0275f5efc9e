/*
 * Chooses the ad item class for each source of a template place, for the loader that creates this
 * factory. CsjTemplateAd is the only item it builds.
 */
package ad.template;

import com.icecream.adshell.http.AdBean;

import ad.source.AdSourceItem;
import ad.source.AdSourceLoader;

public class TemplateAdFactory extends AdSourceLoader {

    /**
     * Template and text places load CSJ express ads; other source names give null.
     */
    @Override
    public AdSourceItem createSource(AdBean.AdSource source) {
        // The literal is compared first, so a null source name also returns null.
        if (source != null && "csj".equals(source.getAdSource())) {
            return new CsjTemplateAd(source);
        }
        return null;
    }
}
