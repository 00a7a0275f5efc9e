package ad.core;

/**
 * Settings holder with public fields and no defaults beyond Java's.
 */
public class AdOptions {

    public boolean enabled;

    public String url;

    public String configKey;

    public String sdkName;
}
