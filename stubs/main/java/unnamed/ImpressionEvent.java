// Stands in for a Mobile Ads SDK ad event that the dispatchers hand to their listeners.
package unnamed;

public final class ImpressionEvent {
    public static final ImpressionEvent INSTANCE = new ImpressionEvent();
}
