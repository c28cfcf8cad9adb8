// What follows an interstitial: run when it closes, or at once when none is shown.
package unnamed;

public interface AdDismissAction {
    void run();
}
