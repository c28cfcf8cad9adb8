// Stands in for a Mobile Ads SDK value that AdapterListenerBase callbacks carry.
package unnamed;

public final class AdMetadata {
}
