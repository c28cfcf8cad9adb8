// Stands in for the Mobile Ads SDK's native ad view delegate callback.
package unnamed;

public interface DelegateCallback {
}
