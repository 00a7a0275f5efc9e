/*
 * Plain holder of ad SDK settings: a debug flag, two app ids and an SDK name.
 */
package ad.core;

public class AdOptions {

    public boolean debug;

    public String csjAppId;

    public String gdtAppId;

    public String sdkName;
}
