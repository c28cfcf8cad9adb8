// Stands in for a Mobile Ads SDK ad event that the dispatchers hand to their listeners.
package unnamed;

public final class PreparedEvent {
    public static final PreparedEvent INSTANCE = new PreparedEvent();
}
