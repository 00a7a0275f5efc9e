package lib.app.ad;

import ad.core.SdkAdapter;

/**
 * The app's SDK adapter: its ids come from AdConfigManager.settings.
 */
public class AdAdapter extends SdkAdapter {
}
