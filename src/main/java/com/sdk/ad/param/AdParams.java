/*
 * Mutable request parameters: target container, size, place id, and whether to preload and whether
 * to show automatically.
 */
package com.sdk.ad.param;

import android.view.ViewGroup;

/**
 * Parameters of a float ad request; templateId is the ad place id.
 */
public class AdParams {

    public ViewGroup container;

    public int width;

    public int height;

    public String templateId;

    public boolean preload;

    public boolean autoShow;
}
