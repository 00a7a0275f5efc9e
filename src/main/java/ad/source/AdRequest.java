/*
 * Caller's parameters for one ad load. AdSourceChain copies container, non-zero width and height,
 * fullScreen and autoClose onto each source item.
 */
package ad.source;

import android.view.ViewGroup;

public class AdRequest {

    public String placeId;

    public ViewGroup container;

    public int width;

    public int height;

    public boolean fullScreen;

    public boolean autoClose;

    public boolean preload;
}
