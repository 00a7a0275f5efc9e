package ad.core;

/**
 * The SDK settings the ad config loader starts the ad SDKs with.
 */
public abstract class SdkAdapter {
}
