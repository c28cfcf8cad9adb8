// Stands in for the Mobile Ads SDK's holder of its thread helper.
package unnamed;

public final class AdThreadUtils {
    public static final AdThreadHelper helper = new AdThreadHelper();
}
