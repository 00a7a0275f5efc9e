/*
 * Ad loader that uses the template factory for every place type. One entry point wraps the
 * request's container in a ContainerAdListener. The other builds the request from the template id,
 * container and size in AdParams. Both hand the request to the inherited load.
 */
package app.base.ad.loader;

import android.app.Activity;
import android.view.View;

import com.sdk.ad.param.AdParams;

import ad.core.AdLoader;
import ad.source.AdListener;
import ad.source.AdRequest;
import ad.source.AdSourceLoader;
import ad.template.ContainerAdListener;
import ad.template.TemplateAdFactory;

/**
 * Loads template and float ads into their containers.
 */
public class FloatAdLoader extends AdLoader {

    @Override
    public AdSourceLoader createLoader(String type) {
        // The type is ignored; every call returns a new TemplateAdFactory.
        return new TemplateAdFactory();
    }

    /**
     * adLayout, when given, is the card around the container: shown with the ad, hidden without.
     */
    public void load(Activity activity, View adLayout, AdRequest request) {
        load(activity, request, new ContainerAdListener(request.container, adLayout));
    }

    public void load(Activity activity, AdListener listener, AdParams params) {
        AdRequest request = new AdRequest();
        request.placeId = params.templateId;
        request.container = params.container;
        request.width = params.width;
        request.height = params.height;
        load(activity, request, listener);
    }
}
