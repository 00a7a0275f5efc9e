/*
 * Ad loader that serves every source type with TemplateAdFactory. load is a shortcut that uses
 * request.container as the target for a ContainerAdListener, so set the container on the request
 * before calling it.
 */
package lib.base.ad.loader;

import android.app.Activity;

import ad.core.AdLoader;
import ad.source.AdRequest;
import ad.source.AdSourceLoader;
import ad.template.ContainerAdListener;
import ad.template.TemplateAdFactory;

/**
 * Loads a text ad into the request's container; the container hides when there is no ad.
 */
public class TextAdLoader extends AdLoader {

    @Override
    public AdSourceLoader createLoader(String type) {
        return new TemplateAdFactory();
    }

    public void load(Activity activity, AdRequest request) {
        load(activity, request, new ContainerAdListener(request.container, null));
    }
}
