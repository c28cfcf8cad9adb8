// Stands in for a Mobile Ads SDK ad event that the dispatchers hand to their listeners.
package unnamed;

public final class CompletedEvent {
    public static final CompletedEvent INSTANCE = new CompletedEvent();
}
