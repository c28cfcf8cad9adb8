// Stands in for the Mobile Ads SDK's pre-initialization checks; the stand-in has none to make.
package unnamed;

public final class InitChecks {
    public static void verify() {
    }
}
