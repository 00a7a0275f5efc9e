package ad.core;

/**
 * The SDK adapter the ad config loader holds; the application starts the ad SDKs once it is set.
 */
public abstract class SdkAdapter {
}
