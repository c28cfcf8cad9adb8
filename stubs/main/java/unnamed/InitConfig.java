// Stands in for the Mobile Ads SDK's initialization settings.
package unnamed;

public final class InitConfig {
    public boolean loadUserAgent;
}
