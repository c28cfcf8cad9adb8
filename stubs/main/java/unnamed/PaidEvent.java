// Stands in for a Mobile Ads SDK ad event that the dispatchers hand to their listeners.
package unnamed;

public final class PaidEvent {
    public static final PaidEvent INSTANCE = new PaidEvent();
}
