// Stands in for a Mobile Ads SDK ad event that the dispatchers hand to their listeners.
package unnamed;

public final class ClickEvent {
    public static final ClickEvent INSTANCE = new ClickEvent();
}
