// Stands in for the Mobile Ads SDK's thread helper.
package unnamed;

public final class AdThreadHelper {
}
