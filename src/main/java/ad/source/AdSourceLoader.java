/*
 * Turns a place's configured sources into a chain of items and starts it. Sources are sorted and
 * each is converted by the subclass's createSource. Null results are dropped, and the rest go to a
 * new AdSourceChain stored in chain.
 */
package ad.source;

import android.app.Activity;

import com.icecream.adshell.http.AdBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AdSourceLoader {

    public AdSourceChain chain;

    public abstract AdSourceItem createSource(AdBean.AdSource source);

    public void load(Activity activity
            , AdRequest request
            , List<AdBean.AdSource> sources, AdListener listener) {

        if (activity.isFinishing() || sources == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        List<AdSourceItem> items = new ArrayList<>();
        // Sorts the caller's list in place using AdSource's own ordering, which decides which
        // source the chain tries first.
        Collections.sort(sources);
        for (AdBean.AdSource source : sources) {
            AdSourceItem item = createSource(source);
            if (item != null) {
                items.add(item);
            }
        }


        AdSourceChain chain = new AdSourceChain();
        this.chain = chain;

        // With no usable items the caller gets onError before the chain is filled, though chain
        // already points at the new empty chain.
        if (items.size() == 0 && listener != null) {
            listener.onError();
            return;
        }
        // 加入责任链
        chain.sources = new ArrayList<>();
        chain.sources.addAll(items);
        // 责任链位置，初始为0
        chain.position = 0;
        // 有可用的广告就展示
        chain.loadNext(activity, request, listener);
    }


}
