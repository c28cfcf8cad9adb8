/*
 * Billing outcomes that DispatchRunnable case 10 turns into toasts on the UI thread (PENDING shows
 * the pending toast; UNAVAILABLE and FAILED the unavailable toast while nothing is loaded), and
 * the observed billing state the channels read: the loaded products, the premium flag, and the
 * interstitial listener.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public enum BillingState {
    READY,
    UNAVAILABLE,
    PENDING,
    CANCELLED,
    FAILED;

    /** Read by callers before the statics below; it holds no state of its own. */
    public static BillingState instance;

    /** The products last loaded (a List of ProductDetails), set on the UI thread by UiRunnable. */
    public static final Value productState = new Value(EmptyList.INSTANCE);

    /** The premium flag as last sent to Flutter; starts from the stored flag (BlazeApp opens it first). */
    public static final Value premiumState = new Value(PrefsHolder.isPremium());

    /** Asked for interstitials by the ads channel's maybeShowInterstitial. */
    public static volatile BillingClientListener prefListener;

    /** A value the UI thread updates and the channels read. */
    public static final class Value {
        public volatile Object value;

        Value(Object value) {
            this.value = value;
        }
    }
}
